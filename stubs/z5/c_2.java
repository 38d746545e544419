// Stand-in for Firebase's FirebaseApp: the one app whose components include Crashlytics.
package z5;

public class c_2 {
    private static final c_2 INSTANCE = new c_2();

    /** componentRuntime */
    public final Components d = new Components();

    /** getInstance */
    public static c_2 b() {
        return INSTANCE;
    }

    /** checkNotDeleted: this app is never deleted. */
    public void a() {
    }

    public static class Components {
        private final e6.f_2 crashlytics = new e6.f_2();

        /** get: the component of that type, or null when none is registered. */
        @SuppressWarnings("unchecked")
        public <T> T a(Class<T> type) {
            return type.isInstance(crashlytics) ? (T) crashlytics : null;
        }
    }
}
