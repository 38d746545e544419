// Stand-in for the Mobile Ads SDK's holder, merged by R8 with Guava's ToStringHelper: its slot is the last value link.
package ads;

public class Holder {
    public Object slot;
    private final String name;
    private final Link head = new Link(0);

    public Holder(String name, int classId) {
        this.name = name;
        slot = head;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder(name).append('{');
        for (Link link = head.next; link != null; link = link.next) {
            text.append(link.value).append(link.next == null ? "" : ", ");
        }
        return text.append('}').toString();
    }
}
