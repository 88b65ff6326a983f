// Stand-in for GeckoLib 4: the drawing the Geo renderers share (a private helper, not a GeckoLib class).
package software.bernie.geckolib.renderer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import host.Host;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.animatable.GeoAnimatable;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.AnimationState;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.model.GeoModel;

final class GeoDrawing {
    private GeoDrawing() {}

    /**
     * Resolves and checks the model's files, runs each controller once in registration order and reports the result.
     */
    static <T extends GeoAnimatable> void draw(String subject, GeoRenderer<T> renderer, T animatable,
                                               long instanceId, float partialTick, boolean moving) {
        GeoModel<T> model = renderer.getGeoModel();
        ResourceLocation geo = model.getModelResource(animatable);
        ResourceLocation texture = renderer.getTextureLocation(animatable);
        ResourceLocation animation = model.getAnimationResource(animatable);

        JsonObject geoJson = readJson(geo);
        readBytes(texture);
        JsonObject animationJson = readJson(animation);
        if (!(geoJson.get("minecraft:geometry") instanceof JsonArray)) {
            throw new IllegalStateException("Model " + geo + " holds no \"minecraft:geometry\" array");
        }
        if (!(animationJson.get("animations") instanceof JsonObject animations)) {
            throw new IllegalStateException("Animation file " + animation + " holds no \"animations\" object");
        }

        AnimatableInstanceCache cache = animatable.getAnimatableInstanceCache();
        if (cache == null) {
            throw new IllegalStateException(subject + ": getAnimatableInstanceCache() returned null");
        }
        AnimatableManager<T> manager = cache.getManagerForId(instanceId);
        List<String> controllers = new ArrayList<>();
        for (AnimationController<T> controller : manager.getAnimationControllers().values()) {
            PlayState playState = controller.process(new AnimationState<>(animatable, 0.0F, 0.0F, partialTick, moving));
            RawAnimation raw = controller.getCurrentRawAnimation();
            if (playState == PlayState.STOP || raw == null) {
                controllers.add(controller.getName() + "=stop");
                continue;
            }
            List<String> names = new ArrayList<>();
            for (RawAnimation.Stage stage : raw.getAnimationStages()) {
                if (!animations.has(stage.animationName())) {
                    throw new IllegalStateException("Unable to find animation \"" + stage.animationName() + "\" for controller "
                            + controller.getName() + " of " + subject + " in " + animation);
                }
                names.add(stage.animationName());
            }
            controllers.add(controller.getName() + "=" + String.join(">", names));
        }

        Host.report("[render] " + subject + ": geo " + geo + ", texture " + texture + ", animation " + animation
                + (controllers.isEmpty() ? "" : "; " + String.join(", ", controllers)));
    }

    private static JsonObject readJson(ResourceLocation location) {
        String text = new String(readBytes(location), StandardCharsets.UTF_8);
        try {
            JsonElement root = JsonParser.parseString(text);
            if (!root.isJsonObject()) {
                throw new IllegalStateException("Resource " + location + " is not a JSON object");
            }
            return root.getAsJsonObject();
        } catch (JsonParseException e) {
            throw new IllegalStateException("Resource " + location + " is not valid JSON: " + e.getMessage(), e);
        }
    }

    private static byte[] readBytes(ResourceLocation location) {
        String path = "assets/" + location.getNamespace() + "/" + location.getPath();
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = GeoDrawing.class.getClassLoader();
        }
        try (InputStream in = loader.getResourceAsStream(path)) {
            if (in == null) {
                throw new IllegalStateException("Missing resource " + location + " (" + path + ")");
            }
            return in.readAllBytes();
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read resource " + location + " (" + path + ")", e);
        }
    }
}
