/*
 * Checks the three serum items end to end by putting a stack in Dev's main hand and sending attack
 * commands, which call the item's hurtEnemy hook before dealing damage. Each test reads the
 * effects back from the level, from the target's goals and attributes, and from the lines in
 * Host.LOG. The last two tests follow the love goal that the orange vole serum adds: once through
 * ticks in the sandbox, and once by calling the goal's checks directly.
 */
package com.milara.rick_morty_extra;

import static com.milara.rick_morty_extra.Sandbox.count;
import static com.milara.rick_morty_extra.Sandbox.logged;
import static org.junit.jupiter.api.Assertions.*;

import com.milara.rick_morty_extra.entity.MantisEntity;
import com.milara.rick_morty_extra.entity.ai.Villager.CrazyLoveGoal;
import com.milara.rick_morty_extra.entity.cronenberg.CronenbergEntity;
import com.milara.rick_morty_extra.entity.cronenberg.CronenbergVariant;
import com.milara.rick_morty_extra.item.ModItems;

import host.Host;
import mca.entity.VillagerEntityMCA;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

/**
 * The three serums, hit into mobs by a player, and the crazy love the orange vole serum starts.
 */
class SerumTest {

    /**
     * Summons first and then replaces Dev's main hand with count serums, so held shows how many a
     * hit used up.
     */
    private static Sandbox withSerums(Item serum, int count, String... summons) {
        Sandbox world = new Sandbox().run(summons);
        world.launcher.actor().setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(serum, count));
        return world;
    }

    private static int held(Sandbox world) {
        return world.launcher.actor().getMainHandItem().getCount();
    }

    @Test
    void orangeVoleMakesAVillagerFallForThePlayer() {
        Sandbox world = withSerums(ModItems.ORANGE_VOLE_SERUM.get(), 2, "summon minecraft:villager 3 64 0", "summon minecraft:zombie -3 64 0");
        Villager villager = world.one(Villager.class);
        // The zombie is not a valid target, so the count stays at 2; only the villager hit uses a
        // serum.
        world.run("attack " + world.one(Zombie.class).getId());
        assertEquals(2, held(world));
        world.run("attack " + villager.getId());
        assertEquals(1, held(world));
        assertTrue(villager.goalSelector.getAvailableGoals().stream().anyMatch(g -> g.getGoal() instanceof CrazyLoveGoal));
        // 0.6 is the raised speed; the last test shows that stopping the goal brings it back to
        // 0.5.
        assertEquals(0.6, villager.getAttribute(Attributes.MOVEMENT_SPEED).getValue());
        assertTrue(villager.isPersistenceRequired());
        assertTrue(logged("[chat -> Dev] The villager fell madly in love with Dev!"));
        assertTrue(logged("[sound] minecraft:entity.villager.yes"));
        // The fragment ends in count 0, so only heart lines with that exact suffix are counted:
        // twenty from the one successful hit.
        assertEquals(20, count("[particles] minecraft:heart count 0"));
    }

    @Test
    void greenMantisAndPinkTransformOnlyTheirTargets() {
        Sandbox world = withSerums(ModItems.GREEN_MANTIS_SERUM.get(), 3, "summon minecraft:villager 3 64 0", "summon minecraft:zombie -3 64 0");
        // Three serums: the zombie hit uses none and the villager hit uses one, leaving 2.
        world.run("attack " + world.one(Zombie.class).getId(), "attack " + world.one(Villager.class).getId());
        assertEquals(2, held(world));
        MantisEntity mantis = world.one(MantisEntity.class);
        // The mantis appears at x 3, where the villager was summoned.
        assertEquals(3.0, mantis.getX());
        assertTrue(logged("[chat -> Dev] The villager turned into a mantis!"));
        assertEquals(30, count("[particles] minecraft:portal count 0"));
        world.run("attack " + mantis.getId());
        // A mantis is no target for the green serum, so the count stays 2.
        assertEquals(2, held(world));

        world.launcher.actor().setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.PINK_SERUM.get(), 3));
        world.run("summon minecraft:villager 6 64 0");
        // One(Villager.class) finds a single villager only because the first one became the
        // mantis. With 3 pink serums, the zombie hit uses none and the mantis and the new villager
        // use one each, leaving 1 and two NORMAL cronenbergs.
        world.run("attack " + world.one(Zombie.class).getId(), "attack " + mantis.getId(), "attack " + world.one(Villager.class).getId());
        assertEquals(1, held(world));
        assertEquals(2, world.all(CronenbergEntity.class).stream().filter(c -> c.getVariant() == CronenbergVariant.NORMAL).count());
        assertTrue(logged("The mantis turned into a cronenberg!"));
        assertTrue(logged("The villager turned into a cronenberg!"));
    }

    @Test
    void aSerumInAnotherMobsHandDoesNothing() {
        Sandbox world = new Sandbox().run("summon minecraft:villager 3 64 0", "summon minecraft:zombie 2 64 0");
        ItemStack stack = new ItemStack(ModItems.PINK_SERUM.get());
        // The villager is the target and the zombie the attacker; the hook returns true, yet the
        // stack keeps its one serum and no villager is changed.
        assertTrue(stack.getItem().hurtEnemy(stack, world.one(Villager.class), world.one(Zombie.class)));
        assertEquals(1, stack.getCount());
        assertEquals(1, world.all(Villager.class).size());
    }

    @Test
    void anMcaVillagerAlsoGetsFullFriendship() {
        Sandbox world = withSerums(ModItems.ORANGE_VOLE_SERUM.get(), 1, "summon mca:male_villager 3 64 0");
        world.run("attack " + world.one(VillagerEntityMCA.class).getId());
        // The MCA villager ends with friendship 100 towards Dev, and the one serum is used up,
        // which leaves the hand empty.
        assertTrue(logged("friendship with Dev is 100"));
        assertTrue(logged("[chat -> Dev] Dev is now this villager's best friend!"));
        assertTrue(world.launcher.actor().getMainHandItem().isEmpty());
    }

    @Test
    void aLovingVillagerFollowsWithHeartsAndJumpsAndGivesUpOutOfRange() {
        Sandbox world = withSerums(ModItems.ORANGE_VOLE_SERUM.get(), 1, "summon minecraft:villager 6 64 0");
        Villager villager = world.one(Villager.class);
        world.run("attack " + villager.getId());
        // Clears the log so the counts below see only what the ticks produce.
        Host.LOG.clear();
        world.run("tick 20");
        // Over 20 ticks the villager walks from x 6 towards Dev at x 0 and must end near x 1.5,
        // within 0.35.
        assertEquals(1.5, villager.getX(), 0.35);
        assertEquals(6, count("[particles] minecraft:heart"));
        assertFalse(logged("[jump]"));
        // With Dev two blocks above, the next tick makes the villager jump; the space after the id
        // keeps, for example, id 12 from matching #123.
        world.launcher.actor().setPos(0, 66, 0);
        world.run("tick");
        assertTrue(logged("[jump] #" + villager.getId() + " "));
        // At 100 blocks away one tick ends the goal: the speed is back to 0.5 and the target is
        // cleared.
        world.launcher.actor().setPos(100, 66, 0);
        world.run("tick");
        assertEquals(0.5, villager.getAttribute(Attributes.MOVEMENT_SPEED).getValue());
        assertNull(villager.getTarget());
    }

    @Test
    void crazyLoveStartsWithinRangeGoesOnTo120PercentAndStopResetsSpeed() {
        Sandbox world = new Sandbox().run("summon minecraft:villager 10.5 64 0");
        Villager villager = world.one(Villager.class);
        CrazyLoveGoal goal = new CrazyLoveGoal(villager, world.launcher.actor(), 0.8, 10.0F);
        // At 10.5 blocks, beyond the range of 10, the goal cannot start; at 9.5 it can.
        assertFalse(goal.canUse());
        villager.setPos(9.5, 64, 0);
        assertTrue(goal.canUse());
        villager.setPos(11.9, 64, 0);
        // Once running, it goes on up to 120 percent of the range, 12 blocks, so 11.9 passes and
        // 12.1 fails.
        assertTrue(goal.canContinueToUse());
        villager.setPos(12.1, 64, 0);
        assertFalse(goal.canContinueToUse());
        // The base is 0.6 just before stop, and after it the speed is 0.5, so stop sets the value
        // rather than keeping the base it finds.
        villager.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.6);
        goal.stop();
        assertEquals(0.5, villager.getAttribute(Attributes.MOVEMENT_SPEED).getValue());
    }
}
