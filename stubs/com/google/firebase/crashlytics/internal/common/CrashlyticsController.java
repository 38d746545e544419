// Stand-in for Firebase Crashlytics' CrashlyticsController: holds its background worker.
package com.google.firebase.crashlytics.internal.common;

public class CrashlyticsController {
    public final CrashlyticsBackgroundWorker backgroundWorker = new CrashlyticsBackgroundWorker();
}
