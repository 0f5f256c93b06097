/*
 * Decides when to run a network check for the support chat and carries its result to the user.
 * Incoming chat messages, or stored history tags, are matched case-insensitively against the trace
 * and ping tag lists held by ChatMqttClient, which applyRemoteTags fills. A match whose kind has
 * not yet been sent starts a traceroute, or a five-packet ping, on the scheme-stripped host. The
 * async result passes a status listener, if one is set, and then reaches a confirm dialog on the
 * UI thread, where "yes" posts the output to the chat and starts a PingReportTask. Separately,
 * classifyNetworkStatus maps message types plus the static pingResult and traceResult codes to a
 * status string.
 */
package app.garrimex.upload;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import garrimex.lifecycle.GarriMexSdk;
import com.ljoy.chatbot.ChatMainActivity;
import com.ljoy.chatbot.op.ChatMainFragment;
import core.SupportSdk;
import model.ChatMessage;
import app.daltelio.chat2.ChatMqttClient;
import app.console.ConsolePrinter;
import netdiag.Ping;
import netdiag.TraceRoute;
import task.PingReportTask;
import chatbot.ui.list.ActivityHolder;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Static helpers that pick a network status code from chat messages, run a traceroute or ping
 * against the host taken from SupportSdk.getInstance().getVersion(), and offer the result to the chat
 * through a dialog. All state lives in static fields shared by every caller.
 */
public class NetworkDiagnostic {
    /**
     * Status code returned unchanged by classifyNetworkStatus when it is "3" or when the message
     * list has at most one entry; nothing in this class assigns it.
     */
    public static String networkStatus = "0";
    /**
     * Compared only against "7"; it beats the message-based codes in both branches, except a
     * type-3 message in the trace branch. This class never assigns it.
     */
    public static String traceResult = "0";
    /**
     * Compared only against "8" and checked before traceResult in both branches, so "8" wins over
     * "7" when both are set.
     */
    public static String pingResult = "0";
    /** Where the last network check was asked from ("7": a chat answer's link). */
    public static String sourceType = "0";
    /**
     * Keeps dialogs from stacking: PingPromptTask sets it when it shows a dialog, and only that
     * dialog's dismiss listener clears it, both on the UI thread.
     */
    public static boolean promptShowing = false;

    /**
     * Removes every occurrence of each scheme prefix, not just a leading one, and keeps any path
     * after the host; input that ChatUtils.isEmpty reports empty is returned as given.
     */
    public static String stripScheme(String host) {
        if (!ChatUtils.isEmpty(host)) {
            if (host.contains("https://")) {
                host = host.replace("https://", "");
            }
            if (host.contains("http://")) {
                host = host.replace("http://", "");
            }
        }
        return host;
    }

    /**
     * Posts networkMsg as a ping-type chat message with sender "0" and the current time in ms as
     * text, to whichever of the activity and fragment ActivityHolder holds. If both are held, each
     * gets the message and starts its own PingReportTask thread; with neither, nothing happens.
     */
    public static void sendPingToChat(String networkMsg, int type) {
        ChatMainActivity chatMainActivity = ActivityHolder.getChatMainActivity();
        ChatMainFragment chatMainFragment = ActivityHolder.getChatMainFragment();
        if (chatMainActivity != null || chatMainFragment != null) {
            if (chatMainActivity != null) {
                chatMainActivity.doSendConversationNetworkPingMsg("0", networkMsg, String.valueOf(System.currentTimeMillis()), type);
                new Thread((new PingReportTask())).start();
            }
            if (chatMainFragment != null) {
                chatMainFragment.doSendConversationNetworkPingMsg("0", networkMsg, String.valueOf(System.currentTimeMillis()), type);
                new Thread((new PingReportTask())).start();
            }
        }
    }

    // An average below 300 ms counts as a healthy connection.
    public static boolean pingSucceeded(Activity activity, float averageTimeMs) {
        System.out.println("network++ avg:" + averageTimeMs);
        // Exactly 300 ms counts as a failure. The toast goes through runOnUiThread so it shows on
        // the UI thread whatever thread calls this, and true is returned without waiting for it.
        if (300.0F > averageTimeMs) {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    Toast.makeText(activity, activity.getString(LocalizedResources.getResourceId(activity, "string", "garrimex_network_ping_ok")), Toast.LENGTH_SHORT).show();
                }
            });
            return true;
        } else {
            return false;
        }
    }

    /**
     * Checks run in a fixed order: a stored "3" wins outright, then a null or single-message list
     * keeps the stored status, then any message of type 1–3 selects the trace rules, otherwise the
     * ping rules. Example: networkStatus "0" and two messages of types 0 and 2 go to the trace
     * branch; with no type 3, pingResult not "8" and traceResult not "7", the result is "1".
     */
    public static String classifyNetworkStatus(ArrayList<ChatMessage> TagList) {
        String _networkStatus = networkStatus;
        if (_networkStatus.equals("3")) {
            return _networkStatus;
        }
        if (TagList == null || TagList.size() <= 1) {
            return _networkStatus;
        }
        if (containsNetworkType(TagList)) {
            return classifyTraceStatus(TagList);
        } else {
            return classifyPingStatus(TagList);
        }
    }

    /**
     * Stops at the first message whose type is 1, 2 or 3; an empty list gives false. Elements are
     * not null-checked.
     */
    public static boolean containsNetworkType(ArrayList<ChatMessage> TagList) {
        for (int i = 0, size = TagList.size(); i < size; i++) {
            final ChatMessage chatMessage = TagList.get(i);
            if (1 == chatMessage.getType() || 2 == chatMessage.getType() || 3 == chatMessage.getType())
                return true;
        }
        return false;
    }

    /**
     * Unlike the neighbouring helpers, this tests getSubType rather than getType.
     */
    public static boolean containsType1(ArrayList<ChatMessage> TagList) {
        for (int i = 0, size = TagList.size(); i < size; i++) {
            final ChatMessage chatMessage = TagList.get(i);
            if (1 == chatMessage.getSubType())
                return true;
        }
        return false;
    }

    public static boolean containsType2(ArrayList<ChatMessage> TagList) {
        for (int i = 0, size = TagList.size(); i < size; i++) {
            final ChatMessage chatMessage = TagList.get(i);
            if (2 == chatMessage.getType())
                return true;
        }
        return false;
    }

    public static boolean containsType3(ArrayList<ChatMessage> TagList) {
        for (int i = 0, size = TagList.size(); i < size; i++) {
            final ChatMessage chatMessage = TagList.get(i);
            if (3 == chatMessage.getType())
                return true;
        }
        return false;
    }

    /**
     * Tests getCategory; the ping branch uses it to yield "4".
     */
    public static boolean containsCategory1(ArrayList<ChatMessage> TagList) {
        for (int i = 0, size = TagList.size(); i < size; i++) {
            final ChatMessage chatMessage = TagList.get(i);
            if (1 == chatMessage.getCategory())
                return true;
        }
        return false;
    }

    /**
     * Reached only when some message has type 1–3. A type-3 message gives "2" even if pingResult
     * is "8"; otherwise the order is "8", then "7", then "1" for a type-2 message, else "5". So a
     * list whose only network message is type 1 gives "5".
     */
    public static String classifyTraceStatus(ArrayList<ChatMessage> TagList) {
        if (containsType3(TagList)) {
            return "2";
        }
        if (pingResult.equals("8")) {
            return "8";
        }
        if (traceResult.equals("7")) {
            return "7";
        }
        if (containsType2(TagList)) {
            return "1";
        }
        return "5";
    }

    /**
     * Reached when no message has type 1–3. Order: pingResult "8", traceResult "7", any category-1
     * message gives "4", any subtype-1 message gives "6", else "0"; a list with both category 1
     * and subtype 1 gives "4".
     */
    public static String classifyPingStatus(ArrayList<ChatMessage> TagList) {
        if (pingResult.equals("8")) {
            return "8";
        }
        if (traceResult.equals("7")) {
            return "7";
        }
        if (containsCategory1(TagList)) {
            return "4";
        }
        if (containsType1(TagList)) {
            return "6";
        }
        return "0";
    }

    /**
     * The host is SupportSdk.getInstance().getVersion() with its scheme removed; an empty host
     * skips the trace silently. The callback sets ChatMqttClient's network tag and type before
     * handing off as type 1, and only exceptions thrown synchronously by TraceRoute.trace are
     * caught here.
     */
    public static void startTraceRoute(Activity activity) {
        String host = stripScheme(SupportSdk.getInstance().getVersion());
        if (!ChatUtils.isEmpty(host)) {
            try {
                TraceRoute.trace(host, new ConsolePrinter(), new TraceRoute.Callback() {
                    @Override
                    public void onResult(TraceRoute.Result result) {
                        System.out.println("network++ TraceRoute类型");
                        ChatMqttClient.networkTag = "network,traceroute";
                        ChatMqttClient.networkType = "traceroute";
                        handleTraceResult(result, activity, 1);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Same flow as startTraceRoute, but pings 5 times and hands off as type 2; a fast enough
     * average ends with a toast instead of a dialog (see handlePingResult).
     */
    public static void requestPing(Activity activity) {
        String host = stripScheme(SupportSdk.getInstance().getVersion());
        if (!ChatUtils.isEmpty(host)) {
            try {
                Ping.ping(host, 5, new ConsolePrinter(), new Ping.Callback() {
                    @Override
                    public void onResult(Ping.Result result) {
                        System.out.println("network++ ping类型");
                        ChatMqttClient.networkTag = "network,ping";
                        ChatMqttClient.networkType = "ping";
                        showPingResult(result, activity, 2);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void handleTraceResult(TraceRoute.Result result, final Activity activity, final int type) {
        final TraceRoute.Result _result = result;
        checkTraceResult(_result, activity, type);
    }

    /**
     * Every non-null trace result is offered, with no success test as on the ping path. A
     * listener, when set, can veto through shouldShowDialog(output); without one the dialog opens.
     * A null result does nothing.
     */
    public static void checkTraceResult(final TraceRoute.Result result, final Activity activity, final int type) {
        if (result != null) {
            String host = result.getOutput();
            GarriMexSdk.StatusListener statusListener = SupportSdk.getInstance().getStatusListener();
            if (statusListener != null) {
                if (statusListener.shouldShowDialog(host)) {
                    showPromptDialog(activity, host, type);
                }
            } else {
                showPromptDialog(activity, host, type);
            }
        }
    }

    /**
     * Called from the dialog's yes button; host here carries the diagnostic output text, not a
     * host name.
     */
    public static void sendPingMessage(String host, int type) {
        sendPingToChat(host, type);
    }

    public static void showPingResult(Ping.Result result, Activity activity, final int type) {
        handlePingResult(result, activity, type);
    }

    /**
     * A ping averaging under 300 ms only shows the toast and stops; a slower one goes the same way
     * as a trace result, listener veto first. A null result does nothing.
     */
    public static void handlePingResult(Ping.Result result, final Activity activity, final int type) {
        if (result != null) {
            boolean success = pingSucceeded(activity, result.averageTime);
            if (!success) {
                String host = result.output;
                GarriMexSdk.StatusListener statusListener = SupportSdk.getInstance().getStatusListener();
                if (statusListener != null) {
                    if (statusListener.shouldShowDialog(host)) {
                        showPromptDialog(activity, host, type);
                    }
                } else {
                    showPromptDialog(activity, host, type);
                }
            }
        }
    }

    /**
     * True if any message's tag equals, ignoring case, a non-empty entry of the trace tag list.
     * Null messages and empty tags are skipped, and a null or empty list on either side gives
     * false. Cost is messages × tags, stopping at the first match.
     */
    public static boolean hasTraceTagMatch(ArrayList<ChatMessage> chatMsgArr) {
        if (ChatMqttClient.getTraceTags() != null && ChatMqttClient.getTraceTags().size() > 0) {
            if (chatMsgArr != null && chatMsgArr.size() > 0) {
                for (int i = 0, size = chatMsgArr.size(); i < size; i++) {
                    final ChatMessage chatMessage = chatMsgArr.get(i);
                    if (chatMessage != null && !ChatUtils.isEmpty(chatMessage.getTag())) {
                        final String newTag =chatMessage.getTag();
                        for (int j = 0, size1 = ChatMqttClient.getTraceTags().size(); j < size1; j++) {
                            final String oldTag = (String) ChatMqttClient.getTraceTags().get(j);
                            if (!ChatUtils.isEmpty(oldTag) && oldTag.equalsIgnoreCase(newTag))
                                return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Same matching as hasTraceTagMatch, against the ping tag list.
     */
    public static boolean hasPingTagMatch(ArrayList<ChatMessage> chatMsgArr) {
        if (ChatMqttClient.getPingTags() != null && ChatMqttClient.getPingTags().size() > 0) {
            if (chatMsgArr != null && chatMsgArr.size() > 0) {
                for (int i = 0, size = chatMsgArr.size(); i < size; i++) {
                    final ChatMessage chatMessage = chatMsgArr.get(i);
                    if (chatMessage != null && !ChatUtils.isEmpty(chatMessage.getTag())) {
                        final String newTag =chatMessage.getTag();
                        for (int j = 0, size1 = ChatMqttClient.getPingTags().size(); j < size1; j++) {
                            final String oldTag = (String) ChatMqttClient.getPingTags().get(j);
                            if (!ChatUtils.isEmpty(oldTag) && oldTag.equalsIgnoreCase(newTag))
                                return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Like hasTraceTagMatch, but the candidates are ChatMqttClient's stored history tags instead
     * of incoming messages; entries are cast to String, so the lists must hold only strings.
     */
    public static boolean hasTraceTagInHistory() {
        if (ChatMqttClient.getTraceTags() != null && ChatMqttClient.getTraceTags().size() > 0) {
            if (ChatMqttClient.getHistoryTags() != null && ChatMqttClient.getHistoryTags().size() > 0) {
                for (int i = 0, size = ChatMqttClient.getHistoryTags().size(); i < size; i++) {
                    final String questionId = (String) ChatMqttClient.getHistoryTags().get(i);
                    if (!ChatUtils.isEmpty(questionId)) {
                        for (int j = 0, size1 = ChatMqttClient.getTraceTags().size(); j < size1; j++) {
                            final String oldTag = (String) ChatMqttClient.getTraceTags().get(j);
                            if (!ChatUtils.isEmpty(oldTag) && oldTag.equalsIgnoreCase(questionId))
                                return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Ping counterpart of hasTraceTagInHistory.
     */
    public static boolean hasPingTagInHistory() {
        if (ChatMqttClient.getPingTags() != null && ChatMqttClient.getPingTags().size() > 0) {
            if (ChatMqttClient.getHistoryTags() != null && ChatMqttClient.getHistoryTags().size() > 0) {
                for (int i = 0, size = ChatMqttClient.getHistoryTags().size(); i < size; i++) {
                    final String questionId = (String) ChatMqttClient.getHistoryTags().get(i);
                    if (!ChatUtils.isEmpty(questionId)) {
                        for (int j = 0, size1 = ChatMqttClient.getPingTags().size(); j < size1; j++) {
                            final String oldTag = (String) ChatMqttClient.getPingTags().get(j);
                            if (!ChatUtils.isEmpty(oldTag) && oldTag.equalsIgnoreCase(questionId))
                                return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Trace takes precedence: when the messages match a trace tag and no trace was sent, ping is
     * not tried even if it also matches. The traceSent and pingSent flags are read here but not
     * set by this class.
     */
    public static void requestDiagnosticsFor(Activity activity, ArrayList<ChatMessage> TagList) {
        if (hasTraceTagMatch(TagList) && !ChatMqttClient.traceSent) {
            System.out.println("network++ 存在网络标签和从未发送过客诉是 请求traceroute");
            startTraceRoute(activity);
        } else if (hasPingTagMatch(TagList) && !ChatMqttClient.pingSent) {
            System.out.println("network++ 存在网络标签和从未发送过客诉是 请求Ping");
            requestPing(activity);
        }
    }

    /**
     * Same precedence as requestDiagnosticsFor, driven by history tags rather than new messages.
     */
    public static void requestPendingDiagnostics(Activity activity) {
        if (hasTraceTagInHistory() && !ChatMqttClient.traceSent) {
            System.out.println("network++ 存在网络标签和从未发送过客诉是 请求init_traceroute");
            startTraceRoute(activity);
        } else if (hasPingTagInHistory() && !ChatMqttClient.pingSent) {
            System.out.println("network++ 存在网络标签和从未发送过客诉是 请求init_Ping");
            requestPing(activity);
        }
    }

    /**
     * Expects keys "traceroute" and "ping" holding comma-separated tags. A missing or empty key
     * leaves that list as it was, so one key can be updated alone; parse errors are printed and
     * swallowed.
     */
    public static void applyRemoteTags(String json) {
        if (!ChatUtils.isEmpty(json)) {
            try {
                JSONObject jsonObject = new JSONObject(json);
                String trace = jsonObject.optString("traceroute");
                String ping = jsonObject.optString("ping");
                if (!ChatUtils.isEmpty(trace))
                    ChatMqttClient.setTraceTags(ChatUtils.splitCommaList(trace));
                if (!ChatUtils.isEmpty(ping))
                    ChatMqttClient.setPingTags(ChatUtils.splitCommaList(ping));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only queues a PingPromptTask on the UI thread; an exception from runOnUiThread is printed,
     * not rethrown.
     */
    public static void showPromptDialog(final Activity activity, final String host, final int type) {
        try {
            activity.runOnUiThread(new PingPromptTask(activity, host, type));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the output text and type so the yes listener can forward them after the dialog is
     * shown.
     */
    static final class PingPromptTask implements Runnable {
        private final Activity activity;
        private final String host;
        private final int type;

        PingPromptTask(final Activity activity, final String host, final int type) {
            this.activity = activity;
            this.host = host;
            this.type = type;
        }

        public void run() {
            // A finishing activity cannot host a dialog, so the prompt is dropped.
            if (activity.isFinishing()) {
                return;
            }
            // While a dialog is up, further prompts are discarded, not queued, so their results
            // never reach the chat.
            if (!promptShowing) {
                promptShowing = true;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(activity.getString(LocalizedResources.getResourceId(activity, "string", "garrimex_network_ping")));
                builder.setPositiveButton(activity.getString(LocalizedResources.getResourceId(activity, "string", "garrimex_mark_yes")), new PingPromptYesListener(this));
                builder.setNegativeButton(activity.getString(LocalizedResources.getResourceId(activity, "string", "garrimex_mark_no")), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(final DialogInterface dialog, final int which) {
                        dialog.dismiss();
                    }
                });
                final AlertDialog alertDialog = builder.create();
                alertDialog.show();
                // Attached after show(); it fires on either button's dismiss() and on any other
                // dismissal, which reopens the promptShowing gate.
                alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(final DialogInterface dialog) {
                        promptShowing = false;
                    }
                });
            }
        }
    }

    /**
     * Only the positive button sends; it reads the task's fields at click time.
     */
    static final class PingPromptYesListener implements DialogInterface.OnClickListener {
        final PingPromptTask task;

        PingPromptYesListener(final PingPromptTask task) {
            this.task = task;
        }

        @Override
        public void onClick(final DialogInterface dialog, final int which) {
            // Sends before dismissing, so promptShowing stays true until the send call returns.
            sendPingMessage(task.host, task.type);
            dialog.dismiss();
        }
    }
}
