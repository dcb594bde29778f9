package net.minecraft;

/** Stand-in for the game's invalid identifier error. */
public final class class_151 extends RuntimeException {
    public class_151(String message) {
        super(message);
    }
}
