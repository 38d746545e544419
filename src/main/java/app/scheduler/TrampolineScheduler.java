/*
 * Scheduler that runs work on the calling thread instead of a pool. scheduleDirect runs the task
 * at once, or first sleeps the calling thread for the delay. A worker queues tasks by execution
 * time and then by arrival number. The first caller to enqueue drains the queue, and tasks
 * enqueued meanwhile, even from inside a running task, run in that same drain rather than nested.
 * Delayed worker tasks are wrapped in SleepingRunnable, which blocks until their time.
 */
package app.scheduler;

import java.util.Objects;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.internal.disposables.EmptyDisposable;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

public final class TrampolineScheduler extends Scheduler {

	public static final TrampolineScheduler instance = new TrampolineScheduler();

	@Override
	public Disposable scheduleDirect(Runnable run) {
		run.run();
		return EmptyDisposable.INSTANCE;
	}

	@Override
	public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
		try {
			// Blocks the calling thread; a delay of zero or less returns at once. If interrupted,
			// the task is skipped and the interrupt flag is restored.
			unit.sleep(delay);
			Objects.requireNonNull(run, "run is null").run();
		} catch (InterruptedException ex) {
			Thread.currentThread().interrupt();
			RxJavaPlugins.onError(ex);
		}

		return EmptyDisposable.INSTANCE;
	}

	public static final class TimedRunnable implements Comparable<TimedRunnable> {
		public final Runnable runnable;
		public final long execTime;
		public final int sequence;

		public volatile boolean disposed;

		public TimedRunnable(Runnable runnable, Long execTime, int sequence) {
			this.runnable = runnable;
			this.execTime = execTime;
			this.sequence = sequence;
		}

		@Override
		public int compareTo(TimedRunnable that) {
			// Orders by execution time first, then by arrival: two tasks due at 1000 with sequence
			// 3 and 5 run 3 first.
			int result = Long.compare(execTime, that.execTime);
			if (result == 0) {
				return Integer.compare(sequence, that.sequence);
			}
			return result;
		}
	}

	public static final class TrampolineWorker extends Scheduler.Worker {
		public final PriorityBlockingQueue<TimedRunnable> queue = new PriorityBlockingQueue<>();

		public final AtomicInteger wip = new AtomicInteger();

		public volatile boolean disposed;

		public final AtomicInteger counter = new AtomicInteger();

		public Disposable enqueue(Runnable action, long execTime) {
			if (disposed) {
				return EmptyDisposable.INSTANCE;
			}

			TimedRunnable timedRunnable = new TimedRunnable(action, execTime, counter.incrementAndGet());
			queue.add(timedRunnable);

			// Only the caller that raises wip from 0 drains the queue. For example, A runs and
			// schedules B, raising wip to 2; the drainer runs B, subtracts 1 when the queue is
			// empty (wip 1), polls again, and subtracts 1 to reach 0 before returning.
			if (wip.getAndIncrement() == 0) {
				int missed = 1;
				for (; ; ) {
					if (disposed) {
						queue.clear();
						return EmptyDisposable.INSTANCE;
					}

					final TimedRunnable polled = queue.poll();
					if (polled == null) {
						missed = wip.addAndGet(-missed);
						if (missed == 0) {
							return EmptyDisposable.INSTANCE;
						}
					} else if (!polled.disposed) {
						polled.runnable.run();
					}
				}

			}

			// Reached only while another call is draining, so the task may still be queued;
			// disposing it marks it and removes it from the queue.
			return Disposable.fromRunnable(new DisposeTask(timedRunnable));
		}

		@Override
		public Disposable schedule(Runnable run) {
			return enqueue(run, now(TimeUnit.MILLISECONDS));
		}

		@Override
		public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
			final long execTime = now(TimeUnit.MILLISECONDS) + unit.toMillis(delay);
			return enqueue(new SleepingRunnable(run, this, execTime), execTime);
		}

		@Override
		public void dispose() {
			// Only sets the flag; an active drain clears the queue on its next pass, and later
			// enqueues return at once.
			disposed = true;
		}

		@Override
		public boolean isDisposed() {
			return disposed;
		}

		public final class DisposeTask implements Runnable {
			public final TimedRunnable timedRunnable;

			public DisposeTask(TimedRunnable timedRunnable) {
				this.timedRunnable = timedRunnable;
			}

			@Override
			public void run() {
				timedRunnable.disposed = true;
				queue.remove(timedRunnable);
			}
		}
	}

	@Override
	public Worker createWorker() {
		return new TrampolineWorker();
	}

	public static final class SleepingRunnable implements Runnable {

		public final Runnable delegate;
		public final TrampolineWorker worker;
		public final long execTime;

		public SleepingRunnable(Runnable delegate, TrampolineWorker worker, long execTime) {
			this.delegate = delegate;
			this.worker = worker;
			this.execTime = execTime;
		}

		@Override
		public void run() {
			if (worker.disposed) {
				return;
			}

			long now = worker.now(TimeUnit.MILLISECONDS);

			// Sleeps only for the time that remains. An interrupt skips the delegate, and disposal
			// is checked again after waking.
			if (execTime > now) {

				try {
					Thread.sleep(execTime - now);
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
					RxJavaPlugins.onError(e);
					return;
				}
			}
			if (!worker.disposed) {
				delegate.run();
			}
		}

	}
}
