package app.cache2;

import java.util.List;

import org.json.JSONArray;

import app.cache2.entity.ContentGroup;

public interface SectionDao {
    /**
     * Returns only the first section matching sectionId. Use getSectionsBySectionId to get all
     * matches.
     */
    public default ContentGroup getSectionBySectionId(String sectionId) {
        return getSectionById(sectionId);
    }

    /** The same lookup under the repositories' name: each implementation overrides one of the two. */
    public default ContentGroup getSectionById(String sectionId) {
        return getSectionBySectionId(sectionId);
    }

    /**
     * 存储sections及其对应的faqs到数据库中
     *
     * @param sections
     * @return 是否存入了section
     */
    default boolean saveSections(JSONArray sections) {
        return insertSections(sections);
    }

    /** The same store under the repositories' name: each implementation overrides one of the two. */
    default boolean insertSections(JSONArray sections) {
        return saveSections(sections);
    }

    /**
     * 查询所有有效section
     *
     * @return
     */
    List<ContentGroup> getAllSections();

    /**
     * 根据sectionId查询section
     *
     * @param pids
     * @return 匹配的section列表
     */
    List<ContentGroup> getSectionsBySectionId(String pids);

    /**
     * 清空数据库
     */
    void resetSections();
}
