// Stand-in for the Mobile Ads SDK's GMSG handler.
package ads;

public class GmsgHandler {
    public AdWebViewHolder holder;
}
