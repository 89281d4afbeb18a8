package formatting;

import java.util.Map;
import java.util.TreeMap;

/**
 * One "key: value" line a map entry, sorted by key and indented, for the debug log.
 */
public final class MapFormatter {

    private MapFormatter() {
    }

    public static String format(Map<String, String> map, int indent) {
        StringBuilder out = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<>(map).entrySet()) {
            for (int i = 0; i < indent; i++) {
                out.append(' ');
            }
            out.append(entry.getKey()).append(": ").append(entry.getValue()).append('\n');
        }
        return out.toString();
    }
}
