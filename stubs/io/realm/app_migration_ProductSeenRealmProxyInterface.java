// Stand-in for the proxy interface that Realm Java generates for ProductSeen: its accessors.
package io.realm;

public interface app_migration_ProductSeenRealmProxyInterface {
    double A();
    void L0(String productSeenId);
    String Q0();
    int a();
    void c(double price);
    void e(long searchId);
    double h();
    long i();
    void j1(double previousPrice);
    void z(int id);
}
