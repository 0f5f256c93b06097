/*
 * Holds one set of temporary upload credentials as three strings, filled by setters and read back
 * by getters. It has no checks, expiry handling or logic of its own.
 */
package com.quatalio.mars.data.model.other;

import java.io.Serializable;

/**
 * Upload credentials for the image store (new bean): a temporary key pair and its token.
 */
public class AliyunSTSResponse implements Serializable {
    private String accessKeyId;
    /**
     * Every field stays null until set. Because the class is Serializable, the secret and the
     * token are written out along with the key id whenever an instance is serialized.
     */
    private String accessKeySecret;
    private String securityToken;

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        this.accessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return accessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        this.accessKeySecret = accessKeySecret;
    }

    public String getSecurityToken() {
        return securityToken;
    }

    public void setSecurityToken(String securityToken) {
        this.securityToken = securityToken;
    }

}
