// Stand-in for the game host: where the host's reports go.
package host;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import com.google.gson.*;

public final class Host {
    public static final List<String> LOG = new ArrayList<>();

    private Host() {}

    public static void report(String line) {
        LOG.add(line);
        System.out.println(line);
    }

    /** A resource on the class path, such as "assets/<namespace>/sounds.json"; a missing one is an error. */
    public static byte[] resource(String path) {
        try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(path)) {
            if (in == null) throw new IllegalStateException("Missing resource " + path);
            return in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static JsonObject json(String path) {
        return JsonParser.parseString(new String(resource(path), StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
