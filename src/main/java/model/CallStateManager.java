package model;

/**
 * Content of a remote video message (type 165): the video's size, its address and, once
 * downloaded, its local path.
 */
public final class CallStateManager {
    private int width;
    private int height;
    private String videoUrl;
    private String videoPath;

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getVideoPath() {
        return videoPath;
    }
}
