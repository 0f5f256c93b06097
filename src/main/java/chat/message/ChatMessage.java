/*
 * Sends a user chat message as the "alice.message.chat" command and turns each reply into UI
 * updates. For a reply without a "feedback" key, handleResponse clears the tags, keeps the raw
 * JSON and runs the parse methods to fill the public fields. It then calls dispatchMessage, which
 * flattens those fields into a string map for deliverToUi. Fields are reused across replies, so
 * any value a reply does not supply keeps its earlier content.
 */
package chat.message;

import com.ljoy.chatbot.ChatMainActivity;
import com.ljoy.chatbot.op.ChatMainFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.garrimex.upload.ChatUtils;
import app.daltelio.SsiInfoTask;
import app.daltelio.chat.SendChatbotMsgTask;
import app.daltelio.chat2.JsonWrapper;
import chat.base.TaskCallback;
import chat.tag.ChatTag;
import chatbot.ui.list.ActivityHolder;

public final class ChatMessage extends TaskCallback {
    public String msg = "";
    public String question = "";
    public String template;
    public String replyType;
    public String commentStatus = "0";
    public String urlTitle = "";
    public String urlContent = "";
    public String url2Title = "";
    public String url2Content = "";
    public String url2Type = "";
    public String actionStr = "";
    public String replyStr = "";
    public String url2Id = "";
    public String alicekmType = "";
    public String alicekmId = "";
    /**
     * Cleared at the start of every handled reply and refilled by parseTags; the whole list goes
     * to the UI.
     */
    public ArrayList<ChatTag> tags = new ArrayList<ChatTag>();
    public Long timeMillis;
    public JsonWrapper url2;
    /**
     * Raw JSON of the last handled reply; a blank value stops dispatchMessage from starting
     * SendChatbotMsgTask.
     */
    public String originalData = "";
    public String isSimilarMatch = "";

    /**
     * Fills the inherited params map and command name. imgFlag is added only when it equals "1",
     * and answer_type only when wildcard is true, so a plain text message carries just msg.
     * imgFlag must not be null.
     */
    public ChatMessage(String message, String imgFlag, boolean wildcard) {
        this.params = new HashMap();
        this.params.put("msg", message);
        if (imgFlag.equals("1")) {
            this.params.put("imgFlag", imgFlag);
        }
        if (wildcard) {
            this.params.put("answer_type", "wildcard");
        }
        this.command = "alice.message.chat";
    }

    /**
     * Copies type and id only when an alicekm object with a type exists; otherwise alicekmType,
     * alicekmId and commentStatus keep their previous values.
     */
    public final void applyAlicekm(JsonWrapper jsonWrapper) {
        if (jsonWrapper.has("alicekm")) {
            JsonWrapper object = jsonWrapper.getObject("alicekm");
            if (object != null && object.has("type")) {
                this.alicekmType = object.getString("type");
                this.alicekmId = object.getString("id");
                // For example type "faq" gives commentStatus "1", while type "wildcard" resets it
                // to "0".
                this.commentStatus = object.getString("type").equals("faq") ? "1" : "0";
            }
        }
    }

    /**
     * msg, question and timeMillis are overwritten on each call, but the url title and content
     * change only when a url object is present, and template only when its key is present.
     */
    public final void parseBasicFields(JsonWrapper jsonWrapper) {
        String string;
        this.msg = jsonWrapper.getString("msg");
        this.question = jsonWrapper.getString("question");
        this.timeMillis = jsonWrapper.getLong("timeMillis");
        JsonWrapper object = jsonWrapper.getObject("url");
        if (object != null) {
            this.urlTitle = object.getString("title");
            this.urlContent = object.getString("content");
        }
        if (jsonWrapper.has("template")) {
            string = jsonWrapper.getString("template");
            this.template = string;
        }
    }

    /**
     * Joins the action and reply fields of the actions list into two pipe-separated strings with
     * matching positions: [{action:a,reply:x},{action:b,reply:y}] gives "a|b" and "x|y". A missing
     * list leaves both empty.
     */
    public final void parseActions(JsonWrapper jsonWrapper) {
        StringBuilder actionBuilder = new StringBuilder();
        StringBuilder replyBuilder = new StringBuilder();
        List list = jsonWrapper.getList("actions");
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                JsonWrapper action = (JsonWrapper) list.get(i);
                if (action != null) {
                    actionBuilder.append(action.getString("action"));
                    if (i != list.size() - 1) {
                        actionBuilder.append("|");
                    }
                    replyBuilder.append(action.getString("reply"));
                    if (i != list.size() - 1) {
                        replyBuilder.append("|");
                    }
                }
            }
        }
        this.actionStr = actionBuilder.toString();
        this.replyStr = replyBuilder.toString();
    }

    /**
     * Appends one ChatTag per non-null entry; it does not clear tags itself and relies on
     * handleResponse doing so first.
     */
    public final void parseTags(JsonWrapper jsonWrapper) {
        List list = jsonWrapper.getList("tags");
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                JsonWrapper tagJson = (JsonWrapper) list.get(i);
                if (tagJson != null) {
                    ChatTag chatTag = new ChatTag();
                    chatTag.setName(tagJson.getString("name"));
                    chatTag.setId(tagJson.getInt("id"));
                    this.tags.add(chatTag);
                }
            }
        }
    }

    /**
     * Replies carrying "feedback" are ignored, with no field changed. Otherwise every parse step
     * runs before dispatchMessage, which reads what they set.
     */
    @Override
    public void handleResponse(JsonWrapper jsonWrapper) {
        if (!jsonWrapper.has("feedback")) {
            this.tags.clear();
            this.originalData = jsonWrapper.getRawJson();
            parseSimilarMatch(jsonWrapper);
            applyAlicekm(jsonWrapper);
            parseReplyType(jsonWrapper);
            parseBasicFields(jsonWrapper);
            parseUrl2(jsonWrapper);
            parseActions(jsonWrapper);
            parseTags(jsonWrapper);
            dispatchMessage();
        }
    }

    /**
     * When getObject yields null, url2 becomes null and deliverToUi takes the direct path, while
     * the four url2 strings keep their older values.
     */
    public final void parseUrl2(JsonWrapper jsonWrapper) {
        this.url2 = jsonWrapper.getObject("url2");
        if (this.url2 != null) {
            this.url2Title = this.url2.getString("title");
            this.url2Content = this.url2.getString("content");
            this.url2Type = this.url2.getString("type");
            this.url2Id = this.url2.getString("id");
        }
    }

    public final void parseSimilarMatch(JsonWrapper jsonWrapper) {
        if (jsonWrapper.has("isSimilarMatch")) {
            this.isSimilarMatch = jsonWrapper.getString("isSimilarMatch");
        }
    }

    public final void dispatchMessage() {
        // The raw JSON goes to SendChatbotMsgTask on its own thread, so the UI update below does
        // not wait on it.
        if (!ChatUtils.isBlank(this.originalData)) {
            new Thread(new SendChatbotMsgTask(this.originalData)).start();
        }
        Map hashMap = new HashMap();
        // A missing timeMillis falls back to the current time.
        hashMap.put("timeStamp", Long.toString(this.timeMillis != null ? this.timeMillis.longValue() : System.currentTimeMillis()));
        hashMap.put("msg", this.msg);
        hashMap.put("commentStatus", this.commentStatus);
        hashMap.put("template", this.template);
        hashMap.put("urlTitle", this.urlTitle);
        hashMap.put("urlContent", this.urlContent);
        hashMap.put("url2Title", this.url2Title);
        hashMap.put("url2Content", this.url2Content);
        hashMap.put("url2Type", this.url2Type);
        hashMap.put("url2Id", this.url2Id);
        hashMap.put("actionStr", this.actionStr);
        hashMap.put("replyStr", this.replyStr);
        hashMap.put("replyType", this.replyType);
        hashMap.put("question", this.question);
        hashMap.put("alicekmType", this.alicekmType);
        hashMap.put("alicekmId", this.alicekmId);
        hashMap.put("originalData", this.originalData);
        hashMap.put("isSimilarMatch", this.isSimilarMatch);
        // Only the last parsed tag goes into the map, with its id as a string; with no tags,
        // tagName and tagId are absent.
        if (!(this.tags == null || this.tags.size() <= 0)) {
            ChatTag chatTag = this.tags.get(this.tags.size() - 1);
            hashMap.put("tagName", chatTag.getName());
            hashMap.put("tagId", String.valueOf(chatTag.getId()));
        }
        deliverToUi(hashMap);
    }

    /**
     * Sets replyType to "1" only when alicekm exists with type exactly "wildcard"; a missing
     * alicekm, a missing type or any other type gives "0".
     */
    public final void parseReplyType(JsonWrapper jsonWrapper) {
        JsonWrapper object = jsonWrapper.getObject("alicekm");
        if (object != null) {
            String string = object.getString("type");
            if (string == null || !string.equals("wildcard")) {
                this.replyType = "0";
            } else {
                this.replyType = "1";
            }
            return;
        }
        this.replyType = "0";
    }

    /**
     * Activity and fragment are checked independently, so when both are registered each gets the
     * map, and in the url2 case two SsiInfoTask threads start with the same map.
     */
    public final void deliverToUi(Map<String, String> map) {
        ChatMainActivity chatMainActivity = ActivityHolder.getChatMainActivity();
        ChatMainFragment chatMainFragment = ActivityHolder.getChatMainFragment();
        SsiInfoTask ssiInfoTask;
        // A url2 link whose type is not "9" goes to SsiInfoTask instead of straight to the message list
        if (chatMainActivity != null) {
            if (this.url2 == null || ChatUtils.safeEquals("9", this.url2Type)) {
                chatMainActivity.refreshMsgList(map, this.tags);
            } else {
                ssiInfoTask = new SsiInfoTask(map);
                new Thread(ssiInfoTask, "窗口一").start();
            }
        }
        if (chatMainFragment != null) {
            if (this.url2 == null || ChatUtils.safeEquals("9", this.url2Type)) {
                chatMainFragment.refreshMsgListFromServr(map, this.tags);
                return;
            }
            SsiInfoTask fragmentSsiInfoTask = new SsiInfoTask(map);
            new Thread(fragmentSsiInfoTask, "窗口一").start();
        }
    }
}
