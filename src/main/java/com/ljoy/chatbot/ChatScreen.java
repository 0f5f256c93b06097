/*
 * Builds and drives one chat view for whichever host creates it. build(host) makes a three-layer
 * frame (chat column, full-screen picture, video player) and keeps every view in a public field,
 * so the hosts and the SDK reach them directly. Each change to conversation, the list handed to
 * the adapter, is posted to the UI thread through runOnUi and ends in refresh, which redraws and
 * scrolls to the newest message. ask chooses between the bot and an agent from the AliceBotManager
 * flags, while sendToAgent, sendEvaluation and onUploadResult hand work to ChatMessageHelper or
 * TaskScheduler. build must run before methods that touch views such as closeMedia or setProgress;
 * refresh alone checks for a missing adapter.
 */
package com.ljoy.chatbot;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;

import app.chat.status.ConversationTimeoutTask;
import app.daltelio.chat.AliceBotManager;
import app.garrimex.upload.ChatMessageHelper;
import app.garrimex.upload.ChatUtils;
import chat.base.TaskCallback;
import chat.message.PrivateChatRequest;
import chat.tag.ChatTag;
import chatbot.ui.list.ItemListAdapter;
import core.SupportSdk;
import core.TaskScheduler;
import garrimex.evaluation.EvaluationPanel;
import model.ChatMessage;

/**
 * The help centre's chat, shared by its two hosts (ChatMainActivity, ChatMainFragment): the
 * conversation list, the input row, the loading bar and the full-screen image and video views. A
 * typed question goes to the bot when it is up (AliceBotManager), else to an agent over MQTT
 * (PrivateChatRequest); answers and pushes come in through the hosts' methods.
 */
public class ChatScreen {
    public final Activity activity;
    /**
     * Handed to the adapter in build as this same object, so it must only change on the UI thread
     * and be followed by refresh; setConversation copies into it rather than replacing it.
     */
    public ArrayList<ChatMessage> conversation = new ArrayList<>();
    public ItemListAdapter adapter;
    public ListView msgListView;
    public EditText input;
    public Button sendButton;
    public LinearLayout bottomArena;
    public ProgressBar progressBar;
    public TextView vipView;
    public Button conversationButton;
    /** The chat (rl1), the full-screen picture (rl2) and the video player (rl3). */
    public LinearLayout contentLayout;
    public FrameLayout imageLayout;
    public FrameLayout videoLayout;
    public ImageView fullImage;
    public VideoView videoView;
    public ImageView loadingAnim;
    /**
     * Written by setShowType; only the value 3 has a meaning here, read by isConversationShown.
     */
    public int showType;
    /**
     * setActionReply stores null here as an empty string.
     */
    public String actionStr = "";
    public String replyStr = "";

    public ChatScreen(Activity activity) {
        this.activity = activity;
    }

    /** Builds the views; the host shows the returned root. */
    public View build(final Object host) {
        // The three layers stack in the order added, so the video layer lies over the picture
        // layer and both lie over the chat; the two media layers start hidden.
        FrameLayout root = new FrameLayout(activity);
        contentLayout = new LinearLayout(activity);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        progressBar = new ProgressBar(activity);
        progressBar.setVisibility(View.GONE);
        vipView = new TextView(activity);
        vipView.setText("VIP");
        vipView.setVisibility(View.GONE);
        msgListView = new ListView(activity);
        msgListView.setDivider(null);
        // The adapter is given this conversation object, and refresh then only notifies it of
        // changes.
        adapter = new ItemListAdapter(activity, conversation);
        msgListView.setAdapter(adapter);
        bottomArena = new LinearLayout(activity);
        input = new EditText(activity);
        input.setHint("Type your question");
        sendButton = new Button(activity);
        sendButton.setText("Send");
        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed text that is empty is dropped, so blank or space-only input sends
                // nothing and the field keeps its content.
                String text = input.getText().toString().trim();
                if (!text.isEmpty()) {
                    input.setText("");
                    ask(text, host);
                }
            }
        });
        conversationButton = new Button(activity);
        conversationButton.setText("Contact us");
        conversationButton.setVisibility(View.GONE);
        conversationButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // from now on the questions go to an agent rather than the bot
                AliceBotManager.enabled = true;
                // Also records the agent conversation as shown (3), the state isConversationShown
                // reports.
                setShowType(3);
            }
        });
        // Width 0 with weight 1 lets the input take the row's width left over by the send button.
        bottomArena.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bottomArena.addView(sendButton);
        contentLayout.addView(vipView);
        contentLayout.addView(progressBar);
        // Height 0 with weight 1 gives the list all the height the other rows leave, keeping the
        // input row at the bottom.
        contentLayout.addView(msgListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        contentLayout.addView(conversationButton);
        contentLayout.addView(bottomArena);
        imageLayout = new FrameLayout(activity);
        fullImage = new ImageView(activity);
        imageLayout.addView(fullImage);
        imageLayout.setVisibility(View.GONE);
        fullImage.setVisibility(View.GONE);
        // One listener serves both media layers: a tap anywhere on them returns to the chat.
        View.OnClickListener back = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMedia();
            }
        };
        imageLayout.setOnClickListener(back);
        videoLayout = new FrameLayout(activity);
        videoView = new VideoView(activity);
        loadingAnim = new ImageView(activity);
        videoLayout.addView(videoView);
        videoLayout.addView(loadingAnim);
        videoLayout.setVisibility(View.GONE);
        videoLayout.setOnClickListener(back);
        root.addView(contentLayout);
        root.addView(imageLayout);
        root.addView(videoLayout);
        return root;
    }

    /** Back from the full-screen picture or video; false when none was showing. */
    public boolean closeMedia() {
        // The two layers are checked, not the inner views, because build hides and shows them as
        // units; with neither up nothing changes.
        if (imageLayout.getVisibility() != View.VISIBLE && videoLayout.getVisibility() != View.VISIBLE) {
            return false;
        }
        // Stopping playback keeps the video from playing on behind the chat once its layer is
        // hidden; it runs even when only the picture was up.
        videoView.stopPlayback();
        imageLayout.setVisibility(View.GONE);
        fullImage.setVisibility(View.GONE);
        videoLayout.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        return true;
    }

    /** A typed question: the bot answers it when it is up, else it goes to an agent. */
    public void ask(String text, Object host) {
        // All three must hold for the bot: it is initialized, its instance exists, and the enabled
        // flag, which the contact button sets, is still false; any one failing sends the text to
        // an agent.
        if (AliceBotManager.initialized && AliceBotManager.bot != null && !AliceBotManager.enabled) {
            AliceBotManager.handleUserQuery(text);
        } else {
            sendToAgent(text, host);
        }
    }

    public void sendToAgent(String text, Object host) {
        // The host goes into the slot of its own type with null in the other; a host of neither
        // type passes both as null.
        ChatMessageHelper.sendMessage("0", text, activity,
                host instanceof ChatMainActivity ? (ChatMainActivity) host : null,
                host instanceof com.ljoy.chatbot.op.ChatMainFragment ? (com.ljoy.chatbot.op.ChatMainFragment) host : null);
    }

    public void add(final ChatMessage message) {
        // Posted to the UI thread because the list behind an adapter may only change there, which
        // lets callers on network threads use add directly.
        runOnUi(new Runnable() {
            @Override
            public void run() {
                conversation.add(message);
                refresh();
            }
        });
    }

    /** The conversation ended: a new rating panel (type 10), its shared state cleared. */
    public void addEvaluation() {
        // The panel is made on the calling thread; the shared evaluation reset and the add both
        // wait for the UI thread, so the reset happens just before the panel appears.
        final ChatMessage panel = new ChatMessage();
        panel.setType(10);
        runOnUi(new Runnable() {
            @Override
            public void run() {
                EvaluationPanel.resetState();
                conversation.add(panel);
                refresh();
            }
        });
    }

    /** A message of the given type (0 the user's, 1 the help centre's, 10 the rating panel). */
    public void addMessage(int type, Map<String, String> map) {
        // The session id comes from SDK storage and a missing messageId becomes an empty string;
        // the content is then set from the built message's own text.
        ChatMessage message = ChatUtils.buildLocalMessage(SupportSdk.getInstance().getStorage().getSessionId(), messageId(map), map, type);
        message.setType(type);
        message.setContent(message.getMsg());
        // The map's nickname overrides the built one only when present.
        if (map.get("nickname") != null) {
            message.setNickname(map.get("nickname"));
        }
        add(message);
    }

    /**
     * Never returns null: a map without messageId yields an empty string.
     */
    private static String messageId(Map<String, String> map) {
        String id = map.get("messageId");
        return id == null ? "" : id;
    }

    public void showConversationInList(String sessionId, String messageId, Map<String, String> map, int type) {
        ChatMessage message = ChatUtils.buildLocalMessage(sessionId, messageId, map, type);
        message.setType(type);
        add(message);
    }

    public void showMySelfConversationInList(String sessionId, String messageId, Map<String, String> map, int type, int status, ConversationTimeoutTask task) {
        // Unlike showConversationInList, this uses buildMessage, which also takes the status and
        // the timeout task.
        ChatMessage message = ChatUtils.buildMessage(sessionId, messageId, map, type, status, task);
        message.setType(type);
        add(message);
    }

    /** A bot answer, with its links, actions and tags. */
    public void addBotAnswer(Map<String, String> map, ArrayList<ChatTag> tags) {
        // Built with buildFormMessage as a help centre message (type 1) and always shown under the
        // nickname Bot.
        ChatMessage message = ChatUtils.buildFormMessage(SupportSdk.getInstance().getStorage().getSessionId(), messageId(map), map, 1);
        message.setType(1);
        message.setContent(message.getMsg());
        message.setNickname("Bot");
        // Only the last tag counts: with tags [A, B] the message gets B's name and id; a null or
        // empty list leaves the tag fields as built.
        if (tags != null && !tags.isEmpty()) {
            message.setTagName(tags.get(tags.size() - 1).getName());
            message.setTagId(tags.get(tags.size() - 1).getId());
        }
        add(message);
    }

    public void removeMessage(final String messageId) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                // A message matches when the id equals its messageId or its timestamp; only the
                // first match is removed, and a null id removes nothing but still refreshes.
                for (Iterator<ChatMessage> it = conversation.iterator(); it.hasNext(); ) {
                    ChatMessage m = it.next();
                    if (messageId != null && (messageId.equals(m.getMessageId()) || messageId.equals(m.getTimeStamp()))) {
                        it.remove();
                        break;
                    }
                }
                refresh();
            }
        });
    }

    /** The list's messages are shown; callers often hand back the list they got (its statuses changed). */
    public void setConversation(final ArrayList<ChatMessage> list) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                // A caller handing back this same list must not have it cleared: clear would empty
                // the source too and addAll would add nothing, wiping the chat, so only a refresh
                // runs. A null list empties the chat.
                if (list != conversation) {
                    conversation.clear();
                    if (list != null) {
                        conversation.addAll(list);
                    }
                }
                refresh();
            }
        });
    }

    public void refresh() {
        // Before build there is no adapter and nothing happens.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
            // Scrolls to the newest message; with an empty list size − 1 is −1, and Math.max keeps
            // the position at 0.
            msgListView.setSelection(Math.max(0, conversation.size() - 1));
        }
    }

    /**
     * Like the other view toggles below, posted to the UI thread so SDK callbacks on other threads
     * can call it; GONE rather than INVISIBLE frees the space in the column.
     */
    public void setProgress(final boolean shown) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(shown ? View.VISIBLE : View.GONE);
            }
        });
    }

    public void setBottomArena(final boolean shown) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                bottomArena.setVisibility(shown ? View.VISIBLE : View.GONE);
            }
        });
    }

    public void setConversationButtonShown(final boolean shown) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                conversationButton.setVisibility(shown ? View.VISIBLE : View.GONE);
            }
        });
    }

    /** 3: the conversation with an agent is showing. */
    public void setShowType(int showType) {
        this.showType = showType;
    }

    public boolean isConversationShown() {
        return showType == 3;
    }

    public void showVip() {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                vipView.setVisibility(View.VISIBLE);
            }
        });
    }

    public void setActionReply(String actionStr, String replyStr) {
        // Null becomes an empty string, so readers of actionStr and replyStr need no null check.
        this.actionStr = actionStr == null ? "" : actionStr;
        this.replyStr = replyStr == null ? "" : replyStr;
    }

    /** Rates the conversation: the rating (and, when low, the ticked suggestions and the text). */
    public void sendEvaluation(int rating, JSONArray suggestions, String text) {
        // An empty anonymous TaskCallback serves as the request: only its command and params are
        // filled in before the scheduler runs it.
        TaskCallback request = new TaskCallback() {
        };
        request.command = "chat.evaluate";
        request.params.put("rating", rating);
        // A null suggestions array is sent as an empty array, as when a rating comes without
        // ticked suggestions.
        request.params.put("suggestions", suggestions == null ? new JSONArray() : suggestions);
        request.params.put("text", text);
        // The session rated is the one in SDK storage at the moment of the call.
        request.params.put("sessionId", SupportSdk.getInstance().getStorage().getSessionId());
        TaskScheduler.getInstance().runTask(request);
    }

    /** A FAQ answer was liked or not: the message's comment status shows it. */
    public void setMsgCommentFlag(final String ticketId, final String timeMillis, final int likeState, String feedback) {
        runOnUi(new Runnable() {
            @Override
            public void run() {
                for (ChatMessage m : conversation) {
                    // Every message whose timestamp matches, or whose message id matches a
                    // non-null ticketId, gets the state, not only the first one.
                    if (timeMillis.equals(m.getTimeStamp()) || (ticketId != null && ticketId.equals(m.getMessageId()))) {
                        m.setCommentStatus(likeState);
                    }
                }
                refresh();
            }
        });
    }

    /** An attachment was uploaded: its URL goes to the agent as the message. */
    public void onUploadResult(String url, String type, String createTime) {
        // createTime is parsed as a long; null or non-numeric text such as "abc" falls back to the
        // current time, so the upload is still sent.
        long time;
        try {
            time = Long.parseLong(createTime);
        } catch (NumberFormatException e) {
            time = System.currentTimeMillis();
        }
        // Goes out as a PrivateChatRequest, the agent path, whatever the bot's state.
        TaskScheduler.getInstance().runTask(new PrivateChatRequest(url, type, time));
    }

    public void runOnUi(Runnable r) {
        // Runs at once when already on the UI thread, otherwise is queued there; every change to
        // conversation reaches the list this way.
        activity.runOnUiThread(r);
    }
}
