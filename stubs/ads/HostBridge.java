// Stand-in for the Mobile Ads SDK's JavaScript host bridge.
package ads;

public class HostBridge {
}
