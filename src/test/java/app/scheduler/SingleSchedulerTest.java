/*
 * Tests SingleScheduler, which runs everything on one thread whose name starts with
 * RxSingleScheduler. Direct tasks and worker tasks run in the order they are submitted. A delayed
 * task waits at least its delay. A disposed worker runs neither its pending tasks nor anything
 * scheduled after disposal. Each test gets a new scheduler through its own test instance.
 */
package app.scheduler;

import static org.junit.Assert.*;

import io.reactivex.rxjava3.core.Scheduler;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

public class SingleSchedulerTest {
    private final SingleScheduler scheduler = new SingleScheduler();

    @Test
    public void runsDirectAndWorkerTasksInTurnOnItsOneThread() throws Exception {
        List<String> log = new ArrayList<>();
        // The latch lets the test wait until all three tasks have run before reading the log,
        // which only the scheduler's thread writes.
        CountDownLatch done = new CountDownLatch(3);
        Scheduler.Worker worker = scheduler.createWorker();
        for (String name : new String[]{"a", "b", "c"}) {
            Runnable task = () -> {
                log.add(name + ":" + Thread.currentThread().getName().startsWith("RxSingleScheduler"));
                done.countDown();
            };
            // Only "b" goes through the worker, so the expected order shows direct and worker
            // tasks sharing one queue.
            if (name.equals("b")) worker.schedule(task); else scheduler.scheduleDirect(task);
        }
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(Arrays.asList("a:true", "b:true", "c:true"), log);
    }

    @Test
    public void runsDelayedTaskAfterItsDelay() throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        long start = System.nanoTime();
        scheduler.scheduleDirect(done::countDown, 100, TimeUnit.MILLISECONDS);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertTrue(System.nanoTime() - start >= TimeUnit.MILLISECONDS.toNanos(100));
    }

    @Test
    public void disposedWorkerRunsNothingMore() throws Exception {
        List<String> log = new ArrayList<>();
        Scheduler.Worker worker = scheduler.createWorker();
        worker.schedule(() -> log.add("pending"), 50, TimeUnit.MILLISECONDS);
        worker.dispose();
        worker.schedule(() -> log.add("after"));
        CountDownLatch later = new CountDownLatch(1);
        // This task runs well after the 50 ms delay, so once it has run the pending task would
        // already have run had disposal not removed it.
        scheduler.scheduleDirect(later::countDown, 150, TimeUnit.MILLISECONDS);
        assertTrue(later.await(5, TimeUnit.SECONDS));
        assertTrue(worker.isDisposed());
        assertEquals(new ArrayList<String>(), log);
    }
}
