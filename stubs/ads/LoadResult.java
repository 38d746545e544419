// Stand-in for the Mobile Ads SDK's ad load result.
package ads;

public class LoadResult {
}
