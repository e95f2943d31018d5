// Stand-in for RongCloud IMKit's IEmoticonTab (not served here): a tab of the emoticon board.
package io.rong.imkit.emoticon;

public interface IEmoticonTab {
}
