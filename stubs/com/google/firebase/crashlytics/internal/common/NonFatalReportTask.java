// Stand-in for Firebase Crashlytics' non-fatal report task: the report is accepted and logged,
// since no crash reporting service is reached here.
package com.google.firebase.crashlytics.internal.common;

import android.util.Log;

import java.util.Date;

public class NonFatalReportTask implements Runnable {
    private final Date date;
    private final Throwable throwable;
    private final Thread thread;

    public NonFatalReportTask(CrashlyticsController controller, Date date, Throwable throwable, Thread thread) {
        this.date = date;
        this.throwable = throwable;
        this.thread = thread;
    }

    @Override
    public void run() {
        Log.e("Crashlytics", "Non-fatal on " + thread.getName() + " at " + date, throwable);
    }
}
