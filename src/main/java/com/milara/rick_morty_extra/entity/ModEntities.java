/*
 * Declares the mod's entity types in a deferred register under the rick_morty_extra namespace and
 * supplies attributes for the living ones when the mod event bus fires the attribute-creation
 * event. register(eventBus) must be called while the mod is being built, so that the suppliers run
 * when the entity registry is filled; the holders' get() gives a type only after that. The class
 * annotation subscribes registerAttributes to the mod bus, and every type listed there must
 * already be registered when the event fires.
 */
package com.milara.rick_morty_extra.entity;

import com.milara.rick_morty_extra.entity.cronenberg.CronenbergEntity;
import com.milara.rick_morty_extra.entity.cronenberg.MortyCronenbergEntity;
import com.milara.rick_morty_extra.entity.cronenberg.RickCronenbergEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

@EventBusSubscriber(modid = "rick_morty_extra", bus = EventBusSubscriber.Bus.MOD)
public class ModEntities {
    /**
     * This namespace has to match the modid in the annotation above, or the holders and the event
     * subscription would point to different mods.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(Registries.ENTITY_TYPE, "rick_morty_extra");

    /**
     * A MISC-category quarter-block box that clients track within 4 chunks and that sends updates
     * every 10 ticks; it is not given attributes in registerAttributes.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<LaserEntity>> LASER =
            ENTITY_TYPES.register("laser",
                    () -> EntityType.Builder.<LaserEntity>of(LaserEntity::new, MobCategory.MISC)
                            .sized(0.25F, 0.25F)
                            .clientTrackingRange(4)
                            .updateInterval(10)
                            .build("laser")
            );

    /**
     * The CREATURE category places it under the passive-mob spawn rules; the box is 0.6 wide and
     * 1.5 tall, with eyes at 1.2.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<LongneckDogEntity>> LONGNECK_DOG =
            ENTITY_TYPES.register("longneck_dog",
                    () -> EntityType.Builder.<LongneckDogEntity>of(LongneckDogEntity::new, MobCategory.CREATURE)
                            .sized(0.6F, 1.5F)
                            .eyeHeight(1.2F)
                            .clientTrackingRange(8)
                            .build("longneck_dog")
            );

    /**
     * The MONSTER category places the mantis under hostile-mob spawning and despawning rules.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<MantisEntity>> MANTIS =
            ENTITY_TYPES.register("mantis",
                    () -> EntityType.Builder.<MantisEntity>of(MantisEntity::new, MobCategory.MONSTER)
                            .sized(0.8F, 1.0F)
                            .eyeHeight(0.8F)
                            .clientTrackingRange(8)
                            .build("mantis")
            );
    
    /**
     * All three cronenberg variants share the same 1.0 by 1.8 box, the same 1.6 eye height and the
     * same tracking range.
     */
    public static final DeferredHolder<EntityType<?>, EntityType<CronenbergEntity>> CRONENBERG =
            ENTITY_TYPES.register("cronenberg",
                    () -> EntityType.Builder.<CronenbergEntity>of(CronenbergEntity::new, MobCategory.CREATURE)
                            .sized(1.0F, 1.8F)
                            .eyeHeight(1.6F)
                            .clientTrackingRange(8)
                            .build("cronenberg")
            );
    
    public static final DeferredHolder<EntityType<?>, EntityType<RickCronenbergEntity>> RICK_CRONENBERG =
            ENTITY_TYPES.register("rick_cronenberg",
                    () -> EntityType.Builder.<RickCronenbergEntity>of(RickCronenbergEntity::new, MobCategory.CREATURE)
                            .sized(1.0F, 1.8F)
                            .eyeHeight(1.6F)
                            .clientTrackingRange(8)
                            .build("rick_cronenberg")
            );
    
    public static final DeferredHolder<EntityType<?>, EntityType<MortyCronenbergEntity>> MORTY_CRONENBERG =
            ENTITY_TYPES.register("morty_cronenberg",
                    () -> EntityType.Builder.<MortyCronenbergEntity>of(MortyCronenbergEntity::new, MobCategory.CREATURE)
                            .sized(1.0F, 1.8F)
                            .eyeHeight(1.6F)
                            .clientTrackingRange(8)
                            .build("morty_cronenberg")
            );

    /**
     * A living type cannot be created without its attributes. The Rick and Morty types start from
     * the base cronenberg attributes and change health and damage in their constructors.
     */
    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // Calling get() is valid here because attribute creation runs after the entity registry is
        // filled; each line builds a new attribute supplier.
        event.put(LONGNECK_DOG.get(), LongneckDogEntity.createAttributes().build());
        event.put(MANTIS.get(), MantisEntity.createAttributes().build());
        event.put(CRONENBERG.get(), CronenbergEntity.createAttributes().build());
        event.put(RICK_CRONENBERG.get(), CronenbergEntity.createAttributes().build());
        event.put(MORTY_CRONENBERG.get(), CronenbergEntity.createAttributes().build());
    }

    /**
     * Attaches the deferred register to the mod bus so the suppliers above run during
     * registration.
     */
    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }
}
