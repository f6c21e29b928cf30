/*
 * Adds HdPlugin to the end of Rong's default plugin list, so every conversation type gets it after
 * the built-in plugins.
 */
package com.alrovan.swplus.message;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class MyExtensionModule extends DefaultExtensionModule {
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        List<IPluginModule> pluginModules = super.getPluginModules(conversationType);
        pluginModules.listIterator();

        IPluginModule resid = new HdPlugin();
        pluginModules.add(resid);
        return pluginModules;
    }
}
