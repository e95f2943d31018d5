package com.melrerex.kara.config;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The extra JSON of a call invitation. The callee reads it as a CallUserInfo, so the caller (self)
 * goes in that bean's keys; the callee (other) and the gift switch follow under their own keys.
 */
public class ExtraJsonBuilder {

    public static String buildCallInfoJson(int talkType, long selfUid, String selfName, int selfSex, int selfAge,
                                           String selfHeaderUrl, String selfCity, long otherUid, String otherName,
                                           int otherSex, int otherAge, String otherHeaderUrl, String otherCity,
                                           int canSendGift) {
        try {
            return new JSONObject()
                    .put("callType", talkType)
                    .put("id", selfUid).put("name", selfName).put("sex", selfSex).put("age", selfAge)
                    .put("headerUrl", selfHeaderUrl).put("city", selfCity)
                    .put("otherId", otherUid).put("otherName", otherName).put("otherSex", otherSex)
                    .put("otherAge", otherAge).put("otherHeaderUrl", otherHeaderUrl).put("otherCity", otherCity)
                    .put("canSendGift", canSendGift)
                    .toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "{}";
        }
    }
}
