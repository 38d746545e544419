// Stand-in for the Mobile Ads SDK's viewability tracker: the ad, its request and the reporter.
package ads;

import android.view.View;
import common.EventReporter;

public class ViewabilityTracker {
    public Ad ad;
    public EventReporter reporter;
    public Request request;

    public interface Ad {
        View getView();

        int getType();
    }

    public static class Request {
        public String requestId;
    }
}
