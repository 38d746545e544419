// Stand-in for Realm Java's RealmLog: warnings go to the Android log.
package io.realm.log;

public class RealmLog {
    /** warn */
    public static void b(String message) {
        android.util.Log.w("REALM_JAVA", message);
    }
}
