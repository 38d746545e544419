// Stand-in for Play services measurement's service: its engine, and the remote calls made to it.
package measurement;

import android.os.RemoteException;

public class MeasurementService {
    public MeasurementEngine engine;

    public void setCurrentScreen(long screenId, String screenName, String screenClass, String packageName) throws RemoteException {
    }
}
