package app.cache2.entity;

/**
 * A parent section (sectionBId/sectionBName of the FAQ data), whose children are the sections
 * whose parentSectionId is its id.
 */
public class ParentSectionEntity extends ContentGroup {
    public ParentSectionEntity(long rowId, String sectionId, String title, int isValid, int sortOrder) {
        super(rowId, sectionId, title, isValid, sortOrder);
    }

    @Override
    public boolean isParent() {
        return true;
    }
}
