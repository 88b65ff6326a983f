package com.milara.rick_morty_extra.client;

import com.milara.rick_morty_extra.client.render.thunder.ThunderMeshBuilder;
import com.milara.rick_morty_extra.client.render.thunder.ThunderRenderManager;
import com.milara.rick_morty_extra.entity.ModEntities;
import com.milara.rick_morty_extra.entity.client.CronenbergRenderer;
import com.milara.rick_morty_extra.entity.client.LongneckDogRenderer;
import com.milara.rick_morty_extra.entity.client.MantisRenderer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;

/**
 * Client-only hooks: entity renderers on the mod bus, and the thunder effect on the game bus.
 */
public class ClientEvents {

    @EventBusSubscriber(modid = "rick_morty_extra", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ModBusEvents {
        /**
         * The three cronenberg types share one renderer, whose model follows the variant. The
         * laser is drawn as its item.
         */
        @SubscribeEvent
        public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
            event.registerEntityRenderer(ModEntities.LASER.get(), ThrownItemRenderer::new);
            event.registerEntityRenderer(ModEntities.LONGNECK_DOG.get(), LongneckDogRenderer::new);
            event.registerEntityRenderer(ModEntities.MANTIS.get(), MantisRenderer::new);
            event.registerEntityRenderer(ModEntities.CRONENBERG.get(), CronenbergRenderer::new);
            event.registerEntityRenderer(ModEntities.RICK_CRONENBERG.get(), CronenbergRenderer::new);
            event.registerEntityRenderer(ModEntities.MORTY_CRONENBERG.get(), CronenbergRenderer::new);
        }
    }

    @EventBusSubscriber(modid = "rick_morty_extra", value = Dist.CLIENT)
    public static class GameBusEvents {
        // 每个客户端 tick 让闪电淡出
        @SubscribeEvent
        public static void onClientTick(ClientTickEvent.Post event) {
            ThunderRenderManager.getInstance().tick();
        }

        /**
         * Drawn after translucent blocks, and flushed right away so the bolts are not left waiting
         * in the shared buffer.
         */
        @SubscribeEvent
        public static void onRenderLevelStage(RenderLevelStageEvent event) {
            if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS) {
                return;
            }
            MultiBufferSource.BufferSource bufferSource = Minecraft.getInstance().renderBuffers().bufferSource();
            ThunderRenderManager.getInstance().render(event.getPoseStack(), bufferSource);
            bufferSource.endBatch(ThunderMeshBuilder.THUNDER_RENDER_TYPE);
        }
    }
}
