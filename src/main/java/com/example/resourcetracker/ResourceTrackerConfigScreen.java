/*
 * Settings screen that edits the shared TRACKING_STATE through buttons: one toggles HUD
 * visibility, four shift the HUD position by 10, one resets the position, and Done returns to the
 * parent screen. Each button calls a TrackingState setter, which saves the file at once, and
 * method_25394 reads the state on every draw, so the position readout follows each click.
 */
package com.example.resourcetracker;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public final class ResourceTrackerConfigScreen extends class_437 {
    /**
     * Screen supplied by the caller, shown again by method_25419 when this one closes.
     */
    private final class_437 parent;

    public ResourceTrackerConfigScreen(class_437 parent) {
        super(class_2561.method_43470("Resource Tracker Settings"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        int centerX = this.field_22789 / 2;
        int top = this.field_22790 / 4;

        // Buttons form a 200-wide column centered on centerX, starting at a quarter of
        // field_22790. The toggle relabels itself after flipping the value, because
        // getVisibilityText reads the new state.
        this.method_37063(class_4185.method_46430(getVisibilityText(), button -> {
            ResourceTrackerClient.TRACKING_STATE.setVisible(!ResourceTrackerClient.TRACKING_STATE.isVisible());
            button.method_25355(getVisibilityText());
        }).method_46434(centerX - 100, top, 200, 20).method_46431());

        // Pairs of 95-wide buttons with a gap of 10 fill the same 200 width. setHudPosition clamps
        // at 0, so X -10 pressed at X=4 gives X=0.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("X -10"), button -> adjustPosition(-10, 0))
                .method_46434(centerX - 100, top + 30, 95, 20).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("X +10"), button -> adjustPosition(10, 0))
                .method_46434(centerX + 5, top + 30, 95, 20).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Y -10"), button -> adjustPosition(0, -10))
                .method_46434(centerX - 100, top + 55, 95, 20).method_46431());
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Y +10"), button -> adjustPosition(0, 10))
                .method_46434(centerX + 5, top + 55, 95, 20).method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Reset Position"), button ->
                ResourceTrackerClient.TRACKING_STATE.resetHudPosition())
                .method_46434(centerX - 100, top + 85, 200, 20).method_46431());

        // Done sits at top+145, which leaves top+115 and top+130 free for the two text lines drawn
        // in method_25394.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("Done"), button -> this.method_25419())
                .method_46434(centerX - 100, top + 145, 200, 20).method_46431());
    }

    @Override
    public void method_25419() {
        // Both the Done button and any other call to method_25419 end here and show the parent
        // screen again.
        this.field_22787.method_1507(parent);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Text is drawn after the super call, so it lies on top of whatever that call draws.
        super.method_25394(context, mouseX, mouseY, delta);

        int centerX = this.field_22789 / 2;
        // The readout sits 10 below the Reset Position button, which ends at top+105, and the hint
        // line goes 15 lower at top+130.
        int infoY = this.field_22790 / 4 + 115;

        context.method_27534(this.field_22793, this.field_22785, centerX, 20, 0xFFFFFF);
        context.method_27534(
                this.field_22793,
                class_2561.method_43470("HUD position: X=" + ResourceTrackerClient.TRACKING_STATE.getHudX() + ", Y=" + ResourceTrackerClient.TRACKING_STATE.getHudY()),
                centerX,
                infoY,
                0xFFFFFF
        );
        context.method_27534(
                this.field_22793,
                class_2561.method_43470("Use Mod Menu -> Resource Tracker -> Configure"),
                centerX,
                infoY + 15,
                0xAAAAAA
        );
    }

    private class_2561 getVisibilityText() {
        return class_2561.method_43470("HUD Visible: " + (ResourceTrackerClient.TRACKING_STATE.isVisible() ? "ON" : "OFF"));
    }

    private void adjustPosition(int deltaX, int deltaY) {
        ResourceTrackerClient.TRACKING_STATE.setHudPosition(
                ResourceTrackerClient.TRACKING_STATE.getHudX() + deltaX,
                ResourceTrackerClient.TRACKING_STATE.getHudY() + deltaY
        );
    }
}
