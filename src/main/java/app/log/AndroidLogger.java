/*
 * Logger that forwards each call to android.util.Log at the matching priority with the tag and
 * message unchanged; error passes its throwable to Log.e, and LogUtil.error sends null there.
 */
package app.log;

public final class AndroidLogger implements Logger {
    @Override
    public void debug(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }

    @Override
    public void warn(String tag, String msg) {
        android.util.Log.w(tag, msg);
    }

    @Override
    public void error(String tag, String msg, Throwable error) {
        android.util.Log.e(tag, msg, error);
    }

    @Override
    public void info(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }
}
