// Stand-in for Minecraft 1.21.1: chat text, literal or translated.
package net.minecraft.network.chat;

import net.minecraft.locale.Language;

public interface Component {
    String getString();

    static Component literal(String text) {
        return () -> text;
    }

    static Component translatable(String key, Object... args) {
        return () -> {
            Object[] resolved = new Object[args.length];
            for (int i = 0; i < args.length; i++) {
                resolved[i] = args[i] instanceof Component c ? c.getString() : args[i];
            }
            // Uses String.format; Minecraft takes only %s forms, else the key.
            return String.format(Language.getOrDefault(key), resolved);
        };
    }
}
