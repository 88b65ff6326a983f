/*
 * Keeps one client-side list of active lightning effects. Each call to tick counts every effect
 * down by one, ages its segments, and recomputes their alpha, dropping an effect once its
 * countdown reaches zero. Each call to render shifts the pose by the camera position and hands
 * every effect's segments to ThunderMeshBuilder.
 */
package com.milara.rick_morty_extra.client.render.thunder;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.phys.Vec3;

public class ThunderRenderManager {

    /**
     * Created lazily on first use, with no synchronization, and never reset.
     */
    private static ThunderRenderManager instance;

    private final List<ThunderEffect> effects = new ArrayList<>();

    private ThunderRenderManager() {}

    public static ThunderRenderManager getInstance() {
        if (instance == null) {
            instance = new ThunderRenderManager();
        }
        return instance;
    }

    public void addThunder(List<ThunderSegment> segments, int lifetime) {
        effects.add(new ThunderEffect(segments, lifetime));
    }

    /**
     * Age grows by 0.5 per tick while the countdown drops by 1. For example, with a lifetime of 20
     * and a starting age of 0, the effect is removed after 20 ticks, at age 10, progress 0.5 and
     * alpha 0.5.
     */
    public void tick() {
        Iterator<ThunderEffect> iterator = effects.iterator();
        while (iterator.hasNext()) {
            ThunderEffect effect = iterator.next();
            effect.tick();
            for (ThunderSegment segment : effect.segments) {
                segment.age += 0.5f;
                float progress = Math.min(1.0f, segment.age / effect.maxLifetime);
                // 透明度最低不低于 0.1
                segment.alpha = Math.max(0.1f, 1.0f - progress);
            }
            // Removing through the iterator lets expired effects be dropped mid-loop without a
            // ConcurrentModificationException.
            if (effect.isExpired()) {
                iterator.remove();
            }
        }
    }

    public void render(PoseStack poseStack, MultiBufferSource bufferSource) {
        if (effects.isEmpty()) return;

        Minecraft mc = Minecraft.getInstance();
        Vec3 cameraPos = mc.gameRenderer.getMainCamera().getPosition();

        poseStack.pushPose();
        // Segments hold world coordinates. Subtracting the camera position makes them
        // camera-relative before the mesh builder applies the pose, and the pop below restores the
        // caller's stack.
        poseStack.translate(-cameraPos.x, -cameraPos.y, -cameraPos.z);

        for (ThunderEffect effect : effects) {
            ThunderMeshBuilder.renderThunder(poseStack, bufferSource, effect.segments);
        }

        poseStack.popPose();
    }

    public void clear() {
        effects.clear();
    }

    /**
     * Pairs a segment list with a countdown. The starting value is kept as maxLifetime so tick can
     * compute fade progress.
     */
    private static class ThunderEffect {
        List<ThunderSegment> segments;
        int lifetime;
        int maxLifetime;

        ThunderEffect(List<ThunderSegment> segments, int lifetime) {
            this.segments = segments;
            this.maxLifetime = lifetime;
            this.lifetime = lifetime;
        }

        void tick() {
            lifetime--;
        }

        boolean isExpired() {
            return lifetime <= 0;
        }
    }
}
