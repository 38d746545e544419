// Stand-in for Play services Tasks' Task implementation that its owner completes.
package tasks;

public class CompletableOperation extends AsyncOperation {

    public void setOutcome(Object outcome) {
        end(outcome, null, false);
    }

    public void setFailure(Exception failure) {
        end(null, failure, false);
    }

    public void markCanceled() {
        end(null, null, true);
    }
}
