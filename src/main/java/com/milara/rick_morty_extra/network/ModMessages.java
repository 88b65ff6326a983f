/*
 * Registers the mod's network payloads when NeoForge fires the payload registration event on the
 * mod bus.
 */
package com.milara.rick_morty_extra.network;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

@EventBusSubscriber(modid = "rick_morty_extra", bus = EventBusSubscriber.Bus.MOD)
public class ModMessages {

    @SubscribeEvent
    public static void registerPayloads(RegisterPayloadHandlersEvent event) {
        // The version string tags the channel, and optional() lets a peer without this channel
        // still connect.
        final PayloadRegistrar registrar = event.registrar("rick_morty_extra")
                .versioned("1.0.0")
                .optional();

        // 闪电效果：服务端发送，客户端接收
        registrar.playBidirectional(
                ThunderEffectPayload.TYPE,
                ThunderEffectPayload.CODEC,
                (payload, context) -> ThunderEffectPayload.handle(payload, context)
        );
    }
}
