// Stand-in for Play services Tasks' continueWithTask listener: the continuation and the operation its result ends.
package tasks;

/**
 * The continuation is kept but never called, so outcome gets the watched operation's end
 * unchanged, unlike continueWithTask, which completes with what then returns.
 */
public class ContinuationStep extends OutcomeStep {
    public final Continuation continuation;

    public interface Continuation {
        Object then(AsyncOperation operation) throws Exception;
    }

    public ContinuationStep(Continuation continuation, CompletableOperation outcome) {
        super(outcome);
        this.continuation = continuation;
    }
}
