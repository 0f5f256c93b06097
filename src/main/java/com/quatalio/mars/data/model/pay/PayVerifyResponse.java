package com.quatalio.mars.data.model.pay;

import com.quatalio.mars.data.model.account.UserAccount;

/**
 * Result of a paid web order: the refreshed account (new bean).
 */
public class PayVerifyResponse {
    private UserAccount userAccount;

    public PayVerifyResponse(UserAccount userAccount) {
        this.userAccount = userAccount;
    }

    public UserAccount getUserAccount() {
        return userAccount;
    }
}
