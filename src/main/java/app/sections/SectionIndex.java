package app.sections;

/**
 * The adapter clears and refills positionMap and footerMap on every getItemCount call.
 */
public class SectionIndex implements SectionViewHolder.SectionMarker {
    public       SectionHost owner;
    public final androidx.collection.ArrayMap<Integer, Integer> positionMap
            = new androidx.collection.ArrayMap(0); // key: item position, value: section
    public final androidx.collection.ArrayMap<Integer, Integer> footerMap
            = new androidx.collection.ArrayMap(0); // key: item position, value: section
    public final androidx.collection.ArrayMap<Integer, Boolean> collapsedSections
            = new androidx.collection.ArrayMap(0); // key: section

    public SectionIndex() {
    }

    // Returns just the section for a footer position
    public int getFooterSection(int footerPosition) {
        // Returns -1 for any position that is not a footer.
        Integer value = footerMap.get(footerPosition);
        if (value == null) {
            return -1;
        }
        return value;
    }

    // Converts an item position into a SectionPosition object
    // that represents the section the item is in and the position
    // within said section
    public SectionPosition toSectionPosition(int position) {
        // Headers are always -1
        Integer section = positionMap.get(position);
        // A header position always maps to position -1 in its section.
        if (section != null) {
            return new SectionPosition(section, -1);
        }

        // Get start position for this section
        section = -1;
        // This finds the last header before the position only if keys iterate in ascending order.
        for (int start : positionMap.keySet()) {
            if (position > start) {
                section = start;
            } else {
                break;
            }
        }

        // With headers at 0 and 4, position 6 gives start 4 and in-section position 6 - 4 - 1 = 1.
        // The position must follow at least one header.
        return new SectionPosition(positionMap.get(section), position - section - 1);
    }

    // Finds the start position for a given section
    public int findSectionStart(int section) {
        // Linear scan over all headers; returns -1 when the section has no header, as with an
        // empty section while headers are hidden.
        for (int startPosition : positionMap.keySet()) {
            if (positionMap.get(startPosition) == section) {
                return startPosition;
            }
        }

        return -1;
    }

    // Gets the section of a header position
    public int getHeaderSection(int section) {
        // Callers pass an adapter position; -1 means it is not a header.
        Integer value = positionMap.get(section);
        if (value == null) {
            return -1;
        }
        return value;
    }
}
