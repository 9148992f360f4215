/*
 * Builds and shows alert dialogs on a given activity: a dismissible message, and a location prompt
 * whose OK button opens the system location settings screen.
 */
package com.belrarix.nammaoorutaxicustomer.utils;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

/**
 * The screens' plain alerts.
 */
public class AlertDialogManager {

    /** A message with one button that closes it. */
    public static void showAlertWithCancel(Activity activity, String message) {
        // Showing a dialog on a null or finishing activity would fail, so the message is dropped
        // instead.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    /** Location is off: offers the system's location settings. */
    public void showGPSAlertMessage(final Activity activity, String title, String message) {
        // There is no finishing check here, so callers must pass a live activity.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) ->
                        activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
