// Stand-in for Play services measurement's event parcel.
package measurement;

public class EventParcel {
}
