// Stand-in for the Mobile Ads SDK's task run once every adapter has initialized.
package common;

import ads.AdapterInitializer;

public class InitCompletionTask implements Runnable {

    public InitCompletionTask(AdapterInitializer initializer) {
    }

    @Override
    public void run() {
    }
}
