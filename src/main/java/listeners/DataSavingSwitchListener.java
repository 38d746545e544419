/*
 * Writes the data-saving switch's new state into the single LocationSettings row, in one Realm
 * write transaction per toggle.
 */
package listeners;

import android.widget.CompoundButton;

import app.migration.LocationSettings;

import java.util.Objects;

import rstu.vintalerts.views.MainActivity;

/**
 * Stateless, so the single INSTANCE serves as the switch's listener.
 */
public final class DataSavingSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public static final DataSavingSwitchListener INSTANCE = new DataSavingSwitchListener();

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        LocationSettings locationSettings = LocationSettings.getSettings(MainActivity.getRealm());
        io.realm.BaseRealm realm = MainActivity.getRealm();
        // With no settings row this fails before the transaction opens, so no transaction is left
        // open.
        Objects.requireNonNull(locationSettings);
        // Realm lets a managed object change only inside a write transaction.
        realm.beginTransaction();
        locationSettings.setDataSavingEnabled(checked);
        realm.commitTransaction();
    }
}
