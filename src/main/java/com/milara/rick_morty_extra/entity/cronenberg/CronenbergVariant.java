/*
 * Enumerates the three cronenberg forms, each with a save name, a talkable flag and a Rick flag.
 * It maps each form to its geometry path, texture path and dialogue translation prefix. Both
 * lookups fall back to NORMAL, so a bad name or ordinal always yields a usable variant.
 */
package com.milara.rick_morty_extra.entity.cronenberg;

import net.minecraft.util.StringRepresentable;

import org.jetbrains.annotations.NotNull;

public enum CronenbergVariant implements StringRepresentable {
    NORMAL("normal", false, false),
    RICK("rick", true, true),
    MORTY("morty", true, false);

    private final String name;
    private final boolean talkable;
    private final boolean isRick;

    CronenbergVariant(String name, boolean talkable, boolean isRick) {
        this.name = name;
        this.talkable = talkable;
        this.isRick = isRick;
    }

    @Override
    @NotNull
    public String getSerializedName() {
        return name;
    }

    public static CronenbergVariant byName(String name) {
        for (CronenbergVariant variant : values()) {
            // Linear scan of the three constants; a null or unknown name matches none and yields
            // NORMAL.
            if (variant.name.equals(name)) return variant;
        }
        return NORMAL;
    }

    public static CronenbergVariant byOrdinal(int ordinal) {
        // Guards both ends, so a negative or oversized synced value still returns a constant.
        if (ordinal < 0 || ordinal >= values().length) return NORMAL;
        return values()[ordinal];
    }

    public boolean isTalkable() { return talkable; }
    public boolean isRick() { return isRick; }
    /**
     * Identity check rather than a stored flag.
     */
    public boolean isMorty() { return this == MORTY; }

    public String getGeoPath() {
        return switch (this) {
            case RICK -> "geo/entity/rick_cronenberg.geo.json";
            case MORTY -> "geo/entity/morty_cronenberg.geo.json";
            // The default branch serves NORMAL and any later constant without a case of its own.
            default -> "geo/entity/cronenberg.geo.json";
        };
    }

    public String getTexturePath() {
        return switch (this) {
            case RICK -> "textures/entity/rick_cronenberg.png";
            case MORTY -> "textures/entity/morty_cronenberg.png";
            default -> "textures/entity/cronenberg.png";
        };
    }

    public String getDialogueKey() {
        return switch (this) {
            case RICK -> "entity.rick_morty_extra.rick_cronenberg.dialogue";
            case MORTY -> "entity.rick_morty_extra.morty_cronenberg.dialogue";
            default -> "entity.rick_morty_extra.cronenberg.dialogue";
        };
    }
}
