/*
 * Holds the tunable lightning sizes, lifetime and color channels as mutable statics. It also
 * provides helpers that pack those channels into opaque ARGB ints, with one helper picking among
 * three colors by distance.
 */
package com.milara.rick_morty_extra.client.render.thunder;

public class ThunderConfig {
    public static float THUNDER_BASE_WIDTH = 0.08f;
    public static float THUNDER_CORE_WIDTH = 0.035f;
    /**
     * This lifetime is the divisor ThunderMeshBuilder uses to fade each segment by its age.
     */
    public static int THUNDER_LIFETIME = 20;

    public static int COLOR_MAIN_R = 180;
    public static int COLOR_MAIN_G = 220;
    public static int COLOR_MAIN_B = 255;

    public static int COLOR_CORE_R = 255;
    public static int COLOR_CORE_G = 255;
    public static int COLOR_CORE_B = 255;

    public static int COLOR_NEAR_R = 200;
    public static int COLOR_NEAR_G = 230;
    public static int COLOR_NEAR_B = 255;

    public static int COLOR_MID_R = 130;
    public static int COLOR_MID_G = 180;
    public static int COLOR_MID_B = 255;

    public static int COLOR_FAR_R = 80;
    public static int COLOR_FAR_G = 130;
    public static int COLOR_FAR_B = 220;

    public static int getColorByDistance(float distance) {
        // Distance is scaled against 8 blocks and capped at 1. Below 2.4 blocks gives near, below
        // 5.6 gives mid, and anything further, including beyond 8, gives far. For example, 4 gives
        // a ratio of 0.5, so mid.
        float ratio = Math.min(1.0f, distance / 8.0f);
        if (ratio < 0.3f) {
            return rgbToInt(COLOR_NEAR_R, COLOR_NEAR_G, COLOR_NEAR_B);
        } else if (ratio < 0.7f) {
            return rgbToInt(COLOR_MID_R, COLOR_MID_G, COLOR_MID_B);
        } else {
            return rgbToInt(COLOR_FAR_R, COLOR_FAR_G, COLOR_FAR_B);
        }
    }

    public static int getMainColor() {
        return rgbToInt(COLOR_MAIN_R, COLOR_MAIN_G, COLOR_MAIN_B);
    }

    public static int getCoreColor() {
        return rgbToInt(COLOR_CORE_R, COLOR_CORE_G, COLOR_CORE_B);
    }

    private static int rgbToInt(int r, int g, int b) {
        // Alpha is fixed at 0xFF, and each channel is masked to 8 bits so values outside 0–255
        // cannot spill into the neighbouring channels.
        return 0xFF000000 | ((r & 0xFF) << 16) | ((g & 0xFF) << 8) | (b & 0xFF);
    }
}
