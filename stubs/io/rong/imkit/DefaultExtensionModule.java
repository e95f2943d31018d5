// Stand-in for RongCloud IMKit's DefaultExtensionModule (not served here): the default emoticon
// tabs (none here) and input plugins (the image plugin).
package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imlib.model.Conversation;

public class DefaultExtensionModule {
    public List<IEmoticonTab> getEmoticonTabs() {
        return new ArrayList<>();
    }

    public List<IPluginModule> getPluginModules(Conversation.ConversationType type) {
        List<IPluginModule> list = new ArrayList<>();
        list.add(new ImagePlugin());
        return list;
    }
}
