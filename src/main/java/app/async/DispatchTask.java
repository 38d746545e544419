/*
 * Packs many small deferred actions into one Runnable. The constructor fixes a kind code that
 * selects one branch of run, and stores the branch's two inputs in first and second, which run
 * casts back to the types that constructor took. The branches cover delivering player messages,
 * reading a lock-guarded int, forwarding load errors, loading HTML or URLs into a web view,
 * writing a length-prefixed byte payload, and starting adapter initialization from a JSON config.
 * Others relay ad events, report a finished future to its listener, and do measurement work such
 * as storing default event parameters and sending the current screen to a service.
 */
package app.async;

import android.content.ComponentName;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.ViewGroup;
import android.webkit.WebView;

import ads.AdEvent;
import ads.AdLoader;
import ads.AdWebView;
import ads.AdWebViewHolder;
import ads.AdapterConfig;
import ads.AdapterCreationException;
import ads.AdapterEvent;
import ads.AdapterInitCallback;
import ads.AdapterInitTask;
import ads.AdapterInitializer;
import ads.AdapterTimeoutListener;
import ads.AdapterWrapper;
import ads.AllCompleteFuture;
import ads.ConfigFlag;
import ads.ConfigResponse;
import ads.CrashReporter;
import ads.DeliveryItem;
import ads.DeliveryTarget;
import ads.EventConsumer;
import ads.EventDispatcher;
import ads.EventRelay;
import ads.EventSink;
import ads.EventTarget;
import ads.FailableFuture;
import ads.FlagStore;
import ads.Flags;
import ads.FutureListener;
import ads.GmsgClient;
import ads.GmsgHandler;
import ads.Holder;
import ads.HtmlLoader;
import ads.ImmutableSeq;
import ads.Link;
import ads.ListenableResult;
import ads.LoadHost;
import ads.LoadListener;
import ads.LoadLock;
import ads.LoadTask;
import ads.PlayerException;
import ads.PlayerInternal;
import ads.PlayerMessage;
import ads.RelayTarget;
import ads.ReporterSource;
import ads.ResultSink;
import ads.SettableResult;
import ads.StringForwarder;
import ads.ViewabilityTracker;

import adsclient.AdsRuntime;

import callbacks.DispatchEntry;

import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import common.AdLog;
import common.DefaultParamsUpload;
import common.EventReporter;
import common.InitCompletionTask;
import common.ServiceCallback;

import ipc.BinderCallback;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;
import java.util.TreeSet;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import measurement.AppInfo;
import measurement.ConnectionCallback;
import measurement.DefaultParamsStore;
import measurement.DelayedTask;
import measurement.EngineBinder;
import measurement.MeasurementEngine;
import measurement.MeasurementFlags;
import measurement.MeasurementHost;
import measurement.MeasurementService;
import measurement.ScreenInfo;
import measurement.ServiceHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import platform.ThreadCheck;

import support.Marker;

import tasks.AsyncOperation;
import tasks.FailureListener;
import tasks.FailureListenerHolder;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run and toString. A kind with no case, or kind 5, falls through and
     * does nothing.
     */
    public final int kind;
    /**
     * Several constructors store their first argument in second and their second in first. Check
     * the constructor of a kind before changing its casts in run.
     */
    public final Object first;
    public final Object second;

    /**
     * Work runs on whatever thread calls run. Only kind 18 reposts itself, and kinds 19 and 20
     * call thread checks on the engine or handler they use.
     */
    @Override
    public final void run() {
        switch (kind) {
            case 1 : {
                PlayerMessage message = (PlayerMessage) second;
                // A delivery failure is logged and rethrown unchecked, so it surfaces on the
                // thread running this task rather than being swallowed.
                try {
                    PlayerInternal.deliverMessage(message);
                    return;
                } catch (PlayerException e) {
                    com.google.android.gms.internal.ads.PlayerLog.e("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", e);
                    throw new RuntimeException(e);
                }
            }

            case 2 : {
                com.google.android.gms.internal.ads.LockedInt source = (com.google.android.gms.internal.ads.LockedInt) first;
                ResultSink sink = (ResultSink) second;
                int value;
                // The value is read under source.lock's monitor, and the sink is called after the
                // lock is released so its callback never runs while holding it.
                synchronized (source.lock) {
                    value = source.value;
                }
                sink.accept(value);
                return;
            }

            case 3 : {
                // Only acquires and releases the lock.
                synchronized ((LoadLock) first) {}
                return;
            }

            case 4 : {
                // The task's listener is cast to AdLoader, and the exception is forwarded to the
                // loader's dispatcher when one is set. The options flag chooses an exception
                // report over an error report. With no dispatcher the exception is dropped.
                LoadListener listener = ((LoadTask) second).listener;
                IOException exception = (IOException) first;
                AdLoader loader = (AdLoader) listener;
                EventDispatcher dispatcher = loader.events;
                if (dispatcher != null) {
                    if (loader.options.reportExceptions) {
                        dispatcher.reportException("onLoadException", exception);
                        return;
                    } else {
                        dispatcher.reportError("onLoadError", exception);
                        return;
                    }
                }
                return;
            }

            case 5 :
                break;

            case 6 : {
                HtmlLoader loader = (HtmlLoader) first;
                String html = (String) second;
                // The HTML is passed as inline data with a text/html type and UTF-8 encoding, not
                // as a URL to fetch.
                loader.webView.loadData(html, "text/html", "UTF-8");
                return;
            }

            case 7 :
                OutputStream output = (OutputStream) first;
                byte[] data = (byte[]) second;
                DataOutputStream dataOutput = null;
                // Writes a four-byte big-endian length before the bytes. For example, a 300-byte
                // array puts 00 00 01 2C on the stream and then the 300 bytes, so 304 bytes in
                // all.
                try {
                    dataOutput = new DataOutputStream(output);
                    dataOutput.writeInt(data.length);
                    dataOutput.write(data);
                } catch (IOException ex) {
                    AdLog.warnWithCause("Error transporting the ad response", ex);
                    ReporterSource reporterSource = AdsRuntime.instance.reporterSource;
                    CrashReporter.forContext(reporterSource.context, reporterSource.versionInfo).report(ex, "LargeParcelTeleporter.pipeData.1");
                } finally {
                    // Closing the DataOutputStream also closes the stream it wraps. Output is
                    // closed directly only when the wrapper was never built, and close errors are
                    // ignored in both cases.
                    if (dataOutput != null) {
                        try {
                            dataOutput.close();
                        } catch (IOException ignored) {}
                    } else if (output != null) {
                        try {
                            output.close();
                        } catch (IOException ignored) {}
                    }
                }
                return;

            case 8 : {
                GmsgHandler handler = (GmsgHandler) first;
                String url = (String) second;
                // The holder's view is cast to AdWebView, and the parsed URI goes to its client.
                // When the view has no client, a warning is logged and the message is lost.
                Uri uri = Uri.parse(url);
                AdWebViewHolder holder = handler.holder;
                GmsgClient client = ((AdWebView) holder.view).client;
                if (client == null) {
                    AdLog.warn("Unable to pass GMSG, no AdWebViewClient for AdWebView!");
                } else {
                    client.handleGmsg(uri);
                }
                break;
            }

            case 9 : {
                ViewabilityTracker tracker = (ViewabilityTracker) first;
                // hasView is true only when a container was supplied.
                boolean hasView = false;
                if (second != null) {
                    hasView = true;
                }
                // Nothing is reported when the ad currently has no view.
                if (tracker.ad.getView() == null)
                    break;
                // Types 1 and 2 report once under their own type string. Type 6 reports twice with
                // the same flag, for example report(id, "2", true) then report(id, "1", true) when
                // a container was given. Every other type reports nothing.
                if (tracker.ad.getType() != 2 && tracker.ad.getType() != 1) {
                    if (tracker.ad.getType() == 6) {
                        EventReporter reporter = tracker.reporter;
                        String requestId = tracker.request.requestId;
                        reporter.report(requestId, "2", hasView);
                        reporter.report(requestId, "1", hasView);
                    }
                } else {
                    EventReporter reporter = tracker.reporter;
                    String requestId = tracker.request.requestId;
                    String type = String.valueOf(tracker.ad.getType());
                    reporter.report(requestId, type, hasView);
                }
                break;
            }

            case 10 : {
                StringForwarder forwarder = (StringForwarder) first;
                String text = (String) second;
                forwarder.callback.accept(text);
                break;
            }

            case 11 : {
                ConfigResponse response = (ConfigResponse) first;
                String json = (String) second;
                // The initializer behind the response supplies the executors, tracker, event bus,
                // factory and scheduler used for every adapter below.
                AdapterInitializer initializer = (AdapterInitializer) response.target;
                ArrayList futures;
                JSONObject config;
                Iterator<String> keys;
                try {
                    futures = new ArrayList<>();
                    // Expects the path initializer_settings.config. Invalid JSON or a missing key
                    // logs an error and abandons the whole batch before any adapter starts.
                    config = new JSONObject(json).getJSONObject("initializer_settings").getJSONObject("config");
                    keys = config.keys();
                } catch (JSONException jsonexception) {
                    AdLog.error("Malformed CLD response", jsonexception);
                    break;
                }
                // Each key of config names one adapter, and each adapter gets its own result, lock
                // and start time.
                while (keys.hasNext()) {
                    String adapterName = keys.next();
                    Object lock = new Object();
                    SettableResult result = new SettableResult<>();
                    ConfigFlag<Long> timeoutFlag = Flags.ADAPTER_INIT_TIMEOUT;
                    // The adapter's result is wrapped by Futures.withTimeout. The timeout comes
                    // from the ADAPTER_INIT_TIMEOUT flag in seconds, and the wrapper runs on the
                    // initializer's timeout scheduler.
                    ListenableResult timeoutFuture = com.google.android.gms.internal.ads.Futures.withTimeout(result,
                            FlagStore.instance.reader.read(timeoutFlag).longValue(), TimeUnit.SECONDS,
                            initializer.timeoutScheduler);
                    initializer.tracker.start(adapterName);
                    initializer.eventBus.post(new AdapterEvent(adapterName, 0));
                    long startTime = AdsRuntime.instance.clock.now();
                    // The timeout listener and the init callback share the same lock, result and
                    // start time. The timeout future is collected for the completion step below.
                    timeoutFuture.addListener(new AdapterTimeoutListener(initializer, lock, result, adapterName, startTime),
                            initializer.callbackExecutor);
                    futures.add(timeoutFuture);
                    AdapterInitCallback callback = new AdapterInitCallback(initializer, lock, adapterName, startTime, result);
                    // optJSONObject gives null for a missing or non-object entry, which leaves
                    // adapterConfigs empty.
                    JSONObject adapterSettings = config.optJSONObject(adapterName);
                    ArrayList adapterConfigs = new ArrayList<>();
                    if (adapterSettings != null) {
                        try {
                            // Each element of the data array becomes one AdapterConfig, with its
                            // format defaulting to "" and its data object flattened into string
                            // extras. A JSONException stops parsing but keeps the configs already
                            // added.
                            JSONArray entries = adapterSettings.getJSONArray("data");
                            int i = 0;
                            while (i < entries.length()) {
                                JSONObject entry = entries.getJSONObject(i);
                                String format = entry.optString("format", "");
                                JSONObject entryData = entry.optJSONObject("data");
                                Bundle extras = new Bundle();
                                if (entryData != null) {
                                    Iterator<String> dataKeys = entryData.keys();
                                    while (dataKeys.hasNext()) {
                                        String key = dataKeys.next();
                                        // optString turns non-string values into their string
                                        // form, so every extra is a String.
                                        extras.putString(key, entryData.optString(key, ""));
                                    }
                                }
                                adapterConfigs.add(new AdapterConfig(format, extras));
                                i++;
                            }
                        } catch (JSONException ignored) {}
                    }
                    // Records the adapter with false, an empty message and 0 before it is created.
                    initializer.updateStatus(adapterName, false, "", 0);
                    try {
                        // The adapter is created with an empty JSON object, and its initialization
                        // is handed to workExecutor rather than run on this thread.
                        AdapterWrapper adapter = initializer.adapterFactory.create(adapterName, new JSONObject());
                        initializer.workExecutor.execute(new AdapterInitTask(initializer, adapter, callback, adapterConfigs, adapterName));
                    } catch (AdapterCreationException creationException) {
                        try {
                            callback.onInitializationFailed("Failed to create Adapter.");
                        } catch (RemoteException remoteException) {
                            AdLog.warnWithCause("", remoteException);
                        }
                    }
                }

                // Every timeout future, including those of adapters whose creation failed, is
                // given to AllCompleteFuture together with InitCompletionTask and
                // callbackExecutor. With an empty config the list is empty.
                ImmutableSeq allFutures = ImmutableSeq.copyOf(futures);
                InitCompletionTask completion = new InitCompletionTask(initializer);
                Executor executor = initializer.callbackExecutor;
                new AllCompleteFuture(allFutures, false, executor, completion);
                break;
            }

            case 12: {
                EventRelay relay = (EventRelay) first;
                AdEvent event = (AdEvent) second;
                ((EventSink) ((Holder) ((RelayTarget) relay.delegate).inner).slot).handleEvent(event);
                break;
            }

            case 13: {
                EventRelay relay = (EventRelay) first;
                AdEvent event = (AdEvent) second;
                ((EventTarget) relay.delegate).sink.handleEvent(event);
                break;
            }

            case 14: {
                Holder holder = (Holder) first;
                AdEvent event = (AdEvent) second;
                ((EventConsumer) holder.slot).sink.handleEvent(event);
                break;
            }

            case 15 : {
                ((WebView) first).loadUrl((String) second);
                return;
            }

            case 16: {
                Throwable throwable;
                // A future that exposes its own failure cause is reported from that cause without
                // reading its value.
                if ((first instanceof FailableFuture) && (throwable = ((FailableFuture) first).failureCause()) != null) {
                    ((FutureListener) second).onFailure(throwable);
                    break;
                }

                Object response;
                try {
                    // getDone reads the finished value. An ExecutionException is unwrapped so the
                    // listener gets the original cause, while runtime exceptions and errors are
                    // passed unchanged.
                    response = com.google.android.gms.internal.ads.Futures.getDone((Future) first);
                } catch (ExecutionException e) {
                    ((FutureListener) second).onFailure(e.getCause());
                    return;
                } catch (RuntimeException e) {
                    ((FutureListener) second).onFailure(e);
                    return;
                } catch (Error e) {
                    ((FutureListener) second).onFailure(e);
                    return;
                }

                ((FutureListener) second).onSuccess(response);
                break;
            }

            case 17 : {
                DispatchEntry entry = (DispatchEntry) first;
                DeliveryItem item = (DeliveryItem) this.second;
                // A null entry throws here, before the item's monitor is touched.
                Objects.requireNonNull(entry);
                // Entering and leaving item's monitor waits until any thread holding it has
                // released it, then delivery proceeds.
                synchronized (item) {}
                DeliveryTarget target = (DeliveryTarget) entry.target;
                target.deliver(item);
                break;
            }

            case 18 : {
                MeasurementHost host = (MeasurementHost) first;
                DelayedTask task = (DelayedTask) second;
                host.checkAccess();
                // When a repost is needed, this same task goes back onto the host's scheduler and
                // this run ends without touching the delayed task.
                if (ThreadCheck.needsRepost()) {
                    host.scheduler().post(this);
                } else {
                    // scheduledAt is cleared before firing. A later run of the same task finds 0
                    // and does not fire a second time.
                    boolean isScheduled = task.scheduledAt != 0L;
                    task.scheduledAt = 0L;
                    if (isScheduled) {
                        task.fire();
                    }
                }
                break;
            }

            case 19 : {
                EngineBinder binder = (EngineBinder) second;
                AppInfo appInfo = (AppInfo) first;
                // The engine is started before the worker-thread and readiness checks.
                // checkNotEmpty rejects a null or empty appId before processApp runs.
                binder.engine.ensureStarted();
                MeasurementEngine engine = binder.engine;
                engine.scheduler().checkOnWorkerThread();
                engine.checkReady();
                com.google.android.gms.common.internal.Preconditions.checkNotEmpty(appInfo.appId);
                engine.processApp(appInfo);
                break;
            }

            case 20: {
                Bundle bundle = (Bundle) second;

                // A null bundle replaces the stored defaults with an empty Bundle, so every
                // default parameter is dropped.
                if (bundle == null) {
                    ((DefaultParamsStore) first).host.prefs().defaultParams.set(new Bundle());
                    break;
                }

                // Edits apply on top of the stored defaults, so keys absent from the bundle keep
                // their old values.
                Bundle defaults = ((DefaultParamsStore) first).host.prefs().defaultParams.get();
                for (String key : bundle.keySet()) {
                    Object value = bundle.get(key);
                    // Only String, Long, Double or null are accepted. Other values are logged and
                    // skipped, with code 27 also reported when isReportable accepts the value.
                    if (value != null && !(value instanceof String) && !(value instanceof Long) && !(value instanceof Double)) {
                        if (((DefaultParamsStore) first).host.utils().isReportable(value)) {
                            ((DefaultParamsStore) first).host.utils().reportError(((DefaultParamsStore) first).callback, null, 27, null, null, 0, ((DefaultParamsStore) first).host.config.isEnabled(null, MeasurementFlags.ERROR_REPORTING));
                        }
                        ((DefaultParamsStore) first).host.logger().warn.log("Invalid default event parameter type. Name, value", key, value);
                    } else if (com.google.android.gms.measurement.internal.MeasurementUtils.isInvalidParamName(key)) {
                        ((DefaultParamsStore) first).host.logger().warn.log("Invalid default event parameter name. Name", key);
                    } else if (value == null) {
                        defaults.remove(key);
                    } else {
                        com.google.android.gms.measurement.internal.MeasurementUtils utils = ((DefaultParamsStore) first).host.utils();
                        // The value is stored only when isValidParamValue accepts it.
                        if (utils.isValidParamValue("param", key, 100, value)) {
                            ((DefaultParamsStore) first).host.utils().putParam(defaults, key, value);
                        }
                    }
                }
                // When more keys remain than maxParamCount allows, the keys are walked in sorted
                // order and every key past the limit is removed. For example, a limit of 2 with
                // keys c, a and b keeps a and b, removes c, and then reports code 26.
                int maxParams = ((DefaultParamsStore) first).host.config.maxParamCount();
                if (defaults.size() > maxParams) {
                    int count = 0;
                    // Iterating a TreeSet copy keeps the removals from changing the key set being
                    // walked.
                    for (String key : new TreeSet<>(defaults.keySet())) {
                        count++;
                        if (count > maxParams) {
                            defaults.remove(key);
                        }
                    }
                    ((DefaultParamsStore) first).host.utils().reportError(((DefaultParamsStore) first).callback, null, 26, null, null, 0, ((DefaultParamsStore) first).host.config.isEnabled(null, MeasurementFlags.ERROR_REPORTING));
                    ((DefaultParamsStore) first).host.logger().warn.log("Too many default event parameters set. Discarding beyond event parameter limit");
                }

                ((DefaultParamsStore) first).host.prefs().defaultParams.set(defaults);
                ServiceHandler handler = ((DefaultParamsStore) first).host.serviceHandler();
                // The merged defaults are saved first, then sent to the service as a
                // DefaultParamsUpload built with the app info from buildAppInfo(false).
                handler.checkOnWorkerThread();
                handler.checkInitialized();
                AppInfo appInfo = handler.buildAppInfo(false);
                handler.runOnService(new DefaultParamsUpload(handler, appInfo, defaults));
                break;
            }

            case 21: {
                ServiceHandler handler = (ServiceHandler) second;
                MeasurementService service = handler.service;
                // Without a connected service the screen is not sent; only an error is logged.
                if (service == null) {
                    handler.host.logger().error.log("Failed to send current screen to service");
                    break;
                }
                try {
                    long screenId;
                    String screenName, screenClass;
                    // A null ScreenInfo sends screen id 0 with a null name and a null class.
                    if (first == null) {
                        screenId = 0;
                        screenName = null;
                        screenClass = null;
                    } else {
                        screenId = ((ScreenInfo) first).screenId;
                        screenName = ((ScreenInfo) first).screenName;
                        screenClass = ((ScreenInfo) first).screenClass;
                    }
                    service.setCurrentScreen(screenId, screenName, screenClass, handler.host.context.getPackageName());
                    // The handler is marked active only after setCurrentScreen returns without a
                    // RemoteException.
                    handler.markActive();
                } catch (RemoteException e) {
                    handler.host.logger().error.log("Failed to send current screen to the service", e);
                }
                break;
            }

            case 22 : {
                ServiceHandler.onDisconnected(((ConnectionCallback) (second)).handler, (ComponentName) first);
                break;
            }

            case 23 : {
                AppMeasurementDynamiteService service = (AppMeasurementDynamiteService) second;
                ServiceCallback callback = (ServiceCallback) first;
                service.scion.q().n(callback);
                break;
            }

            case 24 : {
                AppMeasurementDynamiteService service = (AppMeasurementDynamiteService) second;
                BinderCallback callback = (BinderCallback) first;
                service.scion.r().T(callback, service.scion.g());
                break;
            }

            case 25 : {
                // The listener is read under the holder's lock, so nothing is reported once it has
                // been cleared. A null exception from the operation throws NullPointerException
                // with the message "null reference".
                synchronized (((FailureListenerHolder) second).lock) {
                    if (((FailureListenerHolder) second).listener != null) {
                        FailureListener listener = ((FailureListenerHolder) second).listener;
                        Exception exception = ((AsyncOperation) first).getException();
                        Objects.requireNonNull(exception, "null reference");
                        listener.onFailure(exception);
                    }
                    break;
                }
            }

            default:
                break;
        }
    }

    public final String toString() {
        switch (kind) {
            // Only kind 16 gets its own string. The class's simple name goes to a Holder, the
            // listener is appended as a new Link after the current slot, and Holder.toString
            // formats the result. Other kinds use Object.toString.
            case 16 : {
                Holder helper = new Holder(DispatchTask.class.getSimpleName(), 14);
                FutureListener listener = (FutureListener) second;
                Link link = new Link(22);
                ((Link) helper.slot).next = link;
                helper.slot = link;
                link.value = listener;
                return helper.toString();
            }
            default:
                return super.toString();
        }
    }

    public DispatchTask(WebView webView, String url) {
        kind = 15;
        first = webView;
        second = url;
    }

    public DispatchTask(EventRelay relay, AdEvent event, Marker marker) {
        kind = 13;
        first = relay;
        second = event;
    }

    public DispatchTask(ConfigResponse response, String json) {
        kind = 11;
        this.first = response;
        this.second = json;
    }

    public DispatchTask(EventRelay relay, AdEvent event) {
        kind = 12;
        this.first = relay;
        this.second = event;
    }

    public DispatchTask(Link link, String s) {
        kind = 5;
        this.second = link;
        this.first = s;
    }

    public DispatchTask(StringForwarder forwarder, String text) {
        kind = 10;
        this.first = forwarder;
        this.second = text;
    }

    public DispatchTask(GmsgHandler handler, String url) {
        kind = 8;
        this.first = handler;
        this.second = url;
    }

    public DispatchTask(Holder holder, AdEvent event) {
        kind = 14;
        this.first = holder;
        this.second = event;
    }

    public DispatchTask(HtmlLoader loader, String html) {
        kind = 6;
        this.first = loader;
        this.second = html;
    }

    /**
     * The exception is stored in first and the task in second, matching the casts in case 4.
     */
    public DispatchTask(LoadTask task, IOException exception) {
        kind = 4;
        this.second = task;
        this.first = exception;
    }

    /**
     * The lock is stored in first, which is the only field case 3 reads.
     */
    public DispatchTask(LoadHost host, LoadLock lock) {
        kind = 3;
        this.second = host;
        this.first = lock;
    }

    public DispatchTask(ViewabilityTracker tracker, ViewGroup container) {
        kind = 9;
        this.first = tracker;
        this.second = container;
    }

    public DispatchTask(com.google.android.gms.internal.ads.LockedInt source, ResultSink sink) {
        kind = 2;
        this.first = source;
        this.second = sink;
    }

    public DispatchTask(DispatchEntry entry, DeliveryItem item) {
        kind = 17;
        first = entry;
        second = item;
    }

    public DispatchTask(OutputStream output, byte[] data) {
        kind = 7;
        this.first = output;
        this.second = data;
    }

    public DispatchTask(Future future, FutureListener listener) {
        kind = 16;
        this.first = future;
        this.second = listener;
    }

    public DispatchTask(PlayerInternal player, PlayerMessage message) {
        kind = 1;
        this.first = player;
        this.second = message;
    }

    public DispatchTask(AppMeasurementDynamiteService service, ServiceCallback callback) {
        kind = 23;
        this.second = service;
        this.first = callback;
    }

    public DispatchTask(AppMeasurementDynamiteService service, BinderCallback callback) {
        kind = 24;
        this.second = service;
        this.first = callback;
    }

    public DispatchTask(EngineBinder binder, AppInfo appInfo) {
        kind = 19;
        this.second = binder;
        this.first = appInfo;
    }

    public DispatchTask(DefaultParamsStore store, Bundle bundle) {
        kind = 20;
        this.first = store;
        this.second = bundle;
    }

    /**
     * The component name goes in first and the callback in second, as case 22 expects.
     */
    public DispatchTask(ConnectionCallback connectionCallback, ComponentName componentName) {
        kind = 22;
        this.second = connectionCallback;
        this.first = componentName;
    }

    public DispatchTask(ServiceHandler handler, ScreenInfo screenInfo) {
        kind = 21;
        this.second = handler;
        this.first = screenInfo;
    }

    /**
     * The host goes in first and the task in second, matching the casts in case 18.
     */
    public DispatchTask(DelayedTask task, MeasurementHost host) {
        kind = 18;
        this.second = task;
        this.first = host;
    }

    /**
     * The operation goes in first and the holder in second, matching the casts in case 25.
     */
    public DispatchTask(FailureListenerHolder holder, AsyncOperation result) {
        kind = 25;
        this.second = holder;
        this.first = result;
    }
}
