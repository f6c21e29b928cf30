/*
 * Holds a single boolean flag; its getter is named isIsUpdate because the field itself is called
 * isUpdate.
 */
package com.alrovan.swplus.bean;

/**
 * One entry of the red-dot list the server sends: whether that section has something new.
 */
public class Redpoint {

    private boolean isUpdate;

    public boolean isIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }
}
