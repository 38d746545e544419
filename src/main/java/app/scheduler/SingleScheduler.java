/*
 * RxJava Scheduler backed by one ScheduledExecutorService, which is built at construction from a
 * shared thread factory. Direct tasks go straight to that executor. Each worker from createWorker
 * wraps the same executor and tracks its own tasks in a CompositeDisposable, so disposing the
 * worker cancels them. A zero or negative delay submits at once, and a positive delay uses
 * schedule. A rejected submission goes to RxJavaPlugins.onError and returns an empty disposable.
 */
package app.scheduler;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;
import io.reactivex.rxjava3.internal.schedulers.RxThreadFactory;
import io.reactivex.rxjava3.internal.schedulers.ScheduledDirectTask;
import io.reactivex.rxjava3.internal.schedulers.ScheduledRunnable;
import io.reactivex.rxjava3.internal.schedulers.SchedulerPoolFactory;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/**
 * Scheduler that shares a single ScheduledExecutorService among
 * Workers and runs tasks on it in FIFO order.
 */
public final class SingleScheduler extends Scheduler {

	public static final RxThreadFactory THREAD_FACTORY;

	static {
		Executors.newScheduledThreadPool(0).shutdown(); // a shut-down pool, unused
		// The priority comes from the system property rx3.single-priority and is clamped to
		// MIN_PRIORITY..MAX_PRIORITY, so 15 becomes 10 and 0 becomes 1; it defaults to
		// NORM_PRIORITY.
		final int priority = Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, Integer.getInteger("rx3.single-priority", Thread.NORM_PRIORITY)));
		THREAD_FACTORY = new RxThreadFactory("RxSingleScheduler", priority, true);
	}

	/**
	 * Holds the executor that scheduleDirect and new workers read; the constructor fills it before
	 * any use.
	 */
	public final AtomicReference<ScheduledExecutorService> executor = new AtomicReference<>();

	public SingleScheduler() {
		executor.lazySet(SchedulerPoolFactory.create(THREAD_FACTORY));
	}

	@Override
	public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
		Objects.requireNonNull(run, "run is null");
		ScheduledDirectTask task = new ScheduledDirectTask(run, true);
		try {
			task.setFuture(delay <= 0
					? executor.get().submit(task)
					: executor.get().schedule(task, delay, unit));
			return task;
		} catch (RejectedExecutionException ex) {
			RxJavaPlugins.onError(ex);
			return EmptyDisposable.INSTANCE;
		}
	}

	public static final class SingleWorker extends Scheduler.Worker {
		public final CompositeDisposable tasks;
		public final ScheduledExecutorService executor;

		public volatile boolean disposed;

		public SingleWorker(ScheduledExecutorService executor) {
			this.executor = executor;
			this.tasks = new CompositeDisposable();
		}

		@Override
		public void dispose() {
			if (!disposed) {
				disposed = true;
				tasks.dispose();
			}
		}

		@Override
		public Disposable schedule(Runnable action, long delayTime, TimeUnit unit) {
			if (disposed) {
				return EmptyDisposable.INSTANCE;
			}

			Objects.requireNonNull(action, "run is null");
			ScheduledRunnable task = new ScheduledRunnable(action, tasks);
			// The task is added to tasks before it is submitted, so a dispose racing with
			// submission still reaches it.
			tasks.add(task);

			try {
				task.setFuture(delayTime <= 0
						? executor.submit((Callable) task)
						: executor.schedule((Callable) task, delayTime, unit));
			} catch (RejectedExecutionException ex) {
				// A rejected submission disposes the whole worker, cancelling its other pending
				// tasks.
				dispose();
				RxJavaPlugins.onError(ex);
				return EmptyDisposable.INSTANCE;
			}
			return task;
		}

		@Override
		public boolean isDisposed() {
			return disposed;
		}

	}

	@Override
	public Worker createWorker() {
		// Every worker wraps whichever executor the reference holds at the moment it is created.
		return new SingleWorker(executor.get());
	}
}
