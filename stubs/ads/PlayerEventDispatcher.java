// Stand-in for the Mobile Ads SDK's player event dispatcher.
package ads;

public class PlayerEventDispatcher implements PlayerListener {

    public void dispatchEvent(String name, String... keysAndValues) {
    }
}
