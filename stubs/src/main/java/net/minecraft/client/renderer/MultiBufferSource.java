// Stand-in for Minecraft 1.21.1: hands out one vertex buffer per render type.
package net.minecraft.client.renderer;

import java.util.*;
import com.mojang.blaze3d.vertex.VertexConsumer;
import host.Host;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType renderType);

    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, int[]> vertices = new LinkedHashMap<>();

        @Override
        public VertexConsumer getBuffer(RenderType renderType) {
            int[] count = vertices.computeIfAbsent(renderType, type -> new int[1]);
            // Only counts vertices, dropping positions and colours, and endBatch reports the
            // counts instead of drawing.
            return new VertexConsumer() {
                public VertexConsumer addVertex(float x, float y, float z) {
                    count[0]++;
                    return this;
                }

                public VertexConsumer setColor(int red, int green, int blue, int alpha) { return this; }
            };
        }

        /** "Draws" everything given so far: reports the vertex count of each render type. */
        public void endBatch() {
            List.copyOf(vertices.keySet()).forEach(this::endBatch);
        }

        public void endBatch(RenderType renderType) {
            int[] count = vertices.remove(renderType);
            if (count != null && count[0] > 0) Host.report("[render] " + renderType + ": " + count[0] + " vertices");
        }
    }
}
