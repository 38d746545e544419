// Stand-in for the Mobile Ads SDK's mediation adapter wrapper.
package ads;

public class AdapterWrapper {
}
