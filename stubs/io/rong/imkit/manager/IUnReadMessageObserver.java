// Stand-in for RongCloud IMKit's IUnReadMessageObserver (not served here).
package io.rong.imkit.manager;

public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}
