package com.milara.rick_morty_extra.event;

import com.milara.rick_morty_extra.entity.ai.ZombiePickupMorphGunGoal;

import net.minecraft.world.entity.monster.Zombie;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

@EventBusSubscriber(modid = "rick_morty_extra")
public class ModGameEvents {

    /**
     * Every zombie that joins a server level learns to pick up a morph gun. Priority 1 lets the
     * pickup interrupt the zombie's melee attack at priority 2.
     */
    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        if (!event.getLevel().isClientSide() && event.getEntity() instanceof Zombie zombie) {
            zombie.goalSelector.addGoal(1, new ZombiePickupMorphGunGoal(zombie));
        }
    }
}
