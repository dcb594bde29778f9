/*
 * Registers the client side of the tracker: a trackblock command tree that edits the shared
 * TRACKING_STATE, an end-of-tick handler that feeds inventory counts into it, and a HUD callback
 * that draws it. Commands resolve an item id through findItem, count matching inventory stacks
 * with countTrackedItems, and pass both to TRACKING_STATE, which saves after each change. The tick
 * handler recounts every tracked item on each tick and then saves, so progress comes from repeated
 * inventory counts rather than from pickup events. renderHud reads the same state on each frame
 * and draws one row per task.
 */
package com.example.resourcetracker;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_151;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_7923;

public final class ResourceTrackerClient implements ClientModInitializer {
    /**
     * Single instance shared with the settings screen; commands, the tick handler and the HUD all
     * read and write it, so a change made by one shows up in the others.
     */
    public static final TrackingState TRACKING_STATE = new TrackingState();

    @Override
    public void onInitializeClient() {
        // Loaded before any callback is registered, so the first command, tick or frame already
        // sees the saved tasks, visibility and position.
        TRACKING_STATE.load();

        // Each executes returns 1 on success and 0 after reporting an error.
        // IntegerArgumentType.integer(1) makes Brigadier reject amounts below 1 before
        // addTrackingTask runs, and integer(0) rejects negative move coordinates the same way.
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) ->
                dispatcher.register(ClientCommandManager.literal("trackblock")
                        .then(ClientCommandManager.literal("add")
                                .then(ClientCommandManager.argument("item_id", StringArgumentType.word())
                                        .then(ClientCommandManager.argument("amount", IntegerArgumentType.integer(1))
                                                .executes(this::addTrackingTask))))
                        .then(ClientCommandManager.literal("remove")
                                .then(ClientCommandManager.argument("item_id", StringArgumentType.word())
                                        .executes(this::removeTrackingTask)))
                        .then(ClientCommandManager.literal("list")
                                .executes(this::listTrackingTasks))
                        .then(ClientCommandManager.literal("clear")
                                .executes(context -> {
                                    TRACKING_STATE.clearTasks();
                                    context.getSource().sendFeedback(class_2561.method_43470("All resource tracker tasks cleared."));
                                    return 1;
                                }))
                        .then(ClientCommandManager.literal("hide")
                                .executes(context -> {
                                    TRACKING_STATE.setVisible(false);
                                    context.getSource().sendFeedback(class_2561.method_43470("Resource tracker hidden."));
                                    return 1;
                                }))
                        .then(ClientCommandManager.literal("show")
                                .executes(context -> {
                                    TRACKING_STATE.setVisible(true);
                                    context.getSource().sendFeedback(class_2561.method_43470("Resource tracker shown."));
                                    return 1;
                                }))
                        .then(ClientCommandManager.literal("move")
                                .then(ClientCommandManager.argument("x", IntegerArgumentType.integer(0))
                                        .then(ClientCommandManager.argument("y", IntegerArgumentType.integer(0))
                                                .executes(this::moveHud))))
                        .then(ClientCommandManager.literal("resetpos")
                                .executes(context -> {
                                    TRACKING_STATE.resetHudPosition();
                                    context.getSource().sendFeedback(class_2561.method_43470("Resource tracker position reset."));
                                    return 1;
                                }))
                        .then(ClientCommandManager.argument("item_id", StringArgumentType.word())
                                .then(ClientCommandManager.argument("amount", IntegerArgumentType.integer(1))
                                        .executes(this::addTrackingTask)))));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Nothing can be counted without field_1724, and returning when there are no tasks
            // also skips the save below.
            if (client.field_1724 == null || !TRACKING_STATE.hasTasks()) {
                return;
            }

            // getTasks is a read-only view, and updateTaskInventory only changes counters inside a
            // task, so updating while iterating leaves the list itself unchanged.
            for (TrackedTask task : TRACKING_STATE.getTasks()) {
                TRACKING_STATE.updateTaskInventory(task.getItem(), countTrackedItems(client.field_1724.method_31548(), task.getItem()));
            }

            // Writes the file on every tick that has tasks, so collected counts persist even if no
            // command is run afterwards.
            TRACKING_STATE.save();
        });

        // tickCounter is unused; renderHud decides everything from TRACKING_STATE.
        HudRenderCallback.EVENT.register((drawContext, tickCounter) -> renderHud(drawContext));
    }

    private int addTrackingTask(CommandContext<FabricClientCommandSource> context) {
        class_310 client = class_310.method_1551();
        // Inventory counting needs field_1724, so adding is refused without it; remove and list do
        // no counting and skip this check.
        if (client.field_1724 == null) {
            context.getSource().sendError(class_2561.method_43470("Join a world before starting the tracker."));
            return 0;
        }

        String rawItemId = StringArgumentType.getString(context, "item_id");
        int amount = IntegerArgumentType.getInteger(context, "amount");
        class_1792 item = findItem(rawItemId);
        if (item == null) {
            context.getSource().sendError(class_2561.method_43470("Unknown item id: " + rawItemId));
            return 0;
        }

        // The current count becomes the task's starting point: holding 12 when adding a target of
        // 64 shows 12/64 with 52 left, and only later increases add to it. Re-adding an item that
        // is already tracked resets it in the same way.
        int inventoryCount = countTrackedItems(client.field_1724.method_31548(), item);
        TRACKING_STATE.addOrUpdateTask(item, amount, inventoryCount);

        context.getSource().sendFeedback(class_2561.method_43470("Tracking " + amount + "x " + item.method_63680().getString()));
        return 1;
    }

    private int removeTrackingTask(CommandContext<FabricClientCommandSource> context) {
        String rawItemId = StringArgumentType.getString(context, "item_id");
        class_1792 item = findItem(rawItemId);
        if (item == null) {
            context.getSource().sendError(class_2561.method_43470("Unknown item id: " + rawItemId));
            return 0;
        }

        // removeTask matches by registry id; false means no task had that id, which is reported as
        // an error.
        boolean removed = TRACKING_STATE.removeTask(item);
        if (!removed) {
            context.getSource().sendError(class_2561.method_43470("That item is not being tracked."));
            return 0;
        }

        context.getSource().sendFeedback(class_2561.method_43470("Stopped tracking " + item.method_63680().getString()));
        return 1;
    }

    private int listTrackingTasks(CommandContext<FabricClientCommandSource> context) {
        if (!TRACKING_STATE.hasTasks()) {
            context.getSource().sendFeedback(class_2561.method_43470("No tracked tasks."));
            return 1;
        }

        // Lines follow the task list order, which is the order tasks were first added or loaded;
        // re-adding an item keeps its place.
        for (TrackedTask task : TRACKING_STATE.getTasks()) {
            String line = task.getItem().method_63680().getString()
                    + ": " + task.getCollectedAmount() + "/" + task.getTargetAmount()
                    + " (" + task.getRemainingAmount() + " left)";
            context.getSource().sendFeedback(class_2561.method_43470(line));
        }

        return 1;
    }

    private int moveHud(CommandContext<FabricClientCommandSource> context) {
        int x = IntegerArgumentType.getInteger(context, "x");
        int y = IntegerArgumentType.getInteger(context, "y");
        TRACKING_STATE.setHudPosition(x, y);
        context.getSource().sendFeedback(class_2561.method_43470("Resource tracker moved to X=" + x + ", Y=" + y));
        return 1;
    }

    /**
     * Returns null for three rejections: an id that method_60654 cannot parse (it throws
     * class_151), an id that class_7923.field_41178 does not contain, and an id that resolves to
     * class_1802.field_8162. Callers turn null into the Unknown item id error.
     */
    private static class_1792 findItem(String rawItemId) {
        try {
            class_2960 itemId = class_2960.method_60654(rawItemId);
            if (!class_7923.field_41178.method_10250(itemId)) {
                return null;
            }
            class_1792 item = class_7923.field_41178.method_63535(itemId);
            if (item == class_1802.field_8162) {
                return null;
            }
            return item;
        } catch (class_151 e) {
            return null;
        }
    }

    /**
     * Sums method_7947 over every slot from 0 to method_5439() - 1 whose stack matches the item by
     * method_31574, so separate stacks add up; matching slots holding 64 and 10 give 74. A null
     * item gives 0.
     */
    private static int countTrackedItems(class_1661 inventory, class_1792 trackedItem) {
        if (trackedItem == null) {
            return 0;
        }

        int total = 0;
        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            class_1799 stack = inventory.method_5438(slot);
            if (stack.method_31574(trackedItem)) {
                total += stack.method_7947();
            }
        }
        return total;
    }

    private static void renderHud(class_332 drawContext) {
        class_310 client = class_310.method_1551();
        // Draws nothing when client.field_1690.field_1842 is set, when field_1724 is null, when
        // there are no tasks or when the HUD is hidden.
        if (client.field_1690.field_1842 || client.field_1724 == null || !TRACKING_STATE.hasTasks() || !TRACKING_STATE.isVisible()) {
            return;
        }

        int x = TRACKING_STATE.getHudX();
        int y = TRACKING_STATE.getHudY();
        int width = 176;
        int rowHeight = 20;
        // Panel height is 8 of padding plus 20 per task: two tasks at the default position 10,10
        // give a panel from (10,10) to (186,58).
        int height = 8 + TRACKING_STATE.getTasks().size() * rowHeight;
        int backgroundColor = 0x90000000;
        int textColor = 0xFFFFFFFF;

        drawContext.method_25294(x, y, x + width, y + height, backgroundColor);
        // This second fill covers only the top 2 pixels of the panel and is drawn after the
        // background, so it lies on top of it.
        drawContext.method_25294(x, y, x + width, y + 2, 0xFF6AA84F);

        // Rows start 6 below the panel top; with two tasks at y=10 they sit at 16 and 36, and the
        // second row's lower text at 46 stays above the bottom edge at 58.
        int rowY = y + 6;
        for (TrackedTask task : TRACKING_STATE.getTasks()) {
            // Completed and unfinished tasks get different accent colors, and only the remaining
            // text uses the accent.
            int accentColor = task.isComplete() ? 0xFF3FB950 : 0xFFE3B341;
            String itemName = task.getItem().method_63680().getString();
            String progress = task.getCollectedAmount() + "/" + task.getTargetAmount();
            String remaining = task.isComplete() ? "Done" : task.getRemainingAmount() + " left";

            // Each row has the item icon at x+6 and the name at x+28, with the progress text 10
            // lower at x+28 and the remaining text at x+96 on that same lower line.
            drawContext.method_51427(task.getDisplayStack(), x + 6, rowY);
            drawContext.method_25303(client.field_1772, itemName, x + 28, rowY, textColor);
            drawContext.method_25303(client.field_1772, progress, x + 28, rowY + 10, textColor);
            drawContext.method_25303(client.field_1772, remaining, x + 96, rowY + 10, accentColor);
            rowY += rowHeight;
        }
    }
}
