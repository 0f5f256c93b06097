/*
 * Flat account snapshot decoded by fastjson: each public field is bound to a JSON key through
 * JSONField and is read or written directly, with no accessors or checks.
 */
package com.quatalio.mars.data.model.account;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class UserAccount implements Serializable {
    @JSONField(name = "free_msgs_balance")
    public int freeMsgsBalance;
    /**
     * Filled from the remain_coins key; the annotation, not the field name, decides which key is
     * read.
     */
    @JSONField(name = "remain_coins")
    public long gemsBalance;
    @JSONField(name = "matchcards")
    public int freeMatchCard;
    @JSONField(name = "is_vip")
    public boolean isVip;
    @JSONField(name = "is_lifetime_vip")
    public boolean isLifetimeVip;
    @JSONField(name = "is_paid")
    public boolean paid;
    @JSONField(name = "vip_expired")
    public long vipExpired;
    @JSONField(name = "grade")
    public int grade; // 等级
    @JSONField(name = "isdnd")
    public boolean disturbed; // 免打扰
}
