// Stand-in for Play services measurement's app info parcel.
package measurement;

public class AppInfo {
    public String appId;
}
