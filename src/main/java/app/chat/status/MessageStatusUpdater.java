/*
 * Updates the status and timeout task of the ChatMessage with a matching id, in the conversation
 * list of whichever chat activity and fragment ActivityHolder currently holds. markSent,
 * markFailed and scheduleTimeout fetch both holders and run the matching per-holder method on each
 * one that is non-null. The sent path sets status 2; the failed path sets status 3 and also
 * cancels and drops the message's timeout task. scheduleTimeout arms that task to fire after two
 * minutes, and when it fires ConversationTimeoutTask calls markSent.
 */
package app.chat.status;

import com.ljoy.chatbot.ChatMainActivity;
import com.ljoy.chatbot.op.ChatMainFragment;

import java.util.ArrayList;
import java.util.Timer;

import app.garrimex.upload.ChatUtils;

import model.ChatMessage;

import chatbot.ui.list.ActivityHolder;

public class MessageStatusUpdater {

    /**
     * Walks the list from the start and stops at the first message whose non-empty id equals
     * messageId, so later duplicates keep their status; a null or empty list, or an empty
     * messageId, leaves everything untouched.
     */
    public static void markSentInActivity(ChatMainActivity chatMainActivity, String messageId) {
        ArrayList<ChatMessage> conversationDataList = chatMainActivity.getConversationDataList();
        if (conversationDataList != null && conversationDataList.size() > 0 && !ChatUtils.isEmpty(messageId)) {
            int loopLength = conversationDataList.size();
            for (int i = 0; i < loopLength; i++) {
                ChatMessage chatMessage = conversationDataList.get(i);
                if (chatMessage != null && !ChatUtils.isEmpty(chatMessage.getMessageId())
                        && chatMessage.getMessageId().equals(messageId)) {
                    chatMessage.setStatus(2);
                    break;
                }
            }
            // The same list goes back to the activity even when no message matched, so the setter
            // runs after every search of a non-empty list.
            chatMainActivity.setConversationDataList(conversationDataList);
        }
    }

    /**
     * Same search as markSentInActivity, but the match also has its timeout task and timer
     * cancelled, so the timer can no longer call markSent and turn the message to status 2.
     */
    public static void markFailedInActivity(ChatMainActivity chatMainActivity, String messageId) {
        ArrayList<ChatMessage> conversationDataList = chatMainActivity.getConversationDataList();
        if (conversationDataList != null && conversationDataList.size() > 0 && !ChatUtils.isEmpty(messageId)) {
            int loopLength = conversationDataList.size();
            for (int i = 0; i < loopLength; i++) {
                ChatMessage chatMessage = conversationDataList.get(i);
                if (chatMessage != null && !ChatUtils.isEmpty(chatMessage.getMessageId())
                        && chatMessage.getMessageId().equals(messageId)) {
                    if (chatMessage.getTimeoutTask() != null) {
                        chatMessage.getTimeoutTask().cancelTimer();
                    }
                    // Cleared after cancelling, so scheduleTimeoutInActivity, which skips messages
                    // without a task, finds nothing to arm for this message.
                    chatMessage.setTimeoutTask(null);
                    chatMessage.setStatus(3);
                    break;
                }
            }
            chatMainActivity.setConversationDataList(conversationDataList);
        }
    }

    /**
     * The activity is updated before the fragment; a null holder is skipped, and with both null
     * nothing changes.
     */
    public static void markSent(String messageId) {
        ChatMainActivity chatMainActivity = ActivityHolder.getChatMainActivity();
        ChatMainFragment chatMainFragment = ActivityHolder.getChatMainFragment();
        if (chatMainActivity != null) {
            markSentInActivity(chatMainActivity, messageId);
        }
        if (chatMainFragment != null) {
            markSentInFragment(chatMainFragment, messageId);
        }
    }

    public static void markFailed(String messageId) {
        ChatMainActivity chatMainActivity = ActivityHolder.getChatMainActivity();
        ChatMainFragment chatMainFragment = ActivityHolder.getChatMainFragment();
        if (chatMainActivity != null) {
            markFailedInActivity(chatMainActivity, messageId);
        }
        if (chatMainFragment != null) {
            markFailedInFragment(chatMainFragment, messageId);
        }
    }

    /**
     * Arms the timeout for messageId in each held view; the message must already carry a timeout
     * task whose timer is set.
     */
    public static void scheduleTimeout(String messageId) {
        ChatMainActivity chatMainActivity = ActivityHolder.getChatMainActivity();
        ChatMainFragment chatMainFragment = ActivityHolder.getChatMainFragment();
        if (chatMainActivity != null) {
            scheduleTimeoutInActivity(chatMainActivity, messageId);
        }
        if (chatMainFragment != null) {
            scheduleTimeoutInFragment(chatMainFragment, messageId);
        }
    }

    /**
     * Only a matching message that already has a timeout task is armed; the task runs once on its
     * own timer after 2 * 60 * 1000 = 120000 ms, two minutes. Unlike the status methods, the list
     * is not written back, since only the timer changes.
     */
    public static void scheduleTimeoutInActivity(ChatMainActivity chatMainActivity, String messageId) {
        ArrayList<ChatMessage> conversationDataList = chatMainActivity.getConversationDataList();
        if (conversationDataList != null && conversationDataList.size() > 0 && !ChatUtils.isEmpty(messageId)) {
            int loopLength = conversationDataList.size();
            for (int i = 0; i < loopLength; i++) {
                ChatMessage chatMessage = conversationDataList.get(i);
                if (chatMessage != null && !ChatUtils.isEmpty(chatMessage.getMessageId()) && chatMessage.getMessageId().equals(messageId)
                        && chatMessage.getTimeoutTask() != null) {
                    Timer timer = chatMessage.getTimeoutTask().getTimer();
                    timer.schedule(chatMessage.getTimeoutTask(), 2 * 60 * 1000);
                    break;
                }
            }
        }
    }

    /* ChatMainFragment */

    public static void markSentInFragment(ChatMainFragment chatMainFragment, String messageId) {
        // Fragment twin of markSentInActivity: the first message with the same id gets status 2,
        // then the list goes back through setConversationDataList.
        ArrayList<ChatMessage> conversationDataList = chatMainFragment.getConversationDataList();
        if (conversationDataList != null && conversationDataList.size() > 0 && !ChatUtils.isEmpty(messageId)) {
            int loopLength = conversationDataList.size();
            for (int i = 0; i < loopLength; i++) {
                ChatMessage chatMessage = conversationDataList.get(i);
                if (chatMessage != null && !ChatUtils.isEmpty(chatMessage.getMessageId())
                        && chatMessage.getMessageId().equals(messageId)) {
                    chatMessage.setStatus(2);
                    break;
                }
            }
            chatMainFragment.setConversationDataList(conversationDataList);
        }
    }

    /**
     * Fragment twin of markFailedInActivity: cancels the match's timeout task and its timer, drops
     * the task and sets status 3.
     */
    public static void markFailedInFragment(ChatMainFragment chatMainFragment, String messageId) {
        ArrayList<ChatMessage> conversationDataList = chatMainFragment.getConversationDataList();
        if (conversationDataList != null && conversationDataList.size() > 0 && !ChatUtils.isEmpty(messageId)) {
            int loopLength = conversationDataList.size();
            for (int i = 0; i < loopLength; i++) {
                ChatMessage chatMessage = conversationDataList.get(i);
                if (chatMessage != null && !ChatUtils.isEmpty(chatMessage.getMessageId())
                        && chatMessage.getMessageId().equals(messageId)) {
                    if (chatMessage.getTimeoutTask() != null) {
                        chatMessage.getTimeoutTask().cancelTimer();
                    }
                    chatMessage.setTimeoutTask(null);
                    chatMessage.setStatus(3);
                    break;
                }
            }
            chatMainFragment.setConversationDataList(conversationDataList);
        }
    }

    /**
     * Fragment twin of scheduleTimeoutInActivity, with the same single 120000 ms delay and the
     * same need for an existing timeout task.
     */
    public static void scheduleTimeoutInFragment(ChatMainFragment chatMainFragment, String messageId) {
        ArrayList<ChatMessage> conversationDataList = chatMainFragment.getConversationDataList();
        if (conversationDataList != null && conversationDataList.size() > 0 && !ChatUtils.isEmpty(messageId)) {
            int loopLength = conversationDataList.size();
            for (int i = 0; i < loopLength; i++) {
                ChatMessage chatMessage = conversationDataList.get(i);
                if (chatMessage != null && !ChatUtils.isEmpty(chatMessage.getMessageId()) && chatMessage.getMessageId().equals(messageId)
                        && chatMessage.getTimeoutTask() != null) {
                    Timer timer = chatMessage.getTimeoutTask().getTimer();
                    timer.schedule(chatMessage.getTimeoutTask(), 2 * 60 * 1000);
                    break;
                }
            }
        }
    }

}
