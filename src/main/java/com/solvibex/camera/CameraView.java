/*
 * Opens the first back-facing camera and shows its preview in this surface. It forwards each
 * preview frame to the native side on the GL event queue, together with the preview size read at
 * start. stopRunning detaches the callback before it releases the camera, and it does nothing when
 * no camera is open.
 */
package com.solvibex.camera;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceView;

import com.solvibex.KJActivity;

import java.io.IOException;

/**
 * Shows the camera preview and hands each preview frame to the native delegate on the GL queue.
 */
public class CameraView extends SurfaceView implements Camera.PreviewCallback {
    private final long _delegate;
    private Camera camera = null;
    private Camera.Size previewSize = null;

    public CameraView(Context context, long delegate) {
        super(context);
        _delegate = delegate;
    }

    public void startRunning() {
        camera = Camera.open();
        previewSize = camera.getParameters().getPreviewSize();
        try {
            camera.setPreviewDisplay(getHolder());
        } catch (IOException e) {
            e.printStackTrace();
        }
        camera.setPreviewCallback(this);
        camera.startPreview();
    }

    public void stopRunning() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        // The size goes into a local so the queued runnable keeps the size that was current when
        // the frame arrived, even if startRunning runs again before the event does.
        final Camera.Size size = previewSize;
        KJActivity.safeQueueEvent(new Runnable() {
            @Override
            public void run() {
                KJCamera.nativePreviewFrame(size.width, size.height, data, _delegate);
            }
        });
    }
}
