// Stand-in for RongCloud IMKit's DefaultExtensionModule (SDK not served by any registry here). The SDK's default
// plugins (camera, location, files...) reach devices and services this machine lacks, so it offers none.
package io.rong.imkit;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

public class DefaultExtensionModule implements IExtensionModule {
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        return new ArrayList<>();
    }
}
