/*
 * Supplies the fixed SDK version string that is reported in event parameters and in the report
 * config.
 */
package com.alivc.live.base;

public class SdkVersion {

    public static String getVersion(){
        return "v1.2.2";
    }
}
