// Stand-in for the Mobile Ads SDK's video surface callback holder.
package ads;

public class VideoSurfaceHandler {
    public SurfaceListener listener;
}
