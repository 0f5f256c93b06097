/*
 * Extends User with what a signed-in session holds: the request token, the messaging and RTM
 * credentials, the login channel, the account and its link state, a password and a union code. It
 * adds only plain fields with getters and setters. The profile fields and their accessors come
 * from User.
 */
package com.quatalio.mars.data.model.user;

import com.quatalio.mars.data.model.account.UserAccount;
import java.io.Serializable;

/**
 * The signed-in user: the profile, the token sent in each request header, the IM signature and the account (new bean).
 */
public class LoginUser extends User {
    /**
     * Null until sign-in sets it. Since the class is Serializable, this token, the signatures and
     * the password below are all written into any serialized copy.
     */
    private String token;
    private String timSig;
    private String rtmToken;
    /**
     * Spelt loginChanel in the field, getter and setter alike. Renaming any one of them changes
     * the bean property name a JSON mapper matches.
     */
    private String loginChanel;
    private UserAccount account;
    /**
     * The getter is isBinded, so bean-based mappers see this property as binded.
     */
    private boolean binded;
    private String password;
    private String unionCode;

    public boolean isBinded() {
        return binded;
    }

    public void setBinded(boolean binded) {
        this.binded = binded;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getTimSig() {
        return timSig;
    }

    public void setTimSig(String timSig) {
        this.timSig = timSig;
    }

    public String getRtmToken() {
        return rtmToken;
    }

    public void setRtmToken(String rtmToken) {
        this.rtmToken = rtmToken;
    }

    public String getLoginChanel() {
        return loginChanel;
    }

    public void setLoginChanel(String loginChanel) {
        this.loginChanel = loginChanel;
    }

    public UserAccount getAccount() {
        return account;
    }

    public void setAccount(UserAccount account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getUnionCode() {
        return unionCode;
    }

    public void setUnionCode(String unionCode) {
        this.unionCode = unionCode;
    }
}
