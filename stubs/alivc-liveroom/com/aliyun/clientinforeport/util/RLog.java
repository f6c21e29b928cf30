// Stand-in for the Aliyun client-info report library's RLog (not served by any registry here): the switch
// of its own log. Nothing is reported here, so there is nothing to log.
package com.aliyun.clientinforeport.util;

public class RLog {
    public static void setOpen(boolean open) {
    }
}
