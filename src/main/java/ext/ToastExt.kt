package ext

import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/** Shows a short toast from a fragment; nothing when the text is empty or the fragment detached. */
fun showToast(fragment: Fragment, msg: String?) {
    if (msg.isNullOrEmpty()) return
    fragment.context?.let { Toast.makeText(it, msg, Toast.LENGTH_SHORT).show() }
}

fun showToastRes(fragment: Fragment, @StringRes resId: Int) {
    fragment.context?.let { Toast.makeText(it, resId, Toast.LENGTH_SHORT).show() }
}

/** Converts dp to pixels with this fragment's display density. */
fun Fragment.dp(value: Int): Int = (value * resources.displayMetrics.density + 0.5f).toInt()
