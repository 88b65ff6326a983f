// Stand-in for Minecraft 1.21.1: en_us translations read from each namespace's lang file on the class path.
package net.minecraft.locale;

import java.io.*;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.*;
import com.google.gson.JsonParser;

public final class Language {
    private static final Map<String, String> TRANSLATIONS = new HashMap<>();

    private Language() {}

    /** Reads assets/<namespace>/lang/en_us.json from every class path root that has one. */
    public static void load(String namespace) {
        try {
            Enumeration<URL> files = Thread.currentThread().getContextClassLoader()
                    .getResources("assets/" + namespace + "/lang/en_us.json");
            while (files.hasMoreElements()) {
                try (Reader reader = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    JsonParser.parseReader(reader).getAsJsonObject().entrySet()
                            .forEach(e -> TRANSLATIONS.put(e.getKey(), e.getValue().getAsString()));
                }
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException("Cannot read lang files of " + namespace, e);
        }
    }

    /** A missing key gives the key itself. */
    public static String getOrDefault(String key) {
        return TRANSLATIONS.getOrDefault(key, key);
    }
}
