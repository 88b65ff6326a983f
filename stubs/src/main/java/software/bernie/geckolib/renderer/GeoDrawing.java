// Stand-in for GeckoLib 4: the drawing both Geo renderers share.
package software.bernie.geckolib.renderer;

import java.util.*;
import com.google.gson.JsonObject;
import host.Host;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animation.*;
import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib draws the model's quads; this stub draws nothing and throws IllegalStateException when
 * the geometry key or a chosen animation name is missing.
 */
final class GeoDrawing {
    private GeoDrawing() {}

    /** Reads the model's three files, runs each controller once and reports what each chose. */
    static <T extends GeoAnimatable> void draw(String subject, GeoRenderer<T> renderer, T animatable, boolean moving) {
        GeoModel<T> model = renderer.getGeoModel();
        ResourceLocation geo = model.getModelResource(animatable), texture = renderer.getTextureLocation(animatable),
                animation = model.getAnimationResource(animatable);
        if (!Host.json(path(geo)).has("minecraft:geometry")) throw new IllegalStateException(geo + " holds no geometry");
        Host.resource(path(texture));
        JsonObject animations = Host.json(path(animation)).getAsJsonObject("animations");
        List<String> chosen = new ArrayList<>();
        for (AnimationController<?> controller : animatable.getAnimatableInstanceCache().getControllers()) {
            RawAnimation raw = controller.process(moving);
            List<String> names = raw == null ? List.of() : raw.getAnimationNames();
            for (String name : names) {
                if (!animations.has(name)) throw new IllegalStateException("No animation \"" + name + "\" in " + animation);
            }
            chosen.add(controller.getName() + "=" + (names.isEmpty() ? "stop" : String.join(">", names)));
        }
        Host.report("[render] " + subject + ": geo " + geo + ", texture " + texture + ", animation " + animation
                + (chosen.isEmpty() ? "" : "; " + String.join(", ", chosen)));
    }

    private static String path(ResourceLocation location) {
        return "assets/" + location.getNamespace() + "/" + location.getPath();
    }
}
