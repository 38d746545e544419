// Stand-in for Play services Tasks' SuccessContinuation.
package tasks;

public interface SuccessStep {
    AsyncOperation then(Object outcome) throws Exception;
}
