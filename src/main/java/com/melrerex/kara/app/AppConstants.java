package com.melrerex.kara.app;

/** Click types that the person lists hand to their OnTypeClickListener. */
public class AppConstants {
    public static String getVipCallType() { return "vip_call"; }

    public static String getPrivateChatType() { return "private_chat"; }

    public static String getSayHelloSelectType() { return "say_hello_select"; }

    public static String getSayHelloUnSelectType() { return "say_hello_unselect"; }
}
