// Stand-in for the Mobile Ads SDK's load host.
package ads;

public class LoadHost {
}
