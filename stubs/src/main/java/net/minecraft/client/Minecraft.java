// Stand-in for Minecraft 1.21.1: the client, driven by the launcher.
package net.minecraft.client;

import java.util.*;
import java.util.concurrent.CompletableFuture;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.client.event.*;
import net.neoforged.neoforge.common.NeoForge;
import software.bernie.geckolib.animatable.GeoItem;

/**
 * Drives a frame with the partial tick fixed at 1 and full-bright light for every entity and the
 * held item, where the game works out both per frame and per entity.
 */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private static final int FULL_BRIGHT = 0xF000F0;

    public final GameRenderer gameRenderer = new GameRenderer();
    private final RenderBuffers renderBuffers = new RenderBuffers();
    private final List<Runnable> tasks = new ArrayList<>();
    private final Map<EntityType<?>, EntityRenderer<?>> entityRenderers = new LinkedHashMap<>();
    private final Map<Item, BlockEntityWithoutLevelRenderer> itemRenderers = new LinkedHashMap<>();

    public static Minecraft getInstance() { return INSTANCE; }

    public RenderBuffers renderBuffers() { return renderBuffers; }
    public Map<EntityType<?>, EntityRenderer<?>> getEntityRenderers() { return entityRenderers; }
    public Map<Item, BlockEntityWithoutLevelRenderer> getItemRenderers() { return itemRenderers; }

    /** The task runs at the start of the next client tick. */
    public CompletableFuture<Void> enqueue(Runnable task) {
        CompletableFuture<Void> future = new CompletableFuture<>();
        tasks.add(() -> {
            task.run();
            future.complete(null);
        });
        return future;
    }

    /**
     * Posts only ClientTickEvent.Post, whereas NeoForge posts ClientTickEvent.Pre before the tick
     * and Post after it.
     */
    public void tick() {
        List<Runnable> due = List.copyOf(tasks);
        tasks.clear();
        due.forEach(Runnable::run);
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    public void setRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.getRenderers().forEach((type, provider) -> entityRenderers.put(type, provider.create(new EntityRendererProvider.Context())));
    }

    /** As GeckoLib does on the client: each GeoItem hands over its item renderer. */
    public void registerItemRenderers(Iterable<Item> items) {
        for (Item item : items) {
            if (item instanceof GeoItem geoItem) geoItem.createGeoRenderer(provider -> itemRenderers.put(item, provider.getGeoItemRenderer()));
        }
    }

    /** One frame: every level stage, every entity with a renderer, then the held item; then the buffers are drawn. */
    @SuppressWarnings("unchecked")
    public void renderFrame(Iterable<? extends Entity> entities, Vec3 cameraPos, ItemStack heldItem) {
        gameRenderer.getMainCamera().setPosition(cameraPos);
        PoseStack poseStack = new PoseStack();
        MultiBufferSource.BufferSource bufferSource = renderBuffers.bufferSource();
        // Posts every level stage before any entity is drawn, whereas the game posts the entity
        // stages after entities render.
        RenderLevelStageEvent.Stage.IN_ORDER.forEach(stage -> NeoForge.EVENT_BUS.post(new RenderLevelStageEvent(stage, poseStack)));
        for (Entity entity : entities) {
            EntityRenderer<Entity> renderer = (EntityRenderer<Entity>) entityRenderers.get(entity.getType());
            if (renderer != null) renderer.render(entity, entity.getYRot(), 1.0F, poseStack, bufferSource, FULL_BRIGHT);
        }
        BlockEntityWithoutLevelRenderer itemRenderer = itemRenderers.get(heldItem.getItem());
        if (itemRenderer != null) {
            itemRenderer.renderByItem(heldItem, ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, poseStack, bufferSource, FULL_BRIGHT, 0);
        }
        bufferSource.endBatch();
    }
}
