// Stand-in for the Mobile Ads SDK's repackaged ExoPlayer listener event.
package ads;

public class DeliveryItem {
}
