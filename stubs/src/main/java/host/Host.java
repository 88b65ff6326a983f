// Stand-in for the game host: where the host's reports go (printed, and kept for whoever reads them).
package host;

import java.util.ArrayList;
import java.util.List;

public final class Host {
    public static final List<String> LOG = new ArrayList<>();

    private Host() {}

    public static void report(String line) {
        LOG.add(line);
        System.out.println(line);
    }
}
