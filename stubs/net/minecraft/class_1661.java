package net.minecraft;

/** Stand-in for the player's inventory: 36 slots that the host adds to and takes from. */
public final class class_1661 {
    private final class_1799[] slots = new class_1799[36];

    public int method_5439() {
        return slots.length;
    }

    public class_1799 method_5438(int slot) {
        return slots[slot] == null ? new class_1799(class_1802.field_8162, 0) : slots[slot];
    }

    /** Picking up: one stack into the first empty slot; nothing when none is free. */
    public void add(class_1792 item, int count) {
        for (int slot = 0; slot < slots.length; slot++) {
            if (slots[slot] == null) {
                slots[slot] = new class_1799(item, count);
                return;
            }
        }
    }

    /** Dropping: takes up to count of the item, slot by slot. */
    public void take(class_1792 item, int count) {
        int taken = 0;
        for (int slot = 0; slot < slots.length && taken < count; slot++) {
            class_1799 stack = slots[slot];
            if (stack != null && stack.method_31574(item)) {
                int amount = Math.min(count - taken, stack.method_7947());
                stack.shrink(amount);
                taken += amount;
                if (stack.method_7947() == 0) {
                    slots[slot] = null;
                }
            }
        }
    }
}
