package net.minecraft;

/** Stand-in for the game's item: here only its display name. */
public final class class_1792 {
    private final String name;

    public class_1792(String name) {
        this.name = name;
    }

    public class_2561 method_63680() {
        return class_2561.method_43470(name);
    }

    public class_1799 method_7854() {
        return new class_1799(this, 1);
    }
}
