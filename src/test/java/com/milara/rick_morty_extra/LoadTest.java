package com.milara.rick_morty_extra;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.milara.rick_morty_extra.entity.LongneckDogEntity;

import host.Launcher;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

import org.junit.jupiter.api.Test;

class LoadTest {

    @Test
    void loadsTheModAndMorphsAVillagerThroughTheLauncher() {
        Launcher launcher = new Launcher();
        assertNotNull(BuiltInRegistries.ITEM.get(ResourceLocation.fromNamespaceAndPath("rick_morty_extra", "morph_gun")));
        assertEquals(6, BuiltInRegistries.ENTITY_TYPE.keySet().stream().filter(id -> id.getNamespace().equals("rick_morty_extra")).count());

        launcher.execute("summon minecraft:villager 4 64 0");
        launcher.execute("give rick_morty_extra:morph_gun");
        launcher.execute("look 4 65 0");
        launcher.execute("use");
        launcher.execute("tick 20");

        Entity dog = launcher.level().getAllEntities().stream().filter(e -> e instanceof LongneckDogEntity).findFirst().orElseThrow();
        assertEquals("minecraft:villager", assertInstanceOf(LongneckDogEntity.class, dog).getOriginalEntityType());
        assertTrue(((LongneckDogEntity) dog).getOriginalEntityData().contains("Health"));
    }
}
