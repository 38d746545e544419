// Stand-in for the Mobile Ads SDK's ad video view.
package ads;

public class AdVideoView {

    public void onSurfaceAvailable() {
    }
}
