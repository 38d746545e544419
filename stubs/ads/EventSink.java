// Stand-in for the Mobile Ads SDK's event and message sink.
package ads;

public class EventSink {

    public void handle(String message) {
    }

    public void handleEvent(AdEvent event) {
    }
}
