// Stand-in for the Mobile Ads SDK's event forwarder.
package ads;

public class EventForwarder {
    public Object delegate;
}
