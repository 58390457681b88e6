package com.solvibex.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import org.axmol.lib.AxmolActivity;
import org.json.JSONException;
import org.json.JSONObject;

public class KUAlert {
    AlertDialog.Builder builder;
    long _delegate;

    static Object createAlert(long delegate)
    {
        KUAlert alert = new KUAlert(delegate);
        return alert;
    }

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
                builder = new AlertDialog.Builder(AxmolActivity.getContext(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
            }
        });
    }
    public void show(String title, String message, String positiveTitle, String negativeTitle)
    {
        final String _title = title;
        final String _message = message;
        final String _positiveTitle = positiveTitle;
        final String _negativeTitle = negativeTitle;
        ((Activity)AxmolActivity.getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(_title == null)
                {
                    builder.setTitle("");
                }
                else
                {
                    builder.setTitle(_title);
                }
                if (_message != null) {
                    builder.setMessage(_message);
                }
                if (_positiveTitle != null) {
                    builder.setPositiveButton(_positiveTitle, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((AxmolActivity) AxmolActivity.getContext()).getGLSurfaceView().queueEvent(new Runnable() {
                                @Override
                                public void run() {
                                    KUAlert.nativeClickedButtonAtTitle(_delegate, _positiveTitle);
                                }
                            });
                        }
                    });
                }
                if (_negativeTitle != null) {
                    builder.setNegativeButton(_negativeTitle, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((AxmolActivity) AxmolActivity.getContext()).getGLSurfaceView().queueEvent(new Runnable() {
                                @Override
                                public void run() {
                                    KUAlert.nativeClickedButtonAtTitle(_delegate, _negativeTitle);
                                }
                            });
                        }
                    });
                } else {
                    builder.setNegativeButton(null, null);
                }
                builder.show();
            }
        });
    }
}
