/*
 * Exercises the lightning effect on the client: a ThunderEffectPayload goes through its codec, is
 * handled through a small payload context, and becomes segments that the render manager ages on
 * client ticks and draws on render commands. The arc builder's piece counts and seeding, and the
 * colours by distance, are checked directly. The render manager is a shared singleton, which is
 * why Sandbox and the manager test both clear it.
 */
package com.milara.rick_morty_extra;

import static com.milara.rick_morty_extra.Sandbox.logged;
import static org.junit.jupiter.api.Assertions.*;

import com.milara.rick_morty_extra.client.render.thunder.LightningArcBuilder;
import com.milara.rick_morty_extra.client.render.thunder.ThunderConfig;
import com.milara.rick_morty_extra.client.render.thunder.ThunderRenderManager;
import com.milara.rick_morty_extra.client.render.thunder.ThunderSegment;
import com.milara.rick_morty_extra.network.ThunderEffectPayload;

import java.util.List;
import java.util.concurrent.CompletableFuture;

import host.Host;
import net.minecraft.client.Minecraft;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.junit.jupiter.api.Test;

/**
 * Lightning on the client: the payload, the arc builder, the colours and the render manager.
 */
class ThunderTest {
    private static final Vec3 START = new Vec3(0, 65, 0);

    /**
     * The test picks the flow, and the player is null, so the handler runs without one.
     */
    private static IPayloadContext context(PacketFlow flow) {
        return new IPayloadContext() {
            public PacketFlow flow() { return flow; }
            public Player player() { return null; }
            public CompletableFuture<Void> enqueueWork(Runnable task) { return Minecraft.getInstance().enqueue(task); }
        };
    }

    @Test
    void aPayloadBecomesABoltThatFadesAndIsDrawnAsTwoTrianglesPerSegment() {
        Sandbox world = new Sandbox();
        ThunderEffectPayload payload = ThunderEffectPayload.create(START, new Vec3(3, 65, 0));
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        ThunderEffectPayload.CODEC.encode(buffer, payload);
        // Decoding what was encoded gives back an equal payload.
        assertEquals(payload, ThunderEffectPayload.CODEC.decode(buffer));

        ThunderEffectPayload.handle(payload, context(PacketFlow.SERVERBOUND));
        world.run("tick", "render");
        // A serverbound payload draws nothing: no log line names the thunder render type.
        assertFalse(logged("rick_morty_thunder"));

        ThunderEffectPayload.handle(payload, context(PacketFlow.CLIENTBOUND));
        world.run("tick", "render");
        // 6 pieces and 2 branches, each a wide band and a core: 16 segments of 6 vertices.
        assertTrue(logged("[render] rick_morty_thunder: 96 vertices"));
        // The lifetime of 20 client ticks counts from the tick that built the bolt.
        world.run("tick 18");
        Host.LOG.clear();
        // After the building tick and 18 more, 19 of the 20 ticks have passed and the bolt is
        // still drawn in full.
        world.run("render");
        assertTrue(logged("rick_morty_thunder: 96 vertices"));
        world.run("tick", "render");
        // The single match is the earlier render line; the render after the twentieth tick adds
        // none.
        assertEquals(1, Sandbox.count("rick_morty_thunder"));
    }

    @Test
    void theManagerAgesSegmentsByHalfATickAndDropsThemAfterTheirLifetime() {
        ThunderSegment segment = new ThunderSegment(START, new Vec3(1, 65, 0), 0.1F, 0xFFFFFFFF, 1.0F, 0.0F);
        ThunderRenderManager manager = ThunderRenderManager.getInstance();
        manager.clear();
        // With a lifetime of 4, each tick adds 0.5 to age, and alpha follows 1 − age/4: age 0.5
        // gives 0.875 and age 2.0 gives 0.5.
        manager.addThunder(List.of(segment), 4);
        manager.tick();
        assertEquals(0.5F, segment.age);
        assertEquals(0.875F, segment.alpha);
        for (int i = 0; i < 3; i++) manager.tick();
        assertEquals(0.5F, segment.alpha);
        manager.tick();
        // After four ticks the segment is gone even though its age has only reached half the
        // lifetime, so the fifth tick leaves the age at 2.0.
        assertEquals(2.0F, segment.age, "a dropped effect is no longer aged");
        new Sandbox().run("render");
        assertFalse(logged("rick_morty_thunder"));
    }

    @Test
    void arcsSplitIntoHalfBlockPiecesWithUpToThreeBranchesAndRepeatPerSeed() {
        // From x 0 to 3 with seed 7: six half-block pieces and two branches make 8 entries, and
        // the sixth piece ends exactly at the target.
        List<Vec3[]> bolt = LightningArcBuilder.generateStraightLightning(START, new Vec3(3, 65, 0), 7);
        assertEquals(8, bolt.size());
        assertEquals(START, bolt.get(0)[0]);
        assertEquals(new Vec3(3, 65, 0), bolt.get(5)[1]);
        List<Vec3[]> again = LightningArcBuilder.generateStraightLightning(START, new Vec3(3, 65, 0), 7);
        for (int i = 0; i < bolt.size(); i++) assertArrayEquals(bolt.get(i), again.get(i));
        // 10 blocks give 20 pieces plus three branches, and 1 block gives 2 pieces and no branch.
        assertEquals(20 + 3, LightningArcBuilder.generateStraightLightning(START, new Vec3(10, 65, 0), 1).size());
        assertEquals(2, LightningArcBuilder.generateStraightLightning(START, new Vec3(1, 65, 0), 1).size());
        // Under half a block still makes one piece, ending exactly at the target.
        List<Vec3[]> tiny = LightningArcBuilder.generateStraightLightning(START, new Vec3(0.05, 65, 0), 1);
        assertEquals(1, tiny.size());
        assertEquals(new Vec3(0.05, 65, 0), tiny.get(0)[1]);
    }

    @Test
    void coloursGoNearMidFarBy8BlockRatios() {
        // Thresholds are 0.3 and 0.7 of 8 blocks: below 2.4 is near (negative counts too), 2.4 up
        // to 5.5 is mid, and 5.6 on is far.
        int near = 0xFFC8E6FF, mid = 0xFF82B4FF, far = 0xFF5082DC;
        assertEquals(near, ThunderConfig.getColorByDistance(-1.0F));
        assertEquals(near, ThunderConfig.getColorByDistance(2.3F));
        assertEquals(mid, ThunderConfig.getColorByDistance(2.4F));
        assertEquals(mid, ThunderConfig.getColorByDistance(5.5F));
        assertEquals(far, ThunderConfig.getColorByDistance(5.6F));
        assertEquals(far, ThunderConfig.getColorByDistance(100.0F));
        assertEquals(0xFFB4DCFF, ThunderConfig.getMainColor());
    }
}
