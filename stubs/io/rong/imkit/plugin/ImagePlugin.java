// Stand-in for RongCloud IMKit's ImagePlugin (not served here): the "send a picture" entry.
package io.rong.imkit.plugin;

public class ImagePlugin implements IPluginModule {
}
