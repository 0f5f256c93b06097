/*
 * Holds the shared logger and on/off switch that LogUtil reads; logging stays off until isEnabled
 * is set true, and the logger defaults to AndroidLogger.
 */
package app.log;

public final class LogConfig {
    public static final LogConfig INSTANCE = new LogConfig();
    public static Logger logger = new AndroidLogger();
    public static boolean isEnabled;

    public final Logger getLogger() {
        return logger;
    }

    public final boolean isEnabled() {
        return isEnabled;
    }
}
