/*
 * One tracked item with a target and a running total that grows only when the inventory count goes
 * up. TrackingState passes in fresh counts through updateInventoryCount; each one is compared with
 * lastInventoryCount, and positive differences are added to collectedAmount.
 */
package com.example.resourcetracker;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

final class TrackedTask {
    /**
     * Stored as a registry id rather than an item; getItem looks the id up on each call, and
     * TrackingState matches and saves tasks by this id.
     */
    private final class_2960 itemId;
    private int targetAmount;
    private int collectedAmount;
    private int lastInventoryCount;

    TrackedTask(class_2960 itemId, int targetAmount, int collectedAmount, int lastInventoryCount) {
        this.itemId = itemId;
        this.targetAmount = targetAmount;
        this.collectedAmount = collectedAmount;
        this.lastInventoryCount = lastInventoryCount;
    }

    /**
     * Both counters start at the current count, so items already held count toward the target at
     * once.
     */
    static TrackedTask create(class_1792 item, int targetAmount, int currentInventoryCount) {
        return new TrackedTask(class_7923.field_41178.method_10221(item), targetAmount, currentInventoryCount, currentInventoryCount);
    }

    class_2960 getItemId() {
        return itemId;
    }

    class_1792 getItem() {
        return class_7923.field_41178.method_63535(itemId);
    }

    class_1799 getDisplayStack() {
        return getItem().method_7854();
    }

    int getTargetAmount() {
        return targetAmount;
    }

    int getCollectedAmount() {
        return collectedAmount;
    }

    /**
     * Clamped at 0, so overshooting never goes negative: a target of 64 with 70 collected gives 0,
     * and isComplete is true.
     */
    int getRemainingAmount() {
        return Math.max(0, targetAmount - collectedAmount);
    }

    boolean isComplete() {
        return getRemainingAmount() == 0;
    }

    void reset(int targetAmount, int currentInventoryCount) {
        this.targetAmount = targetAmount;
        this.collectedAmount = currentInventoryCount;
        this.lastInventoryCount = currentInventoryCount;
    }

    /**
     * Example: with a last count of 10, a new count of 4 adds nothing and lowers the baseline to
     * 4; a later count of 9 adds 5. Dropping items and picking the same ones up again therefore
     * counts them twice.
     */
    void updateInventoryCount(int currentInventoryCount) {
        // Only gains count; items leaving the inventory don't reduce progress.
        int gained = currentInventoryCount - lastInventoryCount;
        if (gained > 0) {
            collectedAmount += gained;
        }
        lastInventoryCount = currentInventoryCount;
    }

    int getLastInventoryCount() {
        return lastInventoryCount;
    }
}
