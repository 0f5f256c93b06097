// Stand-in for the Tencent IM SDK class V2TIMMessageReceipt (a peer's read receipt; the app only
// passes it on); see V2TIMManager.
package com.tencent.imsdk.v2;

public class V2TIMMessageReceipt {
}
