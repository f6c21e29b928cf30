/*
 * Adds a membership type to the group member fields inherited from GroupMember.
 */
package com.alrovan.swplus.bean;

/**
 * An entry of the contact book (通讯录): a friend's user id, names, portrait and RongCloud id as
 * for a group member, plus the membership type (tempType 0 shows the member badge), filed under
 * its index letter.
 */
public class TxlBean extends GroupMember {
    /**
     * Starts at -1 so an entry whose type was never set differs from type 0.
     */
    private int tempType = -1;

    public int getTempType() {
        return tempType;
    }

    public void setTempType(int tempType) {
        this.tempType = tempType;
    }
}
