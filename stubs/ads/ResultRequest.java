// Stand-in for the Mobile Ads SDK's result request.
package ads;

public class ResultRequest {
}
