/*
 * Routes the user's outgoing chat messages (text, image or video) to whichever chat screens
 * ActivityHolder currently holds: the full activity, the fragment, or both. When the network is
 * available, text is shown at once with a ConversationTimeoutTask tied to its timestamp and queued
 * as a PrivateChatRequest on TaskScheduler. Files are either cached and sent directly, when they
 * are already an http URL, or uploaded through CacheUtils. When offline, the message is shown
 * locally with msgStatus "2" instead. Resending first removes the old entry by message id from
 * each screen's list, then routes again by imgFlag.
 */
package app.garrimex.upload;

import android.app.Activity;
import android.util.Log;

import com.ljoy.chatbot.ChatMainActivity;
import com.ljoy.chatbot.op.ChatMainFragment;

import model.ChatMessage;
import model.ChatUserInfo;
import chat.message.PrivateChatRequest;
import chatbot.ui.list.ActivityHolder;
import app.chat.status.ConversationTimeoutTask;
import garrimex.lifecycle.MainLifecycleCallback;
import core.SupportSdk;
import core.TaskScheduler;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

public class ChatMessageHelper {
    /**
     * Both screens receive the same map object, so any key that sendToActivity adds in its offline
     * branch is already present when sendToFragment runs.
     */
    public static void displayMessage(Map<String, String> data, Activity activity){
        ChatMainActivity chatMainActivity = ActivityHolder.getChatMainActivity();
        ChatMainFragment chatMainFragment = ActivityHolder.getChatMainFragment();
        if (chatMainActivity != null) {
            sendToActivity(chatMainActivity, data, activity);
        }

        if (chatMainFragment != null) {
            sendToFragment(chatMainFragment, data, activity);
        }
    }

    /**
     * Builds an unsent-message map with msgStatus 2 and the caller's timestamp. It shows the map
     * under the stored user's id and name on each non-null screen; sendFileMessage uses it when
     * offline.
     */
    public static void sendLocalMessage(String imgFlag, String file, Activity activity, long times, ChatMainActivity chatMainActivity, ChatMainFragment chatMainFragment){
        ChatUserInfo userInfo = SupportSdk.getInstance().getStorage();
        Map<String, String> map = new HashMap<>();
        map.put("msg", file);
        map.put("imgFlag", imgFlag);
        map.put("timeStamp", String.valueOf(times));
        map.put("msgStatus", String.valueOf(2));
        UploadHelper.hideKeyboard(activity);
        if (chatMainActivity != null) {
            chatMainActivity.showConversationInList(
                    userInfo.getUserId(),
                    userInfo.getUserName(),
                    map,
                    0
            );
        }
        if (chatMainFragment != null) {
            chatMainFragment.showConversationInList(
                    userInfo.getUserId(),
                    userInfo.getUserName(),
                    map,
                    0
            );
        }
    }

    /**
     * 判断是否尚未初始化；Unity 或 Cocos 环境下会先检查延迟启动
     */
    public static boolean isNotLaunched(){
        // On Unity or Cocos hosts, checkStartDelay runs before the launched flag is read below.
        if (MainLifecycleCallback.isUnity || MainLifecycleCallback.isCocos) {
            MainLifecycleCallback.checkStartDelay();
        }

        if (!MainLifecycleCallback.launched) {
            return true;
        }

        Log.d("Elva", "Info:Garrimex Init state normal.");
        return false;
    }

    /**
     * 从 ChatMainActivity 的会话列表中移除指定 id 的消息，并刷新列表
     */
    public static void removeMessageFromActivity(ChatMainActivity activity, String messageId){
        // Only the first entry whose non-empty message id equals messageId is removed, and the
        // loop then breaks, so the index shift from remove never causes a skipped entry or an
        // out-of-range read. The list is written back and redrawn even when nothing matched.
        ArrayList<ChatMessage> conversationList  = activity.getConversationList();
        if(conversationList!=null&&conversationList.size()>0){
            int size = conversationList.size();
            for (int i = 0; i < size; i++) {
                ChatMessage chatMessage = conversationList.get(i);
                if (chatMessage != null && !ChatUtils.isEmpty(chatMessage.getMessageId()) && chatMessage.getMessageId().equals(messageId)) {
                    conversationList.remove(i);
                    break;
                }
            }
        }
        activity.setConversationList(conversationList);
        activity.refreshConversationListView();
    }

    public static void sendToFragment(ChatMainFragment fragment, Map<String, String> data, Activity activity){
        ChatUserInfo userInfo = SupportSdk.getInstance().getStorage();
        // Online, the message is shown as the user's own, with a timeout task on a new Timer keyed
        // by the map's timeStamp string.
        if (MqttPushManager.isNetworkAvailable(activity)) {
            Timer fragTimer = new Timer();
            ConversationTimeoutTask fragmentTask = new ConversationTimeoutTask(fragTimer, data.get("timeStamp"));
            fragment.showMySelfConversationInList(
                    userInfo.getUserId(),
                    userInfo.getUserName(),
                    data,
                    0,
                    1,
                    fragmentTask
            );
        } else {
            // Offline, msgStatus is set in the caller's map itself, not in a copy.
            data.put("msgStatus", String.valueOf(2));
            UploadHelper.hideKeyboard(activity);
            if (fragment != null) {
                fragment.showConversationInList(
                        userInfo.getUserId(),
                        userInfo.getUserName(),
                        data,
                        0
                );
            }
        }
    }

    /**
     * 获取当前会话中状态为 1 或 2 的消息，Fragment 存在时以其列表为准
     */
    public static ArrayList<ChatMessage> getConversationList(){
        // The list starts empty, so the result is never null when no screen is held. When both
        // screens are held, the fragment's filtered list replaces the activity's.
        ArrayList<ChatMessage> conversationList = new ArrayList<>();
        ChatMainActivity chatMainActivity = ActivityHolder.getChatMainActivity();
        ChatMainFragment chatMainFragment = ActivityHolder.getChatMainFragment();
        if (chatMainActivity != null) {
            conversationList = filterVisibleMessages(chatMainActivity.getConversationList());
        }

        if (chatMainFragment != null) {
            conversationList = filterVisibleMessages(chatMainFragment.getConversationDataList());
        }
        return conversationList;
    }

    /**
     * Same first-match removal as for the activity, applied to the fragment's data list.
     */
    public static void removeMessageFromFragment(ChatMainFragment fragment, String messageId){
        ArrayList<ChatMessage> conversationList  = fragment.getConversationDataList();
        if(conversationList!=null&&conversationList.size()>0){
            int size = conversationList.size();
            for (int i = 0; i < size; i++) {
                ChatMessage chatMessage = conversationList.get(i);
                if (chatMessage != null && !ChatUtils.isEmpty(chatMessage.getMessageId()) && chatMessage.getMessageId().equals(messageId)) {
                    conversationList.remove(i);
                    break;
                }
            }
        }
        fragment.setConversationDataList(conversationList);
        fragment.refresConversationListView();
    }

    /**
     * Keeps non-null messages with status 1 or 2 in a new list, in their original order. For
     * example, statuses [1, 0, 2] give the first and third. Null or empty input returns an empty
     * list.
     */
    public static ArrayList<ChatMessage> filterVisibleMessages(ArrayList<ChatMessage> conversationList){
        ArrayList<ChatMessage> newConversationList  = new ArrayList<>();
        if(conversationList!=null&&conversationList.size()>0){
            int size = conversationList.size();
            for (int i = 0; i < size; i++) {
                ChatMessage chatMsg = conversationList.get(i);
                if (chatMsg != null && (chatMsg.getStatus() == 1 || chatMsg.getStatus() == 2)) {
                    newConversationList.add(chatMsg);
                }
            }
        }
        return newConversationList;
    }

    /**
     * Same online and offline split as sendToFragment, applied to the activity.
     */
    public static void sendToActivity(ChatMainActivity chatMainActivity, Map<String, String> data, Activity activity){
        ChatUserInfo userInfo = SupportSdk.getInstance().getStorage();
        if (MqttPushManager.isNetworkAvailable(activity)) {
            Timer timer = new Timer();
            ConversationTimeoutTask timeoutTask = new ConversationTimeoutTask(timer, data.get("timeStamp"));
            chatMainActivity.showMySelfConversationInList(
                    userInfo.getUserId(),
                    userInfo.getUserName(),
                    data,
                    0,
                    1,
                    timeoutTask
            );
        } else {
            data.put("msgStatus", String.valueOf(2));
            UploadHelper.hideKeyboard(activity);
            if (chatMainActivity != null) {
                chatMainActivity.showConversationInList(userInfo.getUserId(), userInfo.getUserName(), data, 0);
            }
        }
    }

    /**
     * 发送消息以及文件
     */
    public static void sendMessage(String imgFlag, String file, Activity activity, ChatMainActivity chatMainActivity, ChatMainFragment chatMainFragment) {
        // Text messages (imgFlag "0") leave imgFlag out of the map; any other flag is stored in
        // it.
        Map<String, String> map = new HashMap<>();
        long timeStamp = System.currentTimeMillis();
        if (!"0".equals(imgFlag)) {
            map.put("imgFlag", imgFlag);
        }
        map.put("timeStamp", String.valueOf(timeStamp));
        map.put("msg", file);
        UploadHelper.hideKeyboard(activity);
        if (MqttPushManager.isNetworkAvailable(activity)) {
            // Only text is added to the list here before the request is queued; this method does
            // not display file messages sent online.
            if ("0".equals(imgFlag)) {
                ChatMessageHelper.displayMessage(map, activity);
            }
            // The request carries the same timestamp as the displayed map, which keeps the two
            // matched.
            PrivateChatRequest requestModel = new PrivateChatRequest(file, imgFlag, timeStamp);
            TaskScheduler.getInstance().runTask(requestModel);
        } else {
            // Offline, the message goes straight to the screens passed in, with msgStatus 2,
            // instead of through displayMessage.
            map.put("msgStatus", String.valueOf(2));
            ChatUserInfo userInfo = SupportSdk.getInstance().getStorage();
            if (chatMainActivity != null) {
                chatMainActivity.showConversationInList(userInfo.getUserId(), userInfo.getUserName(), map, 0);
            }
            if (chatMainFragment != null) {
                chatMainFragment.showConversationInList(userInfo.getUserId(), userInfo.getUserName(), map, 0);
            }
        }
    }

    /**
     * 移除原消息后重新发送（文本或文件）
     */
    public static void resendMessage(Activity activity, String imgFlag, String file, String msgId, String filePath){
        // Screens are taken from ActivityHolder, not from the caller, and are then passed on to
        // the send methods.
        ChatMainActivity chatMainActivity = ActivityHolder.getChatMainActivity();
        ChatMainFragment chatMainFragment = ActivityHolder.getChatMainFragment();

        if (chatMainActivity != null) {
            removeMessageFromActivity(chatMainActivity, msgId);
        }

        if (chatMainFragment != null) {
            removeMessageFromFragment(chatMainFragment, msgId);
        }

        // Nothing is resent when neither screen is held. A "0" flag resends as text; any other
        // flag resends as a file, using filePath.
        if (chatMainActivity != null || chatMainFragment != null) {
            if ("0".equals(imgFlag)) {
                sendMessage(imgFlag, file, activity, chatMainActivity, chatMainFragment);
            } else {
                sendFileMessage(imgFlag, file, filePath, activity, chatMainActivity, chatMainFragment);
            }
        }
    }

    /**
     * 发图片和视频消息
     */
    public static void sendFileMessage(String imgFlag, String file, String filePath, Activity activity, ChatMainActivity chatMainActivity, ChatMainFragment chatMainFragment){
        // A single timestamp names the cached or uploaded file and the request, so both refer to
        // the same message.
        long times = System.currentTimeMillis();
        // 未指定 filePath 时使用 file
        String uploadPath;
        if (ChatUtils.isEmpty(filePath)) {
            uploadPath = file;
        } else {
            uploadPath = filePath;
        }
        if (MqttPushManager.isNetworkAvailable(activity)) {
            // When file is already an http URL, the local copy at uploadPath is cached under the
            // timestamp and the URL is sent without being uploaded.
            if (!ChatUtils.isEmpty(file) && ImageCompressor.isHttpUrl(file) && !ChatUtils.isEmpty(uploadPath)) {
                CacheUtils.saveFile(activity, new File(ImageCompressor.stripFilePrefix(uploadPath)), imgFlag, String.valueOf(times));
                UploadHelper.hideKeyboard(activity);
                PrivateChatRequest requestModel = new PrivateChatRequest(file, imgFlag, times);
                TaskScheduler.getInstance().runTask(requestModel);
            } else {
                // Otherwise the local file is uploaded: flag "1" as an image, flag "2" as a video.
                // Any other flag, or an empty path, sends nothing.
                if (!ChatUtils.isEmpty(uploadPath)) {
                    if ("1".equals(imgFlag)) {
                        CacheUtils.uploadFile(activity, new File(ImageCompressor.stripFilePrefix(uploadPath)), imgFlag, String.valueOf(times), "Upload-Image");
                    } else {
                        if ("2".equals(imgFlag)) {
                            CacheUtils.uploadFile(activity, new File(ImageCompressor.stripFilePrefix(uploadPath)), imgFlag, String.valueOf(times), "Upload-Vedio");
                        }
                    }
                }
            }
        } else {
            // Offline, the local path (filePath, or file when filePath is empty) is shown as an
            // unsent message.
            sendLocalMessage(imgFlag, uploadPath, activity, times, chatMainActivity, chatMainFragment);
        }
    }
}
