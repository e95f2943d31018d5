package com.melrerex.kara.live;

import android.content.Context;
import android.os.Bundle;

import com.boblive.host.utils.HostCommUtils;
import com.boblive.host.utils.UserInfoData;
import com.melrerex.kara.app.UserData;

import org.json.JSONObject;

/**
 * The app's hooks into the live plugin (reached through HostCommUtils): live users are the IM ids
 * with the plugin's "a" prefix; rooms, calls and invitations are handed to the plugin.
 */
public class LiveManager {
    private static final LiveManager INSTANCE = new LiveManager();

    public static LiveManager getInstance() {
        return INSTANCE;
    }

    public boolean isLiveUser(String userId) {
        return userId != null && userId.startsWith("a");
    }

    /** Signs the app's user in to the plugin. */
    public void initLishiUser(Context context) {
        UserData user = UserData.getInstance();
        if (user.getUserId() > 0) {
            HostCommUtils.getInstance().setmUserMode(new HostCommUtils.UserMode(String.valueOf(user.getUserId())), user.getToken());
        }
    }

    public void startLiveRoom(Context context, Bundle bundle) {
        HostCommUtils.getInstance().request("startLiveRoom", context, bundle);
    }

    public void enterLiveRoom(Context context, String liveId, JSONObject anchor) {
        HostCommUtils.getInstance().request("enterLiveRoom", context, liveId, anchor);
    }

    public void startCall(Context context, String callId, JSONObject user) {
        HostCommUtils.getInstance().request("startCall", context, callId, user);
    }

    public void handleInvitation(Context context, String channelId, JSONObject content) {
        HostCommUtils.getInstance().request("handleInvitation", context, channelId, content);
    }

    public void updateUserInfo(UserInfoData last, UserInfoData before) {
        HostCommUtils.getInstance().request("updateUserInfo", last, before);
    }
}
