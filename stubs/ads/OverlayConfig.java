// Stand-in for the Mobile Ads SDK's ad view overlay configuration.
package ads;

public class OverlayConfig {
}
