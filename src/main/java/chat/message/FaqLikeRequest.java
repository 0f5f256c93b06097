/*
 * Sends the "alice.faq.like" command for the message identified by timeMillis and, on reply,
 * pushes the returned ticket id, time, like state and feedback into the activity and fragment
 * registered in ActivityHolder.
 */
package chat.message;

import com.ljoy.chatbot.ChatMainActivity;

import java.util.HashMap;

import app.daltelio.chat2.JsonWrapper;
import chat.base.TaskCallback;
import chatbot.ui.list.ActivityHolder;

public final class FaqLikeRequest extends TaskCallback {
    /**
     * timeMillis must be a decimal long string, since Long.parseLong throws NumberFormatException
     * otherwise; it is sent as a number.
     */
    public FaqLikeRequest(String isLike, String timeMillis) {
        this.params = new HashMap();
        this.params.put("isLike", isLike);
        this.params.put("timeMillis", Long.parseLong(timeMillis));
        this.command = "alice.faq.like";
    }

    @Override
    public void handleResponse(JsonWrapper jsonWrapper) {
        int likeState;
        ChatMainActivity chatMainActivity = ActivityHolder.getChatMainActivity();
        if (chatMainActivity != null) {
            Long timeMillis = jsonWrapper.getLong("timeMillis");
            String isLike = jsonWrapper.getString("isLike");
            String feedback = "";
            // feedback defaults to an empty string when the reply omits it.
            if (jsonWrapper.has("feedback")) {
                feedback = jsonWrapper.getString("feedback");
            }
            // isLike must parse as an int; for example "1" gives likeState 1.
            likeState = Integer.parseInt(isLike);
            String ticketId = jsonWrapper.getString("ticketId");
            ActivityHolder.getChatMainActivity().setMsgCommentFlag(ticketId, Long.toString(timeMillis.longValue()), likeState, feedback);
        }
        // Checked separately from the activity, so both receive the same update when both are
        // registered.
        if (ActivityHolder.getChatMainFragment() != null) {
            Long timeMillis = jsonWrapper.getLong("timeMillis");
            String isLike = jsonWrapper.getString("isLike");
            String feedback = "";
            if (jsonWrapper.has("feedback")) {
                feedback = jsonWrapper.getString("feedback");
            }
            likeState = Integer.parseInt(isLike);
            String ticketId = jsonWrapper.getString("ticketId");
            ActivityHolder.getChatMainFragment().setMsgCommentFlag(ticketId, Long.toString(timeMillis.longValue()), likeState, feedback);
        }
    }
}
