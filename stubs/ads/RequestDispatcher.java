// Stand-in for the Mobile Ads SDK's request dispatcher.
package ads;

import java.util.concurrent.Executor;

public class RequestDispatcher {
    public Executor executor;
}
