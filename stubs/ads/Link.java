// Stand-in for the Mobile Ads SDK's repackaged Guava ToStringHelper value link.
package ads;

public class Link {
    public Link next;
    public Object value;

    public Link(int classId) {
    }
}
