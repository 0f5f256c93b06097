package com.quatalio.mars.data.model.billing.iab;

import com.quatalio.mars.data.model.account.UserAccount;
import java.io.Serializable;

/**
 * Result of a store receipt check (new bean).
 */
public class IABVerifyResponse implements Serializable {
    private int status;
    private UserAccount userAccount;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public UserAccount getUserAccount() {
        return userAccount;
    }

    public void setUserAccount(UserAccount userAccount) {
        this.userAccount = userAccount;
    }

    /** Status 1: the server verified the purchase. */
    public boolean isSuccess() {
        return status == 1;
    }
}
