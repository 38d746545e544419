// Stand-in for Play services Tasks' on-failure completion listener.
package tasks;

public class FailureListenerHolder {
    public final Object lock = new Object();
    public FailureListener listener;
}
