// Stand-in for the Mobile Ads SDK's listener of an adapter's init timeout.
package ads;

public class AdapterTimeoutListener implements Runnable {

    public AdapterTimeoutListener(AdapterInitializer initializer, Object lock, SettableResult result, String adapter, long startTime) {
    }

    @Override
    public void run() {
    }
}
