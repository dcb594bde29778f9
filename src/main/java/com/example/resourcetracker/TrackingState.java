/*
 * Holds the tracker's tasks, HUD visibility and HUD position, and mirrors them to
 * resource-tracker.properties in Fabric's config directory. load replaces everything in memory
 * with the file's contents, and save rewrites the whole file from memory. Every mutator except
 * updateTaskInventory saves right away; inventory updates are saved by the caller after each
 * round. Tasks are matched by registry id, and addOrUpdateTask reuses an existing task for the
 * same id instead of adding a second one.
 */
package com.example.resourcetracker;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1792;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class TrackingState {
    private static final int DEFAULT_HUD_X = 10;
    private static final int DEFAULT_HUD_Y = 10;

    /**
     * Kept in insertion order; this order gives the task.N numbering in the file and the row order
     * on the HUD.
     */
    private final List<TrackedTask> tasks = new ArrayList<>();
    private final Path configPath;

    private boolean visible = true;
    private int hudX = DEFAULT_HUD_X;
    private int hudY = DEFAULT_HUD_Y;

    public TrackingState() {
        this.configPath = FabricLoader.getInstance().getConfigDir().resolve("resource-tracker.properties");
    }

    public void load() {
        // Defaults are restored before reading, so a missing file or a failed read leaves a fresh
        // state instead of leftovers from an earlier load.
        tasks.clear();
        visible = true;
        hudX = DEFAULT_HUD_X;
        hudY = DEFAULT_HUD_Y;

        if (!Files.exists(configPath)) {
            return;
        }

        Properties properties = new Properties();
        try (InputStream input = Files.newInputStream(configPath)) {
            properties.load(input);
        } catch (IOException ignored) {
            return;
        }

        // Boolean.parseBoolean returns true only for true in any letter case, so any other stored
        // value hides the HUD.
        visible = Boolean.parseBoolean(properties.getProperty("visible", "true"));
        hudX = readInt(properties, "hud_x", DEFAULT_HUD_X);
        hudY = readInt(properties, "hud_y", DEFAULT_HUD_Y);
        // A negative stored count is treated as 0.
        int taskCount = Math.max(0, readInt(properties, "task_count", 0));

        // Entries with no item, with an id that method_12829 rejects or the registry lacks, or
        // with a target of 0 or less are skipped. The remaining tasks are appended in order, so
        // gaps close up and the next save numbers them from 0.
        for (int index = 0; index < taskCount; index++) {
            String itemId = properties.getProperty("task." + index + ".item");
            if (itemId == null) {
                continue;
            }

            class_2960 identifier = class_2960.method_12829(itemId);
            if (identifier == null || !class_7923.field_41178.method_10250(identifier)) {
                continue;
            }

            int targetAmount = readInt(properties, "task." + index + ".target", 0);
            if (targetAmount <= 0) {
                continue;
            }

            int collectedAmount = Math.max(0, readInt(properties, "task." + index + ".collected", 0));
            // A missing last_inventory value falls back to the collected amount.
            int lastInventoryCount = Math.max(0, readInt(properties, "task." + index + ".last_inventory", collectedAmount));
            tasks.add(new TrackedTask(identifier, targetAmount, collectedAmount, lastInventoryCount));
        }
    }

    public void save() {
        Properties properties = new Properties();
        properties.setProperty("visible", Boolean.toString(visible));
        properties.setProperty("hud_x", Integer.toString(hudX));
        properties.setProperty("hud_y", Integer.toString(hudY));
        // A new Properties object is built on each call, so keys for removed tasks are not carried
        // over. Files.newOutputStream truncates the old file, so the file ends up holding only the
        // current data.
        properties.setProperty("task_count", Integer.toString(tasks.size()));

        for (int index = 0; index < tasks.size(); index++) {
            TrackedTask task = tasks.get(index);
            properties.setProperty("task." + index + ".item", task.getItemId().toString());
            properties.setProperty("task." + index + ".target", Integer.toString(task.getTargetAmount()));
            properties.setProperty("task." + index + ".collected", Integer.toString(task.getCollectedAmount()));
            properties.setProperty("task." + index + ".last_inventory", Integer.toString(task.getLastInventoryCount()));
        }

        try {
            // Creates the config directory if needed; any IOException is ignored, and the
            // in-memory state is left unchanged.
            Files.createDirectories(configPath.getParent());
            try (OutputStream output = Files.newOutputStream(configPath)) {
                properties.store(output, "Resource Tracker");
            }
        } catch (IOException ignored) {
        }
    }

    public boolean hasTasks() {
        return !tasks.isEmpty();
    }

    public List<TrackedTask> getTasks() {
        // Read-only view of the live list: callers cannot add or remove tasks, but the tasks
        // inside are the same objects and can still change.
        return Collections.unmodifiableList(tasks);
    }

    public void addOrUpdateTask(class_1792 item, int targetAmount, int currentInventoryCount) {
        class_2960 itemId = class_7923.field_41178.method_10221(item);
        // Re-adding a tracked item resets that task's target and starting count in place; adding
        // 64 stone twice while holding 12 both times leaves one task at 12/64.
        for (TrackedTask task : tasks) {
            if (task.getItemId().equals(itemId)) {
                task.reset(targetAmount, currentInventoryCount);
                save();
                return;
            }
        }

        tasks.add(TrackedTask.create(item, targetAmount, currentInventoryCount));
        save();
    }

    public boolean removeTask(class_1792 item) {
        class_2960 itemId = class_7923.field_41178.method_10221(item);
        // removeIf drops every task with that id and reports whether any matched; the file is
        // saved only when something was removed.
        boolean removed = tasks.removeIf(task -> task.getItemId().equals(itemId));
        if (removed) {
            save();
        }
        return removed;
    }

    public void clearTasks() {
        tasks.clear();
        save();
    }

    /**
     * Does not save; the caller saves once after updating all tasks. An item with no matching task
     * is ignored.
     */
    public void updateTaskInventory(class_1792 item, int currentInventoryCount) {
        class_2960 itemId = class_7923.field_41178.method_10221(item);
        for (TrackedTask task : tasks) {
            if (task.getItemId().equals(itemId)) {
                task.updateInventoryCount(currentInventoryCount);
                return;
            }
        }
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        save();
    }

    public int getHudX() {
        return hudX;
    }

    public int getHudY() {
        return hudY;
    }

    public void setHudPosition(int hudX, int hudY) {
        // Negative coordinates are clamped to 0, so (-5, 20) becomes (0, 20).
        this.hudX = Math.max(0, hudX);
        this.hudY = Math.max(0, hudY);
        save();
    }

    public void resetHudPosition() {
        setHudPosition(DEFAULT_HUD_X, DEFAULT_HUD_Y);
    }

    /**
     * A missing key parses the fallback's own text, and an unparsable value returns the fallback,
     * so neither case throws.
     */
    private static int readInt(Properties properties, String key, int fallback) {
        try {
            return Integer.parseInt(properties.getProperty(key, Integer.toString(fallback)));
        } catch (NumberFormatException ignored) {
            return fallback;
        }
    }
}
