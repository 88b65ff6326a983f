/*
 * Registers the mod's sound events through a deferred register, which must be attached to the mod
 * event bus before registration runs.
 */
package com.milara.rick_morty_extra.sound;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Sound events for the "rick_morty_extra" namespace. Each name must also be listed in the mod's
 * sounds.json.
 */
public class ModSounds {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS =
            DeferredRegister.create(Registries.SOUND_EVENT, "rick_morty_extra");

    /**
     * Unbound until registration has run, so reading it earlier fails.
     */
    public static final DeferredHolder<SoundEvent, SoundEvent> LONGNECK_DOG_AMBIENT =
            registerSoundEvent("longneck_dog_ambient");

    private static DeferredHolder<SoundEvent, SoundEvent> registerSoundEvent(String name) {
        // The name is used as both the registry id and the sound id. Variable range means the
        // hearing distance grows with the volume.
        return SOUND_EVENTS.register(name, () -> SoundEvent.createVariableRangeEvent(
                ResourceLocation.fromNamespaceAndPath("rick_morty_extra", name)));
    }

    public static void register(IEventBus eventBus) {
        SOUND_EVENTS.register(eventBus);
    }
}
