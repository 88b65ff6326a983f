// Stand-in for Minecraft 1.21.1: a saved-data tag.
package net.minecraft.nbt;

public interface Tag {
    Tag copy();
}
