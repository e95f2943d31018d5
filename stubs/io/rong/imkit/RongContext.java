// Stand-in for RongCloud IMKit's RongContext (not served here): the kit's context (the
// application's) and the conversation-list templates by conversation type.
package io.rong.imkit;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.HashMap;
import java.util.Map;

import io.rong.imkit.model.ConversationProviderTag;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imkit.widget.provider.PrivateConversationProvider;

public class RongContext extends ContextWrapper {
    private static RongContext instance;
    private final Map<String, IContainerItemProvider.ConversationProvider> templates = new HashMap<>();

    private RongContext(Context base) {
        super(base);
    }

    public static synchronized RongContext getInstance() {
        if (instance == null) {
            instance = new RongContext(RongIM.getContext());
        }
        return instance;
    }

    public void registerConversationTemplate(IContainerItemProvider.ConversationProvider provider) {
        templates.put(provider.getClass().getAnnotation(ConversationProviderTag.class).conversationType(), provider);
    }

    public IContainerItemProvider.ConversationProvider getConversationTemplate(String type) {
        IContainerItemProvider.ConversationProvider provider = templates.get(type);
        return provider != null ? provider : new PrivateConversationProvider();
    }
}
