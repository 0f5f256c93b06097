package config;

/**
 * Stand-in for the Aliyun OSS SDK's one-time set-up that ImageUploader calls before it builds a
 * client (the OSS cloud can't be had here). The OSS stand-in's client needs no set-up, so init
 * has nothing to do.
 */
public final class OssSdkConfig {
    private OssSdkConfig() {
    }

    public static void init() {
    }
}
