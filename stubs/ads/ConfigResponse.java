// Stand-in for the Mobile Ads SDK's CLD config response.
package ads;

public class ConfigResponse {
    public Object target;
}
