// Stand-in for Minecraft 1.21.1: a double tag.
package net.minecraft.nbt;

public record DoubleTag(double value) implements Tag {
    public static DoubleTag valueOf(double value) { return new DoubleTag(value); }
    public Tag copy() { return this; }
    @Override public String toString() { return value + "d"; }
}
