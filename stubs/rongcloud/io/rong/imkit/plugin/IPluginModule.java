// Stand-in for RongCloud IMKit's IPluginModule (SDK not served by any registry here): a plugin of the chat input.
// The stand-in's input shows no plugin panel, so it asks nothing of one.
package io.rong.imkit.plugin;

public interface IPluginModule {
}
