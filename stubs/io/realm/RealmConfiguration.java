// Stand-in for Realm Java's RealmConfiguration: only the flag that the app reads.
package io.realm;

public class RealmConfiguration {
    /** allowWritesOnUiThread */
    public final boolean p;

    public RealmConfiguration(boolean allowWritesOnUiThread) {
        this.p = allowWritesOnUiThread;
    }
}
