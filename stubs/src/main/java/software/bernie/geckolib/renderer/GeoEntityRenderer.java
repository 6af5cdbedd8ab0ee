// Stand-in for GeckoLib's GeoEntityRenderer, written for this mod.
package software.bernie.geckolib.renderer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.model.GeoModel;

// A frame: the model and texture, each controller's animation, then the bones as setCustomAnimations left them.
// A model, texture or animation that the assets don't hold fails.
public class GeoEntityRenderer<T extends Entity & GeoEntity> extends EntityRenderer<T> {
    protected final GeoModel<T> model;

    public GeoEntityRenderer(EntityRendererProvider.Context context, GeoModel<T> model) {
        super(context);
        this.model = model;
    }

    /**
     * Instead of drawing through a pose stack and buffers as GeckoLib's renderer does, this stub
     * appends text lines describing the frame to the given list.
     */
    @Override
    public void render(T entity, List<String> lines) {
        ResourceLocation modelResource = model.getModelResource(entity);
        ResourceLocation texture = model.getTextureResource(entity);
        ResourceLocation animationResource = model.getAnimationResource(entity);
        JsonObject geometry = readJson(modelResource).getAsJsonArray("minecraft:geometry").get(0).getAsJsonObject();
        JsonObject animations = readJson(animationResource).getAsJsonObject("animations");
        // The texture is only checked to exist on the classpath, never loaded or bound as GeckoLib
        // would.
        find(texture);
        lines.add("model " + modelResource);
        lines.add("texture " + texture);
        boolean moving = entity.hasMovedSinceLastTick();
        for (AnimationController<?> controller : entity.getAnimatableInstanceCache().getManager().getAnimationControllers()) {
            RawAnimation animation = controller.process(moving);
            for (String name : animation == null ? List.<String>of() : animation.getNames()) {
                if (!animations.has(name)) {
                    throw new IllegalStateException("No animation " + name + " in " + animationResource);
                }
                lines.add("animation " + controller.getName() + " " + name);
            }
        }
        List<String> boneNames = new ArrayList<>();
        for (JsonElement bone : geometry.getAsJsonArray("bones")) {
            boneNames.add(bone.getAsJsonObject().get("name").getAsString());
        }
        model.resetBones(boneNames);
        model.setCustomAnimations(entity, entity.m_19879_(), new AnimationState<>(moving, null));
        model.getBones().forEach(bone -> lines.add("bone " + bone.getName() + " " + bone.getRotX() + " " + bone.getRotY()));
    }

    private static URL find(ResourceLocation resource) {
        URL url = GeoEntityRenderer.class.getResource("/assets/" + resource.getNamespace() + "/" + resource.getPath());
        if (url == null) {
            throw new IllegalStateException("Missing resource " + resource);
        }
        return url;
    }

    private static JsonObject readJson(ResourceLocation resource) {
        try (InputStream in = find(resource).openStream()) {
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException exception) {
            throw new IllegalStateException(exception);
        }
    }
}
