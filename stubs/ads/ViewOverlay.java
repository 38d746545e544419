// Stand-in for the Mobile Ads SDK's ad view overlay.
package ads;

public class ViewOverlay {

    public void attach(OverlayConfig config) {
    }
}
