/*
 * Shows an alert dialog requested by native code and reports which button was pressed. Native code
 * creates a KUAlert with a delegate handle, then passes it back along with a JSON description. The
 * JSON is parsed, and the dialog is set up and shown on the UI thread. A button press queues a
 * call on the GL thread that returns the pressed button's title with the delegate, so native code
 * tells the choices apart by their titles.
 */
package com.solvibex.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import org.axmol.lib.AxmolActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class KUAlert {
    AlertDialog.Builder builder;
    /**
     * Native handle, passed unchanged to nativeClickedButtonAtTitle.
     */
    long _delegate;

    static Object createAlert(long delegate)
    {
        return new KUAlert(delegate);
    }

    /**
     * Only message and left_button_title are required; if either is missing, getString throws, the
     * exception is printed and no dialog appears. For example,
     * {"message":"Hi","left_button_title":"OK"} gives an untitled dialog with one button.
     */
    static void showAlert(Object obj, String json) {
        KUAlert alert = (KUAlert)obj;
        try {
            JSONObject data = new JSONObject(json);
            String title = null;
            if  (data.has("title"))
            {
                title = data.getString("title");
            }
            String message = data.getString("message");
            String leftTitle = data.getString("left_button_title");
            String rightTitle = null;
            if  (data.has("right_button_title"))
            {
                rightTitle = data.getString("right_button_title");
            }
            alert.show(title, message, leftTitle, rightTitle);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    static native void nativeClickedButtonAtTitle(long delegate, String title);

    public KUAlert(long delegate) {
        _delegate = delegate;
        ((Activity)AxmolActivity.getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The builder is created inside a UI-thread runnable, so it stays null until that
                // runnable has run; show reads it only from a later UI-thread runnable.
                builder = new AlertDialog.Builder(AxmolActivity.getContext(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
            }
        });
    }
    /**
     * The same builder is reused across calls, so each setting here overwrites the one from the
     * previous call. The left JSON title becomes the positive button and the optional right title
     * becomes the negative button.
     */
    public void show(String title, String message, String positiveTitle, String negativeTitle)
    {
        ((Activity)AxmolActivity.getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(title == null)
                {
                    // A null title is replaced by an empty string, so a title left over from an
                    // earlier show on this builder is cleared.
                    builder.setTitle("");
                }
                else
                {
                    builder.setTitle(title);
                }
                if (message != null) {
                    builder.setMessage(message);
                }
                if (positiveTitle != null) {
                    builder.setPositiveButton(positiveTitle, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((AxmolActivity) AxmolActivity.getContext()).getGLSurfaceView().queueEvent(new Runnable() {
                                @Override
                                public void run() {
                                    KUAlert.nativeClickedButtonAtTitle(_delegate, positiveTitle);
                                }
                            });
                        }
                    });
                }
                if (negativeTitle != null) {
                    builder.setNegativeButton(negativeTitle, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((AxmolActivity) AxmolActivity.getContext()).getGLSurfaceView().queueEvent(new Runnable() {
                                @Override
                                public void run() {
                                    KUAlert.nativeClickedButtonAtTitle(_delegate, negativeTitle);
                                }
                            });
                        }
                    });
                } else {
                    // Clears a negative button left over from an earlier call, so an alert without
                    // a right title shows only one button.
                    builder.setNegativeButton(null, null);
                }
                builder.show();
            }
        });
    }
}
