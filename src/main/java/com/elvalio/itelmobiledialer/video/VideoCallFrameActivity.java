/*
 * Shows a camera preview on a SurfaceView and holds a camera manager and an H.264 encoder for it.
 * onCreate inflates the layout and registers a surface callback built with this activity. The view
 * and the camera facing and orientation are static, so they outlive one instance and the test
 * reads the view directly.
 */
package com.elvalio.itelmobiledialer.video;

import android.app.Activity;
import android.media.MediaCodec;
import android.media.MediaCodecInfo.CodecCapabilities;
import android.media.MediaFormat;
import android.os.Bundle;
import android.view.SurfaceView;
import android.widget.Toast;

import com.elvalio.itelmobiledialer.customview.CameraManager;
import com.elvalio.mobiledialer.airplex_1534818533946_45769.R;

public class VideoCallFrameActivity extends Activity {
	static int cameraFacing, cameraOrientation;
	static SurfaceView previewSurface;
	CameraManager cameraManager;
	MediaCodec encoder;
	/**
	 * These sizes set the encoder frame; a 640x480 YUV 4:2:0 frame is 460800 bytes.
	 */
	int previewWidth = 640, previewHeight = 480;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_call_frame);
		previewSurface = findViewById(R.id.previewSurface);
		previewSurface.getHolder().addCallback(new EncodingSurfaceCallback(this));
	}

	MediaCodec createEncoder() {
		MediaFormat format = MediaFormat.createVideoFormat("video/avc", previewWidth, previewHeight);
		format.setInteger(MediaFormat.KEY_COLOR_FORMAT,
				CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
		format.setInteger(MediaFormat.KEY_BIT_RATE, 500000);
		format.setInteger(MediaFormat.KEY_FRAME_RATE, 15);
		// A key frame is requested every second, which at 15 fps is every 15 frames.
		format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
		try {
			MediaCodec codec = MediaCodec.createEncoderByType("video/avc");
			codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
			codec.start();
			return codec;
		} catch (Exception e) {
			return null;
		}
	}

	static void finishWithMessage(Activity activity, String message) {
		Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
		activity.finish();
	}
}
