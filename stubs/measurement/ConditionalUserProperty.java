// Stand-in for Play services measurement's conditional user property.
package measurement;

public class ConditionalUserProperty {
    public final String appId;
    public final UserAttribute attribute;

    /**
     * The stub keeps only appId and attribute, dropping the other arguments that the real parcel
     * stores.
     */
    public ConditionalUserProperty(String appId, String origin, UserAttribute attribute, long creationTimestamp, boolean active,
            String triggerEventName, EventParcel timedOutEvent, long triggerTimeout, EventParcel triggeredEvent, long timeToLive,
            EventParcel expiredEvent) {
        this.appId = appId;
        this.attribute = attribute;
    }
}
