/*
 * Holds the app version strings and the lowercase file extensions treated as images and as videos.
 */
package app.garrimex.upload;

public class AppConstants {
    public static String version = "1.7.4";
    public static String buildVersion = "1.7.4.5";

    public static final String imageExtensions[] = {"png", "jpg", "jpeg","gif"};
    public static final String videoExtensions[] ={"mp4",  "3gp"};

}
