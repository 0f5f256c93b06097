/*
 * Hosts the help-centre chat. onCreate builds the views through ChatScreen, copies the main views
 * into public fields and registers the activity in ActivityHolder. It then applies the launch
 * extras to a new ChatSessionHelper, starts the MQTT client and, when AliceBotManager is
 * initialized, fetches the welcome message. The other public methods forward to the ChatScreen,
 * several pairs making the same call under two names. onDestroy unregisters the activity only if
 * it is still the registered one.
 */
package com.ljoy.chatbot;

import android.app.Activity;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;

import app.chat.status.ConversationTimeoutTask;
import app.daltelio.chat.AliceBotManager;
import app.garrimex.upload.ChatMessageHelper;
import app.garrimex.upload.ChatSessionHelper;
import chat.tag.ChatTag;
import chatbot.ui.list.ActivityHolder;
import core.TaskScheduler;
import model.ChatMessage;

/**
 * The help centre's chat screen (opened from the help centre's contact button). Its state and
 * views are a ChatScreen; the SDK's requests and pushes reach it through these methods.
 */
public class ChatMainActivity extends Activity {
    /** A form answer asked for the user's details; the next message fills it. */
    public static boolean isShowReqForm;

    /**
     * Created in onCreate; every forwarding method below dereferences it, so none of them may run
     * before onCreate.
     */
    public ChatScreen screen;
    public ListView msgListView;
    public LinearLayout contentLayout;
    public FrameLayout imageLayout;
    public FrameLayout videoLayout;
    public ImageView fullImage;
    public VideoView videoView;
    public ImageView loadingAnim;
    public boolean vipFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        screen = new ChatScreen(this);
        setContentView(screen.build(this));
        // These public view fields stay null until this point in onCreate.
        msgListView = screen.msgListView;
        contentLayout = screen.contentLayout;
        imageLayout = screen.imageLayout;
        videoLayout = screen.videoLayout;
        fullImage = screen.fullImage;
        videoView = screen.videoView;
        loadingAnim = screen.loadingAnim;
        // Registered in ActivityHolder, where other code can reach this instance; onDestroy
        // removes it again.
        ActivityHolder.setChatMainActivity(this);
        Bundle extras = getIntent().getExtras();
        // Missing extras become an empty Bundle, so applyBundle never gets null.
        new ChatSessionHelper().applyBundle(extras == null ? new Bundle() : extras, 0);
        // The conversation button shows only when the extra showConversationFlag is exactly the
        // string "1". No extras, a missing key or any other value hides it.
        screen.setConversationButtonShown(extras != null && "1".equals(extras.getString("showConversationFlag")));
        TaskScheduler.getInstance().startMqttClient();
        // The welcome is fetched only if AliceBotManager.initialized is already true when the
        // activity is created; otherwise this step is skipped.
        if (AliceBotManager.initialized) {
            AliceBotManager.fetchWelcome();
        }
    }

    @Override
    public void onBackPressed() {
        // A true result from closeMedia consumes the back press and keeps the activity open; only
        // false reaches the default back handling.
        if (!screen.closeMedia()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Another instance may have registered since; clearing only when the holder still points
        // here leaves that registration in place.
        if (ActivityHolder.getChatMainActivity() == this) {
            ActivityHolder.setChatMainActivity(null);
        }
        super.onDestroy();
    }

    public void addClientMessage(Map<String, String> map) {
        // addClientMessage passes type 0, addServerMessage and addMessageToList both pass 1, and
        // addConversationItem lets the caller pick.
        screen.addMessage(0, map);
    }

    public void addServerMessage(Map<String, String> map) {
        screen.addMessage(1, map);
    }

    public void addMessageToList(Map<String, String> map) {
        screen.addMessage(1, map);
    }

    public void addConversationItem(int type, Map<String, String> map) {
        screen.addMessage(type, map);
    }

    public void showConversationInList(String sessionId, String messageId, Map<String, String> map, int type) {
        screen.showConversationInList(sessionId, messageId, map, type);
    }

    public void showMySelfConversationInList(String sessionId, String messageId, Map<String, String> map, int type, int status, ConversationTimeoutTask task) {
        screen.showMySelfConversationInList(sessionId, messageId, map, type, status, task);
    }

    public void refreshMsgList(Map<String, String> map, ArrayList<ChatTag> tags) {
        screen.addBotAnswer(map, tags);
    }

    public void updateMessages(Map<String, String> map, ArrayList<ChatTag> tags) {
        // the user's question, which went to the bot and not to the server, shows above its answer
        ChatMessageHelper.sendLocalMessage("0", map.get("question"), this, System.currentTimeMillis(), this, null);
        screen.addBotAnswer(map, tags);
    }

    /** The bot had no answer: the question goes to an agent. */
    public void sendUserMessage(String text) {
        screen.sendToAgent(text, this);
    }

    public void sendToServer(Map<String, String> map, ArrayList<ChatTag> tags) {
        // Only the map's msg entry is sent; the tags are not used.
        screen.sendToAgent(map.get("msg"), this);
    }

    public void sendActionMsg(String text) {
        // sendActionMsg and replyActionMsg make the same call to the screen.
        screen.ask(text, this);
    }

    public void replyActionMsg(String text) {
        screen.ask(text, this);
    }

    public void doSendConversationNetworkPingMsg(String status, String msg, String time, int type) {
        // Only msg is forwarded; status, time and type are not used.
        screen.sendToAgent(msg, this);
    }

    public void setActionReply(String actionStr, String replyStr) {
        screen.setActionReply(actionStr, replyStr);
    }

    public void removeWithdrawn(String messageId) {
        screen.removeMessage(messageId);
    }

    public ArrayList<ChatMessage> getConversationList() {
        // Both getters return the screen's list object itself, so changes made through it change
        // the screen's conversation.
        return screen.conversation;
    }

    public ArrayList<ChatMessage> getConversationDataList() {
        return screen.conversation;
    }

    public void setConversationList(ArrayList<ChatMessage> list) {
        screen.setConversation(list);
    }

    public void setConversationDataList(ArrayList<ChatMessage> list) {
        screen.setConversation(list);
    }

    public void refreshView() {
        // refreshView and refreshConversationListView make the same call.
        screen.refresh();
    }

    public void refreshConversationListView() {
        screen.refresh();
    }

    /** The agent ended the conversation: the rating panel joins the list. */
    public void refreshConversationEvaluation() {
        screen.addEvaluation();
    }

    public void showProgressBarLoading() {
        screen.setProgress(true);
    }

    public void hideProgressBarLoading() {
        screen.setProgress(false);
    }

    public void setBottomArena(boolean shown) {
        screen.setBottomArena(shown);
    }

    /**
     * The argument goes straight to setConversationButtonShown, so true shows the button.
     */
    public void hideConversationShowButton(boolean shown) {
        screen.setConversationButtonShown(shown);
    }

    public void showVipView() {
        screen.showVip();
    }

    public void setShowType(int showType) {
        screen.setShowType(showType);
    }

    public int getShowType() {
        return screen.showType;
    }

    public boolean isConversationShown() {
        return screen.isConversationShown();
    }

    public void sendEvaluation(int rating, JSONArray suggestions, String text) {
        screen.sendEvaluation(rating, suggestions, text);
    }

    public void setMsgCommentFlag(String ticketId, String timeMillis, int likeState, String feedback) {
        screen.setMsgCommentFlag(ticketId, timeMillis, likeState, feedback);
    }

    public void onUploadResult(String url, String type, String createTime) {
        screen.onUploadResult(url, type, createTime);
    }
}
