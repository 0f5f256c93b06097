/*
 * Runs a local AIML bot and turns its XML replies into the JSON message format the chat views use.
 * initBot builds the bot and then calls sendWelcome, which caches a welcome reply; fetchWelcome
 * sends a welcome reply as a request, and handleUserQuery answers user input. Each path converts
 * the bot's XML with XML.toJSONObject and hands it to a parse method. The parse methods fill the
 * static result object through the put helpers and set hasReply, and the callers read hasReply
 * afterwards. Failures along these paths clear initialized.
 */
package app.daltelio.chat;

import bitoflife.chatterbean.AliceBot;
import bitoflife.chatterbean.AliceBotMother;
import bitoflife.chatterbean.json.JSONArray;
import bitoflife.chatterbean.json.JSONObject;
import bitoflife.chatterbean.json.XML;

import com.ljoy.chatbot.ChatMainActivity;
import com.ljoy.chatbot.op.ChatMainFragment;

import app.garrimex.upload.ChatUtils;
import app.garrimex.upload.LogBuffer;
import app.daltelio.session.UiWindowTask;
import core.SupportSdk;
import chatbot.ui.list.ActivityHolder;

/**
 * All state is static and shared: the put helpers write into whatever object result refers to at
 * the time they run.
 */
public class AliceBotManager {
    public static AliceBotMother mother = new AliceBotMother();
    public static AliceBot bot;
    public static boolean enabled;
    /**
     * Set true only when initBot gets a bot. Cleared by the failure paths below, such as a welcome
     * reply without a message or a parse exception.
     */
    public static boolean initialized;
    // Reply object assembled by the parse methods.
    public static JSONObject result;
    /**
     * Written by each parse method: true once a non-empty msg is found, false when there is none
     * or on exception. Callers read it right after the parse call.
     */
    public static boolean hasReply;
    public static boolean paused = false;

    /**
     * Sets up the factory, then builds the bot from the download file path in the settings. With
     * no path, a null bot or an exception, initialized stays false. On success it calls
     * sendWelcome at once, so caching the welcome reply is part of initialization.
     */
    public static void initBot(String name, String version){
        //Get an AliceBot instance
        mother.setUp();
        try {
            String fp = SupportSdk.getInstance().getSettings().getDownloadFilePath();
            if (!ChatUtils.isEmpty(fp)) {
                bot = mother.newInstance(fp,name, version );
                if(bot != null){
                    LogBuffer.logError("Elva","AIBOT 初始化成功。。。。。。。。。。。。。。");
                    initialized = true;
                    sendWelcome();
                }else{
                    LogBuffer.logError("Elva","AIBOT 返回。。。。。。。。。。。bot。。。null");
                    initialized = false;
                }
            }else {
                LogBuffer.logError("Elva","AIBOT 返回。。。。。。。。。。。downloadFilePath。。。null");
                initialized = false;
            }

        } catch (Exception e) {
            LogBuffer.logError("Elva","AIBOT 返回。。。。。。。。。。。bot。。Exception.");
            initialized = false;
            e.printStackTrace();
        }

    }

    /**
     * Asks the bot to answer the fixed DEFAULTWELCOMETEXT input and caches the parsed reply
     * through BotMessageHolder instead of showing it. parseWelcomeMessages returns an object even
     * when no message was found, so hasReply is what decides between caching and clearing
     * initialized.
     */
    public static void sendWelcome(){
        try {
            if(bot != null){
                String xml = bot.respondXml("DEFAULTWELCOMETEXT");
                try {
                    JSONObject jb = XML.toJSONObject(xml);
                    JSONObject messages = parseWelcomeMessages(jb);
                    if(messages != null) {
                        LogBuffer.logError("Elva","AIBOT 返回消息。。。。。。。。。。。。。。1"+messages.toString());
                        if(hasReply) {
                            BotMessageHolder.getInstance().cacheMessages(messages.toString());
                        }else{
                            initialized = false;
                        }
                    } else{
                        initialized = false;
                    }
                } catch (Exception e) {
                    initialized = false;
                    e.printStackTrace();
                }

            }else{
                initialized = false;
            }
        } catch (Exception e) {
            initialized = false;
            e.printStackTrace();
        }


    }

    /**
     * Uses the same welcome input as sendWelcome, but parses it with parseWelcomeReply and sends
     * it as a non-question request instead of caching it. When no usable reply comes back (no
     * message, or a wildcard match that yields null), it clears initialized and starts a
     * UiWindowTask on a new thread.
     */
    public static void fetchWelcome(){
        try {
            if(bot != null){
                    String xml = bot.respondXml("DEFAULTWELCOMETEXT");
                try {
                    JSONObject jb = XML.toJSONObject(xml);
                    JSONObject messages = parseWelcomeReply(jb);
                    if(messages != null) {
                        LogBuffer.logError("elvaLog","AIBOT 返回消息。。。。。。。。。。。。。。3"+messages.toString());
                        if(hasReply) {
                            BotMessageHolder.getInstance().sendRequest(false, messages.toString());
                        } else{
                            initialized = false;
                            UiWindowTask uiTask1 = new UiWindowTask(0);
                            Thread thread = new Thread(uiTask1,"窗口一");
                            thread.start();
                        }
                    } else{
                        initialized = false;
                        UiWindowTask uiTask1 = new UiWindowTask(0);
                        Thread thread = new Thread(uiTask1,"窗口一");
                        thread.start();
                    }
                }catch (Exception e) {
                    initialized = false;
                    e.printStackTrace();
                }

            }else{
                initialized = false;
            }
        } catch (Exception e) {
            initialized = false;
            e.printStackTrace();
        }


    }
    /**
     * Feeds the user's text to the bot. A reply with a message goes to
     * BotMessageHolder.parseMessages, with the text as the question. Otherwise, including a
     * wildcard match or an empty msg, the raw text goes to the registered chat activity and
     * fragment.
     */
    public static void handleUserQuery(String inputText){
        try {
            if(bot != null){
                String xml = bot.respondXml(inputText);
                try {
                    JSONObject jb = XML.toJSONObject(xml);
                    JSONObject replys = parseReplyWithQuestion(jb,inputText);
                    if(replys != null){
                        LogBuffer.logError("elvaLog","AIBOT 返回消息。。。。。。。。。。。。。。4"+replys.toString());
                        // If an exception hit after a message was found, replys is null and the
                        // input is handed to the chat views below.
                        BotMessageHolder.getInstance().parseMessages(replys.toString(), inputText);
                    }else {

                        // Either view may be absent; each one that is registered receives the
                        // text.
                        ChatMainActivity activity = ActivityHolder.getChatMainActivity();
                        ChatMainFragment fragment = ActivityHolder.getChatMainFragment();
                        if(activity != null){
                            activity.sendUserMessage(inputText);
                        }
                        if(fragment != null){
                            fragment.doAIBOTSendMsg(inputText);
                        }
                    }
                } catch (Exception e) {
                    initialized = false;
                    e.printStackTrace();
                }

            }else{
                initialized = false;
            }
        } catch (Exception e) {
            initialized = false;
            e.printStackTrace();
        }
    }

    /**
     * Unlike the other parse methods, this one never returns null. Without a message, or on an
     * exception before the final put, it returns an empty object, and hasReply tells the caller
     * which case occurred. The result carries msg plus the optional alicekm, url, url2 and actions
     * entries, with no time, question or tags. A wildcard alicekm is copied here rather than
     * rejected.
     */
    public static JSONObject parseWelcomeMessages(JSONObject jsonObject){
        JSONObject output = new JSONObject();
        JSONArray array = new JSONArray();
        // An absent or empty msgs means there is no reply; otherwise the msgs text is re-parsed as
        // a JSON object below.
        String msgs = jsonObject.optString("msgs");
        try {
            if(msgs != null && !msgs.equals("")) {
                // Must be assigned before the put helpers run, because they write into result.
                result = new JSONObject();

                JSONObject msgsJson = new JSONObject(msgs);

                String msg = msgsJson.optString("msg");
                if(msg != null && !msg.equals("")) {
                    hasReply = true;
                    result.put("msg", msg);
                    putAlicekm(msgsJson);
                    putUrl(msgsJson);
                    putUrl2(msgsJson);
                    putActions(msgsJson);
                    array.put(result);
                    output.put("msgs", array);
                } else{
                    hasReply = false;
                }
            }else{
                hasReply = false;
            }
        }catch (Exception e) {
            LogBuffer.logError("elvaLog","AIBOT 返回消息。。。。。。json。。Exception。。。。。。");
            hasReply = false;
            initialized = false;
            e.printStackTrace();
        }
        return output;
    }
    /**
     * Copies only the type and id of the alicekm element into result, and adds nothing when
     * alicekm is absent or empty. It throws if the element text is not a JSON object, and the
     * calling parse method catches that.
     */
    public static void putAlicekm(JSONObject msgs) throws Exception {
        String alicekm = msgs.optString("alicekm");
        if(alicekm != null && !alicekm.equals("")) {
            JSONObject msg = new JSONObject(alicekm);
            JSONObject fmsg = new JSONObject();
            fmsg.put("type",msg.optString("type"));
            fmsg.put("id",msg.optString("id"));
            result.put("alicekm", fmsg);
        }
    }
    /**
     * Copies the title and content of url; putUrl2 follows the same pattern and also copies type
     * and id.
     */
    public static void putUrl(JSONObject msgs) throws Exception {
        String alicekm = msgs.optString("url");
        if(alicekm != null && !alicekm.equals("")) {
            JSONObject msg = new JSONObject(alicekm);
            JSONObject fmsg = new JSONObject();
            fmsg.put("title",msg.optString("title"));
            fmsg.put("content",msg.optString("content"));
            result.put("url", fmsg);
        }
    }
    public static void putUrl2(JSONObject msgs) throws Exception {
        String alicekm = msgs.optString("url2");
        if(alicekm != null && !alicekm.equals("")) {
            JSONObject msg = new JSONObject(alicekm);
            JSONObject fmsg = new JSONObject();
            fmsg.put("title",msg.optString("title"));
            fmsg.put("content",msg.optString("content"));
            fmsg.put("type",msg.optString("type"));
            fmsg.put("id",msg.optString("id"));
            result.put("url2", fmsg);
        }
    }
    /*
    Copy the action names and replies from the bot reply into the result.
     */
    public static void putActions(JSONObject msgs) throws Exception {
        // Expects actions → action → [ { action: {name, reply} } ]. A single action element comes
        // out of the XML as an object, not an array, so it is wrapped in an array first.
        String alicekm = msgs.optString("actions");
        if(alicekm != null && !alicekm.equals("")) {
            JSONObject msg = new JSONObject(alicekm);
            String tmp = msg.optString("action");
            if(tmp !=null && !tmp.equals("")){
                JSONArray actions = tmp.trim().startsWith("[") ? new JSONArray(tmp) : new JSONArray("[" + tmp + "]");
                JSONArray pactions = new JSONArray();;
                // Example: the action text {"action":{"name":"buy","reply":"ok"}} is wrapped into
                // a one-element array, which gives actions [{"action":"buy","reply":"ok"}].
                for(int i=0; i < actions.length(); i++){
                    JSONObject action = new JSONObject();
                    String temp = actions.getJSONObject(i).optString("action");
                    if( temp != null && !temp.equals("")){
                        JSONObject action1 = new JSONObject(temp);
                        action.put("action", action1.optString("name"));
                        action.put("reply", action1.optString("reply"));
                        // Written at index i, so each output entry keeps the position of its
                        // source element. An element without an inner action gets no entry.
                        pactions.put(i, action);
                    }
                }
                // Set even when no element had an inner action, in which case it holds an empty
                // array.
                result.put("actions",pactions);
            }
        }
    }
    /**
     * Builds the reply to a user question: msg, the current time in milliseconds and the question,
     * then alicekm, url, url2, actions and tags. Returns null when msgs or msg is absent or empty,
     * when alicekm is a wildcard match, or on an exception. Only a complete reply returns an
     * object, holding a one-element msgs array.
     */
    public static JSONObject parseReplyWithQuestion(JSONObject jsonObject,String question) {
        LogBuffer.logError("elvaLog","AIBOT 返回消息。。。。。。。。。。。。。。2"+jsonObject.toString());
        JSONObject output = null;
        JSONArray array = new JSONArray();
        String msgs = jsonObject.optString("msgs");
        try {
            if (msgs != null && !msgs.equals("")) {
                result = new JSONObject();
                JSONObject msgsJson = new JSONObject(msgs);

                String msg = msgsJson.optString("msg");
                if (msg != null && !msg.equals("")) {
                    // Created before the puts: an exception below resets output to null.
                    output = new JSONObject();
                    hasReply = true;
                    result.put("msg", msg);
                    result.put("timeMillis",System.currentTimeMillis());
                    result.put("question",question);
                    // A wildcard alicekm ends the reply here. hasReply stays true and result keeps
                    // msg, time and question, but the caller receives null.
                    JSONObject temp = putAlicekmOrSkip(msgsJson);
                    if(temp == null){

                        return null;
                    }else {
                        putUrl(msgsJson);
                        putUrl2(msgsJson);
                        putActions(msgsJson);
                        putTags(msgsJson);
                        array.put(result);
                        output.put("msgs", array);
                    }
                } else {

                    hasReply = false;
                }
            }else{
                hasReply = false;
            }
        }catch (Exception e) {
            LogBuffer.logError("elvaLog","AIBOT 返回消息。。。。。。json。。Exception。。。。。。");
            hasReply = false;
            initialized = false;
            output = null;
            e.printStackTrace();
        }
        return output;
    }

    /**
     * Mirrors putActions for tags, expecting tags, then tag, then a list of entries each holding a
     * tag object with name and id. A single tag comes out of the XML as an object and is wrapped
     * into an array first.
     */
    public static void putTags(JSONObject msgs) throws Exception {
        String alicekm = msgs.optString("tags");
        if(alicekm != null && !alicekm.equals("")) {
            JSONObject msg = new JSONObject(alicekm);
            String tmp = msg.optString("tag");
            if(tmp !=null && !tmp.equals("")){
                JSONArray actions = tmp.trim().startsWith("[") ? new JSONArray(tmp) : new JSONArray("[" + tmp + "]");
                JSONArray pactions = new JSONArray();;
                // Example: the tag text {"tag":{"name":"vip","id":"7"}} gives tags
                // [{"name":"vip","id":"7"}].
                for(int i=0; i < actions.length(); i++){
                    JSONObject action = new JSONObject();
                    String temp = actions.getJSONObject(i).optString("tag");
                    if( temp != null && !temp.equals("")){
                        JSONObject tag = new JSONObject(temp);
                        action.put("name", tag.optString("name"));
                        action.put("id", tag.optString("id"));
                        pactions.put(i, action);
                    }
                }
                result.put("tags",pactions);
            }
        }
    }
    /**
     * Same as parseReplyWithQuestion, except the result carries no "question" and an exception
     * after a message was found returns an object without "msgs" instead of null.
     */
    public static JSONObject parseWelcomeReply(JSONObject jsonObject) {
        LogBuffer.logError("elvaLog","AIBOT 返回消息。。。。。。。。。。。。。。2"+jsonObject.toString());
        JSONObject output = null;
        JSONArray array = new JSONArray();
        String msgs = jsonObject.optString("msgs");
        try {
            if (msgs != null && !msgs.equals("")) {
                result = new JSONObject();
                JSONObject msgsJson = new JSONObject(msgs);

                String msg = msgsJson.optString("msg");
                if (msg != null && !msg.equals("")) {
                    output = new JSONObject();
                    hasReply = true;
                    result.put("msg", msg);
                    result.put("timeMillis",System.currentTimeMillis());
                    // A wildcard match returns null, which fetchWelcome handles the same way as a
                    // missing reply.
                    JSONObject temp = putAlicekmOrSkip(msgsJson);
                    if(temp == null){

                        return null;
                    }else {
                        putUrl(msgsJson);
                        putUrl2(msgsJson);
                        putActions(msgsJson);
                        putTags(msgsJson);
                        array.put(result);
                        output.put("msgs", array);
                    }
                } else {

                    hasReply = false;
                }
            }else{
                hasReply = false;
            }
        }catch (Exception e) {
            LogBuffer.logError("elvaLog","AIBOT 返回消息。。。。。。json。。Exception。。。。。。");
            hasReply = false;
            initialized = false;
            e.printStackTrace();
        }
        return output;
    }
    // Returns null for a wildcard match, otherwise the result object.
    public static JSONObject putAlicekmOrSkip(JSONObject msgs) throws Exception {
        String alicekm = msgs.optString("alicekm");
        if(alicekm != null && !alicekm.equals("")) {
            JSONObject msg = new JSONObject(alicekm);
            JSONObject fmsg = new JSONObject();
            // Checked before anything is written, so a wildcard leaves result without an alicekm
            // entry.
            if(msg.optString("type").equals("wildcard")){
                return null;
            }
            fmsg.put("type",msg.optString("type"));
            fmsg.put("id",msg.optString("id"));
            result.put("alicekm", fmsg);
        }
        // Without an alicekm element nothing is added and result is still returned, so the reply
        // goes on.
        return result;
    }

}
