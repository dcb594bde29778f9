package net.minecraft;

/** Stand-in for the game's item constants: air alone is named here. */
public final class class_1802 {
    public static final class_1792 field_8162 = new class_1792("Air");

    private class_1802() {
    }
}
