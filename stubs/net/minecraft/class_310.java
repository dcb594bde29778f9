package net.minecraft;

/** Stand-in for the game's client, with no world and no rendering. */
public final class class_310 {
    private static final class_310 INSTANCE = new class_310();

    /** The player; null out of a world. */
    public class_746 field_1724;
    public final class_315 field_1690 = new class_315();
    public final class_327 field_1772 = new class_327();
    /** The open screen, or null. */
    public class_437 screen;

    public static class_310 method_1551() {
        return INSTANCE;
    }

    /** Opens a screen, initialised with the window's size; null closes it. */
    public void method_1507(class_437 screen) {
        this.screen = screen;
        if (screen != null) {
            screen.init(this, 427, 240);
        }
    }
}
