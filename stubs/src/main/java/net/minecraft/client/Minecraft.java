// Stand-in for Minecraft 1.21.1: the client, driven by the launcher (ticks, queued tasks, renderers, frames).
package net.minecraft.client;

import com.mojang.blaze3d.vertex.PoseStack;
import host.Host;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentLinkedQueue;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderBuffers;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;
import net.neoforged.neoforge.common.NeoForge;
import software.bernie.geckolib.animatable.GeoItem;

public class Minecraft {
    private static final int FULL_BRIGHT = 0xF000F0;
    private static Minecraft instance;

    public final GameRenderer gameRenderer = new GameRenderer();
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final Map<EntityType<?>, EntityRenderer<?>> entityRenderers = new LinkedHashMap<>();
    private final Map<Item, BlockEntityWithoutLevelRenderer> itemRenderers = new LinkedHashMap<>();

    private Minecraft() {}

    public static synchronized Minecraft getInstance() {
        if (instance == null) {
            instance = new Minecraft();
        }
        return instance;
    }

    public RenderBuffers renderBuffers() {
        return renderBuffers;
    }

    /** Queues a task for the start of the next tick. */
    public CompletableFuture<Void> enqueue(Runnable task) {
        CompletableFuture<Void> future = new CompletableFuture<>();
        tasks.add(() -> {
            try {
                task.run();
                future.complete(null);
            } catch (RuntimeException e) {
                future.completeExceptionally(e);
                Host.report("[client] queued task failed: " + e);
            } catch (Error e) {
                future.completeExceptionally(e);
                throw e;
            }
        });
        return future;
    }

    public void tick() {
        for (int pending = tasks.size(); pending > 0; pending--) {
            Runnable task = tasks.poll();
            if (task == null) {
                break;
            }
            task.run();
        }
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    public void setRenderers(EntityRenderersEvent.RegisterRenderers event) {
        entityRenderers.clear();
        for (Map.Entry<EntityType<?>, EntityRendererProvider<?>> entry : event.getRenderers().entrySet()) {
            entityRenderers.put(entry.getKey(), entry.getValue().create(new EntityRendererProvider.Context()));
        }
    }

    public Map<EntityType<?>, EntityRenderer<?>> getEntityRenderers() {
        return Collections.unmodifiableMap(entityRenderers);
    }

    public void registerItemRenderers(Iterable<Item> items) {
        for (Item item : items) {
            if (item instanceof GeoItem geoItem) {
                geoItem.createGeoRenderer(provider -> {
                    BlockEntityWithoutLevelRenderer renderer = provider.getGeoItemRenderer();
                    if (renderer != null) {
                        itemRenderers.put(item, renderer);
                    }
                });
            }
        }
    }

    public Map<Item, BlockEntityWithoutLevelRenderer> getItemRenderers() {
        return Collections.unmodifiableMap(itemRenderers);
    }

    @SuppressWarnings("unchecked")
    public void renderFrame(Iterable<? extends Entity> entities, Vec3 cameraPos, ItemStack heldItem) {
        gameRenderer.getMainCamera().setPosition(cameraPos);
        PoseStack poseStack = new PoseStack();
        MultiBufferSource.BufferSource bufferSource = renderBuffers.bufferSource();
        try {
            for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.values()) {
                NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, poseStack));
            }
            for (Entity entity : entities) {
                EntityRenderer<Entity> renderer = (EntityRenderer<Entity>) entityRenderers.get(entity.getType());
                if (renderer != null) {
                    renderer.render(entity, entity.getYRot(), 1.0F, poseStack, bufferSource, FULL_BRIGHT);
                }
            }
            if (!heldItem.isEmpty()) {
                BlockEntityWithoutLevelRenderer itemRenderer = itemRenderers.get(heldItem.getItem());
                if (itemRenderer != null) {
                    itemRenderer.renderByItem(heldItem, ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, poseStack, bufferSource, FULL_BRIGHT, 0);
                }
            }
        } finally {
            bufferSource.endBatch();
        }
    }
}
