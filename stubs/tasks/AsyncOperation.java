// Stand-in for Play services Tasks' Task: an operation that ends once, with an outcome, a failure or cancellation.
package tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

public class AsyncOperation {
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean complete;
    private boolean canceled;
    private Object outcome;
    private Exception failure;

    /** Told how an operation ended. */
    public interface Callback extends FailureListener {
        void onSuccess(Object outcome);

        void onCanceled();
    }

    /**
     * These return nothing, whereas Play services' add-listener methods return the task so that
     * calls can be chained.
     */
    public void addSuccessCallback(Executor executor, Callback callback) {
        add(executor, () -> {
            if (!canceled && failure == null) callback.onSuccess(outcome);
        });
    }

    public void addFailureCallback(Executor executor, Callback callback) {
        add(executor, () -> {
            if (failure != null) callback.onFailure(failure);
        });
    }

    public void addCancelCallback(Executor executor, Callback callback) {
        add(executor, () -> {
            if (canceled) callback.onCanceled();
        });
    }

    public synchronized Object getOutcome() {
        if (!complete) throw new IllegalStateException("Operation is not yet complete");
        if (canceled) throw new CancellationException("Operation was canceled.");
        if (failure != null) throw new OperationExecutionException(failure);
        return outcome;
    }

    public synchronized Exception getException() {
        return failure;
    }

    void end(Object outcome, Exception failure, boolean canceled) {
        synchronized (this) {
            if (complete) throw new IllegalStateException("Operation is already complete");
            this.outcome = outcome;
            this.failure = failure;
            this.canceled = canceled;
            complete = true;
        }
        waiting.forEach(Runnable::run);
        waiting.clear();
    }

    private void add(Executor executor, Runnable call) {
        Runnable later = () -> executor.execute(call);
        synchronized (this) {
            if (!complete) {
                waiting.add(later);
                return;
            }
        }
        later.run();
    }
}
