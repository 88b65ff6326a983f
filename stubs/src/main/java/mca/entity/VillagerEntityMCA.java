// Stand-in for the MCA villager mod: a villager that keeps a friendship value per player.
package mca.entity;

import java.util.*;
import host.Host;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Keeps only a name, without the game's setup and clear actions for render state.
 */
public class VillagerEntityMCA extends Villager {
    public static final EntityType<VillagerEntityMCA> TYPE = BuiltInRegistries.ENTITY_TYPE.register(
            ResourceLocation.fromNamespaceAndPath("mca", "male_villager"),
            EntityType.Builder.<VillagerEntityMCA>of(VillagerEntityMCA::new, MobCategory.MISC).sized(0.6F, 1.95F).eyeHeight(1.62F).build("male_villager"));

    static {
        DefaultAttributes.put(TYPE, Villager.createAttributes().build());
    }

    private final Map<UUID, Integer> friendship = new HashMap<>();

    public VillagerEntityMCA(EntityType<? extends VillagerEntityMCA> type, Level level) {
        super(type, level);
    }

    public void setFriendship(Player player, int value) {
        friendship.put(player.getUUID(), value);
        Host.report("[mca] " + this + " friendship with " + player.getName().getString() + " is " + value);
    }
}
