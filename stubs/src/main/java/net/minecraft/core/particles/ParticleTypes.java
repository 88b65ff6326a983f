// Stand-in for Minecraft 1.21.1: the particle types the mod uses.
package net.minecraft.core.particles;

/**
 * These types are in no registry, unlike the game's, which registers each one.
 */
public final class ParticleTypes {
    public static final SimpleParticleType HEART = new SimpleParticleType("heart");
    public static final SimpleParticleType PORTAL = new SimpleParticleType("portal");
    public static final SimpleParticleType TOTEM_OF_UNDYING = new SimpleParticleType("totem_of_undying");
    public static final SimpleParticleType END_ROD = new SimpleParticleType("end_rod");
    public static final SimpleParticleType ELECTRIC_SPARK = new SimpleParticleType("electric_spark");
    public static final SimpleParticleType GLOW = new SimpleParticleType("glow");

    private ParticleTypes() {}
}
