// Stand-in for Realm Java's RealmLog: warnings go to the Android log.
package io.realm.log;

public class RealmLog {
    public static void warn(String message) {
        android.util.Log.w("REALM_JAVA", message);
    }
}
