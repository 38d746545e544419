// Stand-in for Play services Tasks' TaskCompletionSource.
package tasks;

public class OperationSource {
    public final CompletableOperation operation = new CompletableOperation();
}
