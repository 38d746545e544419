// Stand-in for the Mobile Ads SDK's web view releaser.
package ads;

import android.webkit.WebView;

public class WebViewReleaser {
    public WebView webView;
}
