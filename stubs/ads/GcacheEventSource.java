// Stand-in for the Mobile Ads SDK's gcache event source.
package ads;

public class GcacheEventSource extends EventNotifier {
}
