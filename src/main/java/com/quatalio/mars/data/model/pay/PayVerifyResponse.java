package com.quatalio.mars.data.model.pay;

import com.quatalio.mars.data.model.account.UserAccount;

/**
 * Outcome of a paid-order check (new bean): paid with the refreshed account, whose VIP state is
 * vipInfo, or empty and unpaid.
 */
public class PayVerifyResponse {
    public boolean paid;
    public UserAccount vipInfo;

    public PayVerifyResponse() {
    }

    public PayVerifyResponse(UserAccount userAccount) {
        this.paid = true;
        this.vipInfo = userAccount;
    }

    public UserAccount getUserAccount() {
        return vipInfo;
    }
}
