package billing.present

import android.content.BroadcastReceiver
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.context.AppContext

/**
 * Hands the result of a web or channel payment (the order bundle with "pay_result" and, on
 * failure, "error_msg") to the screens that started it, as a local broadcast. "source" in the
 * bundle holds the channel type the purchase screen set (PurchaseViewModel.setUp).
 */
object PaymentResultRouter {
    const val ACTION_PAYMENT_RESULT = "com.quatalio.mars.action.PAYMENT_RESULT"

    @JvmStatic
    fun register(receiver: BroadcastReceiver) {
        LocalBroadcastManager.getInstance(AppContext.getContext())
            .registerReceiver(receiver, IntentFilter(ACTION_PAYMENT_RESULT))
    }

    @JvmStatic
    fun unregister(receiver: BroadcastReceiver) {
        LocalBroadcastManager.getInstance(AppContext.getContext()).unregisterReceiver(receiver)
    }

    @JvmStatic
    fun route(bundle: Bundle?) {
        val intent = Intent(ACTION_PAYMENT_RESULT)
        bundle?.let { intent.putExtras(it) }
        LocalBroadcastManager.getInstance(AppContext.getContext()).sendBroadcast(intent)
    }

    @JvmStatic
    fun isPaymentResult(intent: Intent?, channelType: String?): Boolean {
        return intent?.action == ACTION_PAYMENT_RESULT && intent.getStringExtra("source") == channelType
    }

    @JvmStatic
    fun isSuccess(intent: Intent?): Boolean {
        return intent?.getStringExtra("pay_result") == "success"
    }
}
