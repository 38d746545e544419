// Stand-in for the Mobile Ads SDK's result data.
package result;

public class ResultData {
}
