/*
 * Packs many small deferred actions into one Runnable type: each constructor stores a numeric tag
 * and two untyped references, and run() switches on the tag, casts the references back and carries
 * out that action. Which slot a constructor fills differs from case to case, so each branch must
 * read first and second in the roles its constructor wrote them. The actions range from passing
 * events to listeners and handing work to executors, to keeping an app set ID in shared
 * preferences, building measurement conditional properties from a Bundle, and chaining
 * asynchronous operations through continuation steps. Any tag not matched by an explicit case,
 * including 27, falls to the default branch, which treats first as a SuccessContinuationStep.
 */
package app.async;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.Surface;
import android.webkit.WebView;

import ads.AdEvent;
import ads.AdLoadListener;
import ads.AdVideoView;
import ads.AdWebView;
import ads.BackgroundExecutors;
import ads.ByteBlock;
import ads.ByteBlockOutput;
import ads.EventForwarder;
import ads.EventNotifier;
import ads.EventRelay;
import ads.EventSink;
import ads.FormatEvent;
import ads.FormatListener;
import ads.GcacheEventSource;
import ads.HostBridge;
import ads.ImageProto;
import ads.ListeningExecutor;
import ads.LoadController;
import ads.LoadResult;
import ads.MessageHandlers;
import ads.MessageRouter;
import ads.OverlayBinder;
import ads.OverlayConfig;
import ads.PendingRequest;
import ads.PlayerAdapter;
import ads.PlayerEventDispatcher;
import ads.PlayerListener;
import ads.ProtoBuilder;
import ads.QueuedRequest;
import ads.RemoteCallbackHolder;
import ads.ReportProto;
import ads.RequestDispatcher;
import ads.RequestQueue;
import ads.ResultRequest;
import ads.ScreenshotRecorder;
import ads.Signal;
import ads.SignalCollector;
import ads.StateMachine;
import ads.StateUpdate;
import ads.SurfaceListener;
import ads.TaskExecutor;
import ads.VideoSurfaceHandler;
import ads.VideoSurfaceListener;
import ads.ViewOverlay;
import ads.WebViewLoader;
import ads.WebViewReleaser;

import appset.AppSetException;
import appset.AppSetIdStore;

import com.google.android.gms.common.internal.Preconditions;

import core.ValueHolder;

import info.AppSetIdInfo;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

import measurement.AppMetadata;
import measurement.ConditionalUserProperty;
import measurement.ConfigFlags;
import measurement.EventParcel;
import measurement.MeasurementEngine;
import measurement.MeasurementScope;
import measurement.MeasurementService;
import measurement.UserAttribute;

import remote.ObjectHandle;

import result.ResultData;

import common.AdLog;
import support.DelegatingRunnable;

import tasks.AsyncOperation;
import tasks.CompletableOperation;
import tasks.ContinuationStep;
import tasks.OperationExecutionException;
import tasks.OperationExecutors;
import tasks.OperationSource;
import tasks.SuccessContinuationStep;

/** Runs one of several deferred actions, chosen by {@code tag}. */
public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch of run(); set once by the constructor and matched against the case labels
     * there.
     */
    public final int tag;
    /**
     * Untyped slot whose type depends on tag; some constructors put the receiver here and others
     * the argument, so it is cast back per case.
     */
    public final Object first;
    /**
     * Second untyped slot, cast per case like first; for tag 17 it holds the releaser's WebView
     * rather than an argument passed in.
     */
    public final Object second;

    public DispatchRunnable(VideoSurfaceHandler surfaceHandler, Surface surface) {
        this.tag = 2;
        this.first = surfaceHandler;
        this.second = surface;
    }

    /**
     * The order is swapped here: the loader goes into second and the URL into first, and case 3
     * reads them that way.
     */
    public DispatchRunnable(WebViewLoader loader, String url) {
        this.tag = 3;
        this.second = loader;
        this.first = url;
    }

    /**
     * The request is stored but case 4 reads only the router from first.
     */
    public DispatchRunnable(ResultRequest request, MessageRouter router) {
        this.tag = 4;
        this.second = request;
        this.first = router;
    }

    public DispatchRunnable(RemoteCallbackHolder callbackHolder, ResultData resultData) {
        this.tag = 5;
        this.first = callbackHolder;
        this.second = resultData;
    }

    public DispatchRunnable(EventSink sink, String str) {
        this.tag = 6;
        this.second = sink;
        this.first = str;
    }

    public DispatchRunnable(ScreenshotRecorder recorder, Bitmap bitmap) {
        this.tag = 7;
        this.second = recorder;
        this.first = bitmap;
    }

    public DispatchRunnable(PlayerAdapter adapter, String str) {
        this.tag = 8;
        this.second = adapter;
        this.first = str;
    }

    public DispatchRunnable(GcacheEventSource eventSource, Map map) {
        this.tag = 9;
        this.second = eventSource;
        this.first = map;
    }

    public DispatchRunnable(LoadController controller, Runnable runnable) {
        this.tag = 10;
        this.second = controller;
        this.first = runnable;
    }

    public DispatchRunnable(AdWebView webView, JSONObject jSONObject) {
        this.tag = 11;
        this.second = webView;
        this.first = jSONObject;
    }

    public DispatchRunnable(ValueHolder holder, Signal signal) {
        this.tag = 12;
        this.second = holder;
        this.first = signal;
    }

    public DispatchRunnable(AdLoadListener listener, LoadResult loadResult) {
        this.tag = 13;
        this.second = listener;
        this.first = loadResult;
    }

    public DispatchRunnable(RequestDispatcher dispatcher, PendingRequest request) {
        this.tag = 14;
        this.second = dispatcher;
        this.first = request;
    }

    public DispatchRunnable(OverlayBinder binder, AdWebView webView) {
        this.tag = 15;
        this.second = binder;
        this.first = webView;
    }

    public DispatchRunnable(EventForwarder forwarder, AdEvent event) {
        this.tag = 16;
        this.second = forwarder;
        this.first = event;
    }

    /**
     * Reads releaser.webView at construction time, so case 17 destroys the WebView that was set
     * when this runnable was created, even if the releaser's field changes later.
     */
    public DispatchRunnable(WebViewReleaser releaser) {
        this.tag = 17;
        this.first = releaser;
        this.second = releaser.webView;
    }

    public DispatchRunnable(StateMachine stateMachine, StateUpdate update) {
        this.tag = 18;
        this.first = stateMachine;
        this.second = update;
    }

    public DispatchRunnable(ValueHolder holder, FormatEvent event) {
        this.tag = 19;
        this.second = holder;
        this.first = event;
    }

    public DispatchRunnable(RequestQueue requestQueue, QueuedRequest request) {
        this.tag = 20;
        this.first = requestQueue;
        this.second = request;
    }

    public DispatchRunnable(AppSetIdStore store, OperationSource source) {
        this.tag = 21;
        this.second = store;
        this.first = source;
    }

    public DispatchRunnable(MeasurementService service, ConditionalUserProperty property) {
        this.tag = 22;
        this.first = service;
        this.second = property;
    }

    public DispatchRunnable(MeasurementScope scope, Bundle bundle) {
        this.tag = 23;
        this.first = scope;
        this.second = bundle;
    }

    public DispatchRunnable(MeasurementScope scope, AtomicReference atomicReference) {
        this.tag = 24;
        this.first = scope;
        this.second = atomicReference;
    }

    /**
     * Case 25 also reads the engine from second and the runnable from first.
     */
    public DispatchRunnable(MeasurementEngine engine, Runnable runnable) {
        this.tag = 25;
        this.second = engine;
        this.first = runnable;
    }

    /**
     * The step and the operation are read back in case 26, where the step's continuation receives
     * the whole operation.
     */
    public DispatchRunnable(ContinuationStep step, AsyncOperation operation) {
        this.tag = 26;
        this.first = step;
        this.second = operation;
    }

    /**
     * Tag 27 has no case label of its own and is served by the default branch, which passes the
     * operation's outcome to the continuation rather than the operation.
     */
    public DispatchRunnable(SuccessContinuationStep step, AsyncOperation operation) {
        this.tag = 27;
        this.first = step;
        this.second = operation;
    }

    public DispatchRunnable(HostBridge bridge, String str) {
        this.tag = 1;
        this.first = bridge;
        this.second = str;
    }

    @Override
    public final void run() {
        // Each case returns or breaks right after its own work, so exactly one action runs per
        // call to run().
        switch (this.tag) {
            case 1:
                break;
            case 2: {
                // The surface is cast from second but not passed on; the handler's listener is
                // cast to VideoSurfaceListener, which throws ClassCastException if it has another
                // type.
                SurfaceListener listener = ((VideoSurfaceHandler) this.first).listener;
                Surface surface = (Surface) this.second;
                AdVideoView videoView = ((VideoSurfaceListener) listener).videoView;
                // The video view can be null, and in that case the surface event is dropped.
                if (videoView != null) {
                    videoView.onSurfaceAvailable();
                }
                break;
            }
            case 3: {
                WebViewLoader loader = (WebViewLoader) this.second;
                loader.webView.loadUrl((String) this.first);
                return;
            }
            case 4: {
                MessageRouter router = (MessageRouter) this.first;
                // The "/result" handler is registered before finish() is called on the router, so
                // it is in place when finish runs.
                router.addHandler("/result", MessageHandlers.RESULT);
                router.finish();
                return;
            }
            case 5: {
                try {
                    RemoteCallbackHolder callbackHolder = (RemoteCallbackHolder) this.first;
                    // The result is wrapped as an ObjectHandle before being passed to the remote
                    // callback.
                    callbackHolder.callback.onResult(ObjectHandle.wrap((ResultData) this.second));
                } catch (RemoteException remoteException) {
                    // run() cannot throw checked exceptions, so a failed remote call is logged and
                    // the runnable ends normally.
                    AdLog.error("#007 Could not call remote method.", remoteException);
                }
                return;
            }
            case 6: {
                ((EventSink) this.second).handle((String) this.first);
                return;
            }
            case 7: {
                ScreenshotRecorder recorder = (ScreenshotRecorder) this.second;
                Bitmap bitmap = (Bitmap) this.first;
                Objects.requireNonNull(recorder);
                // The buffer starts at 128 bytes and is expected to grow as the PNG is written;
                // Android ignores the quality argument of 0 for PNG because the format is
                // lossless.
                ByteBlockOutput output = new ByteBlockOutput(128);
                bitmap.compress(Bitmap.CompressFormat.PNG, 0, output);
                // The image message is built and appended to the report builder while holding
                // recorder.lock, so concurrent screenshots do not interleave their changes to the
                // shared report.
                synchronized (recorder.lock) {
                    ProtoBuilder reportBuilder = recorder.reportBuilder;
                    ProtoBuilder imageBuilder = ImageProto.newBuilder();
                    ByteBlock data = output.toByteBlock();
                    // Before every mutation the builder's isBuilt flag is checked, and if it is
                    // set, copyOnWrite runs and the flag is cleared; the same guard is repeated
                    // before each setter and before the report builder is changed.
                    if (imageBuilder.isBuilt) {
                        imageBuilder.copyOnWrite();
                        imageBuilder.isBuilt = false;
                    }
                    ImageProto.setData((ImageProto) imageBuilder.instance, data);
                    if (imageBuilder.isBuilt) {
                        imageBuilder.copyOnWrite();
                        imageBuilder.isBuilt = false;
                    }
                    ImageProto.setEncodingFlag((ImageProto) imageBuilder.instance);
                    if (imageBuilder.isBuilt) {
                        imageBuilder.copyOnWrite();
                        imageBuilder.isBuilt = false;
                    }
                    ImageProto.setSourceFlag((ImageProto) imageBuilder.instance);
                    // The finished image is built here and then added to the report, which stays
                    // an open builder for further images.
                    ImageProto image = (ImageProto) imageBuilder.build();
                    if (reportBuilder.isBuilt) {
                        reportBuilder.copyOnWrite();
                        reportBuilder.isBuilt = false;
                    }
                    ReportProto.addImage((ReportProto) reportBuilder.instance, image);
                }
                return;
            }
            case 8: {
                PlayerAdapter adapter = (PlayerAdapter) this.second;
                String message = (String) this.first;
                PlayerListener listener = adapter.listener;
                // The exception is reported only when a listener is attached; otherwise the
                // message is dropped.
                if (listener != null) {
                    ((PlayerEventDispatcher) listener).dispatchEvent("exception", "what", "ExoPlayerAdapter exception", "extra", message);
                }
                return;
            }
            case 9: {
                // The source is held through the EventNotifier type, and notifyEvent forwards the
                // map under the "onGcacheInfoEvent" name.
                EventNotifier eventSource = (GcacheEventSource) this.second;
                Map map = (Map) this.first;
                eventSource.notifyEvent("onGcacheInfoEvent", map);
                return;
            }
            case 10: {
                LoadController controller = (LoadController) this.second;
                Runnable runnable = (Runnable) this.first;
                ListeningExecutor executor = BackgroundExecutors.DEFAULT;
                // The runnable is wrapped together with the controller and submitted to the shared
                // default background executor, so it runs off the calling thread.
                DelegatingRunnable task = new DelegatingRunnable(controller, runnable);
                ((TaskExecutor) executor).execute(task);
                return;
            }
            case 11: {
                AdWebView webView = (AdWebView) this.second;
                // The JSON object is sent to the web view as the "AFMA_updateActiveView" JS event.
                webView.dispatchJsEvent("AFMA_updateActiveView", (JSONObject) this.first);
                return;
            }
            case 12: {
                ValueHolder holder = (ValueHolder) this.second;
                Signal signal = (Signal) this.first;
                Objects.requireNonNull(holder);
                synchronized (signal) {}
                // The holder's value must be a SignalCollector; the signal is collected on the
                // thread that runs this runnable.
                SignalCollector collector = (SignalCollector) holder.value;
                collector.collect(signal);
                return;
            }
            case 13: {
                ((AdLoadListener) this.second).onLoaded((LoadResult) this.first);
                return;
            }
            case 14: {
                RequestDispatcher dispatcher = (RequestDispatcher) this.second;
                PendingRequest request = (PendingRequest) this.first;
                // The request is not handled inline but wrapped with the dispatcher and queued on
                // the dispatcher's own executor.
                dispatcher.executor.execute(new DelegatingRunnable(dispatcher, request));
                return;
            }
            case 15: {
                OverlayBinder binder = (OverlayBinder) this.second;
                AdWebView webView = (AdWebView) this.first;
                Objects.requireNonNull(binder);
                // prepare() runs before the overlay is read; the overlay is attached only when
                // both the overlay and the binder's overlayConfig are non-null, and otherwise
                // nothing is attached.
                webView.prepare();
                ViewOverlay overlay = webView.getOverlay();
                OverlayConfig overlayConfig = binder.settings.overlayConfig;
                if (overlayConfig != null && overlay != null) {
                    overlay.attach(overlayConfig);
                }
                return;
            }
            case 16: {
                EventForwarder forwarder = (EventForwarder) this.second;
                AdEvent event = (AdEvent) this.first;
                ((EventRelay) forwarder.delegate).target.deliver(event);
                return;
            }
            case 17: {
                ((WebView) this.second).destroy();
                return;
            }
            case 18: {
                // The update is applied through StateMachine's static apply with the machine
                // passed in.
                StateMachine.apply((StateMachine) this.first, (StateUpdate) this.second);
                return;
            }
            case 19: {
                ValueHolder holder = (ValueHolder) this.second;
                FormatEvent event = (FormatEvent) this.first;
                // The holder's value is cast to FormatListener, so a holder holding anything else
                // fails with ClassCastException.
                FormatListener listener = (FormatListener) holder.value;
                listener.onFormatChanged(event);
                return;
            }
            case 20: {
                try {
                    RequestQueue requestQueue = (RequestQueue) this.first;
                    // put() may block until the queue accepts the request.
                    requestQueue.queue.put((QueuedRequest) this.second);
                } catch (InterruptedException interruptedException) {
                    // If interrupted while waiting, the request is not queued; the interrupt flag
                    // is set again so code further up the thread can still see it.
                    Thread.currentThread().interrupt();
                }
                return;
            }
            case 21: {
                AppSetIdStore store = (AppSetIdStore) this.second;
                OperationSource source = (OperationSource) this.first;
                // A missing ID reads as null, which sends control to the branch that generates a
                // new one.
                String appSetId = AppSetIdStore.getPreferences(store.context).getString("app_set_id", null);
                long expiryTime = store.getExpiryTimeMillis();
                stored: {
                    AppSetException failure;
                    // A stored ID is reused only while the current time is at or before the
                    // expiry; for example an expiry 5000 ms ahead reuses it, but one already past
                    // causes a new UUID to replace it.
                    if (appSetId != null && System.currentTimeMillis() <= expiryTime) {
                        try {
                            // Reusing an ID renews its expiry; if that renewal throws, the
                            // operation fails even though an ID exists.
                            AppSetIdStore.updateExpiry(store.context);
                            break stored;
                        } catch (AppSetException exception) {
                            failure = exception;
                        }
                    } else {
                        // A fresh random UUID replaces any stored or expired ID.
                        appSetId = UUID.randomUUID().toString();
                        try {
                            Context context = store.context;
                            // commit() writes synchronously and returns false on failure, which is
                            // turned into an AppSetException so the operation fails rather than
                            // handing out an ID that was not saved.
                            if (!AppSetIdStore.getPreferences(context).edit().putString("app_set_id", appSetId).commit()) {
                                Log.e("AppSet", "Failed to store app set ID generated for App " + context.getPackageName());
                                throw new AppSetException("Failed to store the app set ID.");
                            }
                            // The expiry is renewed only after the new ID has been stored.
                            AppSetIdStore.updateExpiry(context);
                            SharedPreferences sharedPreferences = AppSetIdStore.getPreferences(context);
                            long currentTimeMillis = System.currentTimeMillis();
                            // The creation time is written in a separate commit; if this one
                            // fails, the new ID is already saved but the operation still fails.
                            if (!sharedPreferences.edit().putLong("app_set_id_creation_time", currentTimeMillis).commit()) {
                                Log.e("AppSet", "Failed to store app set ID creation time for App " + context.getPackageName());
                                throw new AppSetException("Failed to store the app set ID creation time.");
                            }
                            break stored;
                        } catch (AppSetException exception) {
                            failure = exception;
                        }
                    }
                    // Both branches meet here on failure, so a failure in reuse and a failure in
                    // storage are reported through the same operation.
                    source.operation.setFailure(failure);
                    return;
                }
                // Reached only through break stored, so every successful path completes the
                // operation with the ID that was stored or reused.
                AppSetIdInfo idInfo = new AppSetIdInfo(appSetId, 1);
                source.operation.setOutcome(idInfo);
                return;
            }
            case 22: {
                ((MeasurementService) this.first).engine.ensureInitialized();
                // A null attribute value means the conditional property is removed; any other
                // value means it is set.
                if (((ConditionalUserProperty) this.second).attribute.getValue() == null) {
                    MeasurementEngine engine = ((MeasurementService) this.first).engine;
                    ConditionalUserProperty property = (ConditionalUserProperty) this.second;
                    Objects.requireNonNull(engine);
                    String appId = property.appId;
                    // The app ID must be non-null; the metadata lookup then decides whether
                    // anything happens, since an unknown app leaves the property untouched.
                    Objects.requireNonNull(appId, "null reference");
                    AppMetadata metadata = engine.findAppMetadata(appId);
                    if (metadata != null) {
                        engine.removeConditionalProperty(property, metadata);
                    }
                } else {
                    MeasurementEngine engine = ((MeasurementService) this.first).engine;
                    ConditionalUserProperty property = (ConditionalUserProperty) this.second;
                    Objects.requireNonNull(engine);
                    String appId = property.appId;
                    Objects.requireNonNull(appId, "null reference");
                    AppMetadata metadata = engine.findAppMetadata(appId);
                    if (metadata != null) {
                        engine.setConditionalProperty(property, metadata);
                    }
                }
                return;
            }
            case 23: {
                MeasurementScope scope = (MeasurementScope) this.first;
                Bundle bundle = (Bundle) this.second;
                // The thread and state checks run before the bundle is read, so a call in the
                // wrong state fails before any work.
                scope.checkThread();
                scope.checkState();
                Objects.requireNonNull(bundle, "null reference");
                String name = bundle.getString("name");
                String origin = bundle.getString("origin");
                // Name and origin must be non-empty and "value" must be present; otherwise an
                // exception is thrown and no property is sent.
                Preconditions.checkNotEmpty(name);
                Preconditions.checkNotEmpty(origin);
                Objects.requireNonNull(bundle.get("value"), "null reference");
                // While measurement is disabled, the request is only logged at verbose level and
                // dropped.
                if (!scope.host.isEnabled()) {
                    scope.host.getLogger().verbose.log("Conditional property not set since app measurement is disabled");
                } else {
                    // The attribute takes its timestamp from "triggered_timestamp"; getLong
                    // returns 0 when that key is missing.
                    UserAttribute attribute = new UserAttribute(name, bundle.getLong("triggered_timestamp"), bundle.get("value"), origin);
                    EventParcel triggeredEvent;
                    EventParcel timedOutEvent;
                    EventParcel expiredEvent;
                    try {
                        triggeredEvent = scope.host.getUtils()
                                .toEventParcel(bundle.getString("app_id"), bundle.getString("triggered_event_name"),
                                bundle.getBundle("triggered_event_params"), origin, 0L, true, false);
                        timedOutEvent = scope.host.getUtils()
                                .toEventParcel(bundle.getString("app_id"), bundle.getString("timed_out_event_name"),
                                bundle.getBundle("timed_out_event_params"), origin, 0L, true, false);
                        expiredEvent = scope.host.getUtils()
                                .toEventParcel(bundle.getString("app_id"), bundle.getString("expired_event_name"),
                                bundle.getBundle("expired_event_params"), origin, 0L, true, false);
                    } catch (IllegalArgumentException illegalArgumentException) {
                        // If building any of the three event parcels throws
                        // IllegalArgumentException, the property is dropped without logging or
                        // sending.
                        return;
                    }
                    // The new property is passed false for its flag and gets its timestamps,
                    // timeout and time to live from the bundle, with each missing long read as 0.
                    ConditionalUserProperty property = new ConditionalUserProperty(bundle.getString("app_id"), origin, attribute,
                            bundle.getLong("creation_timestamp"), false, bundle.getString("trigger_event_name"), timedOutEvent,
                            bundle.getLong("trigger_timeout"), triggeredEvent, bundle.getLong("time_to_live"), expiredEvent);
                    scope.host.getServiceClient().sendConditionalProperty(property);
                }
                return;
            }
            case 24: {
                // The AtomicReference acts as a monitor; holding its lock is required for
                // notify(), and the waiting thread must wait on this same object.
                synchronized ((AtomicReference) this.second) {
                    try {
                        AtomicReference atomicReference = (AtomicReference) this.second;
                        MeasurementScope scope = (MeasurementScope) this.first;
                        // The value for the remote config flag is looked up under the host's app
                        // ID and published through the reference.
                        atomicReference.set(scope.host.config.lookup(scope.host.getIdentity().getAppId(), ConfigFlags.REMOTE_FLAG));
                    } finally {
                        ((AtomicReference) this.second).notify();
                    }
                }
                return;
            }
            case 25: {
                ((MeasurementEngine) this.second).ensureInitialized();
                MeasurementEngine engine = (MeasurementEngine) this.second;
                Runnable runnable = (Runnable) this.first;
                // The task list may only be touched on the scheduler's worker thread; this
                // assertion runs before any change to it.
                engine.getScheduler().assertOnWorkerThread();
                // The pending list is created lazily on first use, then the runnable is queued and
                // runPendingTasks is asked to process it.
                if (engine.pendingTasks == null) {
                    engine.pendingTasks = new ArrayList<>();
                }
                engine.pendingTasks.add(runnable);
                engine.runPendingTasks();
                return;
            }
            case 26: {
                AsyncOperation next;
                chained: {
                    Exception failure;
                    CompletableOperation outcome;
                    try {
                        // The continuation receives the whole completed operation and must return
                        // the next operation to chain on.
                        next = (AsyncOperation) ((ContinuationStep) this.first).continuation.then((AsyncOperation) this.second);
                        break chained;
                    } catch (OperationExecutionException executionException) {
                        failure = executionException;
                        // An execution exception that wraps an Exception is unwrapped, so the step
                        // fails with the real cause; if the cause is not an Exception, the wrapper
                        // itself is used.
                        if (executionException.getCause() instanceof Exception) {
                            outcome = ((ContinuationStep) this.first).outcome;
                            failure = (Exception) executionException.getCause();
                            outcome.setFailure(failure);
                            return;
                        }
                    } catch (Exception exception) {
                        failure = exception;
                    }
                    outcome = ((ContinuationStep) this.first).outcome;
                    outcome.setFailure(failure);
                    return;
                }
                // Returning null is treated as a failure of the step rather than as an empty
                // result.
                if (next == null) {
                    ContinuationStep step = (ContinuationStep) this.first;
                    step.outcome.setFailure(new NullPointerException("Continuation returned null"));
                } else {
                    // The step is registered for success, failure and cancellation on the returned
                    // operation with an immediate executor, so its callbacks run on whichever
                    // thread completes that operation.
                    Executor executor = OperationExecutors.IMMEDIATE;
                    next.addSuccessCallback(executor, (ContinuationStep) this.first);
                    next.addFailureCallback(executor, (ContinuationStep) this.first);
                    next.addCancelCallback(executor, (ContinuationStep) this.first);
                }
                return;
            }
            default: {
                AsyncOperation next;
                chained: {
                    Exception failure;
                    try {
                        // Unlike case 26, the continuation gets the operation's outcome value;
                        // getOutcome() can itself throw, and those exceptions are handled below.
                        next = ((SuccessContinuationStep) this.first).continuation.then(((AsyncOperation) this.second).getOutcome());
                        break chained;
                    } catch (OperationExecutionException executionException) {
                        failure = executionException;
                        // A wrapped Exception cause goes through the step's onFailure instead of
                        // being set on the outcome directly.
                        if (executionException.getCause() instanceof Exception) {
                            ((SuccessContinuationStep) this.first).onFailure((Exception) executionException.getCause());
                            return;
                        }
                    } catch (CancellationException cancellationException) {
                        ((SuccessContinuationStep) this.first).outcome.markCanceled();
                        return;
                    } catch (Exception exception) {
                        failure = exception;
                    }
                    ((SuccessContinuationStep) this.first).outcome.setFailure(failure);
                    return;
                }
                // As in case 26, a null next operation fails the step with a NullPointerException.
                if (next == null) {
                    SuccessContinuationStep step = (SuccessContinuationStep) this.first;
                    step.outcome.setFailure(new NullPointerException("Continuation returned null"));
                } else {
                    // The same step object is registered for all three outcomes of the next
                    // operation, run immediately on the completing thread.
                    Executor executor = OperationExecutors.IMMEDIATE;
                    next.addSuccessCallback(executor, (SuccessContinuationStep) this.first);
                    next.addFailureCallback(executor, (SuccessContinuationStep) this.first);
                    next.addCancelCallback(executor, (SuccessContinuationStep) this.first);
                }
                return;
            }
        }
    }
}
