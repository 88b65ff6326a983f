// Stand-in for Minecraft 1.21.1: hands out one vertex buffer per render type; BufferSource counts and "draws" them.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;
import host.Host;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public interface MultiBufferSource {
    VertexConsumer getBuffer(RenderType renderType);

    class BufferSource implements MultiBufferSource {
        private final Map<RenderType, CountingConsumer> buffers = new LinkedHashMap<>();

        BufferSource() {}

        @Override
        public VertexConsumer getBuffer(RenderType renderType) {
            return buffers.computeIfAbsent(renderType, type -> new CountingConsumer());
        }

        public void endBatch() {
            for (Iterator<Map.Entry<RenderType, CountingConsumer>> it = buffers.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<RenderType, CountingConsumer> entry = it.next();
                draw(entry.getKey(), entry.getValue());
                it.remove();
            }
        }

        public void endBatch(RenderType renderType) {
            CountingConsumer consumer = buffers.remove(renderType);
            if (consumer != null) {
                draw(renderType, consumer);
            }
        }

        private static void draw(RenderType renderType, CountingConsumer consumer) {
            if (consumer.vertices > 0) {
                Host.report("[render] " + renderType.name + ": " + consumer.vertices + " vertices");
            }
        }

        private static final class CountingConsumer implements VertexConsumer {
            private int vertices;

            @Override
            public VertexConsumer addVertex(float x, float y, float z) {
                vertices++;
                return this;
            }

            @Override
            public VertexConsumer setColor(int red, int green, int blue, int alpha) {
                return this;
            }
        }
    }
}
