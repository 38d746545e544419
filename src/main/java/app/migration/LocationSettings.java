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
     * The query has no field condition, so the result does not depend on settingsId. The code
     * treats LocationSettings as a single object.
     */
    public static LocationSettings getSettings(Realm realm) {
        realm.checkIfValid();
        RealmQuery realmQuery = new RealmQuery(realm, LocationSettings.class);
        return (LocationSettings) realmQuery.findFirst();
    }

    public LocationSettings() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public boolean C() {
        return this.locationEnabled;
    }

    @Override
    public boolean C0() {
        return this.notificationsOn;
    }

    @Override
    public String F() {
        return this.language;
    }

    @Override
    public boolean X0() {
        return this.useCurrentLocation;
    }

    @Override
    public long a() {
        return this.settingsId;
    }

    /**
     * SearchFilter.buildSearchUrl reads b() and j() as the Wallapop latitude and longitude.
     */
    @Override
    public double b() {
        return this.latitude;
    }

    @Override
    public boolean e1() {
        return this.nearbyEnabled;
    }

    @Override
    public String f() {
        return this.locationName;
    }

    /**
     * Setter and getter names do not pair up. Longitude is written by g() and read by j();
     * latitude is written by k() and read by b().
     */
    @Override
    public void g(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public double j() {
        return this.longitude;
    }

    @PrimaryKey
    public long settingsId;
    public String locationName;
    public double latitude;
    public double longitude;
    public boolean useCurrentLocation;
    public boolean locationEnabled;
    public boolean notificationsOn;
    @RealmField("btnDown")
    public boolean nearbyEnabled;
    public String language;
    public boolean inactivityEnabled;
    public String inactivityOptions;
    public boolean dataSaving;
    public boolean refreshDisabledSearches;
    public boolean background;

    /**
     * The bottom buttons of the products list; the same stored flag as isButtonDownEnabled.
     */
    public boolean isNearbyEnabled() {
        return e1();
    }

    public boolean isButtonDownEnabled() {
        return e1();
    }

    public void setButtonDownEnabled(boolean enabled) {
        G0(enabled);
    }

    public void setNotificationsEnabled(boolean enabled) {
        u1(enabled);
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

    public void setDisabledSearchesEnabled(boolean enabled) {
        this.refreshDisabledSearches = enabled;
    }

    public void setBackgroundEnabled(boolean enabled) {
        this.background = enabled;
    }

    /**
     * settingsId is written by d() and read back by a().
     */
    @Override
    public void d(long id) {
        this.settingsId = id;
    }

    @Override
    public void t(boolean enabled) {
        this.locationEnabled = enabled;
    }

    @Override
    public void l(String name) {
        this.locationName = name;
    }

    @Override
    public void G0(boolean enabled) {
        this.nearbyEnabled = enabled;
    }

    @Override
    public void u1(boolean enabled) {
        this.notificationsOn = enabled;
    }

    @Override
    public void J0(boolean enabled) {
        this.useCurrentLocation = enabled;
    }

    @Override
    public void y(String language) {
        this.language = language;
    }

    @Override
    public void k(double lat) {
        this.latitude = lat;
    }
}
