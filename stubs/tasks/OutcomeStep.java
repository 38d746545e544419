// Stand-in for what Play services Tasks' continuation listeners share: how the operation they
// listen to ended is handed on to the operation that their continuation completes.
package tasks;

public abstract class OutcomeStep implements AsyncOperation.Callback {
    public final CompletableOperation outcome;

    protected OutcomeStep(CompletableOperation outcome) {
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
