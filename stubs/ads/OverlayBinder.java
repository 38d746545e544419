// Stand-in for the Mobile Ads SDK's ad view overlay binder.
package ads;

public class OverlayBinder {
    public Settings settings;

    public static class Settings {
        public OverlayConfig overlayConfig;
    }
}
