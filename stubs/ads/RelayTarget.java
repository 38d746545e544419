// Stand-in for the Mobile Ads SDK's relay target.
package ads;

public class RelayTarget {
    public Object inner;
}
