package app.scheduler;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Scheduler that shares a single ScheduledExecutorService among
 * Workers and runs tasks on it in FIFO order.
 */
public final class SingleScheduler extends r7.h_2 {

	public static final d8.e_2 singleScheduler;

	static {
		Executors.newScheduledThreadPool(0).shutdown(); // create a cancelled pool
		// The priority comes from the system property rx3.single-priority, defaulting to
		// NORM_PRIORITY and clamped to 1..10, so 15 becomes 10 and -3 becomes 1.
		final int priority = Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, Integer.getInteger("rx3.single-priority", Thread.NORM_PRIORITY)));
		singleScheduler = new d8.e_2("RxSingleScheduler", priority, true);
	}

	public final AtomicReference<ScheduledExecutorService> executor = new AtomicReference<>();

	public SingleScheduler() {
		executor.lazySet(d8.h_2.a(singleScheduler));
	}

	@Override
	public s7.c_2 c(Runnable run, long delay, TimeUnit unit) {
		Object ignored = d8.f_2.p;
		Objects.requireNonNull(run, "run is null");
		d8.f_2 task = new d8.f_2(run);
		try {
			// A delay of zero or less submits the task at once instead of scheduling it.
			task.a(delay <= 0
					? executor.get().submit(task)
					: executor.get().schedule(task, delay, unit));
			return task;
		} catch (RejectedExecutionException ex) {
			h8.a_2.a(ex);
			return v7.b_2.INSTANCE;
		}
	}

	/**
	 * All tasks of this worker run on one executor and are kept in tasks, so disposing the worker
	 * reaches every one of them.
	 */
	public static final class SingleWorker extends r7.h_2.b_2 {
		public final s7.b_2 tasks;
		public final ScheduledExecutorService executor;

		public volatile boolean disposed;

		public SingleWorker(ScheduledExecutorService executor) {
			this.executor = executor;
			this.tasks = new s7.b_2();
		}

		@Override
		public void f() {
			// After the first call, repeated calls do nothing.
			if (!disposed) {
				disposed = true;
				tasks.f();
			}
		}

		@Override
		public s7.c_2 c(Runnable action, long delayTime, TimeUnit unit) {
			if (disposed) {
				return v7.b_2.INSTANCE;
			}

			Objects.requireNonNull(action, "run is null");
			d8.g_2 task = new d8.g_2(action, tasks);
			// The task joins tasks before it is submitted, and it is given tasks as well.
			tasks.a(task);

			try {
				task.a(delayTime <= 0
						? executor.submit((Callable) task)
						: executor.schedule((Callable) task, delayTime, unit));
			} catch (RejectedExecutionException ex) {
				// A refusal disposes the whole worker, so later calls return at once.
				f();
				h8.a_2.a(ex);
				return v7.b_2.INSTANCE;
			}
			return task;
		}

	}

	@Override
	public r7.h_2.b_2 a() {
		// Each worker keeps the executor that was current when the worker was created.
		return new SingleWorker(executor.get());
	}
}
