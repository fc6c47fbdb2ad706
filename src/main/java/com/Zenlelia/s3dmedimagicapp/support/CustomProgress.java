package com.Zenlelia.s3dmedimagicapp.support;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One progress dialog for the whole app: showProgress puts up a spinner with a message and
 * hideProgress takes it down.
 */
public class CustomProgress {

    public static CustomProgress customProgress = null;

    private ProgressDialog mDialog;

    /**
     * Created on first use and kept for the life of the process.
     */
    public static CustomProgress getInstance() {
        if (customProgress == null) {
            customProgress = new CustomProgress();
        }
        return customProgress;
    }

    public void showProgress(Context context, String message, boolean cancelable) {
        // Any earlier dialog is dismissed first; replacing mDialog would otherwise lose the only
        // reference to a dialog still on screen.
        hideProgress();
        mDialog = new ProgressDialog(context);
        mDialog.setMessage(message);
        mDialog.setIndeterminate(true);
        mDialog.setCancelable(cancelable);
        mDialog.show();
    }

    public void hideProgress() {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            // Cleared so a second hideProgress, or one with no dialog shown, does nothing.
            mDialog = null;
        }
    }
}
