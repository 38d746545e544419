// Stand-in for the Mobile Ads SDK's repackaged ExoPlayer event listener.
package ads;

public interface DeliveryTarget {
    void deliver(DeliveryItem item);
}
