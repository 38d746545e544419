// Stand-in for the Mobile Ads SDK's format change event.
package ads;

public class FormatEvent {
}
