/*
 * Tells a GridLayoutManager how many spans each adapter position takes. Header and footer rows
 * fill the whole row using the manager's span count, and every other position takes one span.
 */
package app.sections;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.Objects;

public class SectionSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final SectionedAdapter owner;

    public SectionSpanLookup(SectionedAdapter owner) {
        super();
        this.owner = owner;
    }

    @Override
    public int getSpanSize(int position) {
        // Headers and footers use the full span
        if (owner.isHeader(position) || owner.isFooter(position)) {
            // owner.layoutManager must already be set here, or this throws NullPointerException.
            return owner.layoutManager.getSpanCount();
        }

        // Normal items take a single span
        owner.index.toSectionPosition(position);
        Objects.requireNonNull(owner.layoutManager);
        return 1;
    }
}
