/*
 * Ties the local camera preview and the video encoder to the life of the preview surface, working
 * through shared fields on the activity. When the surface is created, it opens a camera if none is
 * open, preferring the front one. It then sets the preview size, creates an encoder, attaches the
 * encoder and surface, and starts the preview. Any failure along this path finishes the activity.
 * When the surface is destroyed, the camera is released and the encoder is stopped and released.
 */
package com.elvalio.itelmobiledialer.video;

import android.hardware.Camera.CameraInfo;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Toast;

import com.elvalio.itelmobiledialer.customview.CameraManager;
import com.elvalio.mobiledialer.airplex_1534818533946_45769.R;

final class EncodingSurfaceCallback implements SurfaceHolder.Callback {
	final VideoCallFrameActivity activity;

	EncodingSurfaceCallback(VideoCallFrameActivity caller) {
		activity = caller;
	}

	@Override
	public final void surfaceCreated(SurfaceHolder holder) {

		Log.i("encodingCallback", "surfaceCreated");

		// A manager whose camera is still open is reused, and camera setup is skipped.
		if (activity.cameraManager == null || !CameraManager.isCameraOpen()) {
			activity.cameraManager = new CameraManager(activity.getApplicationContext());
			if (CameraManager.hasCamera(CameraInfo.CAMERA_FACING_FRONT)) {
				VideoCallFrameActivity.cameraFacing = CameraInfo.CAMERA_FACING_FRONT;
			} else {
				VideoCallFrameActivity.cameraFacing = CameraInfo.CAMERA_FACING_BACK;
				// Only one camera, so switching is not possible
				activity.findViewById(R.id.cameraSwitchButton).setVisibility(View.GONE);
			}
			if (!activity.cameraManager.openCamera(VideoCallFrameActivity.cameraFacing,
					VideoCallFrameActivity.cameraOrientation)) {
				Log.e("Camera", "Failed to open camera");
				activity.finish();
				return;
			}
			if (!activity.cameraManager.setPreviewSize(activity.previewWidth,
					activity.previewHeight)) {
				Log.e("Camera", "Failed to access camera");
				activity.finish();
				return;
			}
		}

		// A new encoder is made on every surface creation, even when the camera is reused.
		activity.encoder = activity.createEncoder();
		if (activity.encoder == null) {
			Log.e("VideoCallFrameActivity", "Encoder is null! Exiting...");
			Toast.makeText(activity.getApplicationContext(),
					"Video not available! Encoder is null.", Toast.LENGTH_LONG)
					.show();
			activity.finish();
			return;
		}
		Log.d("VideoCallFrameActivity", "encodingCallback surfaceCreated");

		try {
			// The encoder is attached before the preview starts, and any exception here ends the
			// activity.
			activity.cameraManager.setEncoder(activity.encoder);
			activity.cameraManager.setPreviewDisplay(holder);
			activity.cameraManager.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
			activity.finish();
		}
	}

	@Override
	public final void surfaceChanged(SurfaceHolder holder, int format,
			int width, int height) {
		Log.d("VideoCallFrameActivity", "encodingCallback surfaceChanged");
		// Runs on each surface change so the local preview stays drawn above other surfaces.
		VideoCallFrameActivity.previewSurface.setZOrderOnTop(true);
	}

	@Override
	public final void surfaceDestroyed(SurfaceHolder holder) {
		Log.w("VideoCallFrameActivity", "encodingCallback surfaceDestroyed");

		// Both releases share one try, so an exception from the camera release skips stopping the
		// encoder.
		try {
			if (activity.cameraManager != null) {
				activity.cameraManager.release();
			}
			if (activity.encoder != null) {
				activity.encoder.stop();
				activity.encoder.release();
			}
		} catch (Exception e) {
			e.printStackTrace();
			VideoCallFrameActivity.finishWithMessage(activity, "");
		}
	}
}
