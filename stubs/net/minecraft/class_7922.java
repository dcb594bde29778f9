package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

/** Stand-in for the game's registry with a default entry, given for an unknown id. */
public final class class_7922<T> {
    private final Map<class_2960, T> entries = new LinkedHashMap<>();
    private final class_2960 defaultId;

    class_7922(class_2960 defaultId, T defaultValue) {
        this.defaultId = defaultId;
        entries.put(defaultId, defaultValue);
    }

    void register(class_2960 id, T value) {
        // A repeated id silently replaces its entry here, while the game's registry throws on a
        // duplicate key.
        entries.put(id, value);
    }

    public boolean method_10250(class_2960 id) {
        return entries.containsKey(id);
    }

    public T method_63535(class_2960 id) {
        return entries.getOrDefault(id, entries.get(defaultId));
    }

    public class_2960 method_10221(T value) {
        for (Map.Entry<class_2960, T> entry : entries.entrySet()) {
            if (entry.getValue() == value) {
                return entry.getKey();
            }
        }
        return defaultId;
    }
}
