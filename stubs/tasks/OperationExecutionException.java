// Stand-in for Play services Tasks' RuntimeExecutionException.
package tasks;

public class OperationExecutionException extends RuntimeException {

    public OperationExecutionException(Throwable cause) {
        super(cause);
    }
}
