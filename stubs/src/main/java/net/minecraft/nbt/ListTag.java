// Stand-in for Minecraft 1.21.1: a list tag.
package net.minecraft.nbt;

import java.util.ArrayList;
import java.util.stream.Collectors;

/**
 * Accepts tags of mixed types, whereas the game's list rejects an element of a different type.
 */
public class ListTag extends ArrayList<Tag> implements Tag {
    @Override
    public ListTag copy() {
        ListTag copy = new ListTag();
        for (Tag tag : this) copy.add(tag.copy());
        return copy;
    }

    public CompoundTag getCompound(int i) {
        return i < size() && get(i) instanceof CompoundTag c ? c : new CompoundTag();
    }

    public double getDouble(int i) {
        return i < size() && get(i) instanceof DoubleTag d ? d.value() : 0;
    }

    public float getFloat(int i) {
        return i < size() && get(i) instanceof FloatTag f ? f.value() : 0;
    }

    @Override
    public String toString() {
        return stream().map(String::valueOf).collect(Collectors.joining(",", "[", "]"));
    }
}
