// Stand-in for the Mobile Ads SDK's request signal.
package ads;

public class Signal {
}
