// Stand-in for Agora RTM's SendMessageOptions (not served here): the app passes the defaults.
package io.agora.rtm;

public class SendMessageOptions {
}
