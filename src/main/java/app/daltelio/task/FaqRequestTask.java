/*
 * Downloads the FAQ JSON for the resolved language and app id and imports its faqlist through
 * ContentFacade. It then saves the faq key and the init preferences and refreshes the open FAQ
 * activity. Any exception is printed and ends the run, with no retry.
 */
package app.daltelio.task;

import com.ljoy.chatbot.FAQActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import app.daltelio.chat2.ChatMqttClient;
import app.garrimex.upload.HttpSender;
import app.garrimex.upload.PrefsHelper;
import chatbot.ui.list.ActivityHolder;
import core.SupportSdk;
import help.data.AppDataStore;
import help.data.ContentFacade;

/**
 * Fetches the FAQ (sections and their questions) from the help centre and stores it in the FAQ
 * database, like a downloaded FAQ file (FaqLoader.loadFaqById), then refreshes the FAQ screen.
 */
public class FaqRequestTask implements Runnable {
    @Override
    public void run() {
        try {
            // A null or empty result from ChatMqttClient.getLanguage falls back to the fixed
            // default address.
            String url = ChatMqttClient.getLanguage();
            if (url == null || url.isEmpty()) {
                url = "https://faq.example/elva/api/faqs";
            }
            String text = HttpSender.fetchContent(url + "?l=" + AppDataStore.getInstance().resolveLanguage()
                    + "&appid=" + SupportSdk.getInstance().getSettings().getAppId());
            JSONObject root = new JSONObject(text);
            JSONArray faqList = root.optJSONArray("faqlist");
            // A response without faqlist leaves the database, the key, the flags and enableReport
            // unchanged.
            if (faqList == null) {
                return;
            }
            SupportSdk.getInstance().enableReport = true;
            new ContentFacade().importGroups(faqList);
            // These are stored only after importGroups returns, so an import that throws leaves
            // isFirstinit and the stored language as they were.
            AppDataStore.getInstance().setFaqDbKey(root.optString("faqkey"));
            PrefsHelper.saveBoolean("isFirstinit", true);
            PrefsHelper.saveString("sqliteFaqLanguage", SupportSdk.getInstance().getStorage().getLanguage());
            final FAQActivity faqActivity = ActivityHolder.getFaqActivity();
            if (faqActivity != null) {
                faqActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        faqActivity.refreshView();
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
