// Stand-in for the Mobile Ads SDK's GMSG message handlers.
package ads;

public final class MessageHandlers {
    public static final Object RESULT = new Object();
}
