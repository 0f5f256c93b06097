// Stand-in for the Tencent IM SDK class V2TIMElem (base of a message's content elements); see
// V2TIMManager.
package com.tencent.imsdk.v2;

public class V2TIMElem {

    public static class V2ProgressInfo {
    }
}
