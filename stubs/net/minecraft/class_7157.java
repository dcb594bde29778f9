package net.minecraft;

/** Stand-in for the game's command registry access: empty. */
public final class class_7157 {
}
