// Stand-in for Firebase Crashlytics' Callable wrapper of a Runnable submitted to the worker.
package i6;

import java.util.concurrent.Callable;

public class g_2 implements Callable<Void> {
    private final Runnable runnable;

    public g_2(f_2 worker, Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public Void call() {
        runnable.run();
        return null;
    }
}
