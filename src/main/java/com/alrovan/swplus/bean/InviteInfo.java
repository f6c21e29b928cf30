/*
 * Groups invite records by day: a date string, the day's count, and that day's invited users as
 * InviteInfoBase entries.
 */
package com.alrovan.swplus.bean;

import java.util.List;

/**
 * One day of invite records as the server sends it (inviteRegister / invitePay "records"): the
 * date, how many users were invited that day and the users themselves.
 */
public class InviteInfo {

    private String date;
    /**
     * Kept apart from the list, so it need not match the size of inviteRegisterVo; nothing here
     * checks that the two agree.
     */
    private int dayCount;
    private List<InviteInfoBase> inviteRegisterVo;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getDayCount() {
        return dayCount;
    }

    public void setDayCount(int dayCount) {
        this.dayCount = dayCount;
    }

    public List<InviteInfoBase> getInviteRegisterVo() {
        return inviteRegisterVo;
    }

    public void setInviteRegisterVo(List<InviteInfoBase> inviteRegisterVo) {
        this.inviteRegisterVo = inviteRegisterVo;
    }
}
