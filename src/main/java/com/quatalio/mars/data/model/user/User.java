/*
 * Holds a user's profile as the server lists it, with a plain getter and setter per field. The
 * fields are protected, so subclasses such as LoginUser read them directly. Nothing is checked or
 * derived: age is stored as given next to birthday rather than computed from it. The int codes
 * gender, state and role read as 0 when absent.
 */
package com.quatalio.mars.data.model.user;

import java.io.Serializable;
import java.util.Date;

/**
 * A user as the server lists it: id, profile, role and online state (new bean, fields from its callers).
 */
public class User implements Serializable {
    protected String userId;
    protected String userName;
    protected String avatar;
    /**
     * country and countryCode are independent strings; setting one never updates the other.
     */
    protected String country;
    protected String countryCode;
    /**
     * age and birthday are separate fields, so they can disagree; nothing here keeps them in step.
     */
    protected int age;
    protected int gender;
    protected int state;
    /**
     * A mutable Date, stored and returned as the same object. A caller that changes the returned
     * Date changes this user's birthday too.
     */
    protected Date birthday;
    protected String about;
    protected int role;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public String getAbout() {
        return about;
    }

    public void setAbout(String about) {
        this.about = about;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }
}
