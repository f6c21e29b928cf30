/*
 * Callback with one method, which PhoneCode calls with the complete code string.
 */
package com.alrovan.swplus.widget;

/**
 * Told by PhoneCode when all the digits of a verification code have been typed.
 */
public interface MyListener {
    void setVcodeFinishListener(String string);
}
