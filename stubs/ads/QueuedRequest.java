// Stand-in for the Mobile Ads SDK's repackaged Volley Request.
package ads;

public class QueuedRequest {
}
