// Stand-in for the Mobile Ads SDK's HTML loader of a web view.
package ads;

import android.webkit.WebView;

public class HtmlLoader {
    public WebView webView;
}
