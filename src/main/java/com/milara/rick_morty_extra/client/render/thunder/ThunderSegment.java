/*
 * Mutable data for one lightning quad: world endpoints, half-width radius and packed ARGB color.
 * It also holds alpha and age, which the manager's tick rewrites and the mesh builder reads to
 * fade the quad.
 */
package com.milara.rick_morty_extra.client.render.thunder;

import net.minecraft.world.phys.Vec3;

public class ThunderSegment {
    public Vec3 startPos;
    public Vec3 endPos;
    public float radius;
    public int color;
    public float alpha;
    public float age;

    public ThunderSegment(Vec3 startPos, Vec3 endPos, float radius, int color, float alpha, float age) {
        this.startPos = startPos;
        this.endPos = endPos;
        this.radius = radius;
        this.color = color;
        this.alpha = alpha;
        this.age = age;
    }
}
