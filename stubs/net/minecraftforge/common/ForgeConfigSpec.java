// Stand-in for Forge: a config spec whose values start at their defaults and can be set.
package net.minecraftforge.common;

import java.util.function.Function;

import org.apache.commons.lang3.tuple.Pair;

public class ForgeConfigSpec
{
    public static class Builder
    {
        public Builder translation(String key) { return this; }
        public Builder comment(String... comment) { return this; }
        public Builder push(String path) { return this; }
        public BooleanValue define(String path, boolean defaultValue) { return new BooleanValue(defaultValue); }
        /**
         * Min, max and path are ignored, so set takes any value, unlike Forge, which checks the
         * range.
         */
        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) { return new DoubleValue(defaultValue); }
        public <T> Pair<T, ForgeConfigSpec> configure(Function<Builder, T> consumer) { return Pair.of(consumer.apply(this), new ForgeConfigSpec()); }
    }

    public static class ConfigValue<T>
    {
        private T value;

        ConfigValue(T value) { this.value = value; }

        public T get() { return value; }
        public void set(T value) { this.value = value; }
    }

    public static class BooleanValue extends ConfigValue<Boolean>
    {
        BooleanValue(boolean value) { super(value); }
    }

    public static class DoubleValue extends ConfigValue<Double>
    {
        DoubleValue(double value) { super(value); }
    }
}
