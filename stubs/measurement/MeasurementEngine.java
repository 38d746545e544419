// Stand-in for Play services measurement's engine: apps it has processed, and tasks queued for its worker.
package measurement;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MeasurementEngine {
    private final Map<String, AppMetadata> apps = new HashMap<>();
    private final Worker worker = new Worker();
    public List<Runnable> pendingTasks;

    public void ensureInitialized() {
    }

    public void ensureStarted() {
    }

    public void checkReady() {
    }

    public AppMetadata findAppMetadata(String appId) {
        return apps.get(appId);
    }

    public void processApp(AppInfo app) {
        apps.put(app.appId, new AppMetadata());
    }

    public void removeConditionalProperty(ConditionalUserProperty property, AppMetadata metadata) {
    }

    public void setConditionalProperty(ConditionalUserProperty property, AppMetadata metadata) {
    }

    public Worker getScheduler() {
        return worker;
    }

    public Worker scheduler() {
        return worker;
    }

    public void runPendingTasks() {
        List<Runnable> tasks = pendingTasks;
        pendingTasks = null;
        tasks.forEach(Runnable::run);
    }

    public static class Worker {

        public void assertOnWorkerThread() {
        }

        public void checkOnWorkerThread() {
        }
    }
}
