/*
 * Gives Mod Menu a factory that builds a ResourceTrackerConfigScreen with the screen it is opened
 * from as its parent.
 */
package com.example.resourcetracker;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public final class ResourceTrackerModMenuApi implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return ResourceTrackerConfigScreen::new;
    }
}
