/*
 * Saves the background switch: each change loads LocationSettings from MainActivity's realm and
 * stores the checked value in one write transaction, and the shared INSTANCE serves any switch it
 * is set on.
 */
package app.settings.listeners;

import android.widget.CompoundButton;

import app.migration.LocationSettings;

import java.util.Objects;

import rstu.vintalerts.views.MainActivity;

public final class BackgroundSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public static final BackgroundSwitchListener INSTANCE = new BackgroundSwitchListener();

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        LocationSettings locationSettings = LocationSettings.getSettings(MainActivity.getRealm());
        io.realm.BaseRealm realm = MainActivity.getRealm();
        // Fails before realm.beginTransaction() runs when no LocationSettings exists, so the switch
        // state is never written.
        Objects.requireNonNull(locationSettings);
        // Realm only allows changes to managed objects between beginTransaction and
        // commitTransaction.
        realm.beginTransaction();
        locationSettings.setBackgroundEnabled(checked);
        realm.commitTransaction();
    }
}
