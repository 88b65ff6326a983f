/*
 * Builds a lightning bolt as a list of line segments, each stored as a two-point array. The path
 * runs straight from start to end, with small sideways jitter on interior points and up to three
 * short side branches near the middle. The same seed gives the same bolt.
 */
package com.milara.rick_morty_extra.client.render.thunder;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.world.phys.Vec3;

public class LightningArcBuilder {

    private static final Random RANDOM = new Random();

    public static List<Vec3[]> generateStraightLightning(Vec3 start, Vec3 end, int seed) {
        List<Vec3[]> segments = new ArrayList<>();
        // One static Random is shared by every call, so reseeding it here is what makes the result
        // depend only on the seed.
        RANDOM.setSeed(seed);

        Vec3 direction = end.subtract(start);
        double totalLength = direction.length();

        // Points closer than 0.1 blocks produce a single unjittered segment and no branches.
        if (totalLength < 0.1) {
            segments.add(new Vec3[]{start, end});
            return segments;
        }

        Vec3 dir = direction.normalize();
        // Each segment spans about half a block. For example, a length of 2.3 gives (int)4.6 = 4
        // segments.
        int segmentCount = Math.max(1, (int)(totalLength / 0.5));

        for (int i = 0; i < segmentCount; i++) {
            double t1 = i / (double)segmentCount;
            double t2 = (i + 1) / (double)segmentCount;

            Vec3 p1 = start.add(dir.scale(t1 * totalLength));
            Vec3 p2 = start.add(dir.scale(t2 * totalLength));

            // The first and last segments keep their exact start points, so the bolt stays
            // anchored at both ends. Interior starts are pushed up to 0.1 blocks sideways.
            if (i > 0 && i < segmentCount - 1) {
                double offset = RANDOM.nextDouble() * 0.1;
                Vec3 perp = getRandomPerpendicular(dir);
                p1 = p1.add(perp.scale(offset));
            }

            segments.add(new Vec3[]{p1, p2});
        }

        // Branches start at segment boundaries spaced two apart around the middle. For example, 9
        // segments give 3 branches at idx 4 + (b - 1) * 2, which is 2, 4 and 6. With fewer than 3
        // segments there are no branches.
        int branchCount = Math.min(3, segmentCount / 3);
        for (int b = 0; b < branchCount; b++) {
            int idx = segmentCount / 2 + (b - branchCount / 2) * 2;
            if (idx > 0 && idx < segmentCount) {
                double t = idx / (double)segmentCount;
                Vec3 midPos = start.add(dir.scale(t * totalLength));

                double angle = RANDOM.nextDouble() * Math.PI * 2;
                double branchLen = 0.3 + RANDOM.nextDouble() * 0.5;
                // Branch directions lie in the XY plane only, since z is always 0. Their lengths
                // fall between 0.3 and 0.8 blocks.
                Vec3 branchDir = new Vec3(Math.cos(angle), Math.sin(angle), 0).normalize();
                Vec3 branchEnd = midPos.add(branchDir.scale(branchLen));

                segments.add(new Vec3[]{midPos, branchEnd});
            }
        }

        return segments;
    }

    private static Vec3 getRandomPerpendicular(Vec3 dir) {
        Vec3 up = new Vec3(0, 1, 0);
        Vec3 perp = dir.cross(up);
        if (perp.length() < 0.1) {
            perp = dir.cross(new Vec3(1, 0, 0));
        }
        return perp.normalize();
    }
}
