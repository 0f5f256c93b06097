package chat

import android.content.Context
import com.quatalio.mars.app.user.AccountManager

/**
 * Whether a text may be sent in a call: VIPs always, others while free messages are left.
 */
object MessageChecker {
    @JvmStatic
    fun canSendMessage(context: Context, message: String): Boolean {
        val account = AccountManager.getInstance()
        return account.isVip() || account.getFreeMsgsBalance() > 0
    }
}
