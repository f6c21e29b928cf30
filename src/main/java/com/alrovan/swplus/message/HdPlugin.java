package com.alrovan.swplus.message;

import io.rong.imkit.plugin.IPluginModule;

/**
 * The chat input's 活动 (event) plugin, which MyExtensionModule adds after the default plugins.
 * The IM stand-in's input shows no plugin panel, so the plugin has nothing more to supply.
 */
public class HdPlugin implements IPluginModule {
}
