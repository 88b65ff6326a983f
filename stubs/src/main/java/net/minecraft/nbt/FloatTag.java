// Stand-in for Minecraft 1.21.1: a float tag.
package net.minecraft.nbt;

public record FloatTag(float value) implements Tag {
    public static FloatTag valueOf(float value) { return new FloatTag(value); }
    public Tag copy() { return this; }
    @Override public String toString() { return value + "f"; }
}
