// Stand-in for the Mobile Ads SDK's video surface listener.
package ads;

public interface SurfaceListener {
}
