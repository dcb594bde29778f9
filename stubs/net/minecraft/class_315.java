package net.minecraft;

/** Stand-in for the game's options: here only the one that hides the HUD (F1). */
public final class class_315 {
    public boolean field_1842;
}
