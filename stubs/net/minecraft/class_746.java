package net.minecraft;

/** Stand-in for the game's client player: here only its inventory. */
public final class class_746 {
    private final class_1661 inventory = new class_1661();

    public class_1661 method_31548() {
        return inventory;
    }
}
