/*
 * Runs as a Runnable that downloads the operation FAQ list and imports it into the local store,
 * then records the language the stored list belongs to. The URL comes from ChatMqttClient, with a
 * fixed address when none is set, and the query carries the resolved language and the app id. Any
 * failure, a non-JSON reply included, is printed and dropped.
 */
package app.daltelio.task;

import org.json.JSONArray;
import org.json.JSONObject;

import app.daltelio.chat2.ChatMqttClient;
import app.garrimex.upload.HttpSender;
import app.garrimex.upload.PrefsHelper;
import core.SupportSdk;
import help.data.AppDataStore;
import help.data.MessageContentFacade;

/**
 * Fetches the operation FAQ (news sections) from the help centre into its database, like a
 * downloaded file (FaqLoader.loadOpFaqById).
 */
public class OpFaqRequestTask implements Runnable {
    @Override
    public void run() {
        try {
            String url = ChatMqttClient.getFaqOpUrl();
            if (url == null || url.isEmpty()) {
                url = "https://faq.example/elva/api/faqs1";
            }
            String text = HttpSender.fetchContent(url + "?l=" + AppDataStore.getInstance().resolveLanguage()
                    + "&appid=" + SupportSdk.getInstance().getSettings().getAppId());
            JSONArray faqList = new JSONObject(text).optJSONArray("faqlist");
            // A reply without a faqlist array leaves the store and the saved language untouched.
            if (faqList == null) {
                return;
            }
            SupportSdk.getInstance().enableCrash = true;
            new MessageContentFacade().importGroups(faqList);
            // The saved language is read from storage, not from the resolveLanguage value sent in
            // the query.
            PrefsHelper.saveString("sqliteFaqOPLanguage", SupportSdk.getInstance().getStorage().getLanguage());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
