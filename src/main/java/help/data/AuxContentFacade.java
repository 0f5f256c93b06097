/*
 * Looks up FAQ items by section through FaqDaoImpl and imports sections through SectionDaoImpl,
 * gated by SupportSdk's enableAuxContent flag. The DAOs can only be built while ActivityHolder has
 * an activity. isAvailable retries that setup on every call until it succeeds, and findItems
 * returns null while the flag is off or setup still fails.
 */
package help.data;

import java.util.List;

import org.json.JSONArray;

import app.cache2.FaqDao;
import app.cache2.FaqDaoImpl;
import app.cache2.SectionDao;
import app.cache2.SectionDaoImpl;
import chatbot.ui.list.ActivityHolder;
import core.SupportSdk;
import app.cache2.entity.ContentItem;

public class AuxContentFacade {

  public boolean available;
  public FaqDao faqDao;
  public SectionDao sectionDao;

  public AuxContentFacade() {
    available = initSources();
  }

  public final boolean isAvailable() {
    if (!SupportSdk.getInstance().enableAuxContent) {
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

  public List<ContentItem> findItems(String sectionId) {
    if (!isAvailable()) {
      return null;
    }
    return faqDao.getValidFaqsBySection(sectionId);
  }


  public final boolean initSources() {
    try {
      if (null != ActivityHolder.getActivity()) {
        faqDao = new FaqDaoImpl();
        sectionDao = new SectionDaoImpl();
        return true;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return false;
  }

  /**
   * No availability check is made here, so sectionDao must already have been set by a successful
   * initSources.
   */
  public boolean importGroups(JSONArray array) {
    return sectionDao.insertSections(array);
  }
}
