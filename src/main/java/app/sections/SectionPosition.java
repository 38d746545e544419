package app.sections;

/**
 * A position item with a section.
 * It handles positions in a sectioned dataset easier with
 * section:position instead of having to find the integer position
 * plus the offset.
 */
public class SectionPosition {
    /**
     * position is -1 for a header; otherwise it counts from 0 within the section. toString gives,
     * for example, "2:-1".
     */
    public final int section, position;

    public SectionPosition(int section, int position) {
        this.section = section;
        this.position = position;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SectionPosition &&
                ((SectionPosition) o).section == section &&
                ((SectionPosition) o).position == position;
    }

    @Override
    public String toString() {
        return section + ":" + position;
    }
}
