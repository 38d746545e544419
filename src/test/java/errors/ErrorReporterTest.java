/*
 * Checks how ErrorReporter.report hands throwables to the current thread's uncaught-exception
 * handler. Listed kinds pass through unchanged, anything else is wrapped in an
 * UndeliverableException, and null becomes a NullPointerException. The handler is swapped for a
 * collector and restored in finally.
 */
package errors;

import static org.junit.Assert.*;

import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;
import io.reactivex.rxjava3.exceptions.UndeliverableException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class ErrorReporterTest {

    @Test
    public void handsThrowableToThreadHandlerWrappedUnlessListed() {
        // These kinds, including the OnErrorNotImplementedException and CompositeException
        // wrappers, reach the handler as the same object.
        Throwable[] listed = {new OnErrorNotImplementedException(new IOException()), new IllegalStateException(),
                new NullPointerException(), new IllegalArgumentException(), new CompositeException(new IOException())};
        IOException other = new IOException("disk");
        List<Throwable> got = new ArrayList<>();
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler old = thread.getUncaughtExceptionHandler();
        thread.setUncaughtExceptionHandler((t, e) -> got.add(e));
        try {
            for (Throwable th : listed) ErrorReporter.report(th);
            ErrorReporter.report(other);
            // A null report still reaches the handler, replaced by a NullPointerException whose
            // message is checked at index 6.
            ErrorReporter.report(null);
        } finally {
            thread.setUncaughtExceptionHandler(old);
        }
        for (int i = 0; i < listed.length; i++) assertSame(listed[i], got.get(i));
        // Index 5 is other, the only unlisted kind, wrapped with the original kept as its cause.
        assertTrue(got.get(5) instanceof UndeliverableException);
        assertSame(other, got.get(5).getCause());
        assertTrue(got.get(6) instanceof NullPointerException);
        assertTrue(got.get(6).getMessage().startsWith("onError called with a null Throwable."));
    }
}
