/*
 * Sets up the chat input extensions. Emoticon tabs are passed through from the base module
 * unchanged. The plugin panel is reduced to a single image plugin, and only group, discussion and
 * private conversations get it.
 */
package com.melrerex.kara.message.im.provider;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imkit.plugin.ImagePlugin;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class IDefaultExtensionModule extends DefaultExtensionModule{

	@Override
	public List<IEmoticonTab> getEmoticonTabs() {

		return super.getEmoticonTabs();
	}

	@Override
	public List<IPluginModule> getPluginModules(
			Conversation.ConversationType conversationType) {
		// A new list is built on each call, so any other conversation type gets an empty list and
		// no plugins are shown.
		List<IPluginModule> moduleList = new ArrayList<>();
		IPluginModule module = new ImagePlugin();
		if(conversationType.equals(Conversation.ConversationType.GROUP)||conversationType.equals(Conversation.ConversationType.DISCUSSION)||conversationType.equals(Conversation.ConversationType.PRIVATE)){
			moduleList.add(module);
		}
		return moduleList;
	}
}
