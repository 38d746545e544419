// Stand-in for the Mobile Ads SDK's adapter initialization task.
package ads;

import java.util.ArrayList;

public class AdapterInitTask implements Runnable {

    public AdapterInitTask(AdapterInitializer initializer, AdapterWrapper adapter, AdapterInitCallback callback, ArrayList configs,
            String name) {
    }

    @Override
    public void run() {
    }
}
