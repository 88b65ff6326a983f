// Stand-in for the NeoForge 21.1 loader (FML): finds mods on the class path, constructs them and fires the loading events.
package host;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Constructor;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import mca.entity.VillagerEntityMCA;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataGenerator;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Items;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class Loader {
    private static final Pattern MOD_ID = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"");
    private static final Map<String, ModContainer> MODS = new LinkedHashMap<>();
    private static boolean loaded;

    private Loader() {}

    public static Map<String, ModContainer> mods() { return Collections.unmodifiableMap(MODS); }

    /** Loads every mod once per run, as the given side. */
    public static synchronized void load(Dist dist) {
        if (loaded) return;
        loaded = true;
        // Bootstrap: the vanilla entries (and the MCA villager's) go into the registries first.
        List.of(Items.AIR, SoundEvents.TOTEM_USE, CreativeModeTabs.COMBAT, VillagerEntityMCA.TYPE);
        Language.load("minecraft");
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            for (URL toml : Collections.list(classLoader.getResources("META-INF/neoforge.mods.toml"))) {
                List<String> classes = classNames(toml);
                for (String modId : modIds(toml)) construct(modId, classes, classLoader, dist);
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
        for (Registry<?> registry : BuiltInRegistries.REGISTRIES) {
            postToMods(new net.neoforged.neoforge.registries.RegisterEvent(registry));
            MODS.keySet().forEach(modId -> Host.report("[registry] " + registry.key().location() + ": " + String.join(", ",
                    registry.keySet().stream().filter(id -> id.getNamespace().equals(modId)).map(ResourceLocation::toString).toList())));
        }
        postToMods(new EntityAttributeCreationEvent());
        BuiltInRegistries.ENTITY_TYPE.forEach(type -> {
            ResourceLocation id = BuiltInRegistries.ENTITY_TYPE.getKey(type);
            if (MODS.containsKey(id.getNamespace()) && DefaultAttributes.hasSupplier(type)) Host.report("[attributes] " + id);
        });
        postToMods(new RegisterPayloadHandlersEvent());
        Host.report("[network] payloads: " + PayloadRegistrar.PLAY_PAYLOADS.keySet());
        if (dist == Dist.CLIENT) {
            EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
            postToMods(renderers);
            Minecraft.getInstance().setRenderers(renderers);
            Minecraft.getInstance().registerItemRenderers(BuiltInRegistries.ITEM);
            Host.report("[client] entity renderers: " + Minecraft.getInstance().getEntityRenderers().keySet().stream()
                    .map(BuiltInRegistries.ENTITY_TYPE::getKey).toList());
            Host.report("[client] item renderers: " + Minecraft.getInstance().getItemRenderers().keySet().stream()
                    .map(BuiltInRegistries.ITEM::getKey).toList());
        }
    }

    /** A data run: GatherDataEvent with a generator writing into the folder, then the generator runs. */
    public static void runData(Path outputFolder) {
        DataGenerator generator = new DataGenerator(outputFolder);
        postToMods(new GatherDataEvent(generator));
        generator.run();
    }

    private static <T extends Event & IModBusEvent> void postToMods(T event) {
        MODS.values().forEach(mod -> mod.getEventBus().post(event));
    }

    private static void construct(String modId, List<String> classes, ClassLoader classLoader, Dist dist)
            throws ReflectiveOperationException {
        IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
        ModContainer container = new ModContainer(modId, modBus);
        MODS.put(modId, container);
        for (String name : classes) {
            Class<?> type = Class.forName(name, false, classLoader);
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) {
                Constructor<?> constructor = type.getConstructors()[0];
                Object[] args = Arrays.stream(constructor.getParameterTypes())
                        .map(p -> p == IEventBus.class ? modBus : p == ModContainer.class ? container : p == Dist.class ? dist : null)
                        .toArray();
                constructor.newInstance(args);
                Host.report("[load] constructed " + modId + " (" + name + ")");
            }
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            if (subscriber != null && subscriber.modid().equals(modId) && Arrays.asList(subscriber.value()).contains(dist)) {
                (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
            }
        }
        Language.load(modId);
    }

    private static List<String> modIds(URL toml) throws IOException {
        List<String> ids = new ArrayList<>();
        try (InputStream in = toml.openStream()) {
            String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            for (String section : text.split("\\[\\[")) {
                Matcher matcher = MOD_ID.matcher(section);
                if (section.startsWith("mods]]") && matcher.find()) ids.add(matcher.group(1));
            }
        }
        return ids;
    }

    /** The classes of the root that holds this mods.toml: a folder or a jar. */
    private static List<String> classNames(URL toml) throws IOException {
        List<String> entries = new ArrayList<>();
        if (toml.getProtocol().equals("jar")) {
            try (JarFile jar = ((JarURLConnection) toml.openConnection()).getJarFile()) {
                jar.stream().forEach(entry -> entries.add(entry.getName()));
            }
        } else {
            Path root = Path.of(java.net.URI.create(toml.toString())).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                files.forEach(file -> entries.add(root.relativize(file).toString().replace('\\', '/')));
            }
        }
        return entries.stream().filter(name -> name.endsWith(".class") && !name.contains("module-info"))
                .map(name -> name.substring(0, name.length() - 6).replace('/', '.')).sorted().toList();
    }
}
