/*
 * Checks under Robolectric that the package's launch intent names KJActivity and that setting the
 * activity up publishes it through getActivity. It also checks that work handed to the UI thread
 * and to the GL queue both runs on the main looper.
 */
package com.solvibex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class KJActivityTest {
    @Test
    public void launcherStartsKJActivityWhoseThreadsRunWhatTheyAreHanded() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.solvibex");
        assertEquals(KJActivity.class.getName(), launch.getComponent().getClassName());
        KJActivity activity = Robolectric.buildActivity(KJActivity.class, launch).setup().get();
        assertSame(activity, KJActivity.getActivity());

        List<String> ran = new ArrayList<>();
        KJActivity.safeQueueEvent(() -> ran.add("gl " + (Looper.myLooper() == Looper.getMainLooper())));
        KJActivity.safeUiThread(() -> ran.add("ui " + (Looper.myLooper() == Looper.getMainLooper())));
        shadowOf(Looper.getMainLooper()).idle();
        // The UI entry comes first although it was posted second: runOnUiThread runs at once when
        // called on the main thread, while the GL queue only posts.
        assertEquals(List.of("ui true", "gl true"), ran);
    }
}
