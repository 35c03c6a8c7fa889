/*
 * Builds and registers the mod's common settings with Forge. The static COMMON field calls
 * register while the class initializes. register hands the package-private constructor to a
 * ForgeConfigSpec.Builder and gets back both the filled Config and the finished spec. Outside the
 * bootstrap environment it registers that spec with the mod loading context, then keeps the
 * Config. Other code reads the typed values through Config.COMMON, such as the speed thresholds
 * and toggles the path handlers check on each tick.
 */
package solretia;

import java.util.function.Function;

import net.dries007.tfc.util.Helpers;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

import org.apache.commons.lang3.tuple.Pair;

public class Config
{
    /**
     * Created during class initialization, so the spec is built, and registered where allowed,
     * before any code can read a value through COMMON.
     */
    public static final Config COMMON = register(ModConfig.Type.COMMON, Config::new);

    /**
     * The body is empty, so a call only forces class initialization, which runs the COMMON
     * registration above at a point the caller chooses.
     */
    public static void init() {}

    /**
     * Generic so any constructor taking a builder can serve as a config; configure runs the
     * factory on the builder and returns the built object paired with the finished spec.
     */
    private static <C> C register(ModConfig.Type type, Function<ForgeConfigSpec.Builder, C> factory)
    {
        final Pair<C, ForgeConfigSpec> specPair = new ForgeConfigSpec.Builder().configure(factory);

        // When BOOTSTRAP_ENVIRONMENT is set, registration with the loader is skipped and only the
        // built object is returned.
        if (!Helpers.BOOTSTRAP_ENVIRONMENT)
            ModLoadingContext.get().registerConfig(type, specPair.getRight());
        return specPair.getLeft();
    }

    public final ForgeConfigSpec.BooleanValue enableDebug;
    public final ForgeConfigSpec.BooleanValue allMobs;
    public final ForgeConfigSpec.BooleanValue toggleCarts;
    public final ForgeConfigSpec.BooleanValue toggleRockBlocks;
    public final ForgeConfigSpec.BooleanValue destroyVegetation;
    public final ForgeConfigSpec.BooleanValue toggleDynamicGrass;
    public final ForgeConfigSpec.DoubleValue playerSpeedThreshold;
    public final ForgeConfigSpec.DoubleValue mobSpeedThreshold;
    public final ForgeConfigSpec.DoubleValue cartSpeedThreshold;
    public final ForgeConfigSpec.DoubleValue cartCompactFactor;

    /**
     * Each option must be defined once inside the general section. The key given to define is the
     * stored option name, while the translation key comes from the builder function.
     */
    Config(ForgeConfigSpec.Builder innerBuilder)
    {
        // Each option gets a translation key under solretia.config.common, followed by the
        // option name.
        Function<String, ForgeConfigSpec.Builder> builder = name -> innerBuilder.translation("solretia.config.common." + name);

        innerBuilder.comment(
            "You can change the block compaction (paths) chance via a datapack, as this uses recipes,",
            "this means you can create custom desire path recipes, e.g. coal to diamond blocks, and set a custom chance");

        innerBuilder.comment("");

        innerBuilder.push("general");
        {
            this.enableDebug = builder.apply("enableDebug")
                .comment("When enabled, prints debug values to console")
                .define("enableDebug", false);
            this.allMobs = builder.apply("allMobs")
                .comment("When enabled, all animals create paths (possibly performance intensive depending on the amount)")
                .define("allMobs", true);
            this.toggleCarts = builder.apply("toggleCarts")
                .comment("Should carts be able to compact blocks and create desire paths? True = enabled")
                .define("toggleCarts", true);
            this.toggleRockBlocks = builder.apply("toggleRockBlocks")
                .comment("If enabled, all rocky blocks as cobble, raw and hardened can be worn down. True = enabled")
                .define("toggleRockBlocks", true);
            this.destroyVegetation = builder.apply("destroyVegetation")
                .comment("When enabled, vegetation like tall grass or loose rocks gets destroyed")
                .define("destroyVegetation", true);
            this.toggleDynamicGrass = builder.apply("toggleDynamicGrass")
                .comment("Should grass naturally and incrementally decay or regrow according to the local light level? This makes e.g. forest more dynamic, simulating sparse undergrowth. Applies to the desire path mechanic too. True = enabled")
                .define("toggleDynamicGrass", true);
            // Bounded below by zero. The path handlers compare it strictly against horizontal
            // distance moved per tick, so the default 0.15 lets walking at about 0.215 compact
            // blocks but not sneaking at about 0.06.
            this.playerSpeedThreshold = builder.apply("playerSpeedThreshold")
                .comment(
                    "The minimum speed the player should move at, in order for blocks to compact.",
                    "Player sneaking is about 0.06, walking is about 0.215 and sprinting is above 0.26.")
                .defineInRange("playerSpeedThreshold", 0.15D, 0.0D, Double.MAX_VALUE);
            this.mobSpeedThreshold = builder.apply("mobSpeedThreshold")
                .comment("The minimum speed a mob should move at, in order for blocks to compact")
                .defineInRange("mobSpeedThreshold", 0.15D, 0.0D, Double.MAX_VALUE);
            this.cartSpeedThreshold = builder.apply("cartSpeedThreshold")
                .comment("The minimum speed a cart should move at, in order for blocks to compact")
                .defineInRange("cartSpeedThreshold", 0.07D, 0.0D, Double.MAX_VALUE);
            // Its lower bound is 1, unlike the zero floor of the speed thresholds above.
            this.cartCompactFactor = builder.apply("cartCompactFactor")
                .comment("The factor that affects the chance of path creation. Higher value equals higher chance")
                .defineInRange("cartCompactFactor", 10D, 1D, Double.MAX_VALUE);
        }
    }
}
