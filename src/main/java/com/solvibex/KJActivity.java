/*
 * Publishes the activity created last through a static field, so static code can post work to its
 * UI thread or to its GL view's event queue.
 */
package com.solvibex;

import android.os.Bundle;

import org.axmol.lib.AxmolActivity;

public class KJActivity extends AxmolActivity {
    private static KJActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Before the first onCreate this field is null, so safeUiThread and safeQueueEvent throw
        // NullPointerException.
        activity = this;
    }

    public static KJActivity getActivity() {
        return activity;
    }

    public static KJActivity context() {
        return activity;
    }

    public static void safeUiThread(Runnable runnable) {
        activity.runOnUiThread(runnable);
    }

    public static void safeQueueEvent(Runnable runnable) {
        activity.getGLSurfaceView().queueEvent(runnable);
    }
}
