/*
 * A single class serves every level of the label tree and also the saved selections, so fields
 * that matter only at level 3 stay at their defaults elsewhere.
 */
package com.alrovan.swplus.bean;

/**
 * One node of the three-level personal label tree (userIntroLabel), and one entry of the user's
 * chosen labels (userIntroductionLabel, a JSON list of these): code and name; desc is the path of
 * names ("A->B->C"); a level-3 node also says whether it is selected and whether it takes a remark,
 * with the remark and its prompt.
 */
public class Label {

    private String code;
    private String name;
    private String desc;
    /**
     * Null until set; remarkTitle beside it holds the prompt text, and both stay null on nodes
     * that never get them.
     */
    private String remark;
    private String remarkTitle;
    /**
     * Both flags default to false, so a node that never had them set is unselected and takes no
     * remark.
     */
    private boolean selected;
    private boolean canRemark;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemarkTitle() {
        return remarkTitle;
    }

    public void setRemarkTitle(String remarkTitle) {
        this.remarkTitle = remarkTitle;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isCanRemark() {
        return canRemark;
    }

    public void setCanRemark(boolean canRemark) {
        this.canRemark = canRemark;
    }
}
