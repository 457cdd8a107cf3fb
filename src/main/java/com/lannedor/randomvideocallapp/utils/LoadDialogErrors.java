/*
 * Shows a titled alert over an activity; it keeps no state, so any instance will do.
 */
package com.lannedor.randomvideocallapp.utils;

import android.app.Activity;
import android.app.AlertDialog;

public class LoadDialogErrors {

    /**
     * An alert with the given title and message; its OK button closes it.
     */
    public void LoadDialog(Activity activity, String title, String message) {
        // The activity must still be running, because show adds a window on top of it.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }
}
