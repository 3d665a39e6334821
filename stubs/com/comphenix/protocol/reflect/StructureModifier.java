/* Stand-in for ProtocolLib's StructureModifier: the real one runs only inside a Minecraft server.
 * Here it holds a packet's fields of one type by index. */
package com.comphenix.protocol.reflect;

import java.util.HashMap;
import java.util.Map;

public class StructureModifier<T> {

    private final Map<Integer, T> values = new HashMap<>();

    public T read(int index) {
        return values.get(index);
    }

    public StructureModifier<T> write(int index, T value) {
        values.put(index, value);
        return this;
    }
}
