// Stand-in for NeoForge 21.1: fired on the game bus at each stage of drawing the level.
package net.neoforged.neoforge.client.event;

import java.util.List;
import com.mojang.blaze3d.vertex.PoseStack;
import net.neoforged.bus.api.Event;

public class RenderLevelStageEvent extends Event {
    private final Stage stage;
    private final PoseStack poseStack;

    public RenderLevelStageEvent(Stage stage, PoseStack poseStack) {
        this.stage = stage;
        this.poseStack = poseStack;
    }

    public Stage getStage() { return stage; }
    public PoseStack getPoseStack() { return poseStack; }

    public static class Stage {
        public static final Stage AFTER_SKY = new Stage();
        public static final Stage AFTER_SOLID_BLOCKS = new Stage();
        public static final Stage AFTER_TRANSLUCENT_BLOCKS = new Stage();
        public static final Stage AFTER_PARTICLES = new Stage();
        public static final Stage AFTER_WEATHER = new Stage();
        public static final Stage AFTER_LEVEL = new Stage();
        /** The stages in the order a frame goes through them. */
        public static final List<Stage> IN_ORDER =
                List.of(AFTER_SKY, AFTER_SOLID_BLOCKS, AFTER_TRANSLUCENT_BLOCKS, AFTER_PARTICLES, AFTER_WEATHER, AFTER_LEVEL);
    }
}
