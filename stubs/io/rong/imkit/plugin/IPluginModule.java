// Stand-in for RongCloud IMKit's IPluginModule (not served here): an entry of the input's "+" board.
package io.rong.imkit.plugin;

public interface IPluginModule {
}
