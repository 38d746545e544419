package errors;

import app.faults.DirectException;
import app.faults.PassThroughException;
import app.faults.WrappedException;

import app.throwables.ThrowableFactory;

public final class ErrorReporter {

    /**
     * Hands the throwable to the current thread's uncaught-exception handler, never to a caller.
     */
    public static void report(Throwable th) {
        // A null argument is replaced so the handler always receives a non-null throwable.
        if (th == null) {
            th = ThrowableFactory.create("onError called with a null Throwable.");
        } else if (!((th instanceof PassThroughException) || (th instanceof IllegalStateException) || (th instanceof NullPointerException) || (th instanceof IllegalArgumentException) || (th instanceof DirectException))) {
            // Any type not listed above is passed on wrapped, not as itself.
            th = new WrappedException(th);
        }
        th.printStackTrace();
        Thread currentThread = Thread.currentThread();
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, th);
    }
}
