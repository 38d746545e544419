/*
 * Each test builds a DispatchRunnable or DispatchTask from a particular pair of arguments and
 * checks that running it performs the matching action. Covered are app set id creation, task
 * continuations, request queueing, remote callbacks, web view loading, length-prefixed writes,
 * future and failure listeners, and adapter start-up from a config. got collects whatever
 * listeners, trackers and executors hand back, and every run is synchronous on the test thread.
 */
package app.async;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.RemoteException;
import android.webkit.WebView;

import ads.AdapterInitializer;
import ads.AdapterWrapper;
import ads.ConfigResponse;
import ads.FutureListener;
import ads.QueuedRequest;
import ads.RemoteCallbackHolder;
import ads.RequestQueue;
import ads.WebViewLoader;

import appset.AppSetIdStore;

import info.AppSetIdInfo;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import result.ResultData;

import tasks.CompletableOperation;
import tasks.ContinuationStep;
import tasks.FailureListenerHolder;
import tasks.OperationSource;
import tasks.SuccessContinuationStep;

/** DispatchRunnable and DispatchTask running the action their constructor chose. */
@RunWith(RobolectricTestRunner.class)
public class DispatchTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Object> got = new ArrayList<>();

    /**
     * The operation's outcome is already set once run returns, so the id can be read straight
     * away.
     */
    private static String appSetId(AppSetIdStore store) {
        OperationSource source = new OperationSource();
        new DispatchRunnable(store, source).run();
        return ((AppSetIdInfo) source.operation.getOutcome()).getId();
    }

    @Test
    public void appSetIdIsCreatedStoredAndReusedUntilExpired() {
        AppSetIdStore store = new AppSetIdStore(context);
        String id = appSetId(store);
        assertEquals(id, AppSetIdStore.getPreferences(context).getString("app_set_id", null));
        assertEquals(id, appSetId(store));
        // Writing an expiry time of 1 makes the stored id count as expired, so the third call has
        // to produce a different id.
        AppSetIdStore.getPreferences(context).edit().putLong("app_set_id_expiry_time", 1).commit();
        assertNotEquals(id, appSetId(store));
    }

    @Test
    public void continuationResultIsChainedAndNullFails() {
        CompletableOperation source = new CompletableOperation();
        source.setOutcome("a");
        CompletableOperation next = new CompletableOperation();
        CompletableOperation chained = new CompletableOperation();
        // The continuation hands back next, which is still unfinished; chained only gets "b" after
        // next completes later, so the chaining waits on the returned operation.
        new DispatchRunnable(new ContinuationStep(operation -> next, chained), source).run();
        next.setOutcome("b");
        assertEquals("b", chained.getOutcome());

        CompletableOperation failed = new CompletableOperation();
        // A continuation returning null fails the target operation with that message rather than
        // throwing from run.
        new DispatchRunnable(new ContinuationStep(operation -> null, failed), source).run();
        assertEquals("Continuation returned null", failed.getException().getMessage());
    }

    @Test
    public void successContinuationPassesFailureAndCancellationOn() {
        Exception cause = new Exception();
        CompletableOperation failedSource = new CompletableOperation();
        failedSource.setFailure(cause);
        CompletableOperation failed = new CompletableOperation();
        // For a failed source the continuation is skipped and the very same exception object is
        // passed on.
        new DispatchRunnable(new SuccessContinuationStep(outcome -> null, failed), failedSource).run();
        assertSame(cause, failed.getException());

        CompletableOperation canceledSource = new CompletableOperation();
        canceledSource.markCanceled();
        CompletableOperation canceled = new CompletableOperation();
        // A canceled source leaves the target canceled, so reading its outcome throws
        // CancellationException.
        new DispatchRunnable(new SuccessContinuationStep(outcome -> null, canceled), canceledSource).run();
        assertThrows(CancellationException.class, canceled::getOutcome);
    }

    @Test
    public void requestIsQueued() {
        RequestQueue requestQueue = new RequestQueue();
        QueuedRequest request = new QueuedRequest();
        new DispatchRunnable(requestQueue, request).run();
        assertSame(request, requestQueue.queue.peek());
    }

    @Test
    public void remoteCallFailureIsLoggedNotThrown() {
        RemoteCallbackHolder holder = new RemoteCallbackHolder();
        holder.callback = result -> {
            throw new RemoteException();
        };
        // The RemoteException thrown by the callback is caught and logged; the test would fail if
        // run let it escape.
        new DispatchRunnable(holder, new ResultData()).run();
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> "#007 Could not call remote method.".equals(log.msg)));
    }

    @Test
    public void webViewLoaderLoadsTheUrl() {
        WebViewLoader loader = new WebViewLoader();
        loader.webView = new WebView(context);
        new DispatchRunnable(loader, "https://example.com/").run();
        assertEquals("https://example.com/", shadowOf(loader.webView).getLastLoadedUrl());
    }

    @Test
    public void dataIsWrittenAfterItsLength() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new DispatchTask(out, new byte[] {7, 8}).run();
        // The length goes first as four big-endian bytes, so two data bytes give 0, 0, 0, 2 and
        // then 7 and 8.
        assertArrayEquals(new byte[] {0, 0, 0, 2, 7, 8}, out.toByteArray());
    }

    @Test
    public void futureOutcomeReachesListenerUnwrapped() {
        FutureListener listener = new FutureListener() {
            @Override
            public void onSuccess(Object result) {
                got.add(result);
            }

            @Override
            public void onFailure(Throwable t) {
                got.add(t);
            }
        };
        Exception cause = new Exception();
        // The completed future's value reaches onSuccess. The failed future hands onFailure its
        // own cause, not a wrapping exception, so the list holds the cause by equality.
        new DispatchTask(CompletableFuture.completedFuture("done"), listener).run();
        DispatchTask failed = new DispatchTask(CompletableFuture.failedFuture(cause), listener);
        failed.run();
        assertEquals(List.of("done", cause), got);
        assertEquals("DispatchTask{" + listener + "}", failed.toString());
    }

    @Test
    public void failureListenerGetsTheOperationsException() {
        FailureListenerHolder holder = new FailureListenerHolder();
        // The listener receives the operation's exception, which the assertion compares by
        // equality with getException.
        holder.listener = got::add;
        CompletableOperation operation = new CompletableOperation();
        operation.setFailure(new Exception());
        new DispatchTask(holder, operation).run();
        assertEquals(List.of(operation.getException()), got);
    }

    @Test
    public void configStartsEachAdapter() {
        AdapterInitializer initializer = new AdapterInitializer();
        initializer.tracker = got::add;
        initializer.eventBus = event -> { };
        // Callbacks run inline on the test thread, so everything lands in got before run returns.
        initializer.callbackExecutor = Runnable::run;
        initializer.workExecutor = got::add;
        initializer.adapterFactory = (name, settings) -> new AdapterWrapper();
        initializer.timeoutScheduler = Executors.newSingleThreadScheduledExecutor();
        ConfigResponse response = new ConfigResponse();
        response.target = initializer;
        // The config names adapters a and b, the second with one data entry. Both tracker and
        // workExecutor add to got, so the four entries are the two names, in config order, plus
        // two non-string ones.
        new DispatchTask(response, "{\"initializer_settings\":{\"config\":{\"a\":{},\"b\":{\"data\":[{\"format\":\"x\"}]}}}}").run();
        // Shutting the scheduler down keeps its thread from outliving the test.
        initializer.timeoutScheduler.shutdownNow();
        assertEquals(List.of("a", "b"), got.stream().filter(String.class::isInstance).toList());
        assertEquals(4, got.size());
    }
}
