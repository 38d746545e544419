// Stand-in for the Mobile Ads SDK's ad web view client that handles GMSG URLs.
package ads;

import android.net.Uri;

public interface GmsgClient {
    void handleGmsg(Uri uri);
}
