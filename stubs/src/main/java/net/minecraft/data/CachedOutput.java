// Stand-in for Minecraft 1.21.1: where data providers write their files.
package net.minecraft.data;

import java.io.IOException;
import java.nio.file.*;

@FunctionalInterface
public interface CachedOutput {
    CachedOutput NO_CACHE = (path, data) -> {
        Files.createDirectories(path.getParent());
        Files.write(path, data);
    };

    void writeIfNeeded(Path path, byte[] data) throws IOException;
}
