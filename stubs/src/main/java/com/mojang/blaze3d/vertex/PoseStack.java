// Stand-in for Minecraft 1.21.1: a stack of model transforms kept as joml matrices.
package com.mojang.blaze3d.vertex;

import java.util.*;
import org.joml.Matrix4f;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        poses.addLast(new Pose(new Matrix4f()));
    }

    public void translate(double x, double y, double z) { poses.getLast().pose.translate((float) x, (float) y, (float) z); }
    public void pushPose() { poses.addLast(new Pose(new Matrix4f(poses.getLast().pose))); }
    public void popPose() { poses.removeLast(); }
    public Pose last() { return poses.getLast(); }

    /**
     * Only a pose matrix; Minecraft's Pose also has a normal matrix.
     */
    public record Pose(Matrix4f pose) {
    }
}
