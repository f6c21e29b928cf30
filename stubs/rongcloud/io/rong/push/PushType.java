// Stand-in for RongCloud Push's PushType (SDK not served by any registry here): the channel a push came through.
package io.rong.push;

/**
 * This stub holds only RONG, whereas RongCloud's enum also names vendor push channels such as
 * HUAWEI.
 */
public enum PushType {
    RONG
}
