// Stand-in for the Mobile Ads SDK's repackaged Volley RequestQueue: its waiting requests.
package ads;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class RequestQueue {
    public final BlockingQueue<QueuedRequest> queue = new LinkedBlockingQueue<>();
}
