// Stand-in for the Tencent IM SDK class V2TIMImageElem. There is no file storage service: the one
// image of the list (type 0, the original) has the sender's local file path as its url.
package com.tencent.imsdk.v2;

import java.util.Collections;
import java.util.List;

public class V2TIMImageElem extends V2TIMElem {
    private final String path;
    private final List<V2TIMImage> imageList;

    V2TIMImageElem(String path) {
        this.path = path;
        this.imageList = Collections.singletonList(new V2TIMImage(path));
    }

    public String getPath() {
        return path;
    }

    public List<V2TIMImage> getImageList() {
        return imageList;
    }

    public static class V2TIMImage {
        private final String url;

        V2TIMImage(String path) {
            this.url = path;
        }

        /** 0: original image. */
        public int getType() {
            return 0;
        }

        public String getUrl() {
            return url;
        }
    }
}
