// Stand-in for the Mobile Ads SDK's repackaged ExoPlayer media loader: its event dispatcher and options.
package ads;

public class AdLoader implements LoadListener {
    public EventDispatcher events;
    public Options options;

    public static class Options {
        public boolean reportExceptions;
    }
}
