package net.minecraft;

/** Stand-in for the game's render tick counter: empty. */
public final class class_9779 {
}
