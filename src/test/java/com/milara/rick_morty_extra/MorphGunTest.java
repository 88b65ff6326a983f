/*
 * Checks the morph gun end to end in a Sandbox. Normal lasers turn living targets into long-neck
 * dogs or give players the dog shape, reverse lasers bring them back, and zombies pick up and fire
 * the gun. Tests build worlds from text commands and let lasers fly a few ticks. They then read
 * entities, each player's Walkers shape, persistent data and the logged chat, sound and packet
 * lines.
 */
package com.milara.rick_morty_extra;

import static com.milara.rick_morty_extra.Sandbox.logged;
import static org.junit.jupiter.api.Assertions.*;

import com.milara.rick_morty_extra.entity.LaserEntity;
import com.milara.rick_morty_extra.entity.LongneckDogEntity;
import com.milara.rick_morty_extra.entity.ai.ZombieUseMorphGunGoal;
import com.milara.rick_morty_extra.item.MorphGunItem;
import com.milara.rick_morty_extra.item.ModItems;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

import tocraft.walkers.api.PlayerShape;

/**
 * The morph gun and its laser: morphing, restoring, and zombies that shoot it.
 */
class MorphGunTest {
    /**
     * Gives a new gun, toggles it to reverse with a sneaking use, and stops sneaking so the next
     * use fires instead of toggling back.
     */
    private static final String REVERSE_GUN[] = {"give rick_morty_extra:morph_gun", "sneak on", "use", "sneak off"};

    /**
     * Finds a player by display name; orElseThrow fails the test if no such player exists.
     */
    private static ServerPlayer player(Sandbox world, String name) {
        return world.all(ServerPlayer.class).stream().filter(p -> p.getName().getString().equals(name)).findFirst().orElseThrow();
    }

    /** Bob at 0 64 -4, shot by Dev's gun in normal mode. */
    private static Sandbox morphedBob() {
        // Adds Bob, switches the acting player back to Dev, and fires. At 2 blocks a tick, the
        // 4-block shot lands well within 5 ticks.
        return new Sandbox().run("player Bob 0 64 -4", "as Dev", "give rick_morty_extra:morph_gun", "look 0 65 -4", "use", "tick 5");
    }

    @Test
    void normalLaserReplacesALivingTargetWithADogKeepingItsData() {
        // Far stands 100 blocks off and must not receive the thunder effect that Dev gets.
        Sandbox world = new Sandbox().run("player Far 100 64 0", "as Dev", "summon minecraft:villager 4 64 0");
        Villager villager = world.one(Villager.class);
        UUID uuid = villager.getUUID();
        // A villager hurt by 5 drops from 20 to 15 health, and that 15 is what the dog stores.
        world.run("hurt " + villager.getId() + " 5", "give rick_morty_extra:morph_gun", "look 4 65 0", "use", "tick 20");
        assertTrue(villager.isRemoved());
        LongneckDogEntity dog = world.one(LongneckDogEntity.class);
        assertEquals("minecraft:villager", dog.getOriginalEntityType());
        assertEquals(uuid, dog.getOriginalEntityUUID());
        assertEquals(15.0F, dog.getOriginalEntityData().getFloat("Health"));
        // The stored data is also written into the dog's own save.
        assertTrue(dog.saveWithoutId(new CompoundTag()).contains("OriginalEntityData"));
        assertTrue(logged("thunder_effect to Dev"));
        assertFalse(logged("thunder_effect to Far"));
    }

    @Test
    void normalLaserGivesAPlayerTheDogShapeAndKeepsTheSnapshot() {
        Sandbox world = morphedBob();
        ServerPlayer bob = player(world, "Bob");
        // A player is not replaced: it takes the dog shape, and no dog entity stays in the world.
        assertInstanceOf(LongneckDogEntity.class, PlayerShape.getCurrentShape(bob));
        assertTrue(bob.getPersistentData().getBoolean("IsPlayerMorphed"));
        // The snapshot keeps the player's UUID under PlayerUUID.
        assertEquals(bob.getUUID(), bob.getPersistentData().getCompound("OriginalEntityData").getUUID("PlayerUUID"));
        assertTrue(logged("[sound] rick_morty_extra:longneck_dog_ambient"));
        assertTrue(world.all(LongneckDogEntity.class).isEmpty());
    }

    @Test
    void sneakUseTogglesTheModeOfThatStackAndItsTexture() {
        Sandbox world = new Sandbox().run(REVERSE_GUN).run("render");
        assertTrue(((MorphGunItem) ModItems.MORPH_GUN.get()).isReverseMode(world.launcher.actor().getMainHandItem()));
        assertTrue(logged("texture rick_morty_extra:textures/item/morph_gun_yellow.png"));
        // A toggle spawns no laser.
        assertFalse(world.all(LaserEntity.class).size() > 0);
        // Sneaking and using again flips the same stack back to normal, and its texture follows.
        world.run("sneak on", "use", "render");
        assertTrue(logged("texture rick_morty_extra:textures/item/morph_gun.png"));
    }

    @Test
    void reverseLaserBringsTheOriginalBackAboveTheDogWithANewUuid() {
        Sandbox world = new Sandbox().run("summon minecraft:villager 4 64 0");
        Villager villager = world.one(Villager.class);
        world.run("hurt " + villager.getId() + " 5", "give rick_morty_extra:morph_gun", "look 4 65 0", "use", "tick 5");
        // The toggled gun then fires along the same aim at the dog.
        world.run(REVERSE_GUN).run("use", "tick 5");
        Villager back = world.one(Villager.class);
        // The villager reappears half a block above the dog's y of 64, with its saved 15 health
        // but a fresh UUID.
        assertEquals(64.5, back.getY());
        assertEquals(15.0F, back.getHealth());
        assertNotEquals(villager.getUUID(), back.getUUID());
        assertTrue(world.all(LongneckDogEntity.class).isEmpty());
    }

    @Test
    void reverseLaserRestoresAShapedPlayerAndClearsTheKeys() {
        Sandbox world = morphedBob().run(REVERSE_GUN).run("use", "tick 5");
        ServerPlayer bob = player(world, "Bob");
        assertNull(PlayerShape.getCurrentShape(bob));
        // Restoring removes every key the morph added to the persistent data.
        assertEquals(0, bob.getPersistentData().size());
    }

    @Test
    void reverseLaserOnOtherTargetsOnlyTellsTheShooter() {
        // A dog with no stored data is still removed, and only the shooter is told.
        Sandbox world = new Sandbox().run("summon rick_morty_extra:longneck_dog 4 64 0").run(REVERSE_GUN).run("look 4 65 0", "use", "tick 5");
        assertTrue(world.all(LongneckDogEntity.class).isEmpty());
        assertTrue(logged("[chat -> Dev] §e没有存储的实体数据，无法恢复"));
        // The same reverse gun then hits a plain villager, which stays, and Bob, who has no shape;
        // each case gets its own chat line.
        world.run("summon minecraft:villager 4 64 0", "use", "tick 5", "player Bob 0 64 -4", "as Dev", "look 0 65 -4", "use", "tick 5");
        assertEquals(1, world.all(Villager.class).size());
        assertTrue(logged("[chat -> Dev] §e目标不是变形实体"));
        assertTrue(logged("[chat -> Dev] §e目标已经是原始形态"));
    }

    @Test
    void restoreLooksAtTheDogThenTheShooterThenMorphedPlayersNearby() {
        // A morphed shooter's reverse laser on a dog without data restores the shooter.
        Sandbox world = morphedBob().run("summon rick_morty_extra:longneck_dog 0 64 -8", "as Bob").run(REVERSE_GUN)
                .run("look 0 65 -8", "use", "tick 5");
        assertNull(PlayerShape.getCurrentShape(player(world, "Bob")));
        assertTrue(world.all(LongneckDogEntity.class).isEmpty());

        // The dog's own data comes first: the villager returns and the shaped shooter stays a dog.
        world = morphedBob().run("summon minecraft:villager 0 64 -8", "as Bob", "give rick_morty_extra:morph_gun", "look 0 65 -8",
                "use", "tick 5").run(REVERSE_GUN).run("use", "tick 5");
        assertEquals(1, world.all(Villager.class).size());
        assertNotNull(PlayerShape.getCurrentShape(player(world, "Bob")));

        // Otherwise a morphed player standing within about 3 blocks of the dog is restored.
        world = morphedBob().run("summon rick_morty_extra:longneck_dog 1 64 -4", "player Carl 8 64 -4").run(REVERSE_GUN)
                .run("look 1 65 -4", "use", "tick 5");
        assertNull(PlayerShape.getCurrentShape(player(world, "Bob")));
    }

    @Test
    void aBadSavedTypeOnlyRemovesTheDogAndADeadSavedMobComesBackWhole() {
        Sandbox world = new Sandbox().run("summon rick_morty_extra:longneck_dog 4 64 0");
        LongneckDogEntity dog = world.one(LongneckDogEntity.class);
        dog.setOriginalEntityData(new CompoundTag());
        // An id that cannot be parsed makes the restore give up after removing the dog, leaving
        // only the player.
        dog.setOriginalEntityType("Not An Id!");
        world.run(REVERSE_GUN).run("look 4 65 0", "use", "tick 5");
        assertTrue(dog.isRemoved());
        assertEquals(1, world.launcher.level().getAllEntities().size());

        world.run("summon rick_morty_extra:longneck_dog 4 64 0");
        dog = world.one(LongneckDogEntity.class);
        CompoundTag dead = new CompoundTag();
        // A saved health of 0 does not bring back a dead mob: the villager returns at its full 20.
        dead.putFloat("Health", 0.0F);
        dog.setOriginalEntityData(dead);
        dog.setOriginalEntityType("minecraft:villager");
        world.run("use", "tick 5");
        assertEquals(20.0F, world.one(Villager.class).getHealth());
    }

    @Test
    void zombieTakesANearbyGunDropsItsItemAndShoots() {
        // The gun lies 2 blocks from the zombie, and the shard in its hand is what it drops when
        // it takes the gun.
        Sandbox world = new Sandbox().run("summon minecraft:zombie 10 64 0", "drop rick_morty_extra:morph_gun 12 64 0");
        Zombie zombie = world.one(Zombie.class);
        zombie.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.AMETHYST_SHARD));
        world.run("tick 10");
        assertInstanceOf(MorphGunItem.class, zombie.getMainHandItem().getItem());
        assertEquals(Items.AMETHYST_SHARD, world.one(ItemEntity.class).getItem().getItem());
        // Holding the gun swaps the zombie's melee goal for the shooting goal.
        assertTrue(zombie.goalSelector.getAvailableGoals().stream().noneMatch(g -> g.getGoal() instanceof MeleeAttackGoal));
        assertTrue(zombie.goalSelector.getAvailableGoals().stream().anyMatch(g -> g.getGoal() instanceof ZombieUseMorphGunGoal));
        // 60 more ticks let it aim at the player and land a normal shot, which shapes the player.
        world.run("tick 60");
        assertNotNull(PlayerShape.getCurrentShape(world.launcher.actor()));
    }

    @Test
    void zombieShootsFrom2To16BlocksFirstAfter30TicksThenEvery40() {
        Sandbox world = new Sandbox().run("summon minecraft:zombie 1 64 0");
        Zombie zombie = world.one(Zombie.class);
        zombie.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.MORPH_GUN.get()));
        zombie.setTarget(world.launcher.actor());
        ZombieUseMorphGunGoal goal = new ZombieUseMorphGunGoal(zombie);
        // canUse needs the target 2 to 16 blocks away: x positions 1, 17 and 5 give too close, too
        // far and in range.
        assertFalse(goal.canUse());
        zombie.setPos(17, 64, 0);
        assertFalse(goal.canUse());
        zombie.setPos(5, 64, 0);
        assertTrue(goal.canUse());
        goal.start();
        int[] shotsAt = new int[3];
        // Records the tick at which the laser count grows. The first shot comes at 30 and the next
        // 40 ticks later at 70, and the third slot stays 0 since no shot comes by tick 70.
        for (int tick = 1, shots = 0; tick <= 70; tick++) {
            goal.tick();
            if (world.all(LaserEntity.class).size() > shots) shotsAt[shots++] = tick;
        }
        assertArrayEquals(new int[]{30, 70, 0}, shotsAt);
    }
}
