// Stand-in for Firebase Crashlytics' Callable wrapper of a Runnable submitted to the worker.
package com.google.firebase.crashlytics.internal.common;

import java.util.concurrent.Callable;

public class RunnableCallable implements Callable<Void> {
    private final Runnable runnable;

    public RunnableCallable(CrashlyticsBackgroundWorker worker, Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public Void call() {
        runnable.run();
        return null;
    }
}
