package net.fabricmc.loader.api;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** Stand-in for Fabric Loader: the config folder, and the entrypoints that fabric.mod.json lists. */
public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** config/ in the game directory: the working directory unless the game.dir property names another. */
    public Path getConfigDir() {
        return Path.of(System.getProperty("game.dir", ""), "config");
    }

    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        try (Reader reader = new InputStreamReader(
                FabricLoader.class.getResourceAsStream("/fabric.mod.json"), StandardCharsets.UTF_8)) {
            JsonObject listed = JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints");
            if (listed != null && listed.has(key)) {
                for (JsonElement className : listed.getAsJsonArray(key)) {
                    // Each call builds new instances from plain class-name strings; Fabric Loader
                    // keeps one instance per entrypoint and also accepts object entries and method
                    // references.
                    entrypoints.add(type.cast(Class.forName(className.getAsString()).getDeclaredConstructor().newInstance()));
                }
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot start the entrypoints for " + key, e);
        }
        return entrypoints;
    }
}
