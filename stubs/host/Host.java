// Stand-in for Forge's mod loader and Minecraft's data-pack loader: constructs the named @Mod classes, fills the registries, then reads every data/*/recipes/*.json on the class path.
package host;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URI;
import java.net.URL;
import java.nio.file.FileSystemAlreadyExistsException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.dries007.tfc.common.blocks.TFCBlocks;
import net.dries007.tfc.util.collections.IndirectHashCollection;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public final class Host
{
    private static boolean started;

    public static synchronized void start(String... modClasses) throws Exception
    {
        if (started)
            return;
        started = true;
        // The game's and TFC's blocks are registered before any mod is constructed.
        Class.forName(Blocks.class.getName());
        Class.forName(TFCBlocks.class.getName());
        ModList.get().mods.addAll(List.of("minecraft", "forge", "tfc"));
        for (String name : modClasses)
        {
            final Class<?> mod = Class.forName(name);
            ModList.get().mods.add(mod.getAnnotation(Mod.class).value());
            mod.getConstructor().newInstance();
        }
        // A single RegisterEvent is posted, unlike Forge, which posts one for each registry.
        FMLJavaModLoadingContext.get().getModEventBus().post(new RegisterEvent());

        final List<Recipe<?>> recipes = new ArrayList<>();
        for (URL root : Collections.list(ClassLoader.getSystemClassLoader().getResources("data")))
        {
            final URI uri = root.toURI();
            if (uri.getScheme().equals("jar"))
                try
                {
                    FileSystems.newFileSystem(uri, Map.of());
                }
                catch (FileSystemAlreadyExistsException ignored) {}
            final Path data = Path.of(uri);
            try (Stream<Path> files = Files.walk(data))
            {
                for (Path file : (Iterable<Path>) files::iterator)
                {
                    final Path relative = data.relativize(file);
                    final String path = relative.toString().replace('\\', '/');
                    if (relative.getNameCount() > 2 && relative.getName(1).toString().equals("recipes") && path.endsWith(".json"))
                    {
                        final JsonObject json = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
                        final ResourceLocation id = new ResourceLocation(relative.getName(0).toString(), path.substring(path.indexOf("/recipes/") + 9, path.length() - 5));
                        // Any recipe that fails to parse aborts start, and a "conditions" key is
                        // never checked. Minecraft with Forge instead logs and skips a recipe that
                        // fails to parse, and skips one whose conditions fail.
                        recipes.add(ForgeRegistries.RECIPE_SERIALIZERS.getValue(new ResourceLocation(GsonHelper.m_13906_(json, "type"))).m_6729_(id, json));
                    }
                }
            }
        }
        IndirectHashCollection.reloadAll(recipes);
    }
}
