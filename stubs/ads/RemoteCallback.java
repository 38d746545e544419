// Stand-in for the Mobile Ads SDK's remote (binder) callback.
package ads;

import android.os.RemoteException;
import remote.ObjectHandle;

public interface RemoteCallback {
    void onResult(ObjectHandle result) throws RemoteException;
}
