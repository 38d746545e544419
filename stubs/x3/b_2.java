// Stand-in for Realm Java's background-priority wrapper of a submitted transaction.
package x3;

public class b_2 implements Runnable {
    private final Runnable task;

    public b_2(Runnable task, int kind) {
        this.task = task;
    }

    @Override
    public void run() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        task.run();
    }
}
