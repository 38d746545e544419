// Stand-in for the Mobile Ads SDK's repackaged Guava ImmutableList.
package ads;

import java.util.Collection;
import java.util.List;

public class ImmutableSeq {
    final List<?> items;

    private ImmutableSeq(List<?> items) {
        this.items = items;
    }

    public static ImmutableSeq copyOf(Collection<?> items) {
        return new ImmutableSeq(List.copyOf(items));
    }
}
