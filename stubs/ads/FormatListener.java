// Stand-in for the Mobile Ads SDK's format change listener.
package ads;

public interface FormatListener {
    void onFormatChanged(FormatEvent event);
}
