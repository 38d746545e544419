// Stand-in for Realm Java's background-priority wrapper of a submitted transaction.
package io.realm.internal.async;

public class BgPriorityRunnable implements Runnable {
    private final Runnable task;

    public BgPriorityRunnable(Runnable task, int kind) {
        this.task = task;
    }

    @Override
    public void run() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
        task.run();
    }
}
