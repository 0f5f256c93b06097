/*
 * Gives a lazily created singleton view of the account held by UserCenter. Every read goes to
 * UserCenter, and a write changes the fetched account and hands it back through updateAccount.
 */
package com.quatalio.mars.app.user

import android.text.format.DateUtils
import com.quatalio.mars.data.model.account.UserAccount

/**
 * 用户账户信息管理的地方。
 */
class AccountManager {

    companion object {

        private val instanceLazy = lazy { AccountManager() }

        @JvmStatic
        fun getInstance(): AccountManager = instanceLazy.value
    }

    /**
     * 获取account对象。
     */
    fun getAccount(): UserAccount = UserCenter.getInstance().accountOrDefault()

    val account: UserAccount
        @JvmName("accountOrDefault") get() = getAccount()

    fun isVipValid(): Boolean {
        return isVip() &&
                (getAccount().vipExpired - System.currentTimeMillis()/1000).toLong() > (DateUtils.DAY_IN_MILLIS)
    }

    /**
     * Handing the account back posts an account-changed event and starts a chat config fetch. When
     * no account is stored, the balance goes into a fresh default account, and that account is
     * then stored.
     */
    fun setGemsBalance(gemsBalance: Long) {
        val current = getAccount()
        current.gemsBalance = gemsBalance
        UserCenter.getInstance().updateAccount(current)
    }

    /**
     * 金币余额
     */
    fun getGemsBalance(): Long = getAccount().gemsBalance

    fun hasEnoughGems(num: Int) = getGemsBalance() >= 0 && getGemsBalance() >= num

    /**
     * 是否为会员
     */
    fun isVip(): Boolean = getAccount().isVip

    /**
     * 是否购买过软件
     */
    fun isPaid(): Boolean = getAccount().paid

    /**
     * 免费信息剩余条数
     */
    fun getFreeMsgsBalance(): Int = getAccount().freeMsgsBalance


}
