// Stand-in for Firebase Crashlytics' CrashlyticsBackgroundWorker: runs submitted work in order on
// one background thread.
package i6;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class f_2 {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    /** submit */
    public <T> Future<T> b(Callable<T> callable) {
        return executor.submit(callable);
    }
}
