/*
 * Draws lightning segments as flat, colored, translucent ribbons. Each segment becomes one quad,
 * built from two triangles, in a custom render type. The quad is widened sideways by the segment
 * radius, faded by its age and alpha, and transformed by the current pose matrix before its
 * vertices are written.
 */
package com.milara.rick_morty_extra.client.render.thunder;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.world.phys.Vec3;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class ThunderMeshBuilder {

    /**
     * Uses position+color vertices as plain triangles. Blending is translucent, only color is
     * written (no depth writes), depth is tested with less-or-equal, and culling is off so each
     * ribbon shows from both sides.
     */
    public static final RenderType THUNDER_RENDER_TYPE = RenderType.create(
            "rick_morty_thunder",
            DefaultVertexFormat.POSITION_COLOR,
            VertexFormat.Mode.TRIANGLES,
            256,
            false,
            false,
            RenderType.CompositeState.builder()
                    .setShaderState(RenderType.POSITION_COLOR_SHADER)
                    .setTransparencyState(RenderType.TRANSLUCENT_TRANSPARENCY)
                    .setWriteMaskState(RenderType.COLOR_WRITE)
                    .setDepthTestState(RenderType.LEQUAL_DEPTH_TEST)
                    .setCullState(RenderType.NO_CULL)
                    .createCompositeState(false)
    );

    public static void renderThunder(PoseStack poseStack, MultiBufferSource bufferSource,
                                      List<ThunderSegment> segments) {
        // Returning early on an empty list avoids asking the buffer source for this render type at
        // all.
        if (segments.isEmpty()) return;

        VertexConsumer vertexConsumer = bufferSource.getBuffer(THUNDER_RENDER_TYPE);
        Matrix4f matrix = poseStack.last().pose();

        // 渲染所有分段，不区分主干和分支
        for (ThunderSegment segment : segments) {
            renderSegment(vertexConsumer, matrix, segment);
        }
    }

    private static void renderSegment(VertexConsumer vertexConsumer, Matrix4f matrix,
                                       ThunderSegment segment) {
        Vec3 start = segment.startPos;
        Vec3 end = segment.endPos;
        int color = segment.color;

        // The segment color is packed as ARGB, and its alpha byte is the base that the fade below
        // scales.
        int a = (color >> 24) & 0xFF;
        int r = (color >> 16) & 0xFF;
        int g = (color >> 8) & 0xFF;
        int b = color & 0xFF;

        // Age is a float, so the division is floating point. For example, alpha 1.0 at age 5 with
        // a lifetime of 20 gives 0.75. The result never drops below 0.15, even once age passes the
        // lifetime.
        float alpha = Math.max(0.15f, segment.alpha * (1.0f - segment.age / ThunderConfig.THUNDER_LIFETIME));
        a = (int)(a * alpha);

        Vec3 direction = end.subtract(start);
        // The ribbon's plane is fixed by the world up axis, not by the camera, so it is seen
        // edge-on from some angles.
        Vec3 perp = getPerpendicularVector(direction);

        // The radius is a half-width: each edge sits one radius from the centre line.
        float width = segment.radius * 2;

        Vector3f startVec = new Vector3f((float)start.x, (float)start.y, (float)start.z);
        Vector3f endVec = new Vector3f((float)end.x, (float)end.y, (float)end.z);
        Vector3f perpVec = new Vector3f((float)perp.x, (float)perp.y, (float)perp.z);

        // The two-argument mul writes into a fresh vector, so perpVec stays unit length for all
        // four corners.
        Vector3f p1 = new Vector3f(startVec).sub(perpVec.mul(width / 2, new Vector3f()));
        Vector3f p2 = new Vector3f(startVec).add(perpVec.mul(width / 2, new Vector3f()));
        Vector3f p3 = new Vector3f(endVec).add(perpVec.mul(width / 2, new Vector3f()));
        Vector3f p4 = new Vector3f(endVec).sub(perpVec.mul(width / 2, new Vector3f()));

        // Applying the pose matrix here, including the camera translation the manager pushed, puts
        // the vertices directly in view space.
        Vector3f tp1 = new Vector3f(p1).mulPosition(matrix);
        Vector3f tp2 = new Vector3f(p2).mulPosition(matrix);
        Vector3f tp3 = new Vector3f(p3).mulPosition(matrix);
        Vector3f tp4 = new Vector3f(p4).mulPosition(matrix);

        // The corners go around the quad in order p1, p2, p3, p4. Splitting on the p1–p3 diagonal
        // gives the two triangles this TRIANGLES-mode type expects.
        vertexConsumer.addVertex(tp1.x(), tp1.y(), tp1.z()).setColor(r, g, b, a);
        vertexConsumer.addVertex(tp2.x(), tp2.y(), tp2.z()).setColor(r, g, b, a);
        vertexConsumer.addVertex(tp3.x(), tp3.y(), tp3.z()).setColor(r, g, b, a);

        vertexConsumer.addVertex(tp1.x(), tp1.y(), tp1.z()).setColor(r, g, b, a);
        vertexConsumer.addVertex(tp3.x(), tp3.y(), tp3.z()).setColor(r, g, b, a);
        vertexConsumer.addVertex(tp4.x(), tp4.y(), tp4.z()).setColor(r, g, b, a);
    }

    private static Vec3 getPerpendicularVector(Vec3 dir) {
        Vec3 up = new Vec3(0, 1, 0);
        Vec3 perp = dir.cross(up);
        // When the direction is nearly parallel to up, its cross product with up is tiny, so the X
        // axis is used instead to get a usable perpendicular.
        if (perp.length() < 0.1) {
            perp = dir.cross(new Vec3(1, 0, 0));
        }
        return perp.normalize();
    }
}
