/*
 * Prepares every Robolectric test the same way: it resets NativeEngine, then builds a KJActivity,
 * takes it through its full setup lifecycle and keeps it for the test.
 */
package com.solvibex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.solvibex.engine.NativeEngine;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts KJActivity before each test, with the native side as the engine leaves it. */
@RunWith(RobolectricTestRunner.class)
public abstract class KJTestBase {
    protected KJActivity activity;

    @Before
    public void startActivity() {
        // The reset comes before the build, so the activity starts against the state just reset.
        NativeEngine.reset();
        activity = Robolectric.buildActivity(KJActivity.class).setup().get();
    }

    /** Runs what the UI thread and the GL queue have been handed. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
