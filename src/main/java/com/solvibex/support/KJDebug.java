/*
 * Forwards log messages in six fixed categories to native code and shows alert dialogs only in
 * debug mode. Each method queues a runnable on the Axmol GL surface view, so the native calls run
 * on the GL thread rather than on the caller's thread. showAlert asks native code on that thread
 * whether it is a debug build. It then switches to the UI thread to build the dialog, since
 * Android dialogs are created there.
 */
package com.solvibex.support;

import android.app.AlertDialog;
import android.content.DialogInterface;

import org.axmol.lib.AxmolActivity;

public class KJDebug {

    /**
     * Decides whether showAlert displays anything; it is checked on the GL thread on every call,
     * so no result is cached.
     */
    static native boolean nativeIsDebug();
    static native void nativeLog(String p_category, String p_string);

    /**
     * The category string passed to nativeLog is the only difference between this method and the
     * other log methods; p_string is captured by the runnable and sent as it is.
     */
    public static void logDebugging(String p_string)
    {
        ((AxmolActivity)AxmolActivity.getContext()).getGLSurfaceView().queueEvent(new Runnable() {
            @Override
            public void run() {
                KJDebug.nativeLog("debugging", p_string);
            }
        });
    }

    public static void logError(String p_string)
    {
        ((AxmolActivity)AxmolActivity.getContext()).getGLSurfaceView().queueEvent(new Runnable() {
            @Override
            public void run() {
                KJDebug.nativeLog("error", p_string);
            }
        });
    }

    public static void logWarnings(String p_string)
    {
        ((AxmolActivity)AxmolActivity.getContext()).getGLSurfaceView().queueEvent(new Runnable() {
            @Override
            public void run() {
                KJDebug.nativeLog("warnings", p_string);
            }
        });
    }

    public static void logInformation(String p_string)
    {
        ((AxmolActivity)AxmolActivity.getContext()).getGLSurfaceView().queueEvent(new Runnable() {
            @Override
            public void run() {
                KJDebug.nativeLog("information", p_string);
            }
        });
    }


    public static void logVerbose(String p_string)
    {
        ((AxmolActivity)AxmolActivity.getContext()).getGLSurfaceView().queueEvent(new Runnable() {
            @Override
            public void run() {
                KJDebug.nativeLog("verbose", p_string);
            }
        });
    }

    public static void logTrace(String p_string)
    {
        ((AxmolActivity)AxmolActivity.getContext()).getGLSurfaceView().queueEvent(new Runnable() {
            @Override
            public void run() {
                KJDebug.nativeLog("trace", p_string);
            }
        });
    }

    /**
     * Nothing visible happens when nativeIsDebug returns false. The message is still queued to the
     * GL thread first, because the native check is made from there.
     */
    public static void showAlert(String p_string)
    {
            ((AxmolActivity)AxmolActivity.getContext()).getGLSurfaceView().queueEvent(new Runnable() {
                @Override
                public void run() {
                    if (KJDebug.nativeIsDebug() == true) {
                        ((AxmolActivity) AxmolActivity.getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                AlertDialog.Builder builder = new AlertDialog.Builder(AxmolActivity.getContext());
                                builder.setTitle("[Debug]");
                                builder.setMessage(p_string);

                                builder.setPositiveButton("Done", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ((AxmolActivity) AxmolActivity.getContext()).getGLSurfaceView().queueEvent(new Runnable() {
                                            @Override
                                            public void run() {

                                            }
                                        });
                                    }
                                });

                                // Each call builds and shows a new dialog, so several alerts in a
                                // row stack on screen.
                                builder.show();
                            }
                        });
                    }
                }});
    }
}
