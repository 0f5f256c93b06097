/*
 * Unpacks bot reply JSON into flat string fields and pushes them to the chat views. parseMessages
 * walks the msgs array and, for each entry with a non-empty msg, fills the fields through the
 * parse helpers. It then calls notifyViews, which also starts an upload of that entry's raw JSON.
 * cacheMessages and sendRequest pass the JSON on without filling any fields. All fields live on
 * one shared instance, which getInstance resets on every call.
 */
package app.daltelio.chat;

import com.ljoy.chatbot.ChatMainActivity;
import com.ljoy.chatbot.op.ChatMainFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.garrimex.upload.ChatUtils;
import app.garrimex.upload.MqttPushManager;
import app.daltelio.chat2.JsonWrapper;
import chat.message.ChatMessageRequest;
import core.SupportSdk;
import chat.tag.ChatTag;
import chatbot.ui.list.ActivityHolder;

public class BotMessageHolder {
    public static BotMessageHolder instance;
    public String msg;
    public String urlTitle;
    public String urlContent;
    public String url2Title;
    public String url2Content;
    public String url2Type;
    public String url2Id;
    public String actionStr;
    public String replyStr;
    public String alicekmType;
    public String alicekmId;
    public String timeStamp;
    public String template;
    /**
     * Not cleared by reset. parseMessages clears it once, and parseTags appends to it for each
     * entry in the loop.
     */
    public ArrayList<ChatTag> tags = new ArrayList<>();
    /**
     * "1" when the entry's alicekm type is faq and "0" otherwise; it is passed to the views by
     * notifyViews.
     */
    public String commentStatus = "0";
    public String originalData;

    /**
     * Creates the instance on first use and resets its string fields on every call, so each caller
     * starts from empty values. The tags list keeps its contents through this reset.
     */
    public static BotMessageHolder getInstance(){
        if(instance == null){
            instance = new BotMessageHolder();
        }
        instance.reset();
        return instance;
    }

    public final void reset(){
        commentStatus = "0";
        msg = "";
        urlTitle="";
        urlContent="";
        url2Title="";
        url2Content="";
        url2Type="";
        url2Id="";
        actionStr="";
        replyStr="";
        alicekmType="";
        alicekmId="";
        timeStamp="";
        originalData = "";
        template = "";
    }
    /**
     * Nothing changes unless alicekm has a type; when alicekm is missing, type, id and
     * commentStatus keep their current values.
     */
    public final void parseAlicekm(JsonWrapper msgQulity){
        if(msgQulity.has("alicekm")) {
            JsonWrapper alicekm = msgQulity.getObject("alicekm");
            if (alicekm != null && alicekm.has("type")) {
                alicekmType = alicekm.getString("type");
                alicekmId = alicekm.getString("id");
                    if (alicekm.getString("type").equals("faq")) {
                        commentStatus = "1";
                    } else {
                        commentStatus = "0";
                    }
            }
        }
    }
    public final void parseUrl2(JsonWrapper msgQulity){
        JsonWrapper url2 = msgQulity.getObject("url2");
        if(url2 != null){
            url2Title = url2.getString("title");
            url2Content = url2.getString("content");
            url2Type = url2.getString("type");
            url2Id = url2.getString("id");
        }
    }
    /**
     * url and template are optional. When they are absent, their fields keep their earlier values,
     * which within one parseMessages call may come from a previous entry.
     */
    public final void parseMessage(JsonWrapper msgQulity){
        msg = msgQulity.getString("msg");
        timeStamp = msgQulity.getString("timeMillis");
        JsonWrapper url = msgQulity.getObject("url");
        if(url != null){
            urlTitle = url.getString("title");
            urlContent = url.getString("content");
        }
        if(msgQulity.has("template")){
            template = msgQulity.getString("template");
        }
    }
    public final void parseTags(JsonWrapper msgQulity){
        List<JsonWrapper> tagJson = msgQulity.getList("tags");
        if(tagJson != null) {
            for (int i = 0; i < tagJson.size(); i++) {
                JsonWrapper tag = tagJson.get(i);
                if (tag != null) {
                    ChatTag msg = new ChatTag();
                    msg.setName(tag.getString("name"));
                    msg.setId(tag.getInt("id"));
                    tags.add(msg);
                }
            }
        }
    }
    /**
     * Joins the action names and the replies into two pipe-separated strings, in list order.
     * Example: [{action:a, reply:x}, {action:b, reply:y}] gives actionStr "a|b" and replyStr
     * "x|y". When there is no list, both are empty strings.
     */
    public final void parseActions(JsonWrapper msgQulity, int index){
        StringBuilder actions = new StringBuilder();
        StringBuilder replys = new StringBuilder();
        List<JsonWrapper> actionArray= msgQulity.getList("actions");
        if(actionArray != null){
            for (int i=0; i < actionArray.size(); i++) {
                JsonWrapper action = actionArray.get(i);
                if(action != null){
                    actions.append(action.getString("action"));
                    if(i !=actionArray.size()-1){
                        actions.append("|");
                    }
                    replys.append(action.getString("reply"));
                    if(i !=actionArray.size()-1){
                        replys.append("|");
                    }
                }
            }
        }
        actionStr = actions.toString();
        replyStr = replys.toString();
    }

    /**
     * Each qualifying entry triggers its own notifyViews call, so a two-message array updates the
     * views twice. Null entries and entries with an empty msg are skipped, and a JSON error stops
     * the loop.
     */
    public void parseMessages(String messageFromServer, String question){
        try {
            JsonWrapper mainObj = new JsonWrapper(new JSONObject(messageFromServer));
            List<JsonWrapper> msgs = mainObj.getList("msgs");
            tags.clear();
            if(msgs != null && msgs.size() > 0 ){
                for(int index = 0; index < msgs.size(); index++){
                    JsonWrapper msgQuality = msgs.get(index);
                    if(msgQuality != null&& msgQuality.has("msg") && !msgQuality.getString("msg").equals("")){
                        // Kept as raw JSON for the upload and for the originalData value passed to
                        // the views.
                        originalData = msgQuality.getRawJson();
                        parseAlicekm(msgQuality);
                        parseMessage(msgQuality);
                        parseUrl2(msgQuality);
                        parseActions(msgQuality,index);
                        parseTags(msgQuality);
                        notifyViews(question);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * Stores the msgs array as text through MqttPushManager.setLoginData when it has at least one
     * entry; nothing is shown.
     */
    public void cacheMessages(String messageFromServer){
        try{
            JSONObject mainObj = new JSONObject(messageFromServer);
            boolean isMsgs = mainObj.has("msgs");
            if(isMsgs){
                JSONArray msgs = mainObj.optJSONArray("msgs");
                if(msgs.length() > 0){
                    MqttPushManager.setLoginData(msgs.toString());
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Sets the type to 2 for a question and 1 otherwise, and sends the JSON only when the storage
     * reports that it is not ready.
     */
    public void sendRequest(boolean isQuestion, String question){

        Map<String, Object> workMap = new HashMap<String, Object>();
        try {
            if (isQuestion){
                workMap.put("type", 2);
            } else {
                workMap.put("type", 1);
            }
            if (!SupportSdk.getInstance().getStorage().isReady())
                new ChatMessageRequest(workMap).send(new JsonWrapper (new JSONObject(question)));

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    /**
     * The upload runs on its own thread, so it does not block the view updates. The map carries
     * only the last tag's name and id, while the full tag list is passed alongside it.
     */
    public final void notifyViews(String question){
        if(!ChatUtils.isEmpty(originalData)){
            Thread thread = new Thread(new SendChatbotMsgTask(originalData));
            thread.start();
        }
        Map<String, String> map = new HashMap<>();
        map.put("timeStamp",timeStamp);
        map.put("msg",msg);
        map.put("commentStatus",commentStatus);
        map.put("template",template);
        map.put("urlTitle",urlTitle);
        map.put("urlContent",urlContent);
        map.put("url2Title",url2Title);
        map.put("url2Content",url2Content);
        map.put("url2Type",url2Type);
        map.put("url2Id",url2Id);
        map.put("actionStr",actionStr);
        map.put("replyStr",replyStr);
        map.put("question",question);
        map.put("alicekmType",alicekmType);
        map.put("alicekmId",alicekmId);
        map.put("originalData",originalData);
        if(tags!= null && tags.size()>0){
            ChatTag tag = tags.get(tags.size()-1);
            map.put("tagName",tag.getName());
            map.put("tagId",String.valueOf(tag.getId()));
        }
        ChatMainActivity activity = ActivityHolder.getChatMainActivity();
        ChatMainFragment fragment = ActivityHolder.getChatMainFragment();
        if(activity != null){
            activity.updateMessages(map,tags);
        }
        if(fragment != null){
            fragment.refreshMsgListFromServr(map,tags);
        }
    }
}
