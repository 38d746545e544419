// Stand-in for the proxy interface that Realm Java generates for ProductSeen: its accessors.
package io.realm;

public interface app_migration_ProductSeenRealmProxyInterface {
    double realmGet$previousPrice();
    void realmSet$productSeenId(String productSeenId);
    String realmGet$productSeenId();
    int realmGet$id();
    void realmSet$price(double price);
    void realmSet$searchId(long searchId);
    double realmGet$price();
    long realmGet$searchId();
    void realmSet$previousPrice(double previousPrice);
    void realmSet$id(int id);
}
