// Stand-in for Minecraft 1.21.1: a named render type.
package net.minecraft.client.renderer;

import java.util.*;
import com.mojang.blaze3d.vertex.VertexFormat;

public class RenderType extends RenderStateShard {
    private final VertexFormat.Mode mode;
    private final CompositeState state;

    private RenderType(String name, VertexFormat.Mode mode, CompositeState state) {
        super(name);
        this.mode = mode;
        this.state = state;
    }

    /**
     * Keeps only name, mode and state, dropping the format, buffer size and crumbling and sort
     * flags that the game's render type keeps.
     */
    public static RenderType create(String name, VertexFormat format, VertexFormat.Mode mode, int bufferSize,
                                    boolean affectsCrumbling, boolean sortOnUpload, CompositeState state) {
        return new RenderType(name, mode, state);
    }

    public record CompositeState(List<RenderStateShard> states) {
        public static CompositeStateBuilder builder() { return new CompositeStateBuilder(); }

        public static class CompositeStateBuilder {
            private final List<RenderStateShard> states = new ArrayList<>();

            private CompositeStateBuilder add(RenderStateShard shard) {
                states.add(shard);
                return this;
            }

            public CompositeStateBuilder setShaderState(RenderStateShard shard) { return add(shard); }
            public CompositeStateBuilder setTransparencyState(RenderStateShard shard) { return add(shard); }
            public CompositeStateBuilder setWriteMaskState(RenderStateShard shard) { return add(shard); }
            public CompositeStateBuilder setDepthTestState(RenderStateShard shard) { return add(shard); }
            public CompositeStateBuilder setCullState(RenderStateShard shard) { return add(shard); }

            public CompositeState createCompositeState(boolean outline) { return new CompositeState(List.copyOf(states)); }
        }
    }
}
