// Stand-in for Minecraft 1.21.1: a named piece of render state.
package net.minecraft.client.renderer;

public abstract class RenderStateShard {
    public static final RenderStateShard POSITION_COLOR_SHADER = new RenderStateShard("position_color_shader") {};
    public static final RenderStateShard TRANSLUCENT_TRANSPARENCY = new RenderStateShard("translucent_transparency") {};
    public static final RenderStateShard COLOR_WRITE = new RenderStateShard("color_write") {};
    public static final RenderStateShard LEQUAL_DEPTH_TEST = new RenderStateShard("depth_test[<=]") {};
    public static final RenderStateShard NO_CULL = new RenderStateShard("cull[false]") {};

    protected final String name;

    /**
     * Holds only a name here; Minecraft's shards also set and clear render state.
     */
    protected RenderStateShard(String name) {
        this.name = name;
    }

    @Override
    public String toString() { return name; }
}
