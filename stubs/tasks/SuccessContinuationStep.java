// Stand-in for Play services Tasks' onSuccessTask listener: the continuation and the operation its result ends.
package tasks;

/**
 * The continuation is never called, so outcome gets the success value unchanged, unlike
 * onSuccessTask, which completes with the operation then returns.
 */
public class SuccessContinuationStep extends OutcomeStep {
    public final SuccessStep continuation;

    public SuccessContinuationStep(SuccessStep continuation, CompletableOperation outcome) {
        super(outcome);
        this.continuation = continuation;
    }
}
