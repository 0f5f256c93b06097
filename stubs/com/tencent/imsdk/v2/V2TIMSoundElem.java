// Stand-in for the Tencent IM SDK class V2TIMSoundElem. There is no file storage service:
// downloadSound copies the sender's local recording to the given path.
package com.tencent.imsdk.v2;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.UUID;

public class V2TIMSoundElem extends V2TIMElem {
    /**
     * A new random value for each element, not the id the SDK's file storage gives the uploaded
     * sound.
     */
    private final String uuid = UUID.randomUUID().toString();
    private final String path;
    private final int duration;

    V2TIMSoundElem(String path, int duration) {
        this.path = path;
        this.duration = duration;
    }

    public String getUUID() {
        return uuid;
    }

    public String getPath() {
        return path;
    }

    /** Seconds. */
    public int getDuration() {
        return duration;
    }

    public void downloadSound(String path, V2TIMDownloadCallback callback) {
        File source = new File(this.path);
        File target = new File(path);
        try {
            File dir = target.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        } catch (IOException e) {
            V2TIMManager.post(() -> {
                if (callback != null) {
                    callback.onError(V2TIMManager.ERR_INVALID_PARAMETERS, "download failed: " + e.getMessage());
                }
            });
            return;
        }
        V2TIMManager.post(() -> {
            if (callback != null) {
                // One progress call with a freshly built V2ProgressInfo; the SDK reports
                // downloaded and total bytes while the download runs.
                callback.onProgress(new V2ProgressInfo());
                callback.onSuccess();
            }
        });
    }
}
