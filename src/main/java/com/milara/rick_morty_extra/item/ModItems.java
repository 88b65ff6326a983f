/*
 * Registers the mod's nine items into one deferred register: a gun, three serums each bound to a
 * SerumType, and five spawn eggs. Every field is a holder that resolves only after the register
 * has been processed, so callers must use get() when they need the item, not at class load.
 */
package com.milara.rick_morty_extra.item;

import com.milara.rick_morty_extra.entity.ModEntities;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.common.DeferredSpawnEggItem;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Items for the "rick_morty_extra" namespace. The spawn eggs look their entity types up through
 * the ModEntities holders, so they work whichever register fills first.
 */
public class ModItems {
    /**
     * Entries are queued under the mod's namespace, and the string given to each register call
     * becomes the item's path, such as morph_gun.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(Registries.ITEM, "rick_morty_extra");

    /**
     * One gun per stack, because the mode is kept on the stack.
     */
    public static final DeferredHolder<Item, MorphGunItem> MORPH_GUN = ITEMS.register("morph_gun",
            () -> new MorphGunItem(new Item.Properties().stacksTo(1)));

    // 血清
    public static final DeferredHolder<Item, SerumItem> ORANGE_VOLE_SERUM = ITEMS.register("orange_vole_serum",
            () -> new SerumItem(new Item.Properties(), SerumItem.SerumType.ORANGE_VOLE));
    public static final DeferredHolder<Item, SerumItem> GREEN_MANTIS_SERUM = ITEMS.register("green_mantis_serum",
            () -> new SerumItem(new Item.Properties(), SerumItem.SerumType.GREEN_MANTIS));
    public static final DeferredHolder<Item, SerumItem> PINK_SERUM = ITEMS.register("pink_serum",
            () -> new SerumItem(new Item.Properties(), SerumItem.SerumType.PINK));

    // 刷怪蛋
    public static final DeferredHolder<Item, DeferredSpawnEggItem> LONGNECK_DOG_SPAWN_EGG = ITEMS.register("longneck_dog_spawn_egg",
            () -> new DeferredSpawnEggItem(ModEntities.LONGNECK_DOG, 0xC8A165, 0x6B4A2B, new Item.Properties()));
    /**
     * Each egg gets the entity holder and two colours, base then spots. The tests expect every
     * egg's path to be its entity's path plus _spawn_egg.
     */
    public static final DeferredHolder<Item, DeferredSpawnEggItem> CRONENBERG_SPAWN_EGG = ITEMS.register("cronenberg_spawn_egg",
            () -> new DeferredSpawnEggItem(ModEntities.CRONENBERG, 0xD98C8C, 0x7A2E2E, new Item.Properties()));
    /**
     * The rick and morty eggs reuse the cronenberg egg's base colour as their spots colour.
     */
    public static final DeferredHolder<Item, DeferredSpawnEggItem> RICK_CRONENBERG_SPAWN_EGG = ITEMS.register("rick_cronenberg_spawn_egg",
            () -> new DeferredSpawnEggItem(ModEntities.RICK_CRONENBERG, 0xA9C8D8, 0xD98C8C, new Item.Properties()));
    public static final DeferredHolder<Item, DeferredSpawnEggItem> MORTY_CRONENBERG_SPAWN_EGG = ITEMS.register("morty_cronenberg_spawn_egg",
            () -> new DeferredSpawnEggItem(ModEntities.MORTY_CRONENBERG, 0xF2E35B, 0xD98C8C, new Item.Properties()));
    public static final DeferredHolder<Item, DeferredSpawnEggItem> MANTIS_SPAWN_EGG = ITEMS.register("mantis_spawn_egg",
            () -> new DeferredSpawnEggItem(ModEntities.MANTIS, 0x5DA13A, 0x2E5A1C, new Item.Properties()));
}
