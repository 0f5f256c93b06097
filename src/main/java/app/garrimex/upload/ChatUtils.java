package app.garrimex.upload;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.ljoy.chatbot.ChatMainActivity;
import com.ljoy.chatbot.op.ChatMainFragment;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import garrimex.evaluation.ChatConfig2;
import model.ChatMessage;
import model.ElvaConfig;
import app.chat.status.ConversationTimeoutTask;
import app.cache2.entity.ContentGroup;
import app.cache2.entity.ContentItem;
import core.SupportSdk;
import chatbot.ui.list.ActivityHolder;

/**
 * Handy methods for chat related tasks.
 */
public final class ChatUtils {

    /**
     * Builds a chat message from the given message data map.
     * @param sessionId Session ID to build associated message.
     * @param messageId Message ID.
     * @param pObj The message data.
     * @param messageType Message type; type 1 also reads comment, start and url fields.
     * @param status Message status.
     * @param timeoutTask Timeout message task.
     * @return The ChatMessage object.
     */
    public static ChatMessage buildMessage(final String sessionId, final String messageId,
                                           Map<String, String> pObj, int messageType,
                                           int status, ConversationTimeoutTask timeoutTask) {
        ChatMessage message = new ChatMessage();
        message.setMessageId(messageId);
        message.setMsgStatus(status);
        message.setTimeoutTask(timeoutTask);
        if (!ChatUtils.isBlank(sessionId)) {
            message.setSessionId(sessionId);
        } else {
            message.setSessionId("");
        }
        if (pObj.containsKey("template")) {
            String template = pObj.get("template");
            message.setTemplate(template);
        }
        if (pObj.containsKey("GMName")) {
            String gmName = pObj.get("GMName");
            message.setGmName(gmName);
        }

        if (pObj.containsKey("timeStamp")) {
            String timeStamp = pObj.get("timeStamp");
            message.setTimeStamp(timeStamp);
            message.setFormattedTime(timeStamp);
        }

        // type 1 only
        if (1 == messageType) {

            if (pObj.containsKey("commentStatus")) {
                String commentStatus = pObj.get("commentStatus");
                // parseInt throws on a missing number or non-numeric text; nothing here catches
                // it, so the whole build fails.
                message.setCommentStatus(Integer.parseInt(commentStatus));
            } else {
                message.setCommentStatus(0);
            }

            if (pObj.containsKey("startFlag") && pObj.containsKey("startStr")) {
                String startFlag = pObj.get("startFlag");
                String startStr = pObj.get("startStr");
                message.setStartFlag(Integer.parseInt(startFlag));
                message.setStartStr(startStr);
            } else {
                message.setStartFlag(0);
            }

            String urlTitle = pObj.get("urlTitle");
            String urlContent = pObj.get("urlContent");
            if (null != urlTitle && !urlTitle.equals("") && null != urlContent && !urlContent.equals("")) {
                message.setUrlFlag(1);
                message.setUrlTitle(urlTitle);
                message.setUrlContent(urlContent);
            }

            String url2Title = pObj.get("url2Title");
            String url2Content = pObj.get("url2Content");
            String url2Id = pObj.get("url2Id");
            if (null != url2Title && !url2Title.equals("") && null != url2Content && !url2Content.equals("")) {
                message.setUrl2Flag(1);
                message.setUrl2Title(url2Title);
                message.setUrl2Content(url2Content);
                message.setUrl2Id(url2Id);
            }

            // The action and reply strings are passed to the UI for every type 1 message, even
            // when one or both are null.
            ChatMainActivity chatMainActivity = ActivityHolder.getChatMainActivity();
            if(null != chatMainActivity) {
                chatMainActivity.setActionReply(pObj.get("actionStr"), pObj.get("replyStr"));
            }
            // for ActionStr and ReplyStr update
            ChatMainFragment chatMainFragment = ActivityHolder.getChatMainFragment();
            if(null != chatMainFragment) {
                chatMainFragment.setActionReplyList(pObj.get("actionStr"), pObj.get("replyStr"));
            }
        }

        // quick reply
        if (pObj.containsKey("actionStr") && pObj.containsKey("replyStr")) {
            String actionStr = pObj.get("actionStr");
            String replyStr = pObj.get("replyStr");
            if (!actionStr.equals("") && !replyStr.equals("")) {
                message.setActionFlag(1);
                message.setActionStr(actionStr);
                message.setReplyStr(replyStr);
            }
        }

        String msgStr = pObj.get("msg");
        message.setMsg(msgStr);
        // check image
        if (pObj.containsKey("imgFlag")) {
            String imgFlag = pObj.get("imgFlag");
            message.setImgFlag(imgFlag);
            if (msgStr != null && msgStr.startsWith("file://")) {
                if (TextUtils.isEmpty(FileUploader.getUploadedUrl(msgStr))) {
                    message.setLocalFileMissing(true);
                } else {
                    message.setLocalFilePath(msgStr);
                }
            }
        } else {
            if (msgStr != null && msgStr.startsWith("https://")) {
                // Without imgFlag, only https URLs ending exactly in .mp4 or .3gp are flagged "2";
                // the match is case sensitive, and everything else, including null msg, gets "0".
                if (msgStr.endsWith(".mp4") || msgStr.endsWith(".3gp")) {
                    message.setImgFlag("2");
                } else {
                    message.setImgFlag("0");
                }
            } else {
                message.setImgFlag("0");
            }
        }
        message.setType(messageType);
        return message;
    }

    /**
     * Builds a JSONArray of name/id pairs from the given messages after removing duplicate ids.
     * Messages with a blank name are skipped.
     * @param nameIdList The ArrayList containing ChatMessage objects to be converted.
     * @return The array of JSONObject-s representing each name/id pair, or null if the list is empty or conversion fails.
     */
    public static JSONArray buildNameIdArray(final ArrayList<ChatMessage> nameIdList) {
        try {
            // This removes entries from the caller's list. A null list throws inside
            // removeDuplicateIds and is caught below, so null input still returns null.
            removeDuplicateIds(nameIdList);
            if (null != nameIdList && nameIdList.size() > 0) {
                int size = nameIdList.size();
                JSONArray nameIdArr = new JSONArray();
                for (int i = 0; i < size; i++) {
                    ChatMessage cm = (ChatMessage) nameIdList.get(i);
                    if (!ChatUtils.isBlank(cm.getName())) {
                        JSONObject obj = new JSONObject();
                        obj.put("name", cm.getName());
                        obj.put("id", cm.getId());
                        nameIdArr.put(obj);
                    }
                }
                return nameIdArr;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Filter for duplicate ids in the input list of ChatMessage objects.
     * @param nameIdList List of ChatMessage objects to be checked for duplicates.
     * @return The same list with the duplicate ChatMessage objects removed from it.
     */
    public static List removeDuplicateIds(List nameIdList) {
        // Removal walks j from the end toward i, so deleting an element never shifts an index the
        // inner loop has yet to visit. The first occurrence of each id is kept. Example: ids [5,
        // 7, 5] become [5, 7].
        for (int i = 0; i < nameIdList.size() - 1; i++) {
            for (int j = nameIdList.size() - 1; j > i; j--) {
                ChatMessage source = (ChatMessage) nameIdList.get(i);
                ChatMessage target = (ChatMessage) nameIdList.get(j);
                if ((source.getId()) == (target.getId())) {
                    nameIdList.remove(j);
                }
            }
        }
        return nameIdList;
    }

    /**
     * Highlights the case-insensitive matches of the given key in a string.
     * @param strContent The content text.
     * @param key Search key for highlighter.
     * @return The content with the matching portions colored.
     */
    public static SpannableString highlightMatches(String strContent, String key) {
        // The key is quoted so that it is matched as literal text. A key that fails to compile,
        // including null, is caught, and the text comes back with no spans.
        if (!ChatUtils.isBlank(key)) {
            key = Pattern.quote(key);
        }
        SpannableString spannable = new SpannableString(strContent);
        Pattern pattern = null;
        try{
            pattern = Pattern.compile(key, Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(spannable);
            while (matcher.find()) {
                int highlightStart = matcher.start();
                int highlightEnd = matcher.end();
                // Each match gets its own span; SPAN_EXCLUSIVE_EXCLUSIVE stops the color from
                // spreading to text inserted at either edge.
                spannable.setSpan(new ForegroundColorSpan(0xFFF59701), highlightStart, highlightEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return spannable;
    }

    /**
     * Filters a list of ContentItem objects for duplicate titles.
     * @param contentList Content list to process.
     * @return The same list with the duplicated entries removed from it.
     */
    public static List removeDuplicateTitles(List contentList) {
        // Same backward removal as removeDuplicateIds; the earliest item with a given title is
        // kept. A null title at position i throws.
        for (int i = 0; i < contentList.size() - 1; i++) {
            for (int j = contentList.size() - 1; j > i; j--) {
                ContentItem source = (ContentItem) contentList.get(i);
                ContentItem target = (ContentItem) contentList.get(j);
                if ((source.getTitle()).equals(target.getTitle())) {
                    contentList.remove(j);
                }
            }
        }
        return contentList;
    }

    /** True for null or "". */
    public static boolean isEmpty(String string) {
        return string == null || string.length() == 0;
    }

    /**
     * Checks whether the given string is null or blank.
     * @param string The string to be checked.
     * @return True if string qualifies as null or blank, false otherwise.
     */
    public static boolean isBlank(String string) {
        // trim strips leading and trailing characters up to and including space, so "  " counts as
        // blank.
        return (null == string) || (string.trim().equals(""));
    }

    /**
     * Calculates the MD5 Digest of a string.
     * @param s The input string to be MD5 digested.
     * @return The hashed string.
     */
    public static String md5(final String s) {
        // Blank input returns "" rather than the digest of the string.
        if (isBlank(s)) {
            return "";
        }
        final String MD5 = "MD5";
        try {
            MessageDigest digest = MessageDigest.getInstance(MD5);
            byte[] bytes = digest.digest(s.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(2 * bytes.length);
            for (byte b : bytes) {
                // Masking with 0xFF turns a negative byte such as -1 into 255 before hex
                // conversion.
                int val = b & 0xFF;
                // toHexString gives one digit for values below 16, so a leading zero is added to
                // keep two characters per byte. Example: 0x0A becomes "0a". The result is always
                // 32 characters.
                if (val < 0x10) {
                    sb.append("0");
                }
                sb.append(Integer.toHexString(val));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, " + MD5 + " should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }
    }

    /**
     * Converts an arrayList of hash maps to a valid JSON string.
     * @param arrayList The ArrayList of HashMap-s.
     * @return The Json string, or an empty string if the list is null or empty.
     */
    public static String toJsonArrayString(ArrayList<HashMap> arrayList) {
        // A null or empty list gives "" rather than "[]".
        if (arrayList == null || arrayList.size() == 0) {
            return "";
        }
        org.json.JSONArray arr = new org.json.JSONArray();
        for (HashMap hm : arrayList) {
            JSONObject obj = new JSONObject(hm);
            arr.put(obj);
        }
        return arr.toString();
    }

    /**
     * Clears visual animation for a view if its not null.
     * @param view The view whose animation is cleared.
     */
    public static void clearViewAnimation(View view) {
        if (null == view) {
            return;
        }
        view.clearAnimation();
    }

    /**
     * Sort ContentGroup by sortOrder.
     * @param contentGroupList Content group list to sort.
     * @return The sorted list of ContentGroup objects.
     */
    public static List<ContentGroup> sortContentGroups(List contentGroupList
    ) {
        List<ContentGroup> sortLists = new ArrayList<ContentGroup>();
        if (contentGroupList != null&& contentGroupList.size() > 0) {
            for (int i=0;i < contentGroupList.size(); i++){
                sortLists.add((ContentGroup) contentGroupList.get(i));
            }

            Comparator comparator = new Comparator<ContentGroup>() {
                public int compare(ContentGroup topic1,
                                   ContentGroup topic2) {

                    // Ascending by sortOrder. Because the sort is stable, groups with equal
                    // sortOrder keep their input order. The input list itself is not reordered;
                    // only the copy is.
                    if(topic1.getSortOrder() > topic2.getSortOrder()) {
                        return 1;
                    }else if (topic1.getSortOrder() == topic2.getSortOrder()) {
                        return 0;
                    } else {
                        return -1;
                    }
                }
            };
            Collections.sort(sortLists, comparator);
        }
        return sortLists;
    }

    /**
     * Creates a local message from the input data.
     * @param sessionId Session ID of the local message.
     * @param messageId Message ID of the local message.
     * @param pObj Message data.
     * @param type Message type.
     * @return The ChatMessage object.
     */
    public static ChatMessage buildLocalMessage(final String sessionId, final String messageId,
                                                Map<String, String> pObj, int type) {
        ChatMessage message = new ChatMessage();
        message.setMessageId(messageId);

        if (!ChatUtils.isBlank(sessionId)) {
            message.setSessionId(sessionId);
        } else {
            message.setSessionId("");
        }
        if (pObj.containsKey("template")) {
            String template = pObj.get("template");
            message.setTemplate(template);
        }
        if (pObj.containsKey("localFilePath")) {
            String localFilePath = pObj.get("localFilePath");
            if (!isBlank(localFilePath)) {
                message.setLocalFilePath(localFilePath);
            }
        }
        if (pObj.containsKey("msgStatus")) {
            String msgStatus = pObj.get("msgStatus");
            if (!isBlank(msgStatus)) {
                // Integer.valueOf throws NumberFormatException on a non-numeric status, and that
                // exception propagates to the caller.
                message.setMsgStatus(Integer.valueOf(msgStatus));
            }
        }
        if (pObj.containsKey("GMName")) {
            String gmName = pObj.get("GMName");
            message.setGmName(gmName);
        }

        if (pObj.containsKey("timeStamp")) {
            String timeStamp = pObj.get("timeStamp");
            message.setTimeStamp(timeStamp);
            message.setFormattedTime(timeStamp);
        }

        // type 1 only
        if (1 == type) {

            if (pObj.containsKey("commentStatus")) {
                String commentStatus = pObj.get("commentStatus");
                message.setCommentStatus(Integer.parseInt(commentStatus));
            } else {
                message.setCommentStatus(0);
            }

            if (pObj.containsKey("startFlag") && pObj.containsKey("startStr")) {
                String startFlag = pObj.get("startFlag");
                String startStr = pObj.get("startStr");
                message.setStartFlag(Integer.parseInt(startFlag));
                message.setStartStr(startStr);
            } else {
                message.setStartFlag(0);
            }

            String urlTitle = pObj.get("urlTitle");
            String urlContent = pObj.get("urlContent");
            if (null != urlTitle && !urlTitle.equals("") && null != urlContent && !urlContent.equals("")) {
                message.setUrlFlag(1);
                message.setUrlTitle(urlTitle);
                message.setUrlContent(urlContent);
            }

            String url2Title = pObj.get("url2Title");
            String url2Content = pObj.get("url2Content");
            String url2Id = pObj.get("url2Id");
            if (null != url2Title && !url2Title.equals("") && null != url2Content && !url2Content.equals("")) {
                message.setUrl2Flag(1);
                message.setUrl2Title(url2Title);
                message.setUrl2Content(url2Content);
                message.setUrl2Id(url2Id);
            }

            ChatMainActivity chatMainActivity = ActivityHolder.getChatMainActivity();
            if(null != chatMainActivity) {
                chatMainActivity.setActionReply(pObj.get("actionStr"), pObj.get("replyStr"));
            }
            // for ActionStr and ReplyStr update
            ChatMainFragment chatMainFragment = ActivityHolder.getChatMainFragment();
            if(null != chatMainFragment) {
                chatMainFragment.setActionReplyList(pObj.get("actionStr"), pObj.get("replyStr"));
            }
        }

        // quick reply
        if (pObj.containsKey("actionStr") && pObj.containsKey("replyStr")) {
            String actionStr = pObj.get("actionStr");
            String replyStr = pObj.get("replyStr");
            if (!actionStr.equals("") && !replyStr.equals("")) {
                message.setActionFlag(1);
                message.setActionStr(actionStr);
                message.setReplyStr(replyStr);
            }
        }

        String msgStr = pObj.get("msg");
        message.setMsg(msgStr);
        // check image
        if (pObj.containsKey("imgFlag")) {
            String imgFlag = pObj.get("imgFlag");
            message.setImgFlag(imgFlag);
            if (msgStr != null && msgStr.startsWith("file://")) {
                if (TextUtils.isEmpty(FileUploader.getUploadedUrl(msgStr))) {
                    message.setLocalFileMissing(true);
                } else {
                    message.setLocalFilePath(msgStr);
                }
            }
        } else {
            if (msgStr != null && msgStr.startsWith("https://")) {
                if (msgStr.endsWith(".mp4") || msgStr.endsWith(".3gp")) {
                    message.setImgFlag("2");
                } else {
                    message.setImgFlag("0");
                }
            } else {
                message.setImgFlag("0");
            }
        }
        message.setType(type);
        return message;
    }

    /**
     * Splits the input string and returns the number of splits.
     * @param s String to be split.
     * @param delimiter Delimiters around which substrings are split.
     * @return The number of substrings, or -1 if splitting fails.
     */
    public static int countSplits(String s, String delimiter) {
        // The delimiter is treated as a regular expression; only a delimiter that is exactly "?"
        // is escaped.
        if (!ChatUtils.isBlank(delimiter) && delimiter.equals("?")) {
            delimiter = delimiter.replace("?", "\\?");
        }
        int len = -1;
        try{
            // String.split drops trailing empty strings, so "a?b?" split on "?" gives 2, while
            // "a?b?c" gives 3. A null s throws, is caught, and leaves -1.
            len = s.split(delimiter).length;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return len;
    }

    /**
     * Sort ContentItem by match count, highest first.
     * @param contentItemList Content item list to sort.
     * @return The sorted list of ContentItem objects.
     */
    public static List<ContentItem> sortMatchItems(List contentItemList) {
        List<ContentItem> list = new ArrayList<ContentItem>();
        if (contentItemList != null&& contentItemList.size() > 0) {
            for (int i=0;i < contentItemList.size(); i++){
                ContentItem item = (ContentItem) contentItemList.get(i);
                // Each item's match count is overwritten before sorting, so the caller's items are
                // changed even though a new list is returned.
                item.setMatchCount(countSplits(item.getContent(), ChatConfig2.splitDelimiter));
                list.add(item);
            }

            Comparator comparator = new Comparator<ContentItem>() {
                public int compare(ContentItem topic1,
                                   ContentItem topic2) {

                    // The comparison is inverted to sort in descending order. Example: counts 1,
                    // 3, 2 come out as 3, 2, 1. Items whose count is -1 sort last.
                    // Collections.sort is stable, so ties keep their input order.
                    if(topic1.getMatchCount() < topic2.getMatchCount()) {
                        return 1;
                    }else if (topic1.getMatchCount() == topic2.getMatchCount()) {
                        return 0;
                    } else {
                        return -1;
                    }
                }
            };
            Collections.sort(list, comparator);
        }
        return list;
    }

    /**
     * Returns the first three ContentItem objects of the list.
     * @param list The list of ContentItem objects.
     * @return A new list with the first three items, or the list itself if it has three or fewer.
     */
    public static List takeTopThree(List list) {
        List result = new ArrayList<ContentItem>();
        if (list.size() > 3) {
            int s = 3;
            for (int i = 0; i < s; i++) {
                result.add((ContentItem) list.get(i));
            }
            return result;
        } else {
            // With three or fewer items the same list instance comes back, so later changes to the
            // result also change the input. A null list throws.
            return list;
        }
    }

    /**
     * Split a comma separated string and return the list.
     * @param string The string to e converted.
     * @return The converted List of strings, or null if the string is blank.
     */
    public static ArrayList<String> splitCommaList(String string) {
        ArrayList<String> arrayList = null;
        if (!ChatUtils.isBlank(string)) {
            if (string.contains(",")) {
                // split drops trailing empty entries and does not trim. Example: "a, b," gives
                // ["a", " b"], and ",a" gives ["", "a"]. Wrapping in a new ArrayList keeps the
                // result resizable.
                String[] s = string.split(",");
                arrayList = new ArrayList<>(Arrays.asList(s));
            } else {
                arrayList = new ArrayList<>();
                arrayList.add(string);
            }
        }
        return arrayList;
    }

    /**
     * Builds a message from the given data, including question, tag and form related fields.
     * @param sessionId Session ID of the message.
     * @param messageId Message ID, set only when not empty.
     * @param pObj Message properties map.
     * @param type Type of the message.
     * @return The ChatMessage object converted from the input data.
     */
    public static ChatMessage buildFormMessage(String sessionId, String messageId, Map<String, String> pObj, int type) {
        ChatMessage message = new ChatMessage();
        // The session id is stored exactly as passed, so a null or blank value is kept instead of
        // being replaced with "" as buildMessage and buildLocalMessage do.
        message.setSessionId(sessionId);

        if (pObj.containsKey("template")) {
            String template = pObj.get("template");
            message.setTemplate(template);
        }

        if ((pObj.containsKey("pushFormChat"))){
            if (!isBlank(pObj.get("pushFormChat"))) {
                message.setPushFormChat(true);
            }
        }

        if (pObj.containsKey("question")) {
            String question = pObj.get("question");
            if (!isBlank(question)) {
                message.setQuestion(question);
            } else {
                message.setQuestion("");
            }
        } else {
            message.setQuestion("");
        }

        if (pObj.containsKey("replyType")) {
            String replyType = pObj.get("replyType");
            if (null != replyType) {
                if (replyType.equals("1")) {
                    // This writes a static field on ApiClient, so it affects every later form
                    // reply, not just this message, and nothing in this class sets it back.
                    ApiClient.formReplyType = "3";
                }
            }
        }

        if (pObj.containsKey("timeStamp")) {
            String timeStamp = pObj.get("timeStamp");
            message.setTimeStamp(timeStamp);
            message.setFormattedTime(timeStamp);
        }

        // messageId must not be null here, since equals is called on it directly; an empty id
        // leaves the message id unset instead of storing "".
        if (!messageId.equals("")) {
            message.setMessageId(messageId);
        }

        // type 1 only
        if (1 == type) {
            if (pObj.containsKey("commentStatus")) {
                String commentStatus = pObj.get("commentStatus");
                message.setCommentStatus(Integer.parseInt(commentStatus));
            } else {
                message.setCommentStatus(0);
            }

            if (pObj.containsKey("startFlag") && pObj.containsKey("startStr")) {
                String startFlag = pObj.get("startFlag");
                String startStr = pObj.get("startStr");
                message.setStartFlag(Integer.parseInt(startFlag));
                message.setStartStr(startStr);
            } else {
                message.setStartFlag(0);
            }

            if (pObj.containsKey("alicekmType")) {
                message.setAlicekmType(pObj.get("alicekmType"));
            }
            if (pObj.containsKey("alicekmId")) {
                message.setAlicekmId(pObj.get("alicekmId"));
            }

            String urlTitle = pObj.get("urlTitle");
            String urlContent = pObj.get("urlContent");
            if (null != urlTitle && !urlTitle.equals("") && null != urlContent && !urlContent.equals("")) {
                message.setUrlFlag(1);
                message.setUrlTitle(urlTitle);
                message.setUrlContent(urlContent);
            }

            String url2Title = pObj.get("url2Title");
            String url2Content = pObj.get("url2Content");
            String url2Type = pObj.get("url2Type");
            String url2Id = pObj.get("url2Id");
            // Unlike the other builders, the second link here also needs a non-empty url2Type
            // before url2Flag is set to 1.
            if (null != url2Title && !url2Title.equals("") && null != url2Content && !url2Content.equals("")
                    && null != url2Type && !url2Type.equals("")) {
                message.setUrl2Flag(1);
                message.setUrl2Title(url2Title);
                message.setUrl2Content(url2Content);
                message.setUrl2Id(url2Id);
                message.setUrl2Type(url2Type);
            }

            ChatMainActivity chatMainActivity = ActivityHolder.getChatMainActivity();
            if(null != chatMainActivity) {
                chatMainActivity.setActionReply(pObj.get("actionStr"), pObj.get("replyStr"));
            }
            // for ActionStr and ReplyStr update
            ChatMainFragment chatMainFragment = ActivityHolder.getChatMainFragment();
            if(null != chatMainFragment) {
                chatMainFragment.setActionReplyList(pObj.get("actionStr"), pObj.get("replyStr"));
            }
        }

        // quick reply
        if (pObj.containsKey("actionStr") && pObj.containsKey("replyStr")) {
            String actionStr = pObj.get("actionStr");
            String replyStr = pObj.get("replyStr");
            if (!actionStr.equals("") && !replyStr.equals("")) {
                message.setActionFlag(1);
                message.setActionStr(actionStr);
                message.setReplyStr(replyStr);
            }
        }

        if (pObj.containsKey("tagName") && pObj.containsKey("tagId")) {
            String tagName = pObj.get("tagName");
            String tagId = pObj.get("tagId");
            if (!ChatUtils.isBlank(tagName) && !ChatUtils.isBlank(tagId)) {
                message.setTagName(tagName);
                message.setTagId(Integer.valueOf(tagId));
            }
        }

        String msgStr = pObj.get("msg");
        message.setMsg(msgStr);
        // check image
        if (pObj.containsKey("imgFlag")) {
            String imgFlag = pObj.get("imgFlag");
            message.setImgFlag(imgFlag);
            if (msgStr != null && msgStr.startsWith("file://")) {
                if (TextUtils.isEmpty(FileUploader.getUploadedUrl(msgStr))) {
                    message.setLocalFileMissing(true);
                } else {
                    message.setLocalFilePath(msgStr);
                }
            }
        } else {
            if (msgStr != null && msgStr.startsWith("https://")) {
                if (msgStr.endsWith(".mp4") || msgStr.endsWith(".3gp")) {
                    message.setImgFlag("2");
                } else {
                    message.setImgFlag("0");
                }
            } else {
                message.setImgFlag("0");
            }
        }
        // A blank originalData clears the question rather than setting originalData.
        if (pObj.containsKey("originalData")) {
            String originalData = pObj.get("originalData");
            if (!isBlank(originalData)) {
                message.setOriginalData(originalData);
            } else {
                message.setQuestion("");
            }
        }
        if (pObj.containsKey("isSimilarMatch")) {
            String similarMatch = pObj.get("isSimilarMatch");
            if (!isBlank(similarMatch)) {
                message.setSimilarMatch(similarMatch);
            } else {
                message.setSimilarMatch("");
            }
        }
        message.setType(type);
        return message;
    }

    /**
     * Generates a JSON array of the message contents in the input list.
     * @param messageArrList The ArrayList of ChatMessage objects, whose content is to be converted.
     * @return The JSONArray, or null if there is nothing to convert or conversion fails.
     */
    public static JSONArray toMessageJsonArray(ArrayList<ChatMessage> messageArrList) {
        try {
            // The filter already drops blank messages, so the check in the loop always passes and
            // indices stay contiguous. Lists with fewer than two messages filter to empty and give
            // null.
            ArrayList<ChatMessage> newMessageArr = filterNonEmptyMessages(messageArrList);
            if (null != newMessageArr && newMessageArr.size() > 0) {
                int size = newMessageArr.size();
                JSONArray jsonArr = new JSONArray();
                for (int i = 0; i < size; i++) {
                    ChatMessage cm = (ChatMessage) newMessageArr.get(i);
                    if (!ChatUtils.isBlank(cm.getMsg())) {
                        JSONObject obj = new JSONObject(cm.toMap());
                        jsonArr.put(i, obj);
                    }
                }
                return jsonArr;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Converts the input history messageContent map to a JSON array with each element being an id/msg pair.
     * @param messageContent The input message content map.
     * @return The converted JSONArray, or null if the map is empty or conversion fails.
     */
    public static JSONArray toHistoryJson(HashMap<String, ElvaConfig.ChatHistoryItem> messageContent) {
        try{
            if (null != messageContent && messageContent.size() > 0) {
                JSONArray arr = new JSONArray();
                // i only advances for non-null items, so the array has no gaps. Element order
                // follows HashMap iteration, not insertion.
                int i = 0;
                for (ElvaConfig.ChatHistoryItem historyItem : messageContent.values()) {
                    if (null != historyItem) {
                        JSONObject jo = new JSONObject();
                        jo.put("id", historyItem.getId());
                        jo.put("msg", historyItem.getMsg());
                        arr.put(i, jo);
                        i++;
                    }
                }
                return arr;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Checks whether the two input strings are not null and are equal to each other.
     * @param str1 First string to compare.
     * @param str2 Second string to compare.
     * @return True if both are not null and are equal to each other, false otherwise.
     */
    public static boolean safeEquals(String str1, String str2) {
        // Two nulls compare as false, not equal.
        if ((null == str1) || (null == str2)) {
            return false;
        }
        return str1.equals(str2);
    }

    /**
     * Filter for empty strings in the message list.
     * @param messageArrList The ArrayList containing ChatMessage objects.
     * @return A copy of the original list with the elements having empty or null contents removed;
     *         empty when the input has fewer than two elements.
     */
    public static ArrayList<ChatMessage> filterNonEmptyMessages(ArrayList<ChatMessage> messageArrList) {
        ArrayList<ChatMessage> newMessageList = new ArrayList<ChatMessage>();
        // A list with exactly one message is treated as empty.
        if (null != messageArrList && messageArrList.size() > 1) {
            int size = messageArrList.size();
            for (int i = 0; i < size; i++) {
                ChatMessage cm = (ChatMessage) messageArrList.get(i);
                if (!ChatUtils.isBlank(cm.getMsg())) {
                    newMessageList.add(cm);
                }
            }
        }
        return newMessageList;
    }

    /**
     * Checks whether the stored feature flag is set to "1".
     * @return True if the flag equals "1", false otherwise.
     */
    public static boolean isFeatureEnabled() {
        // A null flag counts as disabled.
        return (null != SupportSdk.getInstance().getStorage().getFeatureFlag()) && (SupportSdk.getInstance().getStorage().getFeatureFlag().equals("1"));
    }
}
