// Stand-in for the Kochava tracker (com.kochava.base, not served here): keeps the configuration, identity links and events in memory.
package com.kochava.base;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Tracker {

    private static Configuration configuration;
    private static String deviceId = "";
    /** Identity links set so far, merged by key. */
    public static final Map<String, String> identityLinks = new LinkedHashMap<>();
    /** Events sent so far, oldest first. */
    public static final List<Event> events = new ArrayList<>();

    private Tracker() {
    }

    public static final class Configuration {
        public final Context context;
        public String appGuid;
        public int logLevel;

        public Configuration(Context context) {
            this.context = context;
        }

        public Configuration setAppGuid(String appGuid) {
            this.appGuid = appGuid;
            return this;
        }

        public Configuration setLogLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }
    }

    public static final class IdentityLink {
        public final Map<String, String> values = new LinkedHashMap<>();

        public IdentityLink add(String key, String value) {
            values.put(key, value);
            return this;
        }
    }

    public static final class Event {
        public final int type;
        /** The fields set on the event, by name. */
        public final Map<String, Object> data = new LinkedHashMap<>();

        public Event(int type) {
            this.type = type;
        }

        public Event setUserId(String userId) {
            data.put("user_id", userId);
            return this;
        }

        public Event setRegistrationMethod(String method) {
            data.put("registration_method", method);
            return this;
        }

        public Event setContentType(String contentType) {
            data.put("content_type", contentType);
            return this;
        }

        public Event setContentId(String contentId) {
            data.put("content_id", contentId);
            return this;
        }

        public Event setCurrency(String currency) {
            data.put("currency", currency);
            return this;
        }

        public Event setPrice(double price) {
            data.put("price", price);
            return this;
        }

        public Event addCustom(String key, String value) {
            data.put(key, value);
            return this;
        }
    }

    /** Starts the tracker; the device gets an id on the first configure. */
    public static synchronized void configure(Configuration config) {
        configuration = config;
        if (deviceId.isEmpty()) deviceId = "KA" + UUID.randomUUID().toString().replace("-", "");
    }

    /** The device id, empty until configured. */
    public static synchronized String getDeviceId() {
        return deviceId;
    }

    public static synchronized void setIdentityLink(IdentityLink link) {
        identityLinks.putAll(link.values);
    }

    /** Keeps the event; events before configure are dropped, as a tracker without an app is not running. */
    public static synchronized void sendEvent(Event event) {
        if (configuration != null) events.add(event);
    }
}
