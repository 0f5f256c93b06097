// Stand-in for the Tencent IM SDK class V2TIMCallback (the IM cloud service and its native SDK
// can't be had here); see V2TIMManager.
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
