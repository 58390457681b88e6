/*
 * Starts the camera through KJCamera's static entry points and checks four things. The view must
 * sit two levels under the content frame, and the camera must be previewing. A frame must reach
 * the native side with its width, height, byte count and delegate 8. Nothing may arrive once the
 * camera has stopped.
 */
package com.solvibex.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;

import com.solvibex.KJTestBase;
import com.solvibex.engine.NativeEngine;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class KJCameraTest extends KJTestBase {
    @Test
    public void previewFramesReachTheEngineWhileRunning() {
        KJCamera.createCamera(8);
        KJCamera.startRunning();
        idle();
        assertSame(activity.findViewById(android.R.id.content), KJCamera.cameraView.getParent().getParent());
        Camera camera = ReflectionHelpers.getField(KJCamera.cameraView, "camera");
        assertTrue(shadowOf(camera).isPreviewing());
        Camera.Size size = camera.getParameters().getPreviewSize();
        // A buffer of width times height times 3/2 bytes; for example, 640 by 480 gives 460800
        // bytes.
        shadowOf(camera).invokePreviewCallback(new byte[size.width * size.height * 3 / 2]);
        idle();
        assertEquals("[nativePreviewFrame(" + size.width + ", " + size.height + ", "
                + size.width * size.height * 3 / 2 + " bytes, 8)]", NativeEngine.received.toString());

        KJCamera.stopRunning();
        idle();
        // After stopRunning the callback is detached, so this late frame must not add a second
        // entry.
        shadowOf(camera).invokePreviewCallback(new byte[1]);
        idle();
        assertTrue(shadowOf(camera).isReleased());
        assertEquals(1, NativeEngine.received.size());
    }
}
