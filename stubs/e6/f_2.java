// Stand-in for Firebase Crashlytics' FirebaseCrashlytics: holds its core.
package e6;

public class f_2 {
    /** core */
    public final Core a = new Core();

    public static class Core {
        /** controller */
        public final i6.r_2 f = new i6.r_2();
    }
}
