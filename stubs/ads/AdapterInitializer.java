// Stand-in for the Mobile Ads SDK's mediation adapter initializer: what it starts adapters with.
package ads;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;
import org.json.JSONObject;

public class AdapterInitializer {
    public ScheduledExecutorService timeoutScheduler;
    public Tracker tracker;
    public EventBus eventBus;
    public Executor callbackExecutor;
    public Factory adapterFactory;
    public Executor workExecutor;

    public void updateStatus(String adapter, boolean ready, String description, int latency) {
    }

    public interface Tracker {
        void start(String adapter);
    }

    public interface EventBus {
        void post(AdapterEvent event);
    }

    public interface Factory {
        AdapterWrapper create(String adapter, JSONObject settings) throws AdapterCreationException;
    }
}
