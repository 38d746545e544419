// Stand-in for the Mobile Ads SDK's wrapper that runs a task for its controller or dispatcher.
package support;

import ads.LoadController;
import ads.PendingRequest;
import ads.RequestDispatcher;

public class DelegatingRunnable implements Runnable {
    private final Runnable task;

    public DelegatingRunnable(LoadController controller, Runnable task) {
        this.task = task;
    }

    public DelegatingRunnable(RequestDispatcher dispatcher, PendingRequest request) {
        this.task = null;
    }

    @Override
    public void run() {
        if (task != null) task.run();
    }
}
