// Stand-in for Play services measurement's host (scion): its worker, logger, utils, config, stored defaults and service client.
package measurement;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import com.google.android.gms.measurement.internal.MeasurementUtils;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

public class MeasurementHost {
    public Context context;
    public boolean enabled = true;
    public ServiceHandler serviceClient;
    public final Config config = new Config();
    private final Logger logger = new Logger();
    private final MeasurementUtils utils = new MeasurementUtils();
    private final Prefs prefs = new Prefs();
    /**
     * Posted work runs on the main thread here; the real host runs its work on a separate
     * measurement worker thread.
     */
    private final Handler worker = new Handler(Looper.getMainLooper());

    public void checkAccess() {
    }

    public Handler scheduler() {
        return worker;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Logger getLogger() {
        return logger;
    }

    public Logger logger() {
        return logger;
    }

    public MeasurementUtils getUtils() {
        return utils;
    }

    public MeasurementUtils utils() {
        return utils;
    }

    public ServiceHandler getServiceClient() {
        return serviceClient;
    }

    public ServiceHandler serviceHandler() {
        return serviceClient;
    }

    public Identity getIdentity() {
        return new Identity();
    }

    public Prefs prefs() {
        return prefs;
    }

    public class Identity {

        public String getAppId() {
            return context.getPackageName();
        }
    }

    public static class Prefs {
        public final AtomicReference<Bundle> defaultParams = new AtomicReference<>(new Bundle());
    }

    public static class Config {
        /** No remote config here: no flag has a value. */
        public Object lookup(String appId, Object flag) {
            return null;
        }

        public boolean isEnabled(String appId, Object flag) {
            // Every flag reads as off here, whatever the app id.
            return false;
        }

        public int maxParamCount() {
            return 25;
        }
    }

    public static class Logger {
        public final Channel verbose = new Channel(Log.VERBOSE);
        public final Channel warn = new Channel(Log.WARN);
        public final Channel error = new Channel(Log.ERROR);
    }

    public static class Channel {
        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void log(String message, Object... values) {
            Log.println(priority, "Measurement", values.length == 0 ? message : message + " " + Arrays.toString(values));
        }
    }
}
