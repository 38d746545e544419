// Stand-in for Realm Java's RealmConfiguration: only the flag that the app reads.
package io.realm;

public class i0_2 {
    /** allowWritesOnUiThread */
    public final boolean p;

    public i0_2(boolean allowWritesOnUiThread) {
        this.p = allowWritesOnUiThread;
    }
}
