/*
 * Gives read and update access to cached help content groups and items, backed by FaqRepository
 * and SectionRepository and gated by SupportSdk's enableReport flag. The constructor tries to
 * create both repositories, which works only when ActivityHolder has an activity. Each finder
 * calls isAvailable, which retries that setup if it failed, and returns null while the flag is off
 * or setup still fails. importGroups and updateItem skip this gate and need the repositories to
 * exist already.
 */
package help.data;

import java.util.List;

import org.json.JSONArray;

import app.cache2.FaqDao;
import app.cache2.FaqRepository;
import app.cache2.SectionDao;
import app.cache2.SectionRepository;
import chatbot.ui.list.ActivityHolder;
import core.SupportSdk;
import app.cache2.entity.ContentGroup;
import app.cache2.entity.ContentItem;

public class ContentFacade {

  public boolean available;
  public FaqDao faqDao;
  public SectionDao sectionDao;

  public ContentFacade() {
    available = initSources();
  }

  /**
   * Returns false and leaves the DAOs unset when no activity is held or a repository constructor
   * throws.
   */
  public final boolean initSources() {
    try {
      if (null != ActivityHolder.getActivity()) {
        faqDao = new FaqRepository();
        sectionDao = new SectionRepository();
        return true;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  public final boolean isAvailable() {
    if (!SupportSdk.getInstance().enableReport) {
      return false;
    }

    if (!available) {
      available = initSources();
    }

    if (!available) {
      return false;
    }

    return true;
  }

  public List<ContentGroup> findAllGroups() {
    if (!isAvailable()) {
      return null;
    }
    return sectionDao.getAllSections();
  }

  public boolean importGroups(JSONArray array) {
    return sectionDao.insertSections(array);
  }

  public ContentGroup findGroup(String id) {
    if (!isAvailable()) {
      return null;
    }
    return sectionDao.getSectionById(id);
  }

  public List<ContentGroup> findGroups(String id) {
    if (!isAvailable()) {
      return null;
    }
    return sectionDao.getSectionsBySectionId(id);
  }

  /**
   * Looks up by publish id, whereas findItemByKey looks up by faq id.
   */
  public ContentItem findItemById(String id) {
    if (!isAvailable()) {
      return null;
    }
    return faqDao.getFaqByPublishId(id);
  }

  public ContentItem findItemByKey(String id) {
    if (!isAvailable()) {
      return null;
    }
    return faqDao.getFaqByFaqId(id);
  }

  public List<ContentItem> findItemsByTag(String tags) {
    if (!isAvailable()) {
      return null;
    }
    return faqDao.getSearchResults(tags);
  }

  public List<ContentItem> findItems(String sectionId) {
    if (!isAvailable()) {
      return null;
    }
    return faqDao.getValidFaqsBySection(sectionId);
  }

  /**
   * findItems asks for getValidFaqsBySection, while this uses getFaqsBySection.
   */
  public List<ContentItem> findChildren(String id) {
    if (!isAvailable()) {
      return null;
    }
    return faqDao.getFaqsBySection(id);
  }

  /**
   * Not gated: faqDao must already exist from a successful initSources.
   */
  public void updateItem(String key, boolean like) {
    faqDao.updateHelpful(like, key);
  }


}
