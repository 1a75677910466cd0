/*
 * Drives the surface callback by hand under Robolectric and checks that the camera opens on
 * surface creation and is released on destruction.
 */
package com.elvalio.itelmobiledialer.video;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.SurfaceHolder.Callback;

import com.elvalio.itelmobiledialer.customview.CameraManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder;

@RunWith(RobolectricTestRunner.class)
public class VideoCallFrameActivityTest {
	@Test
	public void surfaceOpensThenReleasesCamera() {
		// Registers one shadow camera so the facing lookup has an id to find.
		ShadowCamera.addCameraInfo(0, new android.hardware.Camera.CameraInfo());
		VideoCallFrameActivity activity = Robolectric.setupActivity(VideoCallFrameActivity.class);
		FakeSurfaceHolder holder = shadowOf(VideoCallFrameActivity.previewSurface)
				.getFakeSurfaceHolder();
		// Takes the first callback on the fake holder, which is the one onCreate registered.
		Callback callback = holder.getCallbacks().iterator().next();
		callback.surfaceCreated(holder);
		assertTrue(CameraManager.isCameraOpen());
		// The activity must not be finishing after the camera opens.
		assertFalse(activity.isFinishing());
		callback.surfaceDestroyed(holder);
		assertFalse(CameraManager.isCameraOpen());
	}
}
