// Stand-in for Minecraft 1.21.1: a named piece of render state (shader, blending, depth test, ...).
package net.minecraft.client.renderer;

public abstract class RenderStateShard {
    public static final ShaderStateShard POSITION_COLOR_SHADER = new ShaderStateShard("position_color_shader");
    public static final TransparencyStateShard TRANSLUCENT_TRANSPARENCY = new TransparencyStateShard("translucent_transparency");
    public static final WriteMaskStateShard COLOR_WRITE = new WriteMaskStateShard(true, false);
    public static final DepthTestStateShard LEQUAL_DEPTH_TEST = new DepthTestStateShard("<=");
    public static final CullStateShard NO_CULL = new CullStateShard(false);

    protected final String name;
    protected final Runnable setupState;
    protected final Runnable clearState;

    public RenderStateShard(String name, Runnable setupState, Runnable clearState) {
        this.name = name;
        this.setupState = setupState;
        this.clearState = clearState;
    }

    @Override
    public String toString() {
        return name;
    }

    public static class ShaderStateShard extends RenderStateShard {
        private ShaderStateShard(String name) {
            super(name, () -> {}, () -> {});
        }
    }

    public static class TransparencyStateShard extends RenderStateShard {
        private TransparencyStateShard(String name) {
            super(name, () -> {}, () -> {});
        }
    }

    public static class WriteMaskStateShard extends RenderStateShard {
        private WriteMaskStateShard(boolean writeColor, boolean writeDepth) {
            super("write_mask_state[writeColor=" + writeColor + ", writeDepth=" + writeDepth + "]", () -> {}, () -> {});
        }
    }

    public static class DepthTestStateShard extends RenderStateShard {
        private DepthTestStateShard(String functionName) {
            super("depth_test[" + functionName + "]", () -> {}, () -> {});
        }
    }

    public static class CullStateShard extends RenderStateShard {
        private CullStateShard(boolean useCull) {
            super("cull[" + useCull + "]", () -> {}, () -> {});
        }
    }
}
