// Stand-in for the proxy interface that Realm Java generates for LocationSettings: its accessors.
package io.realm;

public interface app_migration_LocationSettingsRealmProxyInterface {
    boolean realmGet$locationEnabled();
    boolean realmGet$notificationsOn();
    String realmGet$language();
    boolean realmGet$useCurrentLocation();
    long realmGet$settingsId();
    double realmGet$latitude();
    boolean realmGet$buttonDownEnabled();
    String realmGet$locationName();
    void realmSet$longitude(double longitude);
    double realmGet$longitude();
    void realmSet$settingsId(long settingsId);
    void realmSet$locationEnabled(boolean locationEnabled);
    void realmSet$locationName(String locationName);
    void realmSet$buttonDownEnabled(boolean buttonDownEnabled);
    void realmSet$notificationsOn(boolean notificationsOn);
    void realmSet$useCurrentLocation(boolean useCurrentLocation);
    void realmSet$language(String language);
    void realmSet$latitude(double latitude);
}
