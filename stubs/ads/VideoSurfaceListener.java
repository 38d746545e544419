// Stand-in for the Mobile Ads SDK's video surface listener of an ad video view.
package ads;

public class VideoSurfaceListener implements SurfaceListener {
    public AdVideoView videoView;
}
