// Stand-in for the Mobile Ads SDK's value holder.
package core;

public class ValueHolder {
    public Object value;
}
