// Stand-in for the live plugin's MessageDispatcher (com.boblive, not to be had here): takes the RTM
// peer messages the app re-wraps as IM messages for the live plugin and keeps them in order, since
// no plugin runs here.
package com.boblive.baselive.message;

import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

public class MessageDispatcher {
    private static final MessageDispatcher INSTANCE = new MessageDispatcher();
    private final List<Message> dispatched = new ArrayList<>();

    public static MessageDispatcher getInstance() {
        return INSTANCE;
    }

    public synchronized void dispatchMessage(Message message, int left) {
        dispatched.add(message);
    }
}
