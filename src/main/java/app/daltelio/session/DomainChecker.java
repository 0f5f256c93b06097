package app.daltelio.session;

import android.content.Context;

import java.util.regex.Pattern;

import app.chat.status.PollingTimer;
import core.SupportSdk;

/**
 * After the chat's login: starts polling for the pending payload (SupportSdk.triggerPending) when
 * the SDK polls. Also says whether a server domain is a usable host name.
 */
public class DomainChecker implements Runnable {
    private static final Pattern HOST = Pattern.compile("^[A-Za-z0-9.-]+(:[0-9]+)?$");

    public final Context context;

    public DomainChecker(Context context) {
        this.context = context;
    }

    /** A host name or address, with an optional port, and nothing else. */
    public static boolean isValid(String domain) {
        return domain != null && domain.contains(".") && HOST.matcher(domain).matches();
    }

    @Override
    public void run() {
        SupportSdk.hasStarted = true;
        if (SupportSdk.interval > 0L && SupportSdk.isPending) {
            PollingTimer.getInstance().start3();
        }
    }
}
