// Stand-in for the Axmol engine's Java side: no engine runs here. It keeps the current activity
// and hands out a GL view whose event queue runs on the main looper.
package org.axmol.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class AxmolActivity extends Activity {
    private static Context context;
    private AxmolGLSurfaceView glSurfaceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        glSurfaceView = new AxmolGLSurfaceView(this);
        setContentView(glSurfaceView);
    }

    public static Context getContext() {
        return context;
    }

    public AxmolGLSurfaceView getGLSurfaceView() {
        return glSurfaceView;
    }
}
