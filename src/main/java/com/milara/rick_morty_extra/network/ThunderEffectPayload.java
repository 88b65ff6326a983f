/*
 * Carries a lightning bolt's start and end points over the network and, on the client, turns them
 * into drawable segments. The codec writes the six coordinates as doubles in field order and reads
 * them back in the same order, while create, getStart and getEnd convert between Vec3 and the flat
 * fields. On receipt, handle defers the work to the main thread. There, renderThunder asks
 * LightningArcBuilder for a path, builds two segments per arc and hands the list to
 * ThunderRenderManager with a fixed lifetime.
 */
package com.milara.rick_morty_extra.network;

import com.milara.rick_morty_extra.client.render.thunder.LightningArcBuilder;
import com.milara.rick_morty_extra.client.render.thunder.ThunderConfig;
import com.milara.rick_morty_extra.client.render.thunder.ThunderRenderManager;
import com.milara.rick_morty_extra.client.render.thunder.ThunderSegment;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * 闪电效果数据包
 * 服务端发送给客户端，携带闪电渲染所需的所有数据
 */
public record ThunderEffectPayload(
        double startX, double startY, double startZ,
        double endX, double endY, double endZ
) implements CustomPacketPayload {

    /**
     * Both sides must use the same id; ModMessages registers this type together with CODEC.
     */
    public static final CustomPacketPayload.Type<ThunderEffectPayload> TYPE =
            new CustomPacketPayload.Type<>(ResourceLocation.fromNamespaceAndPath("rick_morty_extra", "thunder_effect"));

    public static final StreamCodec<RegistryFriendlyByteBuf, ThunderEffectPayload> CODEC =
            StreamCodec.ofMember(ThunderEffectPayload::write, ThunderEffectPayload::read);

    /**
     * The read order must mirror write: start x, y, z, then end x, y, z. If the two orders differ,
     * the points are silently mixed up.
     */
    private static ThunderEffectPayload read(RegistryFriendlyByteBuf buf) {
        return new ThunderEffectPayload(
                buf.readDouble(), buf.readDouble(), buf.readDouble(),
                buf.readDouble(), buf.readDouble(), buf.readDouble()
        );
    }

    private void write(RegistryFriendlyByteBuf buf) {
        buf.writeDouble(this.startX);
        buf.writeDouble(this.startY);
        buf.writeDouble(this.startZ);
        buf.writeDouble(this.endX);
        buf.writeDouble(this.endY);
        buf.writeDouble(this.endZ);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * 获取起点位置
     */
    public Vec3 getStart() {
        return new Vec3(startX, startY, startZ);
    }

    /**
     * 获取终点位置
     */
    public Vec3 getEnd() {
        return new Vec3(endX, endY, endZ);
    }

    /**
     * 创建闪电效果数据包
     */
    public static ThunderEffectPayload create(Vec3 start, Vec3 end) {
        return new ThunderEffectPayload(
                start.x, start.y, start.z,
                end.x, end.y, end.z
        );
    }

    /**
     * 处理数据包接收
     */
    public static void handle(ThunderEffectPayload payload, IPayloadContext context) {
        // Packets that arrive on the server side are ignored.
        if (context.flow().isClientbound()) {
            // enqueueWork runs the render call on the main game thread rather than the network
            // thread.
            context.enqueueWork(() -> {
                renderThunder(payload.getStart(), payload.getEnd());
            });
        }
    }

    private static void renderThunder(Vec3 start, Vec3 end) {
        // 使用当前系统时间作为随机种子
        int seed = (int) (System.currentTimeMillis() % Integer.MAX_VALUE);

        // 生成闪电路径
        List<Vec3[]> arcs = LightningArcBuilder.generateStraightLightning(start, end, seed);

        // 创建渲染线段
        List<ThunderSegment> segments = new ArrayList<>();

        // Each arc is a two-point array. Its length picks the base color, and two segments share
        // its endpoints: first a base-width one in that color, then a core-width one in the core
        // color.
        for (Vec3[] arc : arcs) {
            // 计算距离用于颜色梯度
            float distance = (float) arc[0].distanceTo(arc[1]);
            int color = ThunderConfig.getColorByDistance(distance);

            // 基础层
            segments.add(new ThunderSegment(
                    arc[0], arc[1],
                    ThunderConfig.THUNDER_BASE_WIDTH,
                    color,
                    0.9f, 0f
            ));

            // 核心层
            segments.add(new ThunderSegment(
                    arc[0], arc[1],
                    ThunderConfig.THUNDER_CORE_WIDTH,
                    ThunderConfig.getCoreColor(),
                    1f, 0f
            ));
        }

        // 添加到渲染管理器
        ThunderRenderManager.getInstance().addThunder(segments, ThunderConfig.THUNDER_LIFETIME);
    }
}
