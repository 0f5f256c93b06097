/*
 * Logging sink with four levels, each taking a tag and a message; error also takes a throwable,
 * which LogUtil.error passes as null.
 */
package app.log;

public interface Logger {
    void debug(String tag, String msg);

    void warn(String tag, String msg);

    void error(String tag, String msg, Throwable error);

    void info(String tag, String msg);
}
