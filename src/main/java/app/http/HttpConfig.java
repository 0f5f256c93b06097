/*
 * Holds HTTP client settings as public, mutable fields with defaults, plus getters for all of them
 * and setters for a few. create() returns an instance with only the defaults; other values are set
 * by assigning the fields directly.
 */
package app.http;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Http config
 */
public class HttpConfig {
    /**
     * These start as null or 0 and have no setters, so they stay unset until a caller assigns the
     * fields.
     */
    public String contentType, path, host;
    public int statusCode, maxRetries = 2, threadCount = 5, connectTimeout = 60000;
    public boolean secure = false, verbose = false, debug = false, cacheEnabled = true;
    public int readTimeout = 60000;
    /**
     * 5242880 is 5 × 1024 × 1024.
     */
    public long maxBodySize = 5242880L;
    /**
     * Starts empty rather than null, so getWhitelist() never wraps a null list.
     */
    public List<String> whitelist = new ArrayList<String>();


    public static HttpConfig create() {
        return new HttpConfig();
    }

    public int getThreadCount() {
        return threadCount;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public void setMaxRetries(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public void setThreadCount(int threadCount) {
        this.threadCount = threadCount;
    }

    public int getReadTimeout() {
        return readTimeout;
    }


    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }


    public List<String> getWhitelist() {
        // Callers cannot add or remove through the returned view, but changes made through the
        // public field still show in it.
        return Collections.unmodifiableList(whitelist);
    }

    public String getPath() {
        return path;
    }


    public long getMaxBodySize() {
        return maxBodySize;
    }

    public String getHost() {
        return host;
    }

    public String getContentType() {
        return contentType;
    }

    public boolean isVerbose() {
        return verbose;
    }

    public boolean isSecure() {
        return secure;
    }

    public boolean isDebug() {
        return debug;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }
}
