// Stand-in for the Mobile Ads SDK's repackaged ExoPlayer listener holder.
package callbacks;

public class DispatchEntry {
    public Object target;
}
