// Stand-in for the Mobile Ads SDK's string forwarder.
package ads;

import java.util.function.Consumer;

public class StringForwarder {
    public Consumer<String> callback;
}
