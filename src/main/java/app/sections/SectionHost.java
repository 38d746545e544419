/*
 * Reports how many sections exist and how many items each one holds.
 */
package app.sections;

/**
 * Supplies the sections that a SectionIndex indexes.
 */
public interface SectionHost {
    int getSectionCount();

    int getSectionItemCount(int section);
}
