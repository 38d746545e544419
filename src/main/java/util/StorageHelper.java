/*
 * Checks the read and write external storage permissions. At the first missing one it asks for
 * both at once with request code 1, whose answer arrives in the activity's
 * onRequestPermissionsResult. Because the request is asynchronous, the method reports false and
 * the action has to be started again after the user grants access.
 */
package util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

public class StorageHelper {
    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * True when the app may read and write external storage; otherwise asks for it and returns
     * false, so the user repeats the action once it is granted.
     */
    public static boolean canAccessStorage(Activity activity) {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, PERMISSIONS, 1);
                return false;
            }
        }
        return true;
    }
}
