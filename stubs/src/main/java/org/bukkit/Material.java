/*
 * Stand-in for the Bukkit API (not the real one): the materials the plug-in uses, with their stack
 * sizes.
 */
package org.bukkit;

import java.util.EnumSet;

public enum Material {
    /**
     * AIR gets a stack size of 64 in this stub, unlike Bukkit, where its maximum stack size is 0.
     */
    AIR, ANVIL, APPLE, BARRIER, BLACK_STAINED_GLASS_PANE, BLAZE_POWDER, BLUE_STAINED_GLASS_PANE, BOWL,
    BROWN_MUSHROOM, BUCKET(16), CACTUS, CARROT, CHARCOAL, COAL, COOKED_BEEF, COOKED_CHICKEN, COOKED_MUTTON,
    COOKED_PORKCHOP, COOKED_RABBIT, COOKED_SALMON, CRAFTING_TABLE, DANDELION, DIAMOND, GLOWSTONE_DUST,
    GOLD_INGOT, GRASS, GUNPOWDER, IRON_INGOT, MELON, MILK_BUCKET(1), MUSHROOM_STEW(1),
    ORANGE_STAINED_GLASS_PANE, PINK_STAINED_GLASS_PANE, POPPY, POTATO, PUMPKIN, RED_MUSHROOM, ROTTEN_FLESH,
    SNOWBALL(16), SUGAR, WHEAT, WHITE_STAINED_GLASS_PANE;

    private final int maxStackSize;

    Material() {
        this(64);
    }

    Material(int maxStackSize) {
        this.maxStackSize = maxStackSize;
    }

    public int getMaxStackSize() {
        return maxStackSize;
    }

    public boolean isEdible() {
        return EnumSet.of(APPLE, CARROT, COOKED_BEEF, COOKED_CHICKEN, COOKED_MUTTON, COOKED_PORKCHOP, COOKED_RABBIT,
                COOKED_SALMON, MUSHROOM_STEW, POTATO, ROTTEN_FLESH).contains(this);
    }
}
