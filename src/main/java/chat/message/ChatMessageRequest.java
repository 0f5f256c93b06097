/*
 * Handles the server's reply to a "login" request and feeds its messages into the chat screen and
 * fragment. process reads re_type, which defaults to 1 when absent. Type 2 passes the whole reply
 * to MessageHandler and refreshes both views. Type 1 records a message id and may replay the
 * "msgs" list. For each entry, the parse methods fill the instance fields, submitMessage sends
 * them to the UI, and reset clears them. The VIP view is then shown. The SDK busy flag is cleared
 * for every reply type.
 */
package chat.message;

import com.ljoy.chatbot.ChatMainActivity;
import com.ljoy.chatbot.op.ChatMainFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.daltelio.chat.AliceBotManager;
import help.data.AppDataStore;
import app.daltelio.chat2.JsonWrapper;
import app.garrimex.upload.MqttPushManager;
import core.SupportSdk;
import chat.base.TaskCallback;
import chatbot.ui.list.ActivityHolder;

/**
 * The message fields are per-message scratch state shared by the parse methods, submitMessage and
 * reset, so processMessages must run them in order on one thread.
 */
public class ChatMessageRequest extends TaskCallback {
    public long msgId;
    public String commentStatus = "0";
    public String similarMatch = "";
    public String msg;
    public Long timeStamp;
    public String urlTitle, urlContent;
    public String url2Title, url2Content, url2Type, url2Id;
    public String actionStr, replyStr, template;

    /**
     * params and action are inherited TaskCallback fields that describe the outgoing request.
     */
    public ChatMessageRequest(Map<String, Object> params) {
        this.params = params;
        this.action = "login";
    }

    @Override
    public void process(JsonWrapper jsonResp) {
        int resType;
        // getInt yields null when the key is missing, which is why the value is checked before
        // being unboxed.
        if (jsonResp.getInt("re_type") != null) {
            resType = jsonResp.getInt("re_type");
        } else {
            resType = 1;
        }
        ChatMainActivity activity = ActivityHolder.getChatMainActivity();
        ChatMainFragment fragment = ActivityHolder.getChatMainFragment();
        if (resType == 2) {
            showMessages(activity, fragment, jsonResp);
        } else if (resType == 1) {
            // The true flag, unlike the false in showMessages, marks this as the type-1 path; the
            // returned id is what showVip later saves.
            msgId = MessageHandler.getInstance().handleRequest(jsonResp, true);
            // The id is kept locally because processMessages ends each message with reset(), which
            // zeroes msgId. Without restoring it, showVip would save "0" whenever any message was
            // replayed.
            long requestMsgId = msgId;
            // Messages in msgs are replayed locally only without an MQTT connection. Once the bot
            // is initialized, replay also needs AliceBotManager.enabled to be false, which
            // submitMessage sets to true.
            if (!AliceBotManager.initialized) {
                if (jsonResp.has("msgs") && !MqttPushManager.isConnected()) {
                    processMessages(jsonResp, activity, fragment);
                }
            } else {
                if (jsonResp.has("msgs") && !MqttPushManager.isConnected() && !AliceBotManager.enabled) {
                    processMessages(jsonResp, activity, fragment);
                }
            }
            msgId = requestMsgId;
            showVip(activity, fragment);
        }
        // Runs for every re_type, including values other than 1 or 2, which otherwise do nothing.
        SupportSdk.getInstance().setBusy(false);
    }

    public final void showMessages(ChatMainActivity activity, ChatMainFragment fragment, JsonWrapper jsonResp) {
        // The returned id is discarded here; only type-1 replies keep it.
        MessageHandler.getInstance().handleRequest(jsonResp, false);
        if (activity != null) {
            activity.refreshView();
        }
        if (fragment != null) {
            fragment.showConversation();
        }
    }

    public final void processMessages(JsonWrapper jsonResp, ChatMainActivity activity, ChatMainFragment fragment) {
        boolean getStorage = SupportSdk.getInstance().getStorage().isStored();
        String msgsJsonStr = jsonResp.getString("msgs");
        // Login data is stored only when storage reports nothing stored and the raw msgs text is
        // non-empty.
        if (!getStorage && msgsJsonStr.length() > 0) {
            MqttPushManager.setLoginData(msgsJsonStr);
        }
        List<JsonWrapper> jsonArray = jsonResp.getList("msgs");
        //Loop through all messages
        for (int i = 0; i < jsonArray.size(); i++) {
            JsonWrapper msgObj = jsonArray.get(i);
            if (msgObj != null) {
                // A question is shown even when the entry's reply text is empty; only the reply
                // steps below are skipped.
                sendQuestion(activity, fragment, msgObj);//Show replied question
                // The order matters: the parse steps fill the fields before submitMessage reads
                // them, and submitMessage resets them for the next entry.
                if (msgObj.has("msg") && !msgObj.getString("msg").equals("")) {
                    readSimilarMatch(msgObj);
                    parseComment(msgObj);
                    parseMessage(msgObj);//parse message
                    parseUrl2(msgObj);
                    parseActions(msgObj, i);
                    submitMessage(activity, fragment);
                }
            }
        }
    }

    public final void showVip(ChatMainActivity activity, ChatMainFragment fragment) {
        if (SupportSdk.getInstance().isLogEnabled()) {
            // Nothing happens unless logging is enabled, including saving the id.
            AppDataStore.getInstance().saveMsgId(Long.toString(msgId));
            if (activity != null) {
                // The flags are set before showVipView and runRefreshConversationView, which come
                // after them.
                activity.vipFlag = true;
            }
            if (fragment != null) {
                fragment.goShowVip = true;
            }
            if (activity != null) {
                activity.showVipView();
            }
            if (fragment != null) {
                fragment.runRefreshConversationView();
            }
        }
    }

    public final void sendQuestion(ChatMainActivity activity, ChatMainFragment fragment, JsonWrapper msgObj) {
        if (msgObj.has("question") && !msgObj.getString("question").equals("")) {
            String question = msgObj.getString("question");
            Map<String, String> msgMap = new HashMap<String, String>();
            msgMap.put("msg", question);
            // Only the key's presence counts; any value becomes "1".
            if (msgObj.has("imgFlag")) {
                msgMap.put("imgFlag", "1");
            }
            if (activity != null) {
                activity.addClientMessage(msgMap);
            }
            if (fragment != null) {
                fragment.refreshMsgListFromClient(msgMap);
            }
        }
    }

    public final void parseComment(JsonWrapper jsonObj) {
        if (jsonObj.has("alicekm")) {
            JsonWrapper alicekm = jsonObj.getObject("alicekm");
            if (alicekm.has("type")) {
                // Leaves commentStatus unchanged when alicekm or its type is missing, so it keeps
                // the "0" that reset() set. Example: type "faq" with isLike "2" gives "3"; faq
                // without isLike gives "1".
                if (alicekm.getString("type").equals("faq")) {
                    if (alicekm.has("isLike")) {
                        String isLike = alicekm.getString("isLike");
                        switch (isLike) {
                            case "1":
                                commentStatus = "2";//上一条回复有帮助
                                break;
                            case "2":
                                commentStatus = "3";//上一条回复没帮助
                                break;
                            default:
                                commentStatus = "1";//上一条回复显示like
                                break;
                        }
                    } else {
                        commentStatus = "1";
                    }
                } else {
                    commentStatus = "0";//不显示like
                }
            }
        }
    }

    public final void readSimilarMatch(JsonWrapper jsonObj) {
        if (jsonObj.has("isSimilarMatch")) {
            // reset() does not clear similarMatch, so an entry without isSimilarMatch sends the
            // value from the previous entry.
            similarMatch = jsonObj.getString("isSimilarMatch");
        }
    }

    public final void parseMessage(JsonWrapper msgObj) {
        msg = msgObj.getString("msg");
        // getLong yields null when timeMillis is absent; the current time is used instead, so
        // submitMessage can always unbox it.
        timeStamp = msgObj.getLong("timeMillis");
        if (timeStamp == null) {
            timeStamp = System.currentTimeMillis();
        }
        JsonWrapper urlObj = msgObj.getObject("url");
        // When url is absent, urlTitle and urlContent keep their current values: "" after a reset,
        // or null before the first reset.
        if (urlObj != null) {
            urlTitle = urlObj.getString("title");
            urlContent = urlObj.getString("content");
        }
        if (msgObj.has("template")) {
            template = msgObj.getString("template");
        }
    }

    public final void parseUrl2(JsonWrapper msgObj) {
        JsonWrapper url2Obj = msgObj.getObject("url2");
        if (url2Obj != null) {
            url2Title = url2Obj.getString("title");
            url2Content = url2Obj.getString("content");
            url2Type = url2Obj.getString("type");
            url2Id = url2Obj.getString("id");
        }
    }

    public final void parseActions(JsonWrapper msgObj, int index) {
        // Each action and reply is followed by "|". Example: actions
        // [{action:"a",reply:"x"},{action:"b",reply:"y"}] give actionStr "a|b|" and replyStr
        // "x|y|". With no actions, both are "".
        StringBuilder actionSB = new StringBuilder();
        StringBuilder replySB = new StringBuilder();
        List<JsonWrapper> actions = msgObj.getList("actions");
        if (actions != null) {
            for (int i = 0; i < actions.size(); i++) {
                JsonWrapper objActionObj = actions.get(i);
                if (objActionObj != null) {
                    actionSB.append(objActionObj.getString("action"));
                    actionSB.append("|");
                    replySB.append(objActionObj.getString("reply"));
                    replySB.append("|");
                }
            }
        }
        actionStr = actionSB.toString();
        replyStr = replySB.toString();
    }

    public final void submitMessage(ChatMainActivity activity, ChatMainFragment fragment) {
        // Marks the bot enabled, which stops later responses from replaying msgs once AliceBotManager
        // is initialized.
        AliceBotManager.enabled = true;
        Map<String, String> msgMap = new HashMap<String, String>();
        // Relies on parseMessage having set a non-null timeStamp; an unset timeStamp would fail to
        // unbox here.
        msgMap.put("timeStamp", Long.toString(timeStamp));
        msgMap.put("msg", msg);
        msgMap.put("commentStatus", commentStatus);
        msgMap.put("template", template);
        msgMap.put("urlTitle", urlTitle);
        msgMap.put("urlContent", urlContent);
        msgMap.put("url2Title", url2Title);
        msgMap.put("url2Content", url2Content);
        msgMap.put("url2Type", url2Type);
        msgMap.put("url2Id", url2Id);
        msgMap.put("actionStr", actionStr);
        msgMap.put("replyStr", replyStr);
        msgMap.put("isSimilarMatch", similarMatch);
        if (activity != null) {
            activity.sendToServer(msgMap, null);
        }
        if (fragment != null) {
            fragment.refreshMsgListFromServr(msgMap, null);
        }
        // Clears the fields so that the next entry in processMessages starts from defaults instead
        // of inheriting this one's url, actions or template.
        reset();
    }

    public final void reset() {
        // Zeroing msgId here is why process saves and restores it around processMessages.
        msgId = 0L;
        timeStamp = 0L;
        commentStatus = "0";
        urlTitle = "";
        urlContent = "";
        msg = "";
        url2Title = "";
        url2Content = "";
        url2Type = "";
        url2Id = "";
        actionStr = "";
        replyStr = "";
        template = "";
    }
}
