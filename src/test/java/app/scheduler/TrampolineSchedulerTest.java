/*
 * Checks that the trampoline scheduler runs a direct task on the calling thread, and that a worker
 * holds tasks scheduled from inside a running task until that task returns. Those held tasks then
 * run in order of their due times.
 */
package app.scheduler;

import static org.junit.Assert.*;

import io.reactivex.rxjava3.core.Scheduler;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

public class TrampolineSchedulerTest {

    @Test
    public void runsDirectTaskOnCallingThread() {
        Thread[] ran = new Thread[1];
        TrampolineScheduler.instance.scheduleDirect(() -> ran[0] = Thread.currentThread());
        assertSame(Thread.currentThread(), ran[0]);
    }

    @Test
    public void workerRunsNestedTasksInOrderOfTheirTimes() {
        List<String> log = new ArrayList<>();
        Scheduler.Worker worker = TrampolineScheduler.instance.createWorker();
        worker.schedule(() -> {
            worker.schedule(() -> log.add("later"), 30, TimeUnit.MILLISECONDS);
            worker.schedule(() -> log.add("now"));
            log.add("outer");
        });
        // "outer" comes first because nested tasks wait for the running task to finish; "now" has
        // no delay and "later" has a 30 ms delay, so the worker runs "now" before "later" even
        // though "later" was scheduled first.
        assertEquals(Arrays.asList("outer", "now", "later"), log);
    }
}
