// Stand-in for the Tencent IM SDK class V2TIMOfflinePushInfo (offline push settings of a message;
// there is no push service here); see V2TIMManager.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
}
