// Stand-in for the Mobile Ads SDK's repackaged Guava Futures: withTimeout and getDone.
package com.google.android.gms.internal.ads;

import ads.ListenableResult;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class Futures {

    public static ListenableResult withTimeout(ListenableResult future, long time, TimeUnit unit, ScheduledExecutorService scheduler) {
        // Fails the given future itself and returns it, while Guava returns a new future and
        // cancels the input on timeout.
        scheduler.schedule(() -> future.completeExceptionally(new TimeoutException()), time, unit);
        return future;
    }

    public static Object getDone(Future future) throws ExecutionException {
        if (!future.isDone()) throw new IllegalStateException("Future was expected to be done: " + future);
        try {
            return future.get();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }
}
