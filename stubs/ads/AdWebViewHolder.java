// Stand-in for the Mobile Ads SDK's ad web view holder.
package ads;

public class AdWebViewHolder {
    public Object view;
}
