package com.Zenlelia.s3dmedimagicapp.location;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Checks runtime permissions for an activity that implements PermissionResultCallback. When all
 * are held it reports PermissionGranted at once; otherwise it asks for the missing ones, after
 * showing the given explanation if the system says one is due. The system's answer goes to the
 * activity's onRequestPermissionsResult.
 */
public class PermissionUtils {

    private Activity current_activity;
    private PermissionResultCallback permissionResultCallback;

    public PermissionUtils(Context context) {
        this.current_activity = (Activity) context;
        this.permissionResultCallback = (PermissionResultCallback) context;
    }

    public void check_permission(ArrayList<String> permissions, String dialog_content, final int request_code) {
        ArrayList<String> listPermissionsNeeded = new ArrayList<>();
        boolean showRationale = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(current_activity, permission) != PackageManager.PERMISSION_GRANTED) {
                listPermissionsNeeded.add(permission);
                if (ActivityCompat.shouldShowRequestPermissionRationale(current_activity, permission)) {
                    showRationale = true;
                }
            }
        }
        if (listPermissionsNeeded.isEmpty()) {
            permissionResultCallback.PermissionGranted(request_code);
            return;
        }
        final String[] neededPermissions = listPermissionsNeeded.toArray(new String[0]);
        if (showRationale) {
            new AlertDialog.Builder(current_activity)
                    .setMessage(dialog_content)
                    .setPositiveButton("OK", (dialog, which) ->
                            ActivityCompat.requestPermissions(current_activity, neededPermissions, request_code))
                    .setNegativeButton("Cancel", (dialog, which) ->
                            permissionResultCallback.PermissionDenied(request_code))
                    .show();
        } else {
            ActivityCompat.requestPermissions(current_activity, neededPermissions, request_code);
        }
    }

    public interface PermissionResultCallback {
        void PermissionGranted(int request_code);

        void PartialPermissionGranted(int request_code, ArrayList<String> granted_permissions);

        void PermissionDenied(int request_code);

        void NeverAskAgain(int request_code);
    }
}
