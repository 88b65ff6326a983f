// Stand-in for NeoForge 21.1: sends a payload to a player's client through its codec.
package net.neoforged.neoforge.network;

import java.util.concurrent.CompletableFuture;
import host.Host;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
    private PacketDistributor() {}

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        deliver(player, payload);
        for (CustomPacketPayload other : payloads) deliver(player, other);
    }

    @SuppressWarnings("unchecked")
    private static <T extends CustomPacketPayload> void deliver(ServerPlayer player, T payload) {
        PayloadRegistrar.Registration<T> registration =
                (PayloadRegistrar.Registration<T>) PayloadRegistrar.PLAY_PAYLOADS.get(payload.type().id());
        if (registration == null) {
            throw new IllegalStateException("Cannot send unregistered payload " + payload.type().id());
        }
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        // Unlike NeoForge, which sends the packet over the player's connection, this stub encodes
        // and decodes in place and calls the registered handler directly.
        registration.codec().encode(buffer, payload);
        T received = registration.codec().decode(buffer);
        Host.report("[network] " + payload.type().id() + " to " + player.getName().getString() + " (" + buffer.writerIndex() + " bytes)");
        registration.handler().handle(received, new IPayloadContext() {
            public PacketFlow flow() { return PacketFlow.CLIENTBOUND; }
            public Player player() { return player; }
            public CompletableFuture<Void> enqueueWork(Runnable task) { return Minecraft.getInstance().enqueue(task); }
        });
    }
}
