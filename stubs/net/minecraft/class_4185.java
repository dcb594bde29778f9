package net.minecraft;

/** Stand-in for the game's button: a label, a place and an action that the host presses. */
public final class class_4185 {
    private final class_7840 placed;
    private class_2561 label;

    private class_4185(class_7840 placed) {
        this.placed = placed;
        this.label = placed.label;
    }

    /**
     * A builder not given a size builds a 0 by 0 button in this stub, unlike the game, whose
     * builder defaults to 150 by 20.
     */
    public static class_7840 method_46430(class_2561 label, class_4241 action) {
        return new class_7840(label, action);
    }

    public void method_25355(class_2561 label) {
        this.label = label;
    }

    public String label() {
        return label.getString();
    }

    public void press() {
        placed.action.onPress(this);
    }

    void draw(class_332 context, class_327 textRenderer) {
        context.method_25294(placed.x, placed.y, placed.x + placed.width, placed.y + placed.height, 0xFF555555);
        context.method_27534(textRenderer, label, placed.x + placed.width / 2, placed.y + (placed.height - 8) / 2, 0xFFFFFFFF);
    }

    @FunctionalInterface
    public interface class_4241 {
        void onPress(class_4185 button);
    }

    public static final class class_7840 {
        private final class_2561 label;
        private final class_4241 action;
        private int x;
        private int y;
        private int width;
        private int height;

        private class_7840(class_2561 label, class_4241 action) {
            this.label = label;
            this.action = action;
        }

        public class_7840 method_46434(int x, int y, int width, int height) {
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return this;
        }

        public class_4185 method_46431() {
            return new class_4185(this);
        }
    }
}
