// Stand-in for the Mobile Ads SDK's state update.
package ads;

public class StateUpdate {
}
