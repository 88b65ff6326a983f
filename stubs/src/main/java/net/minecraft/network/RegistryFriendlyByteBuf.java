// Stand-in for Minecraft 1.21.1: a packet byte buffer.
package net.minecraft.network;

import java.io.*;

public class RegistryFriendlyByteBuf {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    private DataInputStream in;

    public RegistryFriendlyByteBuf writeDouble(double value) {
        try {
            out.writeDouble(value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    public double readDouble() {
        try {
            // Reads never see bytes written after the first read, whereas a Netty buffer reads
            // them.
            if (in == null) in = new DataInputStream(new java.io.ByteArrayInputStream(bytes.toByteArray()));
            return in.readDouble();
        } catch (IOException e) {
            throw new IndexOutOfBoundsException("Read past the end of the buffer");
        }
    }

    public int writerIndex() { return bytes.size(); }
}
