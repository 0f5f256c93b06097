/*
 * Stores per-install SDK settings through PrefsHelper: app id, language choices, the three FAQ
 * data keys, the last message id, the chat timestamp and an install uuid. getInstance lazily
 * creates one shared instance. init must run while a current activity exists: it prepares the
 * preferences and sets dataDir, and without dataDir the uuid file methods return early.
 * resolveLanguage takes the language from SDK storage, else from the user setting, else from the
 * system locale, and clears the FAQ keys when the locale-derived value changes. getUuid checks
 * preferences first, then a map serialized in external storage, and only then creates and saves a
 * new uuid to both.
 */
package help.data;

import android.app.Activity;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

import app.garrimex.upload.ChatUtils;
import app.garrimex.upload.PrefsHelper;
import app.garrimex.upload.UploadHelper;

import chat.message.ReadReceiptRequest;
import chatbot.ui.list.ActivityHolder;
import core.SupportSdk;
import core.TaskScheduler;

public class AppDataStore {

  public static AppDataStore instance;

  /**
   * Reset to false on each init call.
   */
  public static boolean dirty = false;

  /**
   * External-files path ending in AIHlepSDK/data/, set by init; it stays null when there is no
   * activity or no external directory, and then both uuid file methods return without touching
   * disk.
   */
  public String dataDir;

  /**
   * In-memory copy of the map kept in the elva_data file; getUuid loads it lazily and saveUuid
   * rewrites the whole file from it.
   */
  public HashMap<String, String> uuidCache;

  public static AppDataStore getInstance() {
    if (null == instance) {
      instance = new AppDataStore();
    }
    return instance;
  }

  /**
   * With no current activity, this sets up neither the preferences nor dataDir.
   */
  public void init() {
    dirty = false;
    Activity activity = ActivityHolder.getCurrentActivity();
    if (null != activity) {
      PrefsHelper.initPrefs(activity);

      this.dataDir = buildDataDir(activity);
    }

  }

  public String getAppId() {
    return PrefsHelper.loadString("appId");
  }

  public void setAppId(String appId) {
    PrefsHelper.saveString("appId", appId);
  }

  public String getUserLanguage() {
    return PrefsHelper.loadStringDefault("userLanguage");
  }

  public final String getLocalLanguage() {
    return PrefsHelper.loadString("localLanguage");
  }

  public final void saveLocalLanguage(String language) {
    PrefsHelper.saveString("localLanguage", language);
  }

  /**
   * Each candidate is normalized for the server. The user and locale cases also write the result
   * back to storage, so later calls take the first branch and skip the locale check.
   */
  public String resolveLanguage() {
    SupportSdk instance = SupportSdk.getInstance();

    String language = instance.getStorage().getLanguage();
    if (TextUtils.isEmpty(language)) {

      String userLang = getUserLanguage();
      if (TextUtils.isEmpty(userLang)) {
        // Locale.toString gives forms such as en_US, which normalizeLanguageForServer then
        // converts.
        language = Locale.getDefault().toString();
        language = UploadHelper.normalizeLanguageForServer(language);
        instance.getStorage().setLanguage(language);

        //用户未设置语言，且根据系统语言获取的新语言取值与上次不一致时，清除faq key值
        if (!ChatUtils.safeEquals(language, getLocalLanguage())) {
          // Saving the new value first means a later call with the same system locale matches and
          // leaves the keys alone.
          saveLocalLanguage(language);
          clearFaqDbKey();
          clearFaqYYDbKey();
          clearFaqDbKeyForm();
        }

      } else {
        language = UploadHelper.normalizeLanguageForServer(userLang);
        instance.getStorage().setLanguage(language);
      }
    } else {
      // Storage already holds a value, so it is normalized only for the return and not written
      // back.
      language = UploadHelper.normalizeLanguageForServer(language);
    }
    return language;
  }

  /** The id of the last message the help centre answered with. */
  public void saveMsgId(String msgId) {
    PrefsHelper.saveString("gm_msg_id", msgId);
  }

  public void setFaqDbKey(String dbKey) {
    PrefsHelper.saveString("faqDbKey", dbKey);
  }

  /**
   * Stores "0" rather than removing the entry; resolveLanguage calls this together with the other
   * two clears.
   */
  public void clearFaqDbKey() {
    PrefsHelper.saveString("faqDbKey", "0");
  }


  public String getFaqYYDbKey() {
    return PrefsHelper.loadStringDefault("faqYYDbKey");
  }

  public void clearFaqYYDbKey() {
    PrefsHelper.saveString("faqYYDbKey", "0");
  }

  public void setFaqYYDbKey(String dbKey) {
    PrefsHelper.saveString("faqYYDbKey", dbKey);
  }

  public void setFaqDbKeyForm(String dbKeyForm) {
    PrefsHelper.saveString("faqDbKeyForm", dbKeyForm);
  }

  public String getFaqDbKeyForm() {
    return PrefsHelper.loadStringDefault("faqDbKeyForm");
  }

  public void clearFaqDbKeyForm() {
    PrefsHelper.saveString("faqDbKeyForm", "0");
  }

  public void updateChatTimeStamp(String chatTimeStamp) {
    String chat_time_stamp = PrefsHelper.loadString("gm_chat_time_stamp");
    // when the stamp is missing or has changed, store the new one and send a read receipt
    if (TextUtils.isEmpty(chat_time_stamp) || !chat_time_stamp.equals(chatTimeStamp)) {
      // Sending only on a change means a repeated stamp triggers no further receipt.
      PrefsHelper.saveString("gm_chat_time_stamp", chatTimeStamp);
      ReadReceiptRequest readReceiptRequest = new ReadReceiptRequest(chatTimeStamp);
      TaskScheduler.getInstance().runTask(readReceiptRequest);
    }

  }

  /**
   * Gives 0 when no stamp is stored. A stored stamp must parse as a decimal long, or
   * Long.parseLong throws NumberFormatException.
   */
  public long getChatTimeStamp() {
    String chat_time_stamp = PrefsHelper.loadString("gm_chat_time_stamp");
    if (!TextUtils.isEmpty(chat_time_stamp)) {
      return Long.parseLong(chat_time_stamp);
    }
    return 0;
  }


  /**
   * A uuid found in the file is returned without being copied back into preferences, so each call
   * after such a hit reads the cached map again.
   */
  public String getUuid() {
    String uuid = PrefsHelper.loadString("suuid");
    if (isNotEmpty(uuid)) {
      return uuid;
    }

    // fall back to the copy kept in external storage
    if (null == uuidCache) {
      // If the read fails, uuidCache stays null and the next call tries the file again.
      uuidCache = readUuidFile();
    }
    if (null != uuidCache) {
      String cuid = uuidCache.get("ELVA_UUID");
      if (isNotEmpty(cuid)) {
        return cuid;
      }
    }
    uuid = createUuid();
    saveUuid(uuid);
    return uuid;
  }

  public final boolean isNotEmpty(String value) {
    return !TextUtils.isEmpty(value);
  }

  /**
   * Returns null when dataDir is unset or unreadable, when elva_data is absent, or when
   * deserialization fails; exceptions are printed, not thrown.
   */
  public final HashMap<String, String> readUuidFile() {
    if (ChatUtils.isEmpty(dataDir)) {
      return null;
    }
    ObjectInputStream fis = null;
    FileInputStream in = null;
    try {
      File desDir = new File(dataDir);
      if (!desDir.canRead()) {
        return null;
      }
      File file = new File(desDir, "elva_data");
      if (!file.exists()) {
        return null;
      }
      in = new FileInputStream(file);
      // resolveClass accepts only HashMap and String class descriptors. Any other class in the
      // stream raises InvalidClassException, which the catch below turns into a null result.
      fis = new ObjectInputStream(in) {
        @Override
        protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
          String name = desc.getName();
          if (!HashMap.class.getName().equals(name) && !String.class.getName().equals(name)) {
            throw new InvalidClassException(name, "Unexpected class in uuid file");
          }
          return super.resolveClass(desc);
        }
      };
      return (HashMap<String, String>) fis.readObject();
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      try {
        // Closing the object stream also closes the file stream beneath it, so only one of the two
        // is closed.
        if (null != fis) {
          fis.close();
        } else if (null != in) {
          in.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    return null;
  }

  /**
   * Overwrites elva_data with the whole uuidCache. It first creates the directory tree and returns
   * silently if that fails or the directory is not writable.
   */
  public final void writeUuidFile() {
    if (ChatUtils.isEmpty(dataDir)) {
      return;
    }
    File desDir = new File(dataDir);
    if (!desDir.exists()) {
      if (!desDir.mkdirs()) {
        return;
      }
    }
    if (!desDir.canWrite()) {
      return;
    }
    File file = new File(desDir, "elva_data");
    ObjectOutputStream ops = null;
    try {
      ops = new ObjectOutputStream(new FileOutputStream(file));
      ops.writeObject(uuidCache);
    } catch (Throwable e) {
      e.printStackTrace();
    } finally {
      try {
        if (null != ops) {
          ops.close();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

  }

  /**
   * Returns null when the external files directory is unavailable, which leaves the uuid file
   * unused.
   */
  public final String buildDataDir(Activity context) {
    File externalDir = context.getExternalFilesDir(null);
    if (null == externalDir) {
      return null;
    } else {
      return externalDir.toString() + "/AIHlepSDK/data/";
    }
  }

  /**
   * A random UUID is 36 characters; removing the four hyphens leaves 32 hex characters.
   */
  public final String createUuid() {
    return UUID.randomUUID().toString().replaceAll("-", "");
  }

  /**
   * Preferences are written before the file, so a failed file write still leaves the preferences
   * copy in place.
   */
  public final void saveUuid(String uuid) {
    PrefsHelper.saveString("suuid", uuid);
    if (null == uuidCache) {
      uuidCache = new HashMap<String, String>();
    }
    uuidCache.put("ELVA_UUID", uuid);
    writeUuidFile();
  }

}
