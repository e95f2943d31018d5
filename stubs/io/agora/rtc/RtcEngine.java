// Stand-in for Agora RTC's RtcEngine (not served here): a plain audio engine without a device. It
// joins and leaves channels of an in-process registry and fires the callbacks on the main thread:
// join success, user joined when another engine is in (or comes into) the same channel, leave with
// the call's stats, user offline for the others, and stats every 2 s while in a channel. Mute and
// speaker only hold state. The first engine created is the app's (destroy() drops it); another
// create() gives a second party, e.g. a test playing the peer.
package io.agora.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RtcEngine {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final Map<String, List<RtcEngine>> CHANNELS = new HashMap<>();
    private static RtcEngine current;

    private final IRtcEngineEventHandler handler;
    private String channel;
    private int uid;
    private long joinedAt;
    private boolean muted;
    private boolean speakerphone;
    private boolean defaultSpeakerphone;
    private int channelProfile;
    private final Runnable statsReporter = new Runnable() {
        @Override
        public void run() {
            if (channel == null) return;
            handler.onRtcStats(stats());
            MAIN.postDelayed(this, 2000);
        }
    };

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) throws Exception {
        if (context == null || appId == null || appId.isEmpty()) throw new IllegalArgumentException("context and appId are required");
        RtcEngine engine = new RtcEngine(handler);
        if (current == null) current = engine;
        return engine;
    }

    public static synchronized void destroy() {
        if (current != null) current.leaveChannel();
        current = null;
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
        if (token == null || channelName == null || channel != null) return -2;
        channel = channelName;
        uid = optionalUid;
        joinedAt = SystemClock.elapsedRealtime();
        List<RtcEngine> members = members(channelName);
        for (final RtcEngine other : members) {
            MAIN.post(() -> other.handler.onUserJoined(uid, 0));
            MAIN.post(() -> handler.onUserJoined(other.uid, 0));
        }
        members.add(this);
        MAIN.post(() -> handler.onJoinChannelSuccess(channelName, optionalUid, 0));
        MAIN.postDelayed(statsReporter, 2000);
        return 0;
    }

    public int leaveChannel() {
        if (channel == null) return 0;
        final IRtcEngineEventHandler.RtcStats finalStats = stats();
        List<RtcEngine> members = members(channel);
        members.remove(this);
        for (final RtcEngine other : members) MAIN.post(() -> other.handler.onUserOffline(uid, 0));
        channel = null;
        MAIN.removeCallbacks(statsReporter);
        MAIN.post(() -> handler.onLeaveChannel(finalStats));
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        this.muted = muted;
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        speakerphone = enabled;
        return 0;
    }

    public int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker) {
        defaultSpeakerphone = defaultToSpeaker;
        speakerphone = defaultToSpeaker;
        return 0;
    }

    public int setChannelProfile(int profile) {
        channelProfile = profile;
        return 0;
    }

    private static synchronized List<RtcEngine> members(String channel) {
        List<RtcEngine> list = CHANNELS.get(channel);
        if (list == null) CHANNELS.put(channel, list = new ArrayList<>());
        return list;
    }

    private IRtcEngineEventHandler.RtcStats stats() {
        IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = (int) ((SystemClock.elapsedRealtime() - joinedAt) / 1000);
        stats.users = channel == null ? 0 : members(channel).size();
        return stats;
    }
}
