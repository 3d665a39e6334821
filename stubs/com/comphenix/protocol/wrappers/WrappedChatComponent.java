/* Stand-in for ProtocolLib's WrappedChatComponent: the real one runs only inside a Minecraft
 * server. A chat component as its JSON, made with BungeeCord's chat library. */
package com.comphenix.protocol.wrappers;

import net.md_5.bungee.api.chat.TextComponent;
import net.md_5.bungee.chat.ComponentSerializer;

public class WrappedChatComponent {

    private final String json;

    private WrappedChatComponent(String json) {
        this.json = json;
    }

    public static WrappedChatComponent fromJson(String json) {
        return new WrappedChatComponent(json);
    }

    /** Text with colour codes such as "\u00a7c". */
    public static WrappedChatComponent fromText(String text) {
        return new WrappedChatComponent(ComponentSerializer.toString(TextComponent.fromLegacy(text)));
    }

    public String getJson() {
        return json;
    }
}
