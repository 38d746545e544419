// Stand-in for Firebase's FirebaseApp: the one app whose components include Crashlytics.
package com.google.firebase;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class FirebaseApp {
    private static final FirebaseApp INSTANCE = new FirebaseApp();

    public final ComponentRuntime componentRuntime = new ComponentRuntime();

    public static FirebaseApp getInstance() {
        return INSTANCE;
    }

    /** This app is never deleted. */
    public void checkNotDeleted() {
    }

    public static class ComponentRuntime {
        private final FirebaseCrashlytics crashlytics = new FirebaseCrashlytics();

        /** The component of that type, or null when none is registered. */
        @SuppressWarnings("unchecked")
        public <T> T get(Class<T> type) {
            return type.isInstance(crashlytics) ? (T) crashlytics : null;
        }
    }
}
