package app.cache2;

import java.util.List;

import org.json.JSONArray;

import faqentity.ContentGroup;

public interface SectionDao {
    /**
     * Returns only the first section matching sectionId. Use getSectionsBySectionId to get all
     * matches.
     */
    public ContentGroup getSectionBySectionId(String sectionId);

    /**
     * 存储sections及其对应的faqs到数据库中
     *
     * @param sections
     * @return 是否存入了section
     */
    boolean saveSections(JSONArray sections);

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
