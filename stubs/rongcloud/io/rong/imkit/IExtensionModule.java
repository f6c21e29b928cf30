// Stand-in for RongCloud IMKit's IExtensionModule (SDK not served by any registry here): a module that adds plugins
// to the chat input.
package io.rong.imkit;

import java.util.List;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

/**
 * Only getPluginModules is declared here, while the SDK interface also has hooks such as onInit
 * and getEmoticonTabs.
 */
public interface IExtensionModule {
    List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType);
}
