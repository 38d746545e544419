// Stand-in for Play services Tasks' onSuccessTask listener: the continuation and the operation its result ends.
package tasks;

public class SuccessContinuationStep implements AsyncOperation.Callback {
    public final SuccessStep continuation;
    public final CompletableOperation outcome;

    public SuccessContinuationStep(SuccessStep continuation, CompletableOperation outcome) {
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
