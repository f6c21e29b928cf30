/*
 * A plain category record with a numeric code and a display name, filled through setters and read
 * back unchanged.
 */
package com.alrovan.swplus.bean;

/**
 * One goods category of the market: its code (sent as goodsCategory; -1 stands for all
 * categories) and its name.
 */
public class Category {

    /**
     * If never set, this reads as 0, not the -1 that stands for all categories.
     */
    private int baseCode;
    private String baseValue;

    public int getBaseCode() {
        return baseCode;
    }

    public void setBaseCode(int baseCode) {
        this.baseCode = baseCode;
    }

    public String getBaseValue() {
        return baseValue;
    }

    public void setBaseValue(String baseValue) {
        this.baseValue = baseValue;
    }
}
