// Stand-in for the Axmol engine's GL view: no renderer or GL thread runs here, so queued events
// run in order on the main looper, where the engine's GL thread would run them.
package org.axmol.lib;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

public class AxmolGLSurfaceView extends GLSurfaceView {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AxmolGLSurfaceView(Context context) {
        super(context);
    }

    @Override
    public void queueEvent(Runnable r) {
        handler.post(r);
    }
}
