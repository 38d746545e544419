// Stand-in for Play services Tasks' continueWithTask listener: the continuation and the operation its result ends.
package tasks;

public class ContinuationStep implements AsyncOperation.Callback {
    public final Continuation continuation;
    public final CompletableOperation outcome;

    public interface Continuation {
        Object then(AsyncOperation operation) throws Exception;
    }

    public ContinuationStep(Continuation continuation, CompletableOperation outcome) {
        this.continuation = continuation;
        this.outcome = outcome;
    }

    @Override
    public void onSuccess(Object result) {
        outcome.setOutcome(result);
    }

    @Override
    public void onFailure(Exception e) {
        outcome.setFailure(e);
    }

    @Override
    public void onCanceled() {
        outcome.markCanceled();
    }
}
