// Stand-in for the Mobile Ads SDK's load controller.
package ads;

public class LoadController {
}
