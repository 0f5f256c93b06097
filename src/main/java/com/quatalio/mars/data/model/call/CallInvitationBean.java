package com.quatalio.mars.data.model.call;

import java.io.Serializable;

/**
 * The content of a call invitation (JSON in the RTM invitation's content).
 */
public class CallInvitationBean implements Serializable {
    /** The kind of call, as the screens pass it in "call_type". */
    public int callType;

    public CallInvitationBean() {
    }

    public CallInvitationBean(int callType) {
        this.callType = callType;
    }
}
