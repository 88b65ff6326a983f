/*
 * Exercises the mod's mobs in a Sandbox world. Each test summons them, runs ticks, interactions
 * and damage as text commands, and reads back entity state, saved tags and the logged chat and
 * sound lines. Tests that summon several mobs rely on Sandbox.all returning them in summon order.
 */
package com.milara.rick_morty_extra;

import static com.milara.rick_morty_extra.Sandbox.count;
import static com.milara.rick_morty_extra.Sandbox.logged;
import static org.junit.jupiter.api.Assertions.*;

import com.milara.rick_morty_extra.entity.LongneckDogEntity;
import com.milara.rick_morty_extra.entity.MantisEntity;
import com.milara.rick_morty_extra.entity.ModEntities;
import com.milara.rick_morty_extra.entity.cronenberg.CronenbergEntity;
import com.milara.rick_morty_extra.entity.cronenberg.CronenbergVariant;
import com.milara.rick_morty_extra.entity.cronenberg.MortyCronenbergEntity;
import com.milara.rick_morty_extra.entity.cronenberg.RickCronenbergEntity;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import host.Host;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.junit.jupiter.api.Test;

/**
 * The mod's mobs: spawn eggs, the long-neck dog, the cronenbergs and the mantis.
 */
class MobTest {

    @Test
    void eachSpawnEggSpawnsItsMob() {
        Map<String, Class<? extends Entity>> eggs = Map.of("longneck_dog", LongneckDogEntity.class, "cronenberg", CronenbergEntity.class,
                "rick_cronenberg", RickCronenbergEntity.class, "morty_cronenberg", MortyCronenbergEntity.class, "mantis", MantisEntity.class);
        // A fresh Sandbox per egg keeps world.one from seeing a mob from an earlier entry. Map.of
        // gives no fixed order, which is harmless since the entries are independent.
        eggs.forEach((name, type) -> {
            Sandbox world = new Sandbox().run("give rick_morty_extra:" + name + "_spawn_egg", "look 0 64 5", "use");
            assertEquals("rick_morty_extra:" + name, BuiltInRegistries.ENTITY_TYPE.getKey(world.one(type).getType()).toString());
            // The used egg is consumed, leaving the hand empty.
            assertTrue(world.launcher.actor().getMainHandItem().isEmpty());
        });
    }

    @Test
    void theDogKeepsMorphDataThroughSaveAndLoadNeverBreedsAndCallsWhenStill() {
        Sandbox world = new Sandbox().run("summon rick_morty_extra:longneck_dog 3 64 0");
        LongneckDogEntity dog = world.one(LongneckDogEntity.class);
        CompoundTag original = new CompoundTag();
        original.putFloat("Health", 7.0F);
        UUID uuid = UUID.randomUUID();
        dog.setOriginalEntityData(original);
        dog.setOriginalEntityType("minecraft:villager");
        dog.setOriginalEntityUUID(uuid);
        dog.setMorphed(true);
        // A new dog loaded from the first one's saved tag proves the morph fields survive a save
        // and load, not just sit in memory.
        LongneckDogEntity loaded = ModEntities.LONGNECK_DOG.get().create(world.launcher.level());
        loaded.load(dog.saveWithoutId(new CompoundTag()));
        assertEquals(7.0F, loaded.getOriginalEntityData().getFloat("Health"));
        assertEquals("minecraft:villager", loaded.getOriginalEntityType());
        assertEquals(uuid, loaded.getOriginalEntityUUID());
        assertTrue(loaded.isMorphed());

        // The shard click logs PASS, so the dog does nothing with that item, and 800 ticks give
        // the ambient call time to play.
        world.run("give minecraft:amethyst_shard", "interact " + dog.getId(), "tick 800");
        assertTrue(logged("[interact] PASS"));
        assertNull(dog.getBreedOffspring(world.launcher.level(), loaded));
        assertTrue(count("[sound] rick_morty_extra:longneck_dog_ambient") >= 1);
    }

    @Test
    void cronenbergVariantsHaveTheirStatsSoundsAndSavedNames() {
        Sandbox world = new Sandbox().run("summon rick_morty_extra:cronenberg 3 64 0", "summon rick_morty_extra:rick_cronenberg 4 64 0",
                "summon rick_morty_extra:morty_cronenberg 5 64 0");
        List<CronenbergEntity> mobs = world.all(CronenbergEntity.class);
        // Summon order is normal, rick, morty, so health reads 40, 50, 35 and attack damage 5, 7,
        // 4.
        assertEquals(List.of(40.0F, 50.0F, 35.0F), mobs.stream().map(CronenbergEntity::getHealth).toList());
        assertEquals(List.of(5.0, 7.0, 4.0), mobs.stream().map(m -> m.getAttribute(Attributes.ATTACK_DAMAGE).getValue()).toList());
        assertEquals(List.of("normal", "rick", "morty"), mobs.stream().map(m -> m.saveWithoutId(new CompoundTag()).getString("Variant")).toList());
        // Only the first two are hurt: the normal one plays the zombie hurt sound and the rick one
        // the player hurt sound.
        world.run("hurt " + mobs.get(0).getId() + " 1", "hurt " + mobs.get(1).getId() + " 1");
        assertTrue(logged("[sound] minecraft:entity.zombie.hurt"));
        assertTrue(logged("[sound] minecraft:entity.player.hurt"));
    }

    @Test
    void variantsFallBackToNormalAndLoadByName() {
        assertEquals(CronenbergVariant.MORTY, CronenbergVariant.byName("morty"));
        // Lookup is by the exact lowercase name, so RICK and null both fall back to NORMAL.
        // Ordinals 3 and -1 are outside the three variants and also fall back.
        assertEquals(CronenbergVariant.NORMAL, CronenbergVariant.byName("RICK"));
        assertEquals(CronenbergVariant.NORMAL, CronenbergVariant.byName(null));
        assertEquals(CronenbergVariant.RICK, CronenbergVariant.byOrdinal(1));
        assertEquals(CronenbergVariant.NORMAL, CronenbergVariant.byOrdinal(3));
        assertEquals(CronenbergVariant.NORMAL, CronenbergVariant.byOrdinal(-1));

        Sandbox world = new Sandbox();
        CronenbergEntity plain = ModEntities.CRONENBERG.get().create(world.launcher.level());
        CompoundTag tag = new CompoundTag();
        tag.putString("Variant", "rick");
        // The Variant string in a tag sets a plain cronenberg's variant, and an unknown name such
        // as nobody resets it to NORMAL.
        plain.load(tag);
        assertEquals(CronenbergVariant.RICK, plain.getVariant());
        tag.putString("Variant", "nobody");
        plain.load(tag);
        assertEquals(CronenbergVariant.NORMAL, plain.getVariant());
        RickCronenbergEntity rick = ModEntities.RICK_CRONENBERG.get().create(world.launcher.level());
        // An empty tag still leaves the rick type as RICK, so that subclass does not depend on the
        // saved name.
        rick.load(new CompoundTag());
        assertEquals(CronenbergVariant.RICK, rick.getVariant());
    }

    @Test
    void aTalkableCronenbergTalksWhenClickedThenWaits200Ticks() {
        Sandbox world = new Sandbox().run("summon rick_morty_extra:rick_cronenberg 2 64 0", "summon rick_morty_extra:cronenberg 4 64 0");
        RickCronenbergEntity rick = world.one(RickCronenbergEntity.class);
        CronenbergEntity plain = world.all(CronenbergEntity.class).get(1);
        // The plain cronenberg does not talk, so the click passes.
        world.run("interact " + plain.getId());
        assertTrue(logged("[interact] PASS"));
        world.run("interact " + rick.getId());
        String line = Host.LOG.stream().filter(l -> l.startsWith("[chat -> Dev]")).findFirst().orElseThrow();
        assertFalse(line.contains("entity.rick_morty_extra"), line);
        assertTrue(logged("[sound] minecraft:entity.player.burp"));
        assertTrue(rick.isTalking());
        rick.setDeltaMovement(0.3, 0, 0.3);
        // While talking the mob is held still, so the push set above is gone after 59 ticks.
        world.run("tick 59");
        assertEquals(0.0, rick.getDeltaMovement().x);
        assertTrue(rick.isTalking());
        // At tick 60 the talk has ended. The next click gives no second chat line because the
        // cooldown has started.
        world.run("tick", "interact " + rick.getId());
        assertFalse(rick.isTalking());
        assertEquals(1, count("[chat -> Dev]"));
        // The cooldown ends 200 ticks after the first click: 59 + 1 + 139 ticks leaves it one
        // short, and one more tick frees it.
        world.run("tick 139");
        assertFalse(rick.canTalk());
        world.run("tick");
        assertTrue(rick.canTalk());
    }

    @Test
    void aHurtCronenbergAttacksItsAttackerOncePer20TicksAndCalmsAfter100() {
        Sandbox world = new Sandbox().run("summon rick_morty_extra:cronenberg 2 64 0");
        CronenbergEntity mob = world.one(CronenbergEntity.class);
        // Damage from the player makes the mob angry and blocks talking.
        world.run("hurt " + mob.getId() + " 1 " + world.launcher.actor().getId());
        assertTrue(mob.isAngry());
        assertFalse(mob.canTalk());
        world.run("tick 25");
        assertEquals(world.launcher.actor(), mob.getTarget());
        // The player starts at 20 health, and two hits of 5 within 25 ticks leave 10.
        assertEquals(10.0F, world.launcher.actor().getHealth());
        // A direct attack right after the scheduled hits is refused because the 20-tick gap has
        // not passed.
        assertFalse(mob.doHurtTarget(world.launcher.actor()));
        // 25 + 75 = 100 ticks after the hit, the anger target is cleared.
        world.run("tick 75");
        assertNull(mob.getAngerTarget());
        assertFalse(mob.isAngry());

        CronenbergEntity calm = ModEntities.CRONENBERG.get().create(world.launcher.level());
        calm.setTalking(true);
        // A talking cronenberg refuses to attack even without being provoked.
        assertFalse(calm.doHurtTarget(world.launcher.actor()));
    }

    @Test
    void theMantisHuntsPlayers() {
        // 40 ticks are enough for the mantis, six blocks away, to pick the player and land at
        // least one hit.
        Sandbox world = new Sandbox().run("summon rick_morty_extra:mantis 6 64 0", "tick 40");
        assertEquals(world.launcher.actor(), world.one(MantisEntity.class).getTarget());
        assertTrue(world.launcher.actor().getHealth() < 20.0F);
    }
}
