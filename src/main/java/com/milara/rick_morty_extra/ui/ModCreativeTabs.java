/*
 * Declares the mod's creative tab through a deferred register and fills it with the morph gun,
 * serums and spawn eggs. The tab is only registered once CREATIVE_TABS is attached to a mod event
 * bus. The icon and the contents look items up lazily inside suppliers, so the items must be
 * registered by the time the tab is built or shown.
 */
package com.milara.rick_morty_extra.ui;

import com.milara.rick_morty_extra.item.ModItems;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModCreativeTabs {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "rick_morty_extra");

    /**
     * withTabsBefore(COMBAT) orders this tab after the vanilla combat tab. The icon supplier
     * defers the item lookup until the tab needs its icon.
     */
    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> RICK_MORPH_TAB = CREATIVE_TABS.register("rick_morph_tab", () -> CreativeModeTab.builder()
            .title(Component.translatable("itemGroup.rick_morty_extra"))
            .withTabsBefore(CreativeModeTabs.COMBAT)
            .icon(() -> ModItems.MORPH_GUN.get().getDefaultInstance())
            .displayItems((pParameters, pOutput)->{
                // Items show in the tab in accept order, starting with the gun. Each item should
                // be accepted only once, because the vanilla builder raises an error on a
                // duplicate stack.
                pOutput.accept(ModItems.MORPH_GUN.get());

                pOutput.accept(ModItems.LONGNECK_DOG_SPAWN_EGG.get());//长颈犬
                pOutput.accept(ModItems.ORANGE_VOLE_SERUM.get());//橙色田鼠血清
                pOutput.accept(ModItems.GREEN_MANTIS_SERUM.get());//绿螳螂血清
                pOutput.accept(ModItems.PINK_SERUM.get());//粉红血清

                pOutput.accept(ModItems.MORTY_CRONENBERG_SPAWN_EGG.get());//卡门贝克莫蒂
                pOutput.accept(ModItems.RICK_CRONENBERG_SPAWN_EGG.get());//卡门贝克里克
                pOutput.accept(ModItems.CRONENBERG_SPAWN_EGG.get());//卡门贝克
                pOutput.accept(ModItems.MANTIS_SPAWN_EGG.get());//螳螂
            })
            .build());
}
