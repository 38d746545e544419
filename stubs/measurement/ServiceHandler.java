// Stand-in for Play services measurement's service client: the bound service and the calls sent to it.
package measurement;

import android.content.ComponentName;

public class ServiceHandler {
    public MeasurementService service;
    public MeasurementHost host;

    public void checkOnWorkerThread() {
    }

    public void checkInitialized() {
    }

    public AppInfo buildAppInfo(boolean withMetadata) {
        AppInfo app = new AppInfo();
        app.appId = host.getIdentity().getAppId();
        return app;
    }

    public void runOnService(Runnable call) {
        call.run();
    }

    public void sendConditionalProperty(ConditionalUserProperty property) {
    }

    public void markActive() {
    }

    public static void onDisconnected(ServiceHandler handler, ComponentName name) {
        handler.service = null;
    }
}
