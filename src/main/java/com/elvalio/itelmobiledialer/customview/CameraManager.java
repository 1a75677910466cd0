/*
 * Wraps one android.hardware.Camera kept in a static field, so every instance and the static
 * queries share the same device. openCamera must succeed before the preview, encoder and display
 * methods are called, because they use the field without a null check. release closes the camera
 * and clears the field, which turns isCameraOpen false.
 */
package com.elvalio.itelmobiledialer.customview;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.Camera.CameraInfo;
import android.media.MediaCodec;
import android.view.SurfaceHolder;

public class CameraManager {
	private static Camera camera;

	public CameraManager(Context context) {
	}

	public static boolean isCameraOpen() {
		return camera != null;
	}

	public static boolean hasCamera(int facing) {
		return findCamera(facing) >= 0;
	}

	/**
	 * Scans camera ids in order and returns the first whose facing matches, or -1 when none does;
	 * with no cameras the loop never runs.
	 */
	private static int findCamera(int facing) {
		CameraInfo info = new CameraInfo();
		for (int id = 0; id < Camera.getNumberOfCameras(); id++) {
			Camera.getCameraInfo(id, info);
			if (info.facing == facing) {
				return id;
			}
		}
		return -1;
	}

	public boolean openCamera(int facing, int orientation) {
		int id = findCamera(facing);
		if (id < 0) {
			return false;
		}
		camera = Camera.open(id);
		camera.setDisplayOrientation(orientation);
		return true;
	}

	public boolean setPreviewSize(int width, int height) {
		Camera.Parameters parameters = camera.getParameters();
		// Size compares by width and height, so an unlisted size returns false and leaves the
		// parameters untouched.
		if (!parameters.getSupportedPreviewSizes().contains(camera.new Size(width, height))) {
			return false;
		}
		parameters.setPreviewSize(width, height);
		camera.setParameters(parameters);
		return true;
	}

	public void setEncoder(MediaCodec encoder) {
		camera.setPreviewCallback((data, source) -> {
			// A timeout of 0 means the call does not wait, so a frame is dropped when no input
			// buffer is free.
			int index = encoder.dequeueInputBuffer(0);
			if (index >= 0) {
				encoder.getInputBuffer(index).put(data);
				// The presentation time is in microseconds, from nanoseconds divided by 1000.
				encoder.queueInputBuffer(index, 0, data.length, System.nanoTime() / 1000, 0);
			}
		});
	}

	public void setPreviewDisplay(SurfaceHolder holder) throws java.io.IOException {
		camera.setPreviewDisplay(holder);
	}

	public void startPreview() {
		camera.startPreview();
	}

	public void release() {
		if (camera != null) {
			camera.release();
			camera = null;
		}
	}
}
