package com.milara.rick_morty_extra.datagen;

import net.minecraft.data.DataGenerator;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.data.event.GatherDataEvent;

@EventBusSubscriber(modid = "rick_morty_extra", bus = EventBusSubscriber.Bus.MOD)
public class DataGenerators {

    /**
     * Item models are client assets, so they are only generated when the run includes the client.
     */
    @SubscribeEvent
    public static void gatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        generator.addProvider(event.includeClient(),
                new ModItemModelProvider(generator.getPackOutput(), event.getExistingFileHelper()));
    }
}
