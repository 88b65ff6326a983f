/*
 * Mod entry point: the loader passes in the mod event bus, and the constructor hands it to the
 * sound, item, entity type and creative tab registries so their entries are registered during
 * startup.
 */
package com.milara.rick_morty_extra;

import com.milara.rick_morty_extra.entity.ModEntities;
import com.milara.rick_morty_extra.item.ModItems;
import com.milara.rick_morty_extra.sound.ModSounds;
import com.milara.rick_morty_extra.ui.ModCreativeTabs;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;

@Mod(RickMorphMod.MODID)
public class RickMorphMod {

    public static final String MODID = "rick_morty_extra";

    public RickMorphMod(IEventBus modEventBus, ModContainer modContainer) {
        ModSounds.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModEntities.ENTITY_TYPES.register(modEventBus);
        ModCreativeTabs.CREATIVE_TABS.register(modEventBus);
    }
}
