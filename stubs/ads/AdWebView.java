// Stand-in for the Mobile Ads SDK's ad web view.
package ads;

import org.json.JSONObject;

public class AdWebView {
    public GmsgClient client;
    public ViewOverlay overlay;

    public void dispatchJsEvent(String name, JSONObject data) {
    }

    public void prepare() {
    }

    public ViewOverlay getOverlay() {
        return overlay;
    }
}
