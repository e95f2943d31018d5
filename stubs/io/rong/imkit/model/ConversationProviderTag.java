// Stand-in for RongCloud IMKit's ConversationProviderTag (not served here): the conversation type
// ("private", ...) a conversation-list provider draws.
package io.rong.imkit.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ConversationProviderTag {
    String conversationType();

    int portraitPosition() default 1;
}
