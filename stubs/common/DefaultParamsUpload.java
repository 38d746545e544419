// Stand-in for Play services measurement's call that sends the default event parameters to the service.
package common;

import android.os.Bundle;
import measurement.AppInfo;
import measurement.ServiceHandler;

public class DefaultParamsUpload implements Runnable {

    public DefaultParamsUpload(ServiceHandler handler, AppInfo app, Bundle params) {
    }

    @Override
    public void run() {
    }
}
