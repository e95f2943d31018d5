// Stand-in for RongCloud's CommandMessage (not served here): a named command with a data string;
// neither stored nor counted.
package io.rong.message;

import io.rong.imlib.MessageTag;

@MessageTag(value = "RC:CmdMsg", flag = MessageTag.NONE)
public class CommandMessage extends JsonContent {
    public CommandMessage(byte[] data) {
        super(data);
    }

    public String getName() {
        return get("name");
    }

    public String getData() {
        return get("data");
    }
}
