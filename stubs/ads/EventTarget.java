// Stand-in for the Mobile Ads SDK's event target.
package ads;

public class EventTarget {
    public EventSink sink;
}
