// Stand-in for Minecraft 1.21.1: the client camera (its position in the world).
package net.minecraft.client;

import net.minecraft.world.phys.Vec3;

public class Camera {
    private Vec3 position = new Vec3(0.0, 0.0, 0.0);

    public Vec3 getPosition() {
        return position;
    }

    protected void setPosition(Vec3 position) {
        this.position = position;
    }
}
