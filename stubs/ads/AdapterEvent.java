// Stand-in for the Mobile Ads SDK's adapter status event.
package ads;

public class AdapterEvent {

    public AdapterEvent(String adapter, int state) {
    }
}
