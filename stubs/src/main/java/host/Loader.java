// Stand-in for the NeoForge 21.1 loader (FML): finds mods on the class path.
package host;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.Stream;
import mca.entity.VillagerEntityMCA;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataGenerator;
import net.minecraft.locale.Language;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.*;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.*;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class Loader {
    /**
     * Mod ids come from a regex over [[mods]] blocks, not a TOML parser, so a modId that is not
     * quoted, or that comes after a '[' inside its block, is not found.
     */
    private static final Pattern MOD_ID = Pattern.compile("\\[\\[mods]][^\\[]*?modId\\s*=\\s*\"([^\"]+)\"");
    private static final Map<String, ModContainer> MODS = new LinkedHashMap<>();

    private Loader() {}

    public static Map<String, ModContainer> mods() { return Collections.unmodifiableMap(MODS); }

    /** Loads every mod folder on the class path once per run, as the given side. */
    public static synchronized void load(Dist dist) {
        if (!MODS.isEmpty()) return;
        // Bootstrap: the vanilla entries (and the MCA villager's) go into the registries first.
        List.of(Items.AIR, SoundEvents.TOTEM_USE, CreativeModeTabs.COMBAT, VillagerEntityMCA.TYPE);
        Language.load("minecraft");
        try {
            for (URL toml : Collections.list(Thread.currentThread().getContextClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
                Path root = Path.of(URI.create(toml.toString())).getParent().getParent();
                Matcher modIds = MOD_ID.matcher(Files.readString(Path.of(URI.create(toml.toString()))));
                while (modIds.find()) construct(modIds.group(1), root, dist);
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Mod loading failed", e);
        }
        for (Registry<?> registry : BuiltInRegistries.REGISTRIES) {
            postToMods(new RegisterEvent(registry));
            Host.report("[registry] " + registry.key().location() + ": " + modEntries(registry.keySet().stream()));
        }
        postToMods(new EntityAttributeCreationEvent());
        Host.report("[attributes] " + modEntries(BuiltInRegistries.ENTITY_TYPE.keySet().stream()
                .filter(id -> DefaultAttributes.hasSupplier(BuiltInRegistries.ENTITY_TYPE.get(id)))));
        postToMods(new RegisterPayloadHandlersEvent());
        Host.report("[network] payloads: " + PayloadRegistrar.PLAY_PAYLOADS.keySet());
        if (dist == Dist.CLIENT) {
            EntityRenderersEvent.RegisterRenderers renderers = new EntityRenderersEvent.RegisterRenderers();
            postToMods(renderers);
            Minecraft.getInstance().setRenderers(renderers);
            Minecraft.getInstance().registerItemRenderers(BuiltInRegistries.ITEM);
            Host.report("[client] entity renderers: " + modEntries(Minecraft.getInstance().getEntityRenderers().keySet().stream()
                    .map(BuiltInRegistries.ENTITY_TYPE::getKey)));
            Host.report("[client] item renderers: " + modEntries(Minecraft.getInstance().getItemRenderers().keySet().stream()
                    .map(BuiltInRegistries.ITEM::getKey)));
        }
    }

    /** A data run: GatherDataEvent with a generator writing into the folder, then the generator runs. */
    public static void runData(Path outputFolder) {
        DataGenerator generator = new DataGenerator(outputFolder);
        postToMods(new GatherDataEvent(generator));
        generator.run();
    }

    private static String modEntries(Stream<net.minecraft.resources.ResourceLocation> ids) {
        return ids.filter(id -> MODS.containsKey(id.getNamespace())).map(Object::toString).toList().toString();
    }

    private static <T extends Event & IModBusEvent> void postToMods(T event) {
        MODS.values().forEach(mod -> mod.getEventBus().post(event));
    }

    /** Constructs the mod's @Mod class with its own bus, and registers its subscribers for this side. */
    private static void construct(String modId, Path root, Dist dist) throws IOException, ReflectiveOperationException {
        IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
        ModContainer container = new ModContainer(modBus);
        MODS.put(modId, container);
        List<String> classes;
        try (Stream<Path> files = Files.walk(root)) {
            classes = files.map(file -> root.relativize(file).toString().replace('\\', '/')).filter(name -> name.endsWith(".class"))
                    .map(name -> name.substring(0, name.length() - 6).replace('/', '.')).sorted().toList();
        }
        for (String name : classes) {
            Class<?> type = Class.forName(name, false, Thread.currentThread().getContextClassLoader());
            Mod mod = type.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) {
                // Takes the first public constructor and passes the Dist for every parameter that
                // is neither IEventBus nor ModContainer; NeoForge needs exactly one public
                // constructor and rejects parameter types it does not support.
                Constructor<?> constructor = type.getConstructors()[0];
                constructor.newInstance(Arrays.stream(constructor.getParameterTypes())
                        .map(p -> p == IEventBus.class ? modBus : p == ModContainer.class ? container : dist).toArray());
                Host.report("[load] constructed " + modId + " (" + name + ")");
            }
            EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
            // A subscriber registers only if its modid equals this mod id, so one with an empty
            // modid never registers here, whereas NeoForge falls back to the scanning mod's id.
            if (subscriber != null && subscriber.modid().equals(modId) && Arrays.asList(subscriber.value()).contains(dist)) {
                (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(type);
            }
        }
        Language.load(modId);
    }
}
