/*
 * Drives the resource tracker through one ExampleHost as a player would, feeding it lines and
 * comparing what it prints (chat, errors and draw calls) as exact text. The host is built once for
 * the class and prints into one shared buffer, which play empties first so each assertion sees
 * only its own batch. Before each test, commands and direct settings put the world back to a known
 * state, so no test depends on what an earlier one left. Save tests read or rewrite the properties
 * file directly and call load to pull it back in.
 */
package com.example.resourcetracker;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import host.ExampleHost;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Drives the mod as a player would, through the example host that starts it from fabric.mod.json once. */
final class ResourceTrackerTest {
    private static final ByteArrayOutputStream OUTPUT = new ByteArrayOutputStream();
    private static final Path CONFIG = FabricLoader.getInstance().getConfigDir().resolve("resource-tracker.properties");
    private static ExampleHost host;

    @BeforeAll
    static void start() throws IOException {
        // Deleted before the host starts, so the mod's entrypoint runs with no saved file from an
        // earlier run.
        Files.deleteIfExists(CONFIG);
        host = new ExampleHost(new PrintStream(OUTPUT, true));
    }

    @BeforeEach
    void freshWorld() {
        // Closes any config screen a test left open, as screenButtonsStopAtZero does, so render
        // prints only the HUD.
        class_310.method_1551().method_1507(null);
        // Clears the flag that f1 toggles; while it is set the HUD draws nothing.
        class_310.method_1551().field_1690.field_1842 = false;
        // Their output is dropped by the next play call's reset; join comes last so a test that
        // ended with leave starts inside a world again.
        play("/trackblock clear", "/trackblock show", "/trackblock resetpos", "join");
    }

    private static String play(String... lines) {
        OUTPUT.reset();
        for (String line : lines) {
            host.play(line);
        }
        return OUTPUT.toString();
    }

    private static String lines(String... lines) {
        // Each printed line ends in a newline, so the expected text gets one after its last line
        // too.
        return String.join("\n", lines) + "\n";
    }

    @Test
    void addStartsFromWhatIsHeldAndAddingAgainResetsInPlace() {
        // Stone is added while 12 are held, so its count starts at 12 rather than 0; /trackblock
        // with an item and a count but no add also adds.
        assertEquals(lines("Tracking 64x Stone", "Tracking 5x Dirt"),
                play("give stone 12", "/trackblock add stone 64", "/trackblock dirt 5"));
        assertEquals(lines("Stone: 12/64 (52 left)", "Dirt: 0/5 (5 left)"), play("/trackblock list"));
        // Held stone goes to 20, then 5 after the take; adding stone again with 30 sets the count
        // to the 5 now held and keeps Stone before Dirt: 5/30, 25 left.
        play("give stone 8", "tick", "take stone 15", "tick", "/trackblock add stone 30");
        assertEquals(lines("Stone: 5/30 (25 left)", "Dirt: 0/5 (5 left)"), play("/trackblock list"));
    }

    @Test
    void removeStopsTrackingOneItem() {
        play("/trackblock stone 5", "/trackblock dirt 5");
        assertEquals(lines("Stopped tracking Stone", "Dirt: 0/5 (5 left)"), play("/trackblock remove stone", "/trackblock list"));
    }

    @Test
    void listShowsEachTaskOrSaysThereAreNone() {
        assertEquals(lines("No tracked tasks."), play("/trackblock list"));
        assertEquals(lines("Tracking 5x Stone", "Stone: 0/5 (5 left)"), play("/trackblock stone 5", "/trackblock list"));
    }

    @Test
    void clearDropsEveryTask() {
        play("/trackblock stone 5", "/trackblock dirt 5");
        assertEquals(lines("All resource tracker tasks cleared.", "No tracked tasks."), play("/trackblock clear", "/trackblock list"));
    }

    @Test
    void hideAndShowTheHud() {
        play("/trackblock stone 5");
        assertEquals(lines("Resource tracker hidden."), play("/trackblock hide", "render"));
        // Only the panel line is checked; one task gives a 176 by 28 panel from 10,10 to 186,38.
        assertTrue(play("/trackblock show", "render").startsWith(lines("Resource tracker shown.", "fill 10,10 186,38 #90000000")));
    }

    @Test
    void moveAndResetThePanel() {
        play("/trackblock stone 5");
        // Moving keeps the size: 30+176=206 and 40+28=68.
        assertTrue(play("/trackblock move 30 40", "render").startsWith(lines("Resource tracker moved to X=30, Y=40", "fill 30,40 206,68 #90000000")));
        assertTrue(play("/trackblock resetpos", "render").startsWith(lines("Resource tracker position reset.", "fill 10,10 186,38 #90000000")));
    }

    @Test
    void tickCountsGainsNotLossesAndSaves() throws IOException {
        // Traced: gain 4 (held 4), loss of 3 ignored (held 1), gain 2 (held 3), so collected is
        // 4+2=6 and the last inventory seen is 3; no save command runs, so the ticks wrote the
        // file.
        play("/trackblock stone 10", "give stone 4", "tick", "take stone 3", "tick", "give stone 2", "tick");
        Properties saved = new Properties();
        try (InputStream input = Files.newInputStream(CONFIG)) {
            saved.load(input);
        }
        assertEquals("6", saved.getProperty("task.0.collected"));
        assertEquals("3", saved.getProperty("task.0.last_inventory"));
    }

    @Test
    void hudDrawsARowPerTaskAndMarksDoneInGreen() {
        play("give stone 7", "/trackblock stone 5", "/trackblock dirt 3");
        // Two rows make the panel 20 taller than one (58 against 38); rows start at y 16 and 36, 7
        // held against a target of 5 shows Done in green, and 0/3 shows 3 left.
        assertEquals(lines("fill 10,10 186,58 #90000000", "fill 10,10 186,12 #FF6AA84F",
                "item 16,16 1x Stone", "text 38,16 #FFFFFFFF Stone", "text 38,26 #FFFFFFFF 7/5", "text 106,26 #FF3FB950 Done",
                "item 16,36 1x Dirt", "text 38,36 #FFFFFFFF Dirt", "text 38,46 #FFFFFFFF 0/3", "text 106,46 #FFE3B341 3 left"),
                play("render"));
    }

    @Test
    void restartReadsTheSavedFileBack() throws IOException {
        play("give stone 12", "/trackblock stone 64", "/trackblock move 50 60", "/trackblock hide");
        byte[] saved = Files.readAllBytes(CONFIG);
        play("/trackblock clear", "/trackblock show", "/trackblock resetpos");
        Files.write(CONFIG, saved);
        ResourceTrackerClient.TRACKING_STATE.load();
        // render adds nothing because the loaded state is hidden; showing it then draws the panel
        // at the saved 50,60, ending at 226,88.
        assertEquals(lines("Stone: 12/64 (52 left)"), play("/trackblock list", "render"));
        assertTrue(play("/trackblock show", "render").contains("fill 50,60 226,88 #90000000"));
    }

    @Test
    void modMenuScreenSetsTheHud() {
        play("/trackblock stone 5", "menu");
        // The toggle button's label follows visibility.
        assertTrue(play("click HUD Visible: ON", "render").contains("HUD Visible: OFF"));
        assertFalse(ResourceTrackerClient.TRACKING_STATE.isVisible());
        // Each axis ends at 10+10+10-10=20.
        play("click HUD Visible: OFF", "click X +10", "click X +10", "click X -10", "click Y +10", "click Y +10", "click Y -10");
        assertTrue(play("render").contains("HUD position: X=20, Y=20"));
        assertTrue(play("click Reset Position", "render").contains("HUD position: X=10, Y=10"));
        // Done on a second screen goes back to the first, its parent; Done there closes it.
        assertTrue(play("menu", "click Done", "render").contains("HUD Visible: ON"));
        assertFalse(play("click Done", "render").contains("HUD Visible"));
    }

    @Test
    void commandsRefuseWhatTheCodeChecks() {
        // Stone passes as a word but is refused as an item id, emerald is not a known item, air is
        // refused, 0 is below add's minimum of 1 and -5 below move's minimum of 0; after leave,
        // add is refused, so the list stays empty.
        assertEquals(lines("error: Unknown item id: Stone", "error: Unknown item id: emerald", "error: Unknown item id: air",
                        "error: Integer must not be less than 1, found 0", "error: Integer must not be less than 0, found -5",
                        "error: That item is not being tracked.", "error: Join a world before starting the tracker.", "No tracked tasks."),
                play("/trackblock add Stone 5", "/trackblock add emerald 5", "/trackblock add air 5", "/trackblock add stone 0",
                        "/trackblock move -5 3", "/trackblock remove dirt", "leave", "/trackblock add stone 5", "/trackblock list"));
    }

    @Test
    void loadSkipsBadEntriesAndFallsBackOnCollected() throws IOException {
        // Task 0 has no item, 1 an unknown item, 2 a zero target and 3 an invalid id, so only task
        // 4 loads; with no last_inventory, holding 5 after a tick adds nothing, leaving collected
        // at its saved 5.
        Files.writeString(CONFIG, lines("task_count=5", "task.0.target=5", "task.1.item=minecraft:emerald", "task.1.target=5",
                "task.2.item=minecraft:dirt", "task.2.target=0", "task.3.item=Stone", "task.3.target=5",
                "task.4.item=minecraft:stone", "task.4.target=9", "task.4.collected=5"));
        ResourceTrackerClient.TRACKING_STATE.load();
        assertEquals(lines("Stone: 5/9 (4 left)"), play("give stone 5", "tick", "/trackblock list"));
        // A negative count loads no tasks, even with a task.0 entry present.
        Files.writeString(CONFIG, lines("task_count=-1", "task.0.item=minecraft:stone", "task.0.target=5"));
        ResourceTrackerClient.TRACKING_STATE.load();
        assertEquals(lines("No tracked tasks."), play("/trackblock list"));
    }

    @Test
    void hudDrawsNothingHiddenByF1OutOfAWorldWithNoTasksOrAfterHide() {
        assertEquals("", play("render"));
        play("/trackblock stone 5");
        assertEquals("", play("f1", "render"));
        // The second f1 shows the HUD again, but with no player it still draws nothing.
        assertEquals("", play("f1", "leave", "render"));
        assertEquals(lines("Resource tracker hidden."), play("join", "/trackblock hide", "render"));
    }

    @Test
    void screenButtonsStopAtZero() {
        // X starts at 4, so -10 stops at 0 instead of -6; Y starts at 0 and stays there.
        play("/trackblock move 4 0", "menu", "click X -10", "click Y -10");
        assertTrue(play("render").contains("HUD position: X=0, Y=0"));
    }
}
