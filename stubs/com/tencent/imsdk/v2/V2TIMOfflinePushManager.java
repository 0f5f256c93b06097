// Stand-in for the Tencent IM SDK class V2TIMOfflinePushManager. There is no push service: the
// config (push business id and device token) is only kept.
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushManager {
    static final V2TIMOfflinePushManager INSTANCE = new V2TIMOfflinePushManager();

    private volatile V2TIMOfflinePushConfig config;

    private V2TIMOfflinePushManager() {
    }

    public void setOfflinePushConfig(V2TIMOfflinePushConfig config, V2TIMCallback callback) {
        if (config == null) {
            V2TIMManager.fail(callback, V2TIMManager.ERR_INVALID_PARAMETERS, "config is null");
            return;
        }
        this.config = config;
        V2TIMManager.succeed(callback);
    }
}
