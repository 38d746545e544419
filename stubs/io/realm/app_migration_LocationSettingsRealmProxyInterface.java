// Stand-in for the proxy interface that Realm Java generates for LocationSettings: its accessors.
package io.realm;

public interface app_migration_LocationSettingsRealmProxyInterface {
    boolean C();
    boolean C0();
    String F();
    boolean X0();
    long a();
    double b();
    boolean e1();
    String f();
    void g(double longitude);
    double j();
    void d(long id);
    void t(boolean enabled);
    void l(String name);
    void G0(boolean enabled);
    void u1(boolean enabled);
    void J0(boolean enabled);
    void y(String language);
    void k(double lat);
}
