package com.melrerex.kara.message.voice;

/**
 * rtm的连接状态
 */
public class RtmConnectionState {
    /**
     * 处于未连接状态
     */
    public static int CONNECTION_STATE_DISCONNECTED = 1;
    /**
     * 连接中
     */
    public static int CONNECTION_STATE_CONNECTING = 2;
    /**
     * 成功连接
     */
    public static int CONNECTION_STATE_CONNECTED = 3;
    /**
     * 重新连接中
     */
    public static int CONNECTION_STATE_RECONNECTING = 4;
    /**
     * 连接失败，被服务器撤销
     */
    public static int CONNECTION_STATE_ABORTED = 5;


}
