// Stand-in for the Mobile Ads SDK's event notifier.
package ads;

import java.util.Map;

public class EventNotifier {

    public void notifyEvent(String name, Map params) {
    }
}
