// Stand-in for the Mobile Ads SDK's GMSG message router.
package ads;

public class MessageRouter {

    public void addHandler(String path, Object handler) {
    }

    public void finish() {
    }
}
