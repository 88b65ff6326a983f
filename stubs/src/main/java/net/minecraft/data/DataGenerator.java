// Stand-in for Minecraft 1.21.1: runs the added providers into the output folder.
package net.minecraft.data;

import java.nio.file.Path;
import java.util.*;
import host.Host;

public class DataGenerator {
    private final PackOutput packOutput;
    private final List<DataProvider> providers = new ArrayList<>();

    public DataGenerator(Path outputFolder) {
        this.packOutput = new PackOutput(outputFolder);
    }

    public PackOutput getPackOutput() { return packOutput; }

    public <T extends DataProvider> T addProvider(boolean run, T provider) {
        if (run) providers.add(provider);
        return provider;
    }

    public void run() {
        for (DataProvider provider : providers) {
            // Writes every file on each run, whereas the game's generator skips a file whose hash
            // is unchanged.
            provider.run(CachedOutput.NO_CACHE).join();
            Host.report("[datagen] ran " + provider.getName());
        }
    }
}
