/*
 * Drives the mod through the Sandbox launcher and checks what the client sees: registry contents,
 * the creative tab's lines, data generation output and the render log. Each test starts a fresh
 * Sandbox, runs text commands, and then asserts on the game's registries or on the lines collected
 * in Host.LOG.
 */
package com.milara.rick_morty_extra;

import static com.milara.rick_morty_extra.Sandbox.logged;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import host.Host;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Loading, the creative tab, data generation and each renderer, through the launcher.
 */
class ClientTest {

    /**
     * Counts only ids in the mod's namespace, so vanilla entries in the same registry never affect
     * the totals.
     */
    private static long modEntries(java.util.Set<net.minecraft.resources.ResourceLocation> ids) {
        return ids.stream().filter(id -> id.getNamespace().equals("rick_morty_extra")).count();
    }

    @Test
    void loadRegistersEverythingTheModOffers() {
        new Sandbox();
        assertEquals(1, modEntries(BuiltInRegistries.SOUND_EVENT.keySet()));
        // Nine items are the gun, three serums and five spawn eggs; the six entity types below are
        // the laser plus five mobs.
        assertEquals(9, modEntries(BuiltInRegistries.ITEM.keySet()));
        assertEquals(6, modEntries(BuiltInRegistries.ENTITY_TYPE.keySet()));
        assertEquals(1, modEntries(BuiltInRegistries.CREATIVE_MODE_TAB.keySet()));
        assertTrue(PayloadRegistrar.PLAY_PAYLOADS.keySet().toString().contains("rick_morty_extra:thunder_effect"));
        // There is one renderer per entity type, even though three types share CronenbergRenderer,
        // and the gun is the only item with its own renderer.
        assertEquals(6, Minecraft.getInstance().getEntityRenderers().size());
        assertEquals("[rick_morty_extra:morph_gun]", Minecraft.getInstance().getItemRenderers().keySet().toString());
        // Creating each living type needs the attributes the mod registered.
        Sandbox world = new Sandbox().run("summon rick_morty_extra:longneck_dog 1 64 1", "summon rick_morty_extra:mantis 2 64 1",
                "summon rick_morty_extra:cronenberg 3 64 1", "summon rick_morty_extra:rick_cronenberg 4 64 1",
                "summon rick_morty_extra:morty_cronenberg 5 64 1");
        // Five summoned mobs plus the Sandbox player make six living entities.
        assertEquals(6, world.all(net.minecraft.world.entity.LivingEntity.class).size());
    }

    @Test
    void creativeTabFollowsCombatWithTheNineItemsInOrder() {
        new Sandbox().run("tab");
        // Drops the first log line so that index 0 is the tab's header line.
        List<String> lines = Host.LOG.subList(1, Host.LOG.size());
        assertEquals("  rick_morty_extra:rick_morph_tab: \"Rick Morty Extra\" after [minecraft:combat], icon rick_morty_extra:morph_gun", lines.get(0));
        // Each item line is trimmed, cut at its first space and stripped of the namespace. The
        // cronenberg eggs appear as morty, rick, normal, which is not the field order in ModItems.
        assertEquals(List.of("morph_gun", "longneck_dog_spawn_egg", "orange_vole_serum", "green_mantis_serum", "pink_serum",
                        "morty_cronenberg_spawn_egg", "rick_cronenberg_spawn_egg", "cronenberg_spawn_egg", "mantis_spawn_egg"),
                lines.subList(1, 10).stream().map(l -> l.trim().split(" ")[0].substring("rick_morty_extra:".length())).toList());
        assertTrue(lines.get(1).endsWith("\"Morph Gun\""));
    }

    @Test
    void dataGenerationWritesTheTwoItemModels(@TempDir Path out) throws Exception {
        new Sandbox().run("datagen " + out);
        Path models = out.resolve("assets/rick_morty_extra/models/item");
        // The gun's model parents builtin/entity so item drawing goes to the Geo renderer. The egg
        // model uses the vanilla spawn egg template.
        assertTrue(Files.readString(models.resolve("morph_gun.json")).contains("\"parent\": \"minecraft:builtin/entity\""));
        assertTrue(Files.readString(models.resolve("longneck_dog_spawn_egg.json")).contains("\"minecraft:item/template_spawn_egg\""));
    }

    @Test
    void everyRendererFindsItsResourcesAndAnimations() {
        new Sandbox().run("summon rick_morty_extra:longneck_dog 1 64 1", "summon rick_morty_extra:mantis 2 64 1",
                "summon rick_morty_extra:cronenberg 3 64 1", "summon rick_morty_extra:rick_cronenberg 4 64 1",
                "summon rick_morty_extra:morty_cronenberg 5 64 1", "give rick_morty_extra:morph_gun", "look 0 65 10", "use", "render");
        // The laser goes through ThrownItemRenderer, so it shows in the log as an item.
        assertTrue(Host.LOG.stream().anyMatch(l -> l.matches("\\[render] rick_morty_extra:laser #\\d+: item minecraft:amethyst_shard")));
        assertTrue(logged("texture rick_morty_extra:textures/entity/longneck_dog.png, animation rick_morty_extra:animations/entity/longneck_dog.animation.json; movement=idle"));
        assertTrue(logged("geo rick_morty_extra:geo/entity/mantix.geo.json, texture rick_morty_extra:textures/entity/mantix.png"));
        assertTrue(logged("geo rick_morty_extra:geo/entity/rick_cronenberg.geo.json, texture rick_morty_extra:textures/entity/rick_cronenberg.png"));
        // Morty cronenbergs keep their own texture but share the cronenberg animation file, with
        // all three controllers at rest.
        assertTrue(logged("morty_cronenberg.png, animation rick_morty_extra:animations/entity/cronenberg.animation.json; attack=stop, talk=stop, movement=idle"));
        assertTrue(logged("item rick_morty_extra:morph_gun: geo rick_morty_extra:geo/item/morph_gun.geo.json, texture rick_morty_extra:textures/item/morph_gun.png"));
        // Any logged line beginning with error fails the test, which covers failures the lines
        // above do not name.
        assertTrue(Host.LOG.stream().noneMatch(line -> line.startsWith("error")));
    }
}
