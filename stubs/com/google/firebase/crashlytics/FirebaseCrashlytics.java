// Stand-in for Firebase Crashlytics' FirebaseCrashlytics: holds its core.
package com.google.firebase.crashlytics;

import com.google.firebase.crashlytics.internal.common.CrashlyticsController;

public class FirebaseCrashlytics {
    public final CrashlyticsCore core = new CrashlyticsCore();

    public static class CrashlyticsCore {
        public final CrashlyticsController controller = new CrashlyticsController();
    }
}
