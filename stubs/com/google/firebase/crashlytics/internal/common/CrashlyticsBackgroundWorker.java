// Stand-in for Firebase Crashlytics' CrashlyticsBackgroundWorker: runs submitted work in order on
// one background thread.
package com.google.firebase.crashlytics.internal.common;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class CrashlyticsBackgroundWorker {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public <T> Future<T> submit(Callable<T> callable) {
        return executor.submit(callable);
    }
}
