import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/**
 * Stages the sources that the build compiles: every .java and .kt file under the source root, except those named
 * in the not-yet-built list (paths relative to the source root, one a line, # for comments). With "-" for the list,
 * every file is staged (the whole-tree compile that lists each part's errors); with "java:" before the list, every
 * .java file and the .kt files that the list leaves in (Java's errors while some Kotlin files still fail).
 *
 * Usage: java Sources.java srcRoot [java:]list|- outDir
 */
public class Sources {
    public static void main(String[] a) throws Exception {
        Path src = Path.of(a[0]), out = Path.of(a[2]);
        Set<String> skip = new HashSet<>();
        boolean allJava = a[1].startsWith("java:");
        String list = allJava ? a[1].substring(5) : a[1];
        if (!list.equals("-")) {
            for (String line : Files.readAllLines(Path.of(list))) {
                line = line.trim();
                if (!line.isEmpty() && !line.startsWith("#")) skip.add(line);
            }
        }
        if (Files.exists(out)) {
            try (Stream<Path> walk = Files.walk(out)) {
                for (Path f : walk.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
            }
        }
        int staged = 0;
        try (Stream<Path> walk = Files.walk(src)) {
            for (Path f : walk.filter(Files::isRegularFile).collect(Collectors.toList())) {
                String rel = src.relativize(f).toString().replace('\\', '/');
                if (!(rel.endsWith(".java") || rel.endsWith(".kt")) || (skip.contains(rel) && !(allJava && rel.endsWith(".java")))) continue;
                Path to = out.resolve(rel);
                Files.createDirectories(to.getParent());
                Files.copy(f, to);
                staged++;
            }
        }
        System.out.println("sources: " + staged + " staged, " + skip.size() + " on the not-yet-built list");
    }
}
