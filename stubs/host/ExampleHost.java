package host;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1792;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_746;
import net.minecraft.class_7157;
import net.minecraft.class_7923;
import net.minecraft.class_9779;

/**
 * Stands in for the game, Fabric Loader and Mod Menu: starts the mod from fabric.mod.json once,
 * then plays one action a line and prints what the game would show.
 */
public final class ExampleHost {
    private static final String USAGE = "usage: /trackblock ... | join | leave | give <item_id> <count> | take <item_id> <count>"
            + " | tick [n] | f1 | render | menu | click <label> | quit";

    private final CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
    private final class_310 client = class_310.method_1551();
    private final PrintStream out;
    private final FabricClientCommandSource source;

    public ExampleHost(PrintStream out) {
        this.out = out;
        this.source = new FabricClientCommandSource() {
            @Override
            public void sendFeedback(class_2561 message) {
                out.println(message.getString());
            }

            @Override
            public void sendError(class_2561 message) {
                out.println("error: " + message.getString());
            }
        };
        for (ClientModInitializer mod : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
            mod.onInitializeClient();
        }
        // Commands are registered once, here; Fabric API fires this event whenever the client
        // receives the server's command tree, as on joining, while "join" here only sets the
        // player.
        ClientCommandRegistrationCallback.EVENT.invoker().register(dispatcher, new class_7157());
    }

    public static void main(String[] args) throws IOException {
        ExampleHost host = new ExampleHost(System.out);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line = input.readLine(); line != null && !line.trim().equals("quit"); line = input.readLine()) {
            host.play(line.trim());
        }
    }

    public void play(String line) {
        String[] words = line.split(" +");
        if (line.startsWith("/")) {
            try {
                dispatcher.execute(line.substring(1), source);
            } catch (CommandSyntaxException e) {
                out.println("error: " + e.getMessage());
            }
        } else if (line.equals("join")) {
            client.field_1724 = new class_746();
        } else if (line.equals("leave")) {
            client.field_1724 = null;
        } else if (words.length == 3 && (words[0].equals("give") || words[0].equals("take")) && client.field_1724 != null
                && class_7923.field_41178.method_10250(class_2960.method_12829(words[1])) && words[2].matches("[0-9]{1,6}")) {
            class_1792 item = class_7923.field_41178.method_63535(class_2960.method_60654(words[1]));
            if (words[0].equals("give")) {
                client.field_1724.method_31548().add(item, Integer.parseInt(words[2]));
            } else {
                client.field_1724.method_31548().take(item, Integer.parseInt(words[2]));
            }
        } else if (words[0].equals("tick") && (words.length == 1 || words.length == 2 && words[1].matches("[0-9]{1,6}"))) {
            for (int tick = words.length == 1 ? 1 : Integer.parseInt(words[1]); tick > 0; tick--) {
                ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
            }
        } else if (line.equals("f1")) {
            client.field_1690.field_1842 = !client.field_1690.field_1842;
        } else if (line.equals("render")) {
            class_332 context = new class_332();
            HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779());
            if (client.screen != null) {
                client.screen.method_25394(context, 0, 0, 0f);
            }
            context.lines.forEach(out::println);
        } else if (line.equals("menu")) {
            for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
                // The parent is whatever screen is open, null at first, and a config screen
                // already open becomes the parent of the new one; Mod Menu passes its mod list
                // screen.
                client.method_1507(api.getModConfigScreenFactory().create(client.screen));
            }
        } else if (line.startsWith("click ") && client.screen != null) {
            client.screen.buttons().stream().filter(button -> button.label().equals(line.substring(6))).findFirst()
                    .ifPresentOrElse(class_4185::press, () -> out.println("error: no button " + line.substring(6)));
        } else {
            out.println(USAGE);
        }
    }
}
