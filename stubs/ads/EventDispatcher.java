// Stand-in for the Mobile Ads SDK's repackaged ExoPlayer load event dispatcher.
package ads;

import java.io.IOException;

public class EventDispatcher {

    public void reportException(String name, IOException e) {
    }

    public void reportError(String name, IOException e) {
    }
}
