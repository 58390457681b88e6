/*
 * Checks that KUAlert takes its title, message and button titles from JSON. Each click must reach
 * the native side with the alert's id and the clicked title. A missing title must give an empty
 * title, and a missing message must give no dialog at all.
 */
package com.solvibex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.solvibex.KJTestBase;
import com.solvibex.engine.NativeEngine;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class KUAlertTest extends KJTestBase {
    @Test
    public void alertShowsTheJsonAndReportsEachClickedTitle() {
        Object alert = KUAlert.createAlert(9);
        KUAlert.showAlert(alert, "{\"title\":\"Quit\",\"message\":\"Sure?\",\"left_button_title\":\"Yes\",\"right_button_title\":\"No\"}");
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Quit", shadowOf(dialog).getTitle());
        assertEquals("Sure?", shadowOf(dialog).getMessage());
        // left_button_title becomes the positive button and right_button_title the negative one,
        // as the reported order Yes then No shows.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals("[nativeClickedButtonAtTitle(9, Yes), nativeClickedButtonAtTitle(9, No)]",
                NativeEngine.received.toString());

        KUAlert.showAlert(KUAlert.createAlert(10), "{\"message\":\"Untitled\",\"left_button_title\":\"OK\"}");
        idle();
        assertEquals("", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void alertWithoutMessageShowsNothing() {
        // A title and a button are given but no message, and no dialog is created at all.
        KUAlert.showAlert(KUAlert.createAlert(11), "{\"title\":\"Quit\",\"left_button_title\":\"Yes\"}");
        idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
