/*
 * Checks that every KJDebug log level reaches the native log with its category name, in the order
 * of the calls. It also checks that showAlert opens a [Debug] dialog with a Done button only while
 * NativeEngine.debug is set.
 */
package com.solvibex.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.solvibex.KJTestBase;
import com.solvibex.engine.NativeEngine;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class KJDebugTest extends KJTestBase {
    @Test
    public void eachLogCallReachesNativeLogWithItsCategory() {
        KJDebug.logDebugging("a");
        KJDebug.logError("b");
        KJDebug.logWarnings("c");
        KJDebug.logInformation("d");
        KJDebug.logVerbose("e");
        KJDebug.logTrace("f");
        idle();
        // A single idle runs all six calls, and the entries come out in the order the methods were
        // called.
        assertEquals("[nativeLog(debugging, a), nativeLog(error, b), nativeLog(warnings, c), "
                + "nativeLog(information, d), nativeLog(verbose, e), nativeLog(trace, f)]",
                NativeEngine.received.toString());
    }

    @Test
    public void debugAlertShowsOnlyInDebug() {
        NativeEngine.debug = false;
        KJDebug.showAlert("hidden");
        idle();
        // With debug off no dialog is ever created, so the latest alert is null rather than a
        // hidden dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        NativeEngine.debug = true;
        KJDebug.showAlert("shown");
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("[Debug]", shadowOf(dialog).getTitle());
        assertEquals("shown", shadowOf(dialog).getMessage());
        assertEquals("Done", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText());
    }
}
