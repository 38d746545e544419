// Stand-in for Play services' GoogleApiClient connecting-state task base: running it runs the connection step.
package app.async;

public abstract class BaseTask implements Runnable {

    public BaseTask(ConnectingState state) {
    }

    @Override
    public void run() {
        runConnection();
    }

    public abstract void runConnection();
}
