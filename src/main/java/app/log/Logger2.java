package app.log;

/**
 * Static logging front used across the app under one name (imported as app.log, log and logging
 * Logger2). Every call goes through LogUtil, so nothing is written unless LogConfig is enabled.
 */
public final class Logger2 {
    public static final Logger2 INSTANCE = new Logger2();

    public static Logger2 getInstance() {
        return INSTANCE;
    }

    public void warn(String tag, String msg) {
        LogUtil.INSTANCE.warn(tag, msg);
    }

    /**
     * With args, msg is a String.format pattern.
     */
    public static void d(String tag, String msg, Object... args) {
        LogUtil.INSTANCE.debug(tag, args.length == 0 ? msg : String.format(msg, args));
    }

    public static void debug(String tag, String msg) {
        LogUtil.INSTANCE.debug(tag, msg);
    }

    public static void i(String tag, String msg) {
        LogUtil.INSTANCE.info(tag, msg);
    }

    public static void info(String tag, String msg) {
        LogUtil.INSTANCE.info(tag, msg);
    }

    public static void log(String tag, String msg) {
        LogUtil.INSTANCE.info(tag, msg);
    }

    public static void log(String tag, String msg, Throwable error) {
        LogUtil.INSTANCE.errorWith(tag, msg, error);
    }

    public static void w(String tag, String msg) {
        LogUtil.INSTANCE.warn(tag, msg);
    }

    public static void e(String tag, String msg) {
        LogUtil.INSTANCE.error(tag, msg);
    }

    public static void e(String tag, String msg, Throwable error) {
        LogUtil.INSTANCE.errorWith(tag, msg, error);
    }

    public static void error(String tag, String msg) {
        LogUtil.INSTANCE.error(tag, msg);
    }
}
