// Stand-in for the Mobile Ads SDK's event relay.
package ads;

public class EventRelay {
    public Object delegate;
    public Target target;

    public interface Target {
        void deliver(AdEvent event);
    }
}
