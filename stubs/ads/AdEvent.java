// Stand-in for the Mobile Ads SDK's ad event.
package ads;

public class AdEvent {
}
