// Stand-in for the live plugin host's HostCommUtils (com.boblive, not to be had here): the bridge
// between the app and the live plugin. It holds the plugin's user (set by the app's LiveManager),
// the session, the last calling user and the disabled flag, and records the requests the app hands
// to the plugin (rooms, calls, invitations, profile changes), since no plugin runs here.
package com.boblive.host.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HostCommUtils {
    private static final HostCommUtils INSTANCE = new HostCommUtils();

    /** The plugin's signed-in user. */
    public static class UserMode {
        private final String id;

        public UserMode(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }

    private UserMode userMode;
    private String session = "";
    private String lastCallingUserId;
    private boolean disabled;
    private final List<List<Object>> requests = new ArrayList<>();

    public static HostCommUtils getInstance() {
        return INSTANCE;
    }

    public UserMode getmUserMode() {
        return userMode;
    }

    public void setmUserMode(UserMode userMode, String session) {
        this.userMode = userMode;
        this.session = session;
    }

    public String getSession() {
        return session;
    }

    public void setLastCallingUserId(String userId) {
        lastCallingUserId = userId;
    }

    public void setDisable() {
        disabled = true;
    }

    /** A request for the plugin: its name and arguments, kept in order. */
    public synchronized void request(String action, Object... args) {
        List<Object> request = new ArrayList<>();
        request.add(action);
        request.addAll(Arrays.asList(args));
        requests.add(request);
    }
}
