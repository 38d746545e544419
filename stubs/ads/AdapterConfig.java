// Stand-in for the Mobile Ads SDK's mediation adapter config.
package ads;

import android.os.Bundle;

public class AdapterConfig {

    public AdapterConfig(String format, Bundle extras) {
    }
}
