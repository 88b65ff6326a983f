// Stand-in for the game client with its integrated server: loads the mods and runs commands read from standard input.
package host;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.*;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import tocraft.walkers.api.PlayerShape;

public class Launcher {
    private final ServerLevel level = new MinecraftServer().overworld();
    private final Map<String, ServerPlayer> players = new LinkedHashMap<>();
    private ServerPlayer actor;

    public Launcher() {
        Loader.load(Dist.CLIENT);
        execute("player Dev 0 64 0");
    }

    public static void main(String[] args) throws Exception {
        Launcher launcher = new Launcher();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            if (!line.isBlank()) launcher.execute(line.trim());
        }
    }

    public ServerLevel level() { return level; }
    public ServerPlayer actor() { return actor; }

    /** Runs one command; a bad command or id prints an error and the launcher goes on. */
    public void execute(String line) {
        Host.report("> " + line);
        String[] a = line.split("\\s+");
        try {
            switch (a[0]) {
                case "summon" -> {
                    Entity entity = known(BuiltInRegistries.ENTITY_TYPE, a[1]).create(level);
                    if (entity == null) throw new IllegalArgumentException("cannot summon " + a[1]);
                    entity.moveTo(num(a[2]), num(a[3]), num(a[4]), 0, 0);
                    level.addFreshEntity(entity);
                }
                case "player" -> {
                    ServerPlayer player = new ServerPlayer(level, a[1]);
                    player.moveTo(num(a[2]), num(a[3]), num(a[4]), 0, 0);
                    players.put(a[1], player);
                    level.addFreshEntity(player);
                    if (actor == null) actor = player;
                }
                case "as" -> {
                    if (!players.containsKey(a[1])) throw new IllegalArgumentException("no player " + a[1]);
                    actor = players.get(a[1]);
                }
                case "give" -> actor.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(known(BuiltInRegistries.ITEM, a[1])));
                case "drop" -> level.addFreshEntity(new ItemEntity(level, num(a[2]), num(a[3]), num(a[4]), new ItemStack(known(BuiltInRegistries.ITEM, a[1]))));
                case "sneak" -> actor.setShiftKeyDown(a[1].equals("on"));
                case "look" -> {
                    double dx = num(a[1]) - actor.getX(), dy = num(a[2]) - actor.getEyePosition().y, dz = num(a[3]) - actor.getZ();
                    actor.setYRot((float) Math.toDegrees(Math.atan2(-dx, dz)));
                    actor.setXRot((float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))));
                }
                case "use" -> {
                    InteractionResultHolder<ItemStack> result = actor.getMainHandItem().getItem().use(level, actor, InteractionHand.MAIN_HAND);
                    actor.setItemInHand(InteractionHand.MAIN_HAND, result.getObject());
                    Host.report("[use] " + result.getResult() + ", holding " + actor.getMainHandItem());
                }
                case "attack" -> {
                    LivingEntity target = living(a[1]);
                    // Unlike Minecraft's Player.attack, which calls hurtEnemy only after hurt
                    // succeeds and adds the attack cooldown, crits, knockback and sweeps, this
                    // runs the item hook first, whatever hurt returns, and then deals the bare
                    // attack damage attribute.
                    actor.getMainHandItem().hurtEnemy(target, actor);
                    target.hurt(new DamageSource(actor), (float) actor.getAttributeValue(Attributes.ATTACK_DAMAGE));
                    Host.report("[attack] holding " + actor.getMainHandItem());
                }
                case "interact" -> Host.report("[interact] " + entity(a[1]).interact(actor, InteractionHand.MAIN_HAND));
                case "hurt" -> living(a[1]).hurt(new DamageSource(a.length > 3 ? entity(a[3]) : null), (float) num(a[2]));
                case "tick" -> {
                    for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) {
                        // Server and client tick in turn on this thread, once each per count; the
                        // game runs its integrated server on its own thread, ticking apart from
                        // the client.
                        level.getServer().tickServer();
                        Minecraft.getInstance().tick();
                    }
                }
                case "list" -> level.getAllEntities().forEach(e -> Host.report("  " + e + (e instanceof LivingEntity l
                        ? String.format(" health %.1f/%.1f holding %s", l.getHealth(), l.getMaxHealth(), l.getMainHandItem()) : "")));
                case "data" -> Host.report("  " + entity(a[1]).saveWithoutId(new CompoundTag()));
                case "shape" -> {
                    LivingEntity shape = PlayerShape.getCurrentShape(actor);
                    Host.report("  " + actor.getName().getString() + ": " + (shape == null ? "no shape" : EntityType.getKey(shape.getType())));
                }
                // A frame is drawn only on this command; the game's client renders frames
                // continuously.
                case "render" -> Minecraft.getInstance().renderFrame(level.getAllEntities(), actor.getEyePosition(), actor.getMainHandItem());
                case "tab" -> BuiltInRegistries.CREATIVE_MODE_TAB.forEach(tab -> {
                    ResourceLocation id = BuiltInRegistries.CREATIVE_MODE_TAB.getKey(tab);
                    if (!Loader.mods().containsKey(id.getNamespace())) return;
                    Host.report("  " + id + ": \"" + tab.getDisplayName().getString() + "\" after " + tab.getTabsBefore().stream()
                            .map(key -> key.location().toString()).toList() + ", icon " + tab.getIconItem().getItem());
                    tab.getDisplayItems().forEach(stack -> Host.report("    " + stack.getItem() + " \""
                            + Component.translatable(stack.getItem().getDescriptionId()).getString() + "\""));
                });
                case "datagen" -> Loader.runData(Path.of(a[1]));
                default -> throw new IllegalArgumentException("unknown command " + a[0]);
            }
        } catch (RuntimeException e) {
            Host.report("error: " + e);
        }
    }

    private static double num(String text) { return Double.parseDouble(text); }

    private static <T> T known(Registry<T> registry, String id) {
        T value = registry.get(ResourceLocation.parse(id));
        if (value == null) throw new IllegalArgumentException("unknown " + registry.key().location().getPath() + " " + id);
        return value;
    }

    private Entity entity(String id) {
        return level.getAllEntities().stream().filter(e -> String.valueOf(e.getId()).equals(id)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no entity " + id));
    }

    private LivingEntity living(String id) {
        return (LivingEntity) entity(id);
    }
}
