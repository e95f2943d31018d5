package com.melrerex.kara.message.voice.dynamickeyutil;

/**
 * The key a client joins a media channel with: an HMAC-SHA1 signature (by the app certificate) over
 * the service, app id, time stamp, salt, channel, uid and expiry, followed by the signed fields.
 */
public class DynamicKey4 {
    private static final String VERSION = "004";
    private static final String MEDIA_CHANNEL_SERVICE = "APP";

    public static String generateMediaChannelKey(String appID, String appCertificate, String channelName, int unixTs,
                                                 int randomInt, long uid, int expiredTs) throws Exception {
        String uidStr = String.format("%010d", uid & 0xFFFFFFFFL);
        String tsStr = String.format("%010d", unixTs & 0xFFFFFFFFL);
        String saltStr = String.format("%08x", randomInt);
        String expiredStr = String.format("%010d", expiredTs & 0xFFFFFFFFL);
        String signed = MEDIA_CHANNEL_SERVICE + appID + tsStr + saltStr + channelName + uidStr + expiredStr;
        String signature = DynamicKeyUtil.bytesToHex(DynamicKeyUtil.encodeHMAC(appCertificate, signed.getBytes("UTF-8")));
        return VERSION + signature + appID + tsStr + saltStr + expiredStr;
    }
}
