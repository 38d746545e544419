/*
 * Holds the activity-result callback that runs when the inactivity configuration screen closes and
 * sets the settings screen's inactivity switch to the flag stored in Realm.
 */
package callbacks;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.migration.LocationSettings;

import rstu.vintalerts.views.MainActivity;
import rstu.vintalerts.views.settings.SettingsActivity;

public class ResultCallbacks {
    /**
     * Back from InactivityConfigActivity: the settings screen's switch shows the stored state.
     */
    public static final ActivityResultCallback<ActivityResult> inactivityConfigClosed = new ActivityResultCallback<ActivityResult>() {
        @Override
        public void onActivityResult(ActivityResult result) {
            // The switch follows the stored flag, not the result, so it matches whatever was saved
            // whatever result code came back.
            SettingsActivity.inactivitySwitch.setChecked(
                    LocationSettings.getSettings(MainActivity.getRealm()).isInactivityEnabled());
        }
    };
}
