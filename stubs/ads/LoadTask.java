// Stand-in for the Mobile Ads SDK's repackaged ExoPlayer loading task.
package ads;

public class LoadTask {
    public LoadListener listener;
}
