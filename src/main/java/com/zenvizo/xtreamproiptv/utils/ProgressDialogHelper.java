/*
 * Keeps at most one progress dialog showing at a time, through a static field that every caller
 * shares.
 */
package com.zenvizo.xtreamproiptv.utils;

import android.app.Activity;
import android.app.ProgressDialog;

import org.jetbrains.annotations.NotNull;

/**
 * One progress dialog shared by the whole app.
 */
public final class ProgressDialogHelper {
    private static ProgressDialog dialog;

    private ProgressDialogHelper() {
    }

    /**
     * Shows the dialog on the given activity, closing one left open on another.
     */
    public static void show(@NotNull Activity activity) {
        // Closes any dialog still showing, possibly on another activity, before replacing the
        // reference.
        hide();
        dialog = new ProgressDialog(activity);
        // Not cancelable, so the user cannot dismiss it. Only hide closes it.
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void hide() {
        // Does nothing if no dialog was ever shown or the dialog is already closed. The reference
        // stays set after dismissing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
