package app.garrimex.upload;

/**
 * The reply type of the last form message the chat built (ChatUtils.buildFormMessage).
 */
public class ApiClient {
    public static String formReplyType = "";
}
