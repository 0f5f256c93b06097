/*
 * Hosts a ChatScreen inside a fragment and forwards the SDK's calls to it under the method names
 * the SDK expects. onCreateView builds the screen, copies its views into the public fields,
 * registers the fragment in ActivityHolder and starts the MQTT client; onDestroyView drops the
 * registration if it is still this fragment. Every forwarding method uses screen, so none may run
 * before onCreateView.
 */
package com.ljoy.chatbot.op;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import com.ljoy.chatbot.ChatScreen;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;

import app.chat.status.ConversationTimeoutTask;
import chat.tag.ChatTag;
import chatbot.ui.list.ActivityHolder;
import core.TaskScheduler;
import model.ChatMessage;

/**
 * The help centre's chat as a fragment, for a host that embeds it: the same ChatScreen as
 * ChatMainActivity, under the names the SDK calls on a fragment.
 */
public class ChatMainFragment extends Fragment {
    public static boolean isShowReqForm;

    public ChatScreen screen;
    /**
     * These mirror the screen's views and are set in onCreateView; before then they are null.
     */
    public ListView msgListView;
    /** The chat, the full-screen picture and the video player. */
    public LinearLayout rl1;
    public FrameLayout rl2;
    public FrameLayout rl3;
    public ImageView fullImage;
    public VideoView mVideoView;
    public ImageView load_vedio_anim;
    public boolean goShowVip;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A new screen comes with each view, so a recreated view starts with an empty
        // conversation.
        screen = new ChatScreen(requireActivity());
        View root = screen.build(this);
        msgListView = screen.msgListView;
        rl1 = screen.contentLayout;
        rl2 = screen.imageLayout;
        rl3 = screen.videoLayout;
        fullImage = screen.fullImage;
        mVideoView = screen.videoView;
        load_vedio_anim = screen.loadingAnim;
        ActivityHolder.setChatMainFragment(this);
        // The MQTT client is started with each new view.
        TaskScheduler.getInstance().startMqttClient();
        return root;
    }

    @Override
    public void onDestroyView() {
        // Cleared only if no other fragment has registered itself since.
        if (ActivityHolder.getChatMainFragment() == this) {
            ActivityHolder.setChatMainFragment(null);
        }
        super.onDestroyView();
    }

    public void doAIBOTSendMsg(String text) {
        // Always goes to an agent, even when the bot is up, unlike sendActionMsg.
        screen.sendToAgent(text, this);
    }

    public void doSendConversationNetworkPingMsg(String status, String msg, String time, int type) {
        // Only msg is sent; status, time and type do not reach the screen.
        screen.sendToAgent(msg, this);
    }

    public ArrayList<ChatMessage> getConversationDataList() {
        // The live list, not a copy: changes to it show after a refresh, and handing it back to
        // setConversationDataList only refreshes.
        return screen.conversation;
    }

    public void setConversationDataList(ArrayList<ChatMessage> list) {
        screen.setConversation(list);
    }

    public int getShowType() {
        return screen.showType;
    }

    public boolean getisShowConversation() {
        return screen.isConversationShown();
    }

    public void refreshConversationFlag(int showType) {
        screen.setShowType(showType);
    }

    public void showConversation() {
        // Marks the agent conversation as shown before redrawing.
        screen.setShowType(3);
        screen.refresh();
    }

    public void refresConversationListView() {
        screen.refresh();
    }

    public void runRefreshConversationView() {
        screen.refresh();
    }

    /** Adds the rating panel to the conversation. */
    public void refreshConversationEvaluation() {
        screen.addEvaluation();
    }

    /**
     * The client methods add the given type or type 0, the user's; the Servr and ReturnInfo ones
     * add type 1, the help centre's.
     */
    public void refreshConversationListFromClient(int type, Map<String, String> map) {
        screen.addMessage(type, map);
    }

    public void refreshConversationListFromServr(Map<String, String> map) {
        screen.addMessage(1, map);
    }

    public void refreshMsgListFromClient(Map<String, String> map) {
        screen.addMessage(0, map);
    }

    public void refreshMsgListFromClientReturnInfo(Map<String, String> map) {
        screen.addMessage(1, map);
    }

    public void refreshMsgListFromServr(Map<String, String> map, ArrayList<ChatTag> tags) {
        // Bot answers carry tags; only the last tag is kept on the message.
        screen.addBotAnswer(map, tags);
    }

    public void responsePushWithdrawRefreshConversationData(String messageId) {
        // The withdrawn message leaves the list; the id may match its messageId or its timestamp.
        screen.removeMessage(messageId);
    }

    public void showConversationInList(String sessionId, String messageId, Map<String, String> map, int type) {
        screen.showConversationInList(sessionId, messageId, map, type);
    }

    public void showMySelfConversationInList(String sessionId, String messageId, Map<String, String> map, int type, int status, ConversationTimeoutTask task) {
        screen.showMySelfConversationInList(sessionId, messageId, map, type, status, task);
    }

    public void setActionReplyList(String actionStr, String replyStr) {
        screen.setActionReply(actionStr, replyStr);
    }

    public void sendActionMsg(String text) {
        // Action messages go through ask, so the bot answers them when it is up.
        screen.ask(text, this);
    }

    public void replyActionMsg(String text) {
        screen.ask(text, this);
    }

    public void setBottomArena(boolean shown) {
        screen.setBottomArena(shown);
    }

    public void hideConversationShowButton(boolean shown) {
        // true makes the contact button visible, false hides it.
        screen.setConversationButtonShown(shown);
    }

    public void setShowProgressBarLoading() {
        screen.setProgress(true);
    }

    public void setHideProgressBarLoading() {
        screen.setProgress(false);
    }

    public void sendEvaluation(int rating, JSONArray suggestions, String text) {
        screen.sendEvaluation(rating, suggestions, text);
    }

    public void setMsgCommentFlag(String ticketId, String timeMillis, int likeState, String feedback) {
        screen.setMsgCommentFlag(ticketId, timeMillis, likeState, feedback);
    }

    public void getUploadResult(String url, String type, String createTime) {
        screen.onUploadResult(url, type, createTime);
    }
}
