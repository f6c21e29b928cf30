// Stand-in for RongCloud IMKit's IUnReadMessageObserver (SDK not served by any registry here): told the unread count.
package io.rong.imkit.manager;

public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}
