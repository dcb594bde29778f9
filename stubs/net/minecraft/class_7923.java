package net.minecraft;

/** Stand-in for the game's registries: the item registry holds air and a dozen ordinary items. */
public final class class_7923 {
    public static final class_7922<class_1792> field_41178 =
            new class_7922<>(class_2960.method_60654("air"), class_1802.field_8162);

    static {
        for (String path : new String[] {"stone", "cobblestone", "dirt", "sand", "gravel", "oak_log", "oak_planks",
                "coal", "iron_ingot", "gold_ingot", "redstone", "diamond"}) {
            // The display name follows the id: oak_log is "Oak Log".
            StringBuilder name = new StringBuilder();
            for (String word : path.split("_")) {
                name.append(name.length() == 0 ? "" : " ").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
            }
            field_41178.register(class_2960.method_60654(path), new class_1792(name.toString()));
        }
    }

    private class_7923() {
    }
}
