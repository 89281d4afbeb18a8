import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/**
 * Stages the sources that the build compiles: every .java and .kt file under the source root, except those named
 * in the not-yet-built list (paths relative to the source root, one a line, # for comments). With "-" for the list,
 * every file is staged (the whole-tree compile that lists each part's errors); with "java:" before the list, every
 * .java file and the .kt files that the list leaves in (Java's errors while some Kotlin files still fail).
 *
 * The classes directory, when given, is emptied too, so that no class of an earlier build stands in for a file that
 * is left out now.
 *
 * Usage: java Sources.java srcRoot [java:]list|- outDir [classesDir]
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
        for (int i = 2; i < a.length; i++) {
            if (!Files.exists(Path.of(a[i]))) continue;
            try (Stream<Path> walk = Files.walk(Path.of(a[i]))) {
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
