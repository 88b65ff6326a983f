// Stand-in for Minecraft 1.21.1: the vanilla creative tab the mod places itself after.
package net.minecraft.world.item;

import net.minecraft.core.registries.*;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.*;

public final class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> COMBAT = ResourceKey.create(Registries.CREATIVE_MODE_TAB, ResourceLocation.withDefaultNamespace("combat"));

    static {
        // Only a title is set; Minecraft's combat tab also has an icon and items.
        BuiltInRegistries.CREATIVE_MODE_TAB.register(COMBAT.location(),
                CreativeModeTab.builder().title(Component.translatable("itemGroup.combat")).build());
    }

    private CreativeModeTabs() {}
}
