/*
 * Builds MQTT topic strings from a shared static prefix, the app id and the user id. With prefix
 * topic, app a1 and user u9 the base is topic/a1/u9, and the subscribe topic ends in the #
 * wildcard.
 */
package app.daltelio.chat2;

public class TopicPaths {
    public String userId;
    public String appId;
    public static String topicPrefix = "topic";

    public TopicPaths(String userId, String appId) {
        this.appId = appId;
        this.userId = userId;
    }

    public String getBaseTopic() {
        return topicPrefix + "/" + appId + "/" + userId;
    }

    public String getPushTopic() {
        return "elva/" + getBaseTopic() + "/pushSdkMessage";
    }

    public static void setTopicPrefix(String prefix) {
        topicPrefix = prefix;
    }

    public String getSubscribeTopic() {
        return "elva/" + getBaseTopic() + "/#";
    }
}
