/*
 * Holds one referrer entry with read-only identity fields and a mutable list of second-level
 * ReferrerInfo children, so entries can nest into a tree.
 */
package com.talterel.jiayou.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 邀请信息
 */
public class ReferrerInfo {

    public String GetId() {
        return this.Id;
    }

    private String Id;

    public String GetRealName() {
        return this.RealName;
    }

    private String RealName;

    public String GetMobile() {
        return this.Mobile;
    }

    private String Mobile;

    public int GetInvitationLevel() {
        return this.InvitationLevel;
    }

    private int InvitationLevel;

    public String GetInvitationCode() {
        return this.InvitationCode;
    }

    private String InvitationCode;

    public String GetCreateTimeText() {
        return this.CreateTimeText;
    }

    private String CreateTimeText;

    /**
     * Creates and keeps an empty list on first read, so callers always get a non-null list they
     * can add to, even after SetLevel2(null).
     */
    public List<ReferrerInfo> GetLevel2() {
        if (this.Level2 == null)
            this.Level2 = new ArrayList<ReferrerInfo>();
        return this.Level2;
    }

    public void SetLevel2(List<ReferrerInfo> value) {
        this.Level2 = value;
    }

    private List<ReferrerInfo> Level2;

    /**
     * Creates the list lazily as GetLevel2 does, so the first child added to a fresh entry starts
     * a one-element list.
     */
    public void AddLevel2(ReferrerInfo child) {
        if (null == this.Level2)
         this.Level2 = new ArrayList<ReferrerInfo>();
        this.Level2.add(child);
    }
}
