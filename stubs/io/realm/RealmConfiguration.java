// Stand-in for Realm Java's RealmConfiguration: only the flag that the app reads.
package io.realm;

public class RealmConfiguration {
    public final boolean allowWritesOnUiThread;

    public RealmConfiguration(boolean allowWritesOnUiThread) {
        this.allowWritesOnUiThread = allowWritesOnUiThread;
    }
}
