// Stand-in for Minecraft's Component, written for this mod.
package net.minecraft.network.chat;

import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Component {
    private static final Map<String, Map<String, String>> LANGUAGES = new HashMap<>();

    private final String text;
    private final boolean translatable;

    private Component(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public static Component m_237113_(String text) {
        return new Component(text, false);
    }

    public static Component m_237115_(String key) {
        return new Component(key, true);
    }

    // A translation key names its namespace second ("item.territoryflags.war_turret"); it is read from that
    // namespace's assets/<namespace>/lang/en_us.json, and a key with no entry shows as itself.
    public String getString() {
        if (!translatable) {
            return text;
        }
        // The game searches one table merged from every namespace's lang files, so a key stored in
        // another namespace's file is found there but not here.
        String[] parts = text.split("\\.");
        Map<String, String> language = parts.length > 1 ? LANGUAGES.computeIfAbsent(parts[1], Component::load) : Map.of();
        return language.getOrDefault(text, text);
    }

    private static Map<String, String> load(String namespace) {
        Map<String, String> entries = new HashMap<>();
        try (InputStream in = Component.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
            if (in != null) {
                JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                        .entrySet().forEach(entry -> entries.put(entry.getKey(), entry.getValue().getAsString()));
            }
        } catch (IOException exception) {
            throw new IllegalStateException(exception);
        }
        return entries;
    }

    @Override
    public String toString() {
        return getString();
    }
}
