package com.alrovan.swplus.widget;

/**
 * A topic placed in a TEditText, such as "#七天打卡#".
 */
public class TObject {

    private String objectText;

    public void setObjectText(String objectText) {
        this.objectText = objectText;
    }

    public String getObjectText() {
        return objectText;
    }
}
