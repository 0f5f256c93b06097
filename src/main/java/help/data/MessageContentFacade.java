/*
 * Gives gated access to help groups and items through FaqWithImageRepository and
 * LiteSectionRepository, switched on by SupportSdk's enableCrash flag. Setup needs an activity in
 * ActivityHolder, and isAvailable retries it on each call until it succeeds. While the flag is off
 * or setup fails, the list and find methods return null and resetSections does nothing.
 * importGroups skips the gate, so it needs a prior successful setup.
 */
package help.data;

import java.util.List;

import org.json.JSONArray;

import app.cache2.FaqDao;
import app.cache2.FaqWithImageRepository;
import app.cache2.LiteSectionRepository;
import app.cache2.SectionDao;
import chatbot.ui.list.ActivityHolder;
import core.SupportSdk;
import app.cache2.entity.ContentGroup;
import app.cache2.entity.ContentItem;

public class MessageContentFacade {
  public boolean available;
  public FaqDao faqDao;
  public SectionDao sectionDao;


  public MessageContentFacade() {
    available = initSources();
  }

  public final boolean initSources() {
    try {
      if (null != ActivityHolder.getActivity()) {
        faqDao = new FaqWithImageRepository();
        sectionDao = new LiteSectionRepository();
        return true;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * A successful setup is remembered in available, so later calls only check the flag.
   */
  public final boolean isAvailable() {
    if (!SupportSdk.getInstance().enableCrash) {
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

  public List<ContentGroup> listGroups() {
    if (!isAvailable()) {
      return null;
    }
    return sectionDao.getAllSections();
  }

  public List<ContentItem> findItems(String sectionId) {
    if (!isAvailable()) {
      return null;
    }
    return faqDao.getValidFaqsBySection(sectionId);
  }

  public ContentItem findItemByKey(String id) {
    if (!isAvailable()) {
      return null;
    }
    return faqDao.getFaqByFaqId(id);
  }

  public void resetSections() {
    if (isAvailable()) {
      sectionDao.resetSections();
    }
  }
  public boolean importGroups(JSONArray array) {
    return sectionDao.insertSections(array);
  }

}
