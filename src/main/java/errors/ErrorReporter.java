/*
 * Sends an error that has nowhere else to go to the current thread's uncaught-exception handler.
 * It first normalises the Throwable, then prints its stack trace.
 */
package errors;

import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;
import io.reactivex.rxjava3.exceptions.UndeliverableException;

import io.reactivex.rxjava3.internal.util.ExceptionHelper;

public final class ErrorReporter {

    public static void report(Throwable th) {
        // A null argument is replaced by a new NullPointerException. The five listed types pass
        // through unchanged. Any other Throwable is wrapped, so an IOException reaches the handler
        // inside an UndeliverableException.
        if (th == null) {
            th = ExceptionHelper.createNullPointerException("onError called with a null Throwable.");
        } else if (!((th instanceof OnErrorNotImplementedException) || (th instanceof IllegalStateException) || (th instanceof NullPointerException) || (th instanceof IllegalArgumentException) || (th instanceof CompositeException))) {
            th = new UndeliverableException(th);
        }
        // The trace goes to standard error before the handler is called.
        th.printStackTrace();
        Thread currentThread = Thread.currentThread();
        currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, th);
    }
}
