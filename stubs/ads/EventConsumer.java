// Stand-in for the Mobile Ads SDK's event consumer.
package ads;

public class EventConsumer {
    public EventSink sink;
}
