package net.minecraft;

/** Stand-in for the game's item stack: an item and a count. */
public final class class_1799 {
    private final class_1792 item;
    private int count;

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    class_1792 item() {
        return item;
    }

    public boolean method_31574(class_1792 other) {
        return item == other;
    }

    public int method_7947() {
        return count;
    }

    /** Taking from a stack, as dropping does. */
    void shrink(int amount) {
        count -= amount;
    }
}
