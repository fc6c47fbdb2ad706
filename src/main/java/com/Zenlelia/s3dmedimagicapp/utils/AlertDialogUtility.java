/*
 * Shows a titled alert with the message and a single OK button.
 */
package com.Zenlelia.s3dmedimagicapp.utils;

import android.app.AlertDialog;
import android.content.Context;

/**
 * Alerts that show a message with an OK button.
 */
public class AlertDialogUtility {

    public static void show_alert_error(Context context, String message) {
        show(context, "Error", message);
    }

    /** The same error alert as show_alert_error. */
    public static void show_alert_errorNew(Context context, String message) {
        show_alert_error(context, message);
    }

    public static void show_alert_success(Context context, String message) {
        show(context, "Success", message);
    }

    /**
     * The dialog is shown at once with the given context. The OK button has no listener, so
     * pressing it only dismisses the dialog.
     */
    private static void show(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
