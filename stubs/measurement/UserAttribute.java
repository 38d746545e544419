// Stand-in for Play services measurement's user attribute parcel.
package measurement;

public class UserAttribute {
    private final Object value;

    public UserAttribute(String name, long timestamp, Object value, String origin) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
