/*
 * A mutable holder whose fields are public and also have a getter and setter each, so reading or
 * writing either way has the same effect. Nothing is checked or derived when a value is set. Every
 * field except nickname starts as null, 0 or false. toMap copies a fixed subset of seven fields
 * into a fresh map for a session's history.
 */
package model;

import app.chat.status.ConversationTimeoutTask;

/**
 * One message of the help centre's chat, as the chat screens list it: who sent it (type), its text
 * and media, the bot's links and actions, its send status, its rating and its FAQ references.
 */
public class ChatMessage {
    /**
     * content, msg and text are three separate text fields. Only msg goes into toMap, so text kept
     * in the other two is left out of a session's history.
     */
    public String content;
    public String msg;
    public String text;
    public int value;
    public String url;
    public String mediaType;
    /**
     * messageId, msgId and id are three id fields, each set on its own. toMap sends none of them,
     * and nothing here keeps them equal for the same message.
     */
    public String messageId;
    /**
     * criticType, criticText and criticHidden are independent of each other. Setting criticHidden
     * does not clear the text or the type.
     */
    public int criticType;
    /**
     * A String, not a number. toMap sends it as text, or as null when it was never set.
     */
    public String imgFlag;
    /**
     * Holds the task object itself. getTimeoutTask hands back this same reference, so changes made
     * through it act on the task this message holds, not on a copy.
     */
    public ConversationTimeoutTask timeoutTask;
    public String netDataUrl;
    /**
     * An int, so a message never given a type has 0, and toMap sends that 0 boxed as an Integer.
     */
    public int type;
    /**
     * rating and ratingState are separate ints. Setting one leaves the other as it was.
     */
    public int rating;
    public int startFlag;
    public int commentStatus;
    /**
     * status and msgStatus are separate fields. A change to one is not seen through the other.
     */
    public int status;
    public String sourceFlag;
    public String sessionId;
    public String question;
    /**
     * Kept apart from localPath. Setting one path does not fill the other.
     */
    public String localFilePath;
    /**
     * needUpload, uploading and uploadedUrl are independent, and none is derived from another.
     * Code that moves a message through an upload must set each of them itself.
     */
    public boolean needUpload;
    public String xzspfwTitle;
    public String tagName;
    /**
     * The only boxed numeric field, so unlike the int fields it can be null. Unboxing it into an
     * int while it is null throws a NullPointerException.
     */
    public Integer tagId;
    public String tag;
    /** Who wrote it: "Bot" for the chatbot, an agent's name, "" for the user. */
    public String nickname = "";
    public String msgId;
    /**
     * toMap sends alicekmType and alicekmId, not faqId, so this id stays out of the map.
     */
    public String faqId;
    public String criticText;
    /**
     * urlTitle, urlFlag and urlContent go with url as the first link. The url2 fields mirror them
     * and add url2Id and url2Type, which the first link has no counterpart for.
     */
    public String urlTitle;
    public int urlFlag;
    public String urlContent;
    public String url2Title;
    public String url2Id;
    public int url2Flag;
    public String url2Content;
    public String url2Type;
    /**
     * Sent by toMap as it stands. timeStr and formattedTime are further time strings; nothing here
     * derives them from this one.
     */
    public String timeStamp;
    public String template;
    public String startStr;
    public String replyStr;
    public String actionStr;
    /**
     * An int beside the String actionStr. Neither is checked against the other.
     */
    public int actionFlag;
    /**
     * Changed only by callers. Nothing here checks whether localFilePath or localPath exists on
     * disk.
     */
    public boolean localFileMissing;
    public String formattedTime;
    public String taskId;
    public int subType;
    public String id;
    /**
     * A String kept apart from the int matchCount. Setting one does not update the other.
     */
    public String similarMatch;
    public int selectedValue;
    public int msgStatus;
    public String gmName;
    public boolean criticHidden;
    /**
     * Its own field, apart from url and url2. Setting it changes neither link.
     */
    public String videoUrl;
    public String url2;
    public String title;
    public String timeStr;
    /**
     * Shares a name with xzspfwTitle, but setting one leaves the other as it was.
     */
    public int xzspfwFlag;
    public int tagsFlag;
    /**
     * tagValues and tagTexts are both plain strings. Any pairing of a value with its text is up to
     * the code that fills them.
     */
    public String tagValues;
    public String tagTexts;
    public String storeReviewText;
    public String sourceId;
    public int showTime;
    public int ratingState;
    public int questionType;
    public String name;
    /**
     * The second of the two path fields, kept apart from localFilePath.
     */
    public String localPath;
    public String key;
    public boolean uploading;
    public String uploadedUrl;
    public boolean pushFormChat;
    public String originalData;
    /**
     * Starts at 0. No method here counts up; callers replace the whole value through
     * setMatchCount.
     */
    public int matchCount;
    /**
     * Goes into toMap together with alicekmId. Both are null until set.
     */
    public String alicekmType;
    public String alicekmId;
    public String label;
    public int category;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public int getCriticType() {
        return criticType;
    }

    public void setCriticType(int criticType) {
        this.criticType = criticType;
    }

    public String getImgFlag() {
        return imgFlag;
    }

    public void setImgFlag(String imgFlag) {
        this.imgFlag = imgFlag;
    }

    /**
     * Returns the held reference, or null when no task was set.
     */
    public ConversationTimeoutTask getTimeoutTask() {
        return timeoutTask;
    }

    public void setTimeoutTask(ConversationTimeoutTask timeoutTask) {
        this.timeoutTask = timeoutTask;
    }

    public String getNetDataUrl() {
        return netDataUrl;
    }

    public void setNetDataUrl(String netDataUrl) {
        this.netDataUrl = netDataUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public int getStartFlag() {
        return startFlag;
    }

    public void setStartFlag(int startFlag) {
        this.startFlag = startFlag;
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(int commentStatus) {
        this.commentStatus = commentStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getSourceFlag() {
        return sourceFlag;
    }

    public void setSourceFlag(String sourceFlag) {
        this.sourceFlag = sourceFlag;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public boolean isNeedUpload() {
        return needUpload;
    }

    public void setNeedUpload(boolean needUpload) {
        this.needUpload = needUpload;
    }

    public String getXzspfwTitle() {
        return xzspfwTitle;
    }

    public void setXzspfwTitle(String xzspfwTitle) {
        this.xzspfwTitle = xzspfwTitle;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    /**
     * Returns null when no tag id was ever set, never a default of 0.
     */
    public Integer getTagId() {
        return tagId;
    }

    public void setTagId(Integer tagId) {
        this.tagId = tagId;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Returns "" until set, not null. Calling setNickname(null) removes that default.
     */
    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public String getFaqId() {
        return faqId;
    }

    public void setFaqId(String faqId) {
        this.faqId = faqId;
    }

    public String getCriticText() {
        return criticText;
    }

    public void setCriticText(String criticText) {
        this.criticText = criticText;
    }

    public String getUrlTitle() {
        return urlTitle;
    }

    public void setUrlTitle(String urlTitle) {
        this.urlTitle = urlTitle;
    }

    public int getUrlFlag() {
        return urlFlag;
    }

    public void setUrlFlag(int urlFlag) {
        this.urlFlag = urlFlag;
    }

    public String getUrlContent() {
        return urlContent;
    }

    public void setUrlContent(String urlContent) {
        this.urlContent = urlContent;
    }

    public String getUrl2Title() {
        return url2Title;
    }

    public void setUrl2Title(String url2Title) {
        this.url2Title = url2Title;
    }

    public String getUrl2Id() {
        return url2Id;
    }

    public void setUrl2Id(String url2Id) {
        this.url2Id = url2Id;
    }

    public int getUrl2Flag() {
        return url2Flag;
    }

    public void setUrl2Flag(int url2Flag) {
        this.url2Flag = url2Flag;
    }

    public String getUrl2Content() {
        return url2Content;
    }

    public void setUrl2Content(String url2Content) {
        this.url2Content = url2Content;
    }

    public String getUrl2Type() {
        return url2Type;
    }

    public void setUrl2Type(String url2Type) {
        this.url2Type = url2Type;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public String getStartStr() {
        return startStr;
    }

    public void setStartStr(String startStr) {
        this.startStr = startStr;
    }

    public String getReplyStr() {
        return replyStr;
    }

    public void setReplyStr(String replyStr) {
        this.replyStr = replyStr;
    }

    public String getActionStr() {
        return actionStr;
    }

    public void setActionStr(String actionStr) {
        this.actionStr = actionStr;
    }

    public int getActionFlag() {
        return actionFlag;
    }

    public void setActionFlag(int actionFlag) {
        this.actionFlag = actionFlag;
    }

    public boolean isLocalFileMissing() {
        return localFileMissing;
    }

    public void setLocalFileMissing(boolean localFileMissing) {
        this.localFileMissing = localFileMissing;
    }

    public String getFormattedTime() {
        return formattedTime;
    }

    public void setFormattedTime(String formattedTime) {
        this.formattedTime = formattedTime;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSimilarMatch() {
        return similarMatch;
    }

    public void setSimilarMatch(String similarMatch) {
        this.similarMatch = similarMatch;
    }

    public int getSelectedValue() {
        return selectedValue;
    }

    public void setSelectedValue(int selectedValue) {
        this.selectedValue = selectedValue;
    }

    public int getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
    }

    public String getGmName() {
        return gmName;
    }

    public void setGmName(String gmName) {
        this.gmName = gmName;
    }

    public boolean isCriticHidden() {
        return criticHidden;
    }

    public void setCriticHidden(boolean criticHidden) {
        this.criticHidden = criticHidden;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getUrl2() {
        return url2;
    }

    public void setUrl2(String url2) {
        this.url2 = url2;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public int getXzspfwFlag() {
        return xzspfwFlag;
    }

    public void setXzspfwFlag(int xzspfwFlag) {
        this.xzspfwFlag = xzspfwFlag;
    }

    public int getTagsFlag() {
        return tagsFlag;
    }

    public void setTagsFlag(int tagsFlag) {
        this.tagsFlag = tagsFlag;
    }

    public String getTagValues() {
        return tagValues;
    }

    public void setTagValues(String tagValues) {
        this.tagValues = tagValues;
    }

    public String getTagTexts() {
        return tagTexts;
    }

    public void setTagTexts(String tagTexts) {
        this.tagTexts = tagTexts;
    }

    public String getStoreReviewText() {
        return storeReviewText;
    }

    public void setStoreReviewText(String storeReviewText) {
        this.storeReviewText = storeReviewText;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public int getShowTime() {
        return showTime;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public int getRatingState() {
        return ratingState;
    }

    public void setRatingState(int ratingState) {
        this.ratingState = ratingState;
    }

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public boolean isUploading() {
        return uploading;
    }

    public void setUploading(boolean uploading) {
        this.uploading = uploading;
    }

    public String getUploadedUrl() {
        return uploadedUrl;
    }

    public void setUploadedUrl(String uploadedUrl) {
        this.uploadedUrl = uploadedUrl;
    }

    public boolean isPushFormChat() {
        return pushFormChat;
    }

    public void setPushFormChat(boolean pushFormChat) {
        this.pushFormChat = pushFormChat;
    }

    public String getOriginalData() {
        return originalData;
    }

    public void setOriginalData(String originalData) {
        this.originalData = originalData;
    }

    public int getMatchCount() {
        return matchCount;
    }

    public void setMatchCount(int matchCount) {
        this.matchCount = matchCount;
    }

    public String getAlicekmType() {
        return alicekmType;
    }

    public void setAlicekmType(String alicekmType) {
        this.alicekmType = alicekmType;
    }

    public String getAlicekmId() {
        return alicekmId;
    }

    public void setAlicekmId(String alicekmId) {
        this.alicekmId = alicekmId;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    /** The fields a session's history sends: text, who sent it, when, and its FAQ link. */
    public java.util.Map<String, Object> toMap() {
        // A new map on each call, so editing it leaves the message as it is. HashMap gives its
        // keys no fixed order.
        java.util.Map<String, Object> map = new java.util.HashMap<>();
        // Unset String fields go in as null values, which HashMap accepts, so all seven keys are
        // present on every call.
        map.put("msg", msg);
        // Autoboxed, so a fresh message sends the Integer 0.
        map.put("type", type);
        map.put("timeStamp", timeStamp);
        // A message whose nickname was never set sends "" here rather than null.
        map.put("nickname", nickname);
        map.put("imgFlag", imgFlag);
        map.put("alicekmType", alicekmType);
        map.put("alicekmId", alicekmId);
        // Fields left out, such as content, text, url or messageId, are not in the returned map at
        // all.
        return map;
    }
}
