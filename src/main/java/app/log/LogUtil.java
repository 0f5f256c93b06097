/*
 * Gates each log call on LogConfig: nothing is logged while isEnabled is false, and a null logger
 * is skipped instead of failing. The logger is read at call time, so replacing LogConfig.logger
 * takes effect on the next call. error passes a null throwable, while errorWith and logException
 * forward one.
 */
package app.log;

public final class LogUtil {
    public static final LogUtil INSTANCE = new LogUtil();

    public final void warn(String tag, String msg) {
        if (!LogConfig.INSTANCE.isEnabled()) {
            return;
        }
        Logger logger = LogConfig.INSTANCE.getLogger();
        if (logger != null) {
            logger.warn(tag, msg);
        }
    }

    public final void debug(String tag, String msg) {
        if (!LogConfig.INSTANCE.isEnabled()) {
            return;
        }
        Logger logger = LogConfig.INSTANCE.getLogger();
        if (logger != null) {
            logger.debug(tag, msg);
        }
    }

    public final void error(String tag, String msg) {
        if (!LogConfig.INSTANCE.isEnabled()) {
            return;
        }
        Logger logger = LogConfig.INSTANCE.getLogger();
        if (logger != null) {
            logger.error(tag, msg, null);
        }
    }

    public final void info(String tag, String msg) {
        if (!LogConfig.INSTANCE.isEnabled()) {
            return;
        }
        Logger logger = LogConfig.INSTANCE.getLogger();
        if (logger != null) {
            logger.info(tag, msg);
        }
    }

    public final void errorWith(String tag, String msg, Throwable error) {
        if (!LogConfig.INSTANCE.isEnabled()) {
            return;
        }
        Logger logger = LogConfig.INSTANCE.getLogger();
        if (logger != null) {
            logger.error(tag, msg, error);
        }
    }

    public final void logException(String tag, Throwable error) {
        if (!LogConfig.INSTANCE.isEnabled()) {
            return;
        }
        Logger logger = LogConfig.INSTANCE.getLogger();
        if (logger != null) {
            // The throwable's message, possibly null, becomes the log message; a null error throws
            // NullPointerException here, but only while logging is enabled.
            logger.error(tag, error.getMessage(), error);
        }
    }
}
