/*
 * Bridges native code to an Android camera preview: createCamera stores a native handle and, on
 * the UI thread, adds a RelativeLayout holding a new CameraView over the activity's content.
 * startRunning and stopRunning forward to that view on the UI thread. They need createCamera to
 * have run first, since cameraView is assigned only there.
 */
package com.solvibex.camera;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.solvibex.KJActivity;

import org.axmol.lib.AxmolActivity;

public class KJCamera {
    static CameraView cameraView;
    /**
     * Native handle given to the CameraView; each createCamera call overwrites it.
     */
    static long _delegate;

    static Object createCamera(long cptr) {
        _delegate = cptr;

        KJActivity.safeUiThread(new Runnable() {

            @Override
            public synchronized void run() {
                RelativeLayout layout = new RelativeLayout(AxmolActivity.getContext());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                );

                cameraView = new CameraView(AxmolActivity.getContext(), _delegate);
                // The same full-width, wrap-height params serve both the view and the added
                // layout.
                layout.addView(cameraView, params);

                ((Activity)AxmolActivity.getContext()).addContentView(layout, params);
            }
        });
        // cameraView may still be unset here, because it is built inside the runnable handed to
        // safeUiThread.
        return null;
    }

    static void startRunning() {
        KJActivity.safeUiThread(new Runnable() {

            @Override
            public synchronized void run() {
                cameraView.startRunning();
            }
        });
    }

    static void stopRunning() {
        KJActivity.safeUiThread(new Runnable() {

            @Override
            public synchronized void run() {
                cameraView.stopRunning();
            }
        });
    }

    static native void nativePreviewFrame(int width, int height, byte[] data, long delegate);
    static native float nativeYUVtoGray(int size, int[] gray,  byte[] yuv);
    static native float nativeYUVtoRGB(int[] rgb , byte[] yuv, final int width, final int height);
    static native void nativePack(int size, int[] gray, int[] rgb, int[] yuv, int[] pixels);
}
