// Stand-in for the Mobile Ads SDK's adapter init callback.
package ads;

import android.os.RemoteException;

public class AdapterInitCallback {

    public AdapterInitCallback(AdapterInitializer initializer, Object lock, String adapter, long startTime, SettableResult result) {
    }

    public void onInitializationFailed(String message) throws RemoteException {
    }
}
