// Stand-in for NeoForge 21.1: writes each built item model to assets/<modid>/models/item/<name>.json.
package net.neoforged.neoforge.client.model.generators;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.CompletableFuture;
import com.google.gson.GsonBuilder;
import net.minecraft.data.*;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.data.ExistingFileHelper;

public abstract class ItemModelProvider implements DataProvider {
    private final PackOutput output;
    protected final String modid;
    private final Map<ResourceLocation, ItemModelBuilder> generatedModels = new LinkedHashMap<>();

    protected ItemModelProvider(PackOutput output, String modid, ExistingFileHelper existingFileHelper) {
        this.output = output;
        this.modid = modid;
    }

    protected abstract void registerModels();

    public ItemModelBuilder getBuilder(String path) {
        // A path with a colon is kept as given, so "mymod:foo" goes to models/foo.json, while
        // NeoForge adds item/ to any path without a slash.
        ResourceLocation location = path.contains(":") ? ResourceLocation.parse(path)
                : ResourceLocation.fromNamespaceAndPath(modid, "item/" + path);
        return generatedModels.computeIfAbsent(location, ItemModelBuilder::new);
    }

    public ItemModelBuilder withExistingParent(String name, ResourceLocation parent) {
        // The parent's existence is never checked and the helper passed in is ignored, unlike
        // NeoForge, which looks the parent up.
        return getBuilder(name).parent(new ModelFile.UncheckedModelFile(parent));
    }

    public ResourceLocation mcLoc(String name) { return ResourceLocation.withDefaultNamespace(name); }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        generatedModels.clear();
        registerModels();
        generatedModels.forEach((location, model) -> {
            String json = new GsonBuilder().setPrettyPrinting().create().toJson(model.toJson()) + "\n";
            try {
                cache.writeIfNeeded(output.getOutputFolder().resolve("assets/" + location.getNamespace() + "/models/"
                        + location.getPath() + ".json"), json.getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
        return CompletableFuture.completedFuture(null);
    }

    @Override
    public String getName() { return "Item Models: " + modid; }
}
