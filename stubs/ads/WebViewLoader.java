// Stand-in for the Mobile Ads SDK's URL loader of a web view.
package ads;

import android.webkit.WebView;

public class WebViewLoader {
    public WebView webView;
}
