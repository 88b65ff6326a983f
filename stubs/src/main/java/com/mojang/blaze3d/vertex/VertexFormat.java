// Stand-in for Minecraft 1.21.1: the layout of a vertex (its named elements) and the primitive modes.
package com.mojang.blaze3d.vertex;

import java.util.List;

public class VertexFormat {
    private final List<String> elementNames;

    VertexFormat(String... elementNames) {
        this.elementNames = List.of(elementNames);
    }

    @Override
    public String toString() {
        return "VertexFormat" + elementNames;
    }

    public enum Mode {
        LINES,
        TRIANGLES,
        QUADS
    }
}
