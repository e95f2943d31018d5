// Stand-in for RongCloud Push's PushType (not served here).
package io.rong.push;

public enum PushType {
    RONG
}
