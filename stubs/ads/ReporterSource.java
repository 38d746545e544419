// Stand-in for the Mobile Ads SDK's crash reporter settings.
package ads;

import android.content.Context;

public class ReporterSource {
    public Context context;
    public Object versionInfo;
}
