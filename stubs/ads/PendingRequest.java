// Stand-in for the Mobile Ads SDK's pending request.
package ads;

public class PendingRequest {
}
