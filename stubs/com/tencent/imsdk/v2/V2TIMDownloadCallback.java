// Stand-in for the Tencent IM SDK class V2TIMDownloadCallback; see V2TIMManager.
package com.tencent.imsdk.v2;

public interface V2TIMDownloadCallback {
    void onProgress(V2TIMElem.V2ProgressInfo progressInfo);

    void onSuccess();

    void onError(int code, String desc);
}
