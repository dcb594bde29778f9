package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's screen: a title, a size and its buttons. */
public abstract class class_437 {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected int field_22789;
    protected int field_22790;
    protected class_327 field_22793;
    private final List<class_4185> buttons = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    void init(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22789 = width;
        this.field_22790 = height;
        this.field_22793 = client.field_1772;
        buttons.clear();
        method_25426();
    }

    protected void method_25426() {
    }

    public void method_25419() {
        field_22787.method_1507(null);
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_4185 button : buttons) {
            button.draw(context, field_22793);
        }
    }

    /**
     * Only buttons can be added in this stub, unlike the game, whose screen takes any drawable,
     * selectable element here.
     */
    protected class_4185 method_37063(class_4185 button) {
        buttons.add(button);
        return button;
    }

    public List<class_4185> buttons() {
        return buttons;
    }
}
