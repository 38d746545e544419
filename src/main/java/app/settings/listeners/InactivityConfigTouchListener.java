package app.settings.listeners;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import java.util.Objects;

import rstu.vintalerts.views.MainActivity;
import rstu.vintalerts.views.settings.InactivityConfigActivity;
import rstu.vintalerts.views.settings.SettingsActivity;

/**
 * Opens InactivityConfigActivity on touch, the same way SettingsClickListener does for index 1.
 */
public final class InactivityConfigTouchListener implements View.OnTouchListener {

    public final SettingsActivity activity;

    public InactivityConfigTouchListener(SettingsActivity settingsActivity) {
        this.activity = settingsActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        SettingsActivity settingsActivity = this.activity;
        Objects.requireNonNull(settingsActivity);
        // Only the gesture's last event opens the screen, so a tap opens it once. Returning false
        // leaves every event to the view's own handling.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Intent intent = new Intent(MainActivity.instance, InactivityConfigActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            settingsActivity.inactivityConfigLauncher.launch(intent, null);
        }
        return false;
    }
}
