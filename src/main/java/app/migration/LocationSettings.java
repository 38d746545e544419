/*
 * Holds app-wide preferences as a single Realm object, including the user's coordinates. Callers
 * fetch it with getSettings on a Realm they supply. SearchFilter.buildSearchUrl reads latitude and
 * longitude from it when it builds Wallapop URLs. The realm$ accessors implement the generated
 * proxy interface. The named getters and setters further down give callers boolean-style names for
 * some of the preferences.
 */
package app.migration;

import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.app_migration_LocationSettingsRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm model for location, notification and language settings. Fields are declared after the
 * accessors, which Java allows.
 */
public class LocationSettings extends RealmObject implements app_migration_LocationSettingsRealmProxyInterface {
    /**
     * Returns the first LocationSettings row of the given Realm, or null when none is stored. The
     * query has no sort, so if more than one row exists, which one comes back is not fixed here.
     */
    public static LocationSettings getSettings(Realm realm) {
        realm.checkIfValid();
        RealmQuery realmQuery = new RealmQuery(realm, LocationSettings.class);
        return (LocationSettings) realmQuery.findFirst();
    }

    public LocationSettings() {
        // Only the proxy subclass that Realm creates for managed objects gets its object context
        // injected. A plain new LocationSettings() stays unmanaged.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public boolean realmGet$locationEnabled() {
        return this.locationEnabled;
    }

    @Override
    public boolean realmGet$notificationsOn() {
        return this.notificationsOn;
    }

    @Override
    public String realmGet$language() {
        return this.language;
    }

    @Override
    public boolean realmGet$useCurrentLocation() {
        return this.useCurrentLocation;
    }

    @Override
    public long realmGet$settingsId() {
        return this.settingsId;
    }

    /**
     * Together with realmGet$longitude, this supplies the centre point that
     * SearchFilter.buildSearchUrl sends for Wallapop searches.
     */
    @Override
    public double realmGet$latitude() {
        return this.latitude;
    }

    @Override
    public boolean realmGet$buttonDownEnabled() {
        return this.buttonDownEnabled;
    }

    @Override
    public String realmGet$locationName() {
        return this.locationName;
    }

    /**
     * Latitude and longitude are set separately, so a caller that moves the location has to write
     * both.
     */
    @Override
    public void realmSet$longitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public double realmGet$longitude() {
        return this.longitude;
    }

    /**
     * The primary key value is never assigned inside this class. It comes from whoever calls
     * realmSet$settingsId.
     */
    @PrimaryKey
    public long settingsId;
    public String locationName;
    public double latitude;
    public double longitude;
    public boolean useCurrentLocation;
    public boolean locationEnabled;
    public boolean notificationsOn;
    @RealmField("btnDown")
    public boolean buttonDownEnabled;
    public String language;
    public boolean inactivityEnabled;
    public String inactivityOptions;
    public boolean dataSaving;
    public boolean refreshDisabledSearches;
    public boolean background;

    /**
     * This goes through the realm$ accessor, so a managed object reads the stored column value.
     */
    public boolean isButtonDownEnabled() {
        return realmGet$buttonDownEnabled();
    }

    public void setButtonDownEnabled(boolean enabled) {
        realmSet$buttonDownEnabled(enabled);
    }

    /**
     * The notification flag is stored in notificationsOn, so this setter and
     * realmGet$notificationsOn refer to the same value.
     */
    public void setNotificationsEnabled(boolean enabled) {
        realmSet$notificationsOn(enabled);
    }

    public boolean isInactivityEnabled() {
        return inactivityEnabled;
    }

    public void setInactivityEnabled(boolean enabled) {
        this.inactivityEnabled = enabled;
    }

    /**
     * Comma separated hours, such as "0,5,12,".
     */
    public String getInactivityOptions() {
        return inactivityOptions;
    }

    public void setInactivityOptions(String options) {
        this.inactivityOptions = options;
    }

    public boolean isDataSavingEnabled() {
        return dataSaving;
    }

    public void setDataSavingEnabled(boolean enabled) {
        this.dataSaving = enabled;
    }

    public boolean isDisabledSearchesEnabled() {
        return refreshDisabledSearches;
    }

    /**
     * This sets refreshDisabledSearches. The name describes searches that are disabled, not a
     * disabled setting.
     */
    public void setDisabledSearchesEnabled(boolean enabled) {
        this.refreshDisabledSearches = enabled;
    }

    public void setBackgroundEnabled(boolean enabled) {
        this.background = enabled;
    }

    @Override
    public void realmSet$settingsId(long settingsId) {
        this.settingsId = settingsId;
    }

    @Override
    public void realmSet$locationEnabled(boolean locationEnabled) {
        this.locationEnabled = locationEnabled;
    }

    @Override
    public void realmSet$locationName(String locationName) {
        this.locationName = locationName;
    }

    @Override
    public void realmSet$buttonDownEnabled(boolean buttonDownEnabled) {
        this.buttonDownEnabled = buttonDownEnabled;
    }

    @Override
    public void realmSet$notificationsOn(boolean notificationsOn) {
        this.notificationsOn = notificationsOn;
    }

    @Override
    public void realmSet$useCurrentLocation(boolean useCurrentLocation) {
        this.useCurrentLocation = useCurrentLocation;
    }

    @Override
    public void realmSet$language(String language) {
        this.language = language;
    }

    @Override
    public void realmSet$latitude(double latitude) {
        this.latitude = latitude;
    }
}
