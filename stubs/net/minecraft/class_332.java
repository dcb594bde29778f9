package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the game's draw context: draws nothing and records each call as one readable line. */
public final class class_332 {
    public final List<String> lines = new ArrayList<>();

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        lines.add(String.format("fill %d,%d %d,%d #%08X", x1, y1, x2, y2, color));
    }

    public void method_51427(class_1799 stack, int x, int y) {
        lines.add(String.format("item %d,%d %dx %s", x, y, stack.method_7947(), stack.item().method_63680().getString()));
    }

    /** Gives the x where the text ends, at 6px a character. */
    public int method_25303(class_327 textRenderer, String text, int x, int y, int color) {
        lines.add(String.format("text %d,%d #%08X %s", x, y, color, text));
        return x + 6 * text.length();
    }

    public void method_27534(class_327 textRenderer, class_2561 text, int centerX, int y, int color) {
        lines.add(String.format("centred %d,%d #%08X %s", centerX, y, color, text.getString()));
    }
}
