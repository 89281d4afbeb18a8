/*
 * Runs six build stages in order over one work directory, each reading what the one before wrote:
 * a rewritten copy of the library resources under lib-res, a values file that declares every @+id,
 * the merged assets, an aapt package run that writes app.ap_ and symbols/R.txt, R classes for each
 * library package built from that table, and Robolectric's properties file. The rewrite and
 * file-tree helpers are static and keep no state between calls.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;

/**
 * Links the app's resources with those of the library AARs through Debian's aapt (aapt 1): writes com.size.R, the
 * library R classes (from each AAR's R.txt, with the merged ids), the resource package app.ap_ and the
 * test_config.properties that Robolectric reads. Library resources written for aapt2 are rewritten on a copy first
 * (BUILD-NOTES.md section 3).
 *
 * Usage: java AndroidRes.java manifest appRes appAssets aarUnpacked workDir genR genRLibs testResOut frameworkRes
 */
public class AndroidRes {
    static final Pattern PLUS_ID = Pattern.compile("@\\+id/([A-Za-z0-9_.]+)");
    /**
     * Matches a whole macro element non-greedily across lines, so two macros in one file give two
     * matches; group 2 is the body, which is trimmed before use.
     */
    static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    static final Pattern STYLEABLE = Pattern.compile("(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)", Pattern.DOTALL);
    /**
     * Matches only a self-closing attr whose name starts with android:, with other attributes
     * before or after it; an attr with a body or a name without that prefix stays as written.
     */
    static final Pattern ANDROID_ATTR = Pattern.compile("<attr\\s+([^>]*?)name=\"(android:[A-Za-z]+)\"([^>]*?)/>");
    /**
     * Finds an API-level qualifier in a directory name: values-v31 gives 31 and
     * drawable-anydpi-v21 gives 21, while the dash-or-end after the digits keeps values-v2x from
     * matching.
     */
    static final Pattern VERSION = Pattern.compile("-v(\\d+)(-|$)");

    public static void main(String[] a) throws Exception {
        Path manifest = Path.of(a[0]), appRes = Path.of(a[1]), appAssets = Path.of(a[2]), unpacked = Path.of(a[3]);
        Path work = Path.of(a[4]), genR = Path.of(a[5]), genRLibs = Path.of(a[6]), testRes = Path.of(a[7]);
        String framework = a[8];
        Files.createDirectories(work);
        List<String[]> libs = new ArrayList<>();
        // Each non-blank line is dir, package and res or nores, split on single spaces; the rest
        // of main reads these as lib[0], lib[1] and lib[2].
        for (String line : Files.readAllLines(unpacked.resolve("libraries.txt"))) {
            if (!line.isBlank()) libs.add(line.trim().split(" "));
        }

        // 1. A rewritten copy of the library resources, kept while the library list stays the same.
        Path libRes = work.resolve("lib-res");
        Path stamp = work.resolve("lib-res.stamp");
        String libList = Files.readString(unpacked.resolve("libraries.txt"));
        // The copy is rebuilt only when the stamp is missing or its text differs from
        // libraries.txt, so a change inside an AAR that leaves that list the same reuses the old
        // copy.
        if (!Files.exists(stamp) || !Files.readString(stamp).equals(libList)) {
            deleteTree(libRes);
            // Macros from every library with resources are gathered before any file is rewritten,
            // so one library may use another's macro; a name defined twice keeps the later
            // library's body.
            Map<String, String> macros = new HashMap<>();
            for (String[] lib : libs) {
                if (!lib[2].equals("res")) continue;
                for (Path f : xmlFiles(unpacked.resolve(lib[0]).resolve("res"))) {
                    Matcher m = MACRO.matcher(read(f));
                    while (m.find()) macros.put(m.group(1), m.group(2).trim());
                }
            }
            for (String[] lib : libs) {
                if (!lib[2].equals("res")) continue;
                Path src = unpacked.resolve(lib[0]).resolve("res");
                Path dst = libRes.resolve(lib[0]);
                try (Stream<Path> walk = Files.walk(src)) {
                    for (Path f : walk.filter(Files::isRegularFile).collect(Collectors.toList())) {
                        String dir = f.getParent().getFileName().toString();
                        Matcher v = VERSION.matcher(dir);
                        // Files under directories qualified v30 or above are left out: values-v29
                        // is copied, values-v30 is not.
                        if (v.find() && Integer.parseInt(v.group(1)) >= 30) continue;
                        Path out = dst.resolve(src.relativize(f).toString());
                        Files.createDirectories(out.getParent());
                        // XML is rewritten, with the values rules only for directories whose name
                        // starts with values (values-de included); other files are copied byte for
                        // byte.
                        if (f.toString().endsWith(".xml")) {
                            Files.writeString(out, rewrite(read(f), dir.startsWith("values"), macros));
                        } else {
                            Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
            // The stamp is written last, so a run that fails part way keeps the old, differing
            // stamp and the next run rebuilds the whole copy.
            Files.writeString(stamp, libList);
        }

        // 2. Every @+id declared up front, so that an @id/x before its @+id/x links with aapt 1.
        Set<String> ids = new TreeSet<>();
        for (Path dir : List.of(libRes, appRes)) {
            for (Path f : xmlFiles(dir)) {
                Matcher m = PLUS_ID.matcher(read(f));
                while (m.find()) ids.add(m.group(1));
            }
        }
        Path idRes = work.resolve("id-res");
        Files.createDirectories(idRes.resolve("values"));
        // One item of type id per name; the TreeSet above removes duplicates and sorts, so the
        // file is the same from run to run.
        Files.writeString(idRes.resolve("values/zz_aapt1_ids.xml"), "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n"
                + ids.stream().map(i -> "    <item type=\"id\" name=\"" + i + "\"/>\n").collect(Collectors.joining()) + "</resources>\n");

        // 3. Merged assets: the app's over the libraries'.
        Path assets = work.resolve("assets");
        // Assets are rebuilt each run: libraries in list order, then the app; copyTree replaces
        // existing files, so a path found in two sources keeps the last copy.
        deleteTree(assets);
        Files.createDirectories(assets);
        for (String[] lib : libs) copyTree(unpacked.resolve(lib[0]).resolve("assets"), assets);
        copyTree(appAssets, assets);

        // 4. aapt: the app's res first (it wins), then the ids, then each library in Maven's order.
        deleteTree(genR);
        Files.createDirectories(genR);
        Path symbols = work.resolve("symbols");
        Files.createDirectories(symbols);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--no-version-vectors",
                "-M", manifest.toString(), "-I", framework, "-J", genR.toString(), "-F", work.resolve("app.ap_").toString(),
                "-A", assets.toString(), "--output-text-symbols", symbols.toString()));
        // The app's res is optional and the id directory is always passed; a library is passed
        // only if its rewritten copy exists, which needs it to be marked res.
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        cmd.add("-S"); cmd.add(idRes.toString());
        for (String[] lib : libs) {
            Path d = libRes.resolve(lib[0]);
            if (Files.isDirectory(d)) { cmd.add("-S"); cmd.add(d.toString()); }
        }
        // Error output is merged into standard output and read to the end before waitFor, so one
        // reader sees every line and aapt cannot stall on a full pipe.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        int untranslatable = 0;
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                // Translation warnings are only counted; every other output line is passed
                // through.
                if (line.contains("marked untranslatable") || line.contains("is not translated") || line.contains("has no default translation")) untranslatable++;
                else System.out.println(line);
            }
        }
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        System.out.println("aapt: " + untranslatable + " translation warnings not shown");

        // 5. Library R classes from their R.txt, with the merged ids.
        Map<String, String> merged = new HashMap<>();
        // A line such as int string title 0x7f0e0001 splits into kind, type, name and value and is
        // keyed string title; lines with fewer than four parts are skipped.
        for (String line : Files.readAllLines(symbols.resolve("R.txt"))) {
            String[] t = line.split(" ", 4);
            if (t.length == 4) merged.put(t[1] + " " + t[2], line);
        }
        Map<String, Map<String, TreeMap<String, String>>> byPackage = new TreeMap<>();
        // Takes the first package attribute of the app manifest; a manifest with none makes get
        // throw NoSuchElementException.
        String appPackage = Pattern.compile("package=\"([^\"]+)\"").matcher(read(manifest)).results().findFirst().get().group(1);
        int skipped = 0;
        for (String[] lib : libs) {
            Path rtxt = unpacked.resolve(lib[0]).resolve("R.txt");
            // Libraries with no package, with the app's own package or without an R.txt get no
            // class; the app's R is written by aapt into genR.
            if (lib[1].equals("-") || lib[1].equals(appPackage) || !Files.exists(rtxt)) continue;
            Map<String, TreeMap<String, String>> types = byPackage.computeIfAbsent(lib[1], k -> new TreeMap<>());
            for (String line : Files.readAllLines(rtxt)) {
                String[] t = line.split(" ", 4);
                if (t.length < 4) continue;
                String found = merged.get(t[1] + " " + t[2]);
                // rewrite drops android:lStar from styleables, so a name such as
                // ColorStateListItem_android_lStar is looked up again as ColorStateListItem_lStar.
                if (found == null && t[2].endsWith("_android_lStar")) {
                    found = merged.get(t[1] + " " + t[2].replace("_android_lStar", "_lStar"));
                }
                // Symbols missing from aapt's table are counted and left out of the class rather
                // than given a value.
                if (found == null) { skipped++; continue; }
                String value = found.split(" ", 4)[3];
                // Both forms take their value from aapt's table, so the ids match those inside
                // app.ap_; an int[] gets the merged brace list as initializer.
                String field = t[0].equals("int[]") ? "public static final int[] " + t[2] + " = " + value.replace("{", "{").trim() + ";"
                        : "public static final int " + t[2] + " = " + value + ";";
                // TreeMaps keep types and fields sorted by name; a field named twice within one
                // package keeps the later library's line.
                types.computeIfAbsent(t[1], k -> new TreeMap<>()).put(t[2], field);
            }
        }
        // Deleted first so a package no longer in the list leaves no old class behind.
        deleteTree(genRLibs);
        for (Map.Entry<String, Map<String, TreeMap<String, String>>> e : byPackage.entrySet()) {
            StringBuilder sb = new StringBuilder("package " + e.getKey() + ";\n\npublic final class R {\n");
            for (Map.Entry<String, TreeMap<String, String>> type : e.getValue().entrySet()) {
                sb.append("  public static final class ").append(type.getKey()).append(" {\n");
                for (String f : type.getValue().values()) sb.append("    ").append(f).append('\n');
                sb.append("  }\n");
            }
            sb.append("}\n");
            Path out = genRLibs.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(out.getParent());
            Files.writeString(out, sb);
        }
        System.out.println("library R classes: " + byPackage.size() + ", R.txt symbols without a merged id: " + skipped);

        // 6. Robolectric's view of the build.
        Path config = testRes.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        // Absolute paths let the properties point at the work directory wherever the tests run
        // from.
        Files.writeString(config, "android_merged_manifest=" + manifest.toAbsolutePath() + "\n"
                + "android_resource_apk=" + work.resolve("app.ap_").toAbsolutePath() + "\n"
                + "android_merged_assets=" + assets.toAbsolutePath() + "\n"
                + "android_custom_package=" + appPackage + "\n");
    }

    /**
     * Makes one library XML file acceptable to aapt 1: macro references are expanded and
     * android:lStar attributes removed everywhere, and values files also lose macro definitions,
     * get id and unitless dimen elements as item elements, and have styleable android: attrs cut
     * to bare references.
     */
    static String rewrite(String xml, boolean values, Map<String, String> macros) {
        if (xml.contains("@macro/")) {
            // Up to three passes expand macros whose bodies name other macros; an unknown name is
            // put back as written, so it survives and the loop ends after the third pass.
            for (int i = 0; i < 3 && xml.contains("@macro/"); i++) {
                Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(xml);
                xml = m.replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group())));
            }
        }
        xml = xml.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
        if (!values) return xml;
        xml = MACRO.matcher(xml).replaceAll("");
        xml = xml.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        xml = xml.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
        // A percentage dimen becomes a fraction item, so 50% in dimen w becomes an item of format
        // fraction; a value with a unit such as 8dp matches neither rule and is kept.
        xml = xml.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%)\\s*</dimen>", "<item type=\"dimen\" format=\"fraction\" name=\"$1\">$2</item>");
        xml = xml.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+)\\s*</dimen>", "<item type=\"dimen\" format=\"float\" name=\"$1\">$2</item>");
        Matcher s = STYLEABLE.matcher(xml);
        StringBuilder out = new StringBuilder();
        // Within each styleable, an android: attr keeps only its name, a repeat of a name already
        // seen is removed and android:lStar is removed; android:color given twice leaves one bare
        // reference.
        while (s.find()) {
            Matcher attr = ANDROID_ATTR.matcher(s.group(2));
            Set<String> seen = new HashSet<>();
            StringBuilder body = new StringBuilder();
            while (attr.find()) {
                String name = attr.group(2);
                String repl = name.equals("android:lStar") || !seen.add(name) ? "" : "<attr name=\"" + name + "\"/>";
                attr.appendReplacement(body, Matcher.quoteReplacement(repl));
            }
            attr.appendTail(body);
            s.appendReplacement(out, Matcher.quoteReplacement(s.group(1) + body + s.group(3)));
        }
        s.appendTail(out);
        return out.toString();
    }

    /**
     * A missing directory gives an empty list, so step 2 runs when the app has no res or no
     * library copy was made.
     */
    static List<Path> xmlFiles(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> walk = Files.walk(dir)) {
            return walk.filter(f -> f.toString().endsWith(".xml") && Files.isRegularFile(f)).collect(Collectors.toList());
        }
    }

    static String read(Path f) throws IOException {
        return new String(Files.readAllBytes(f), StandardCharsets.UTF_8);
    }

    static void copyTree(Path src, Path dst) throws IOException {
        if (!Files.isDirectory(src)) return;
        try (Stream<Path> walk = Files.walk(src)) {
            for (Path f : walk.filter(Files::isRegularFile).collect(Collectors.toList())) {
                Path out = dst.resolve(src.relativize(f).toString());
                Files.createDirectories(out.getParent());
                Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Reverse path order deletes each child before its parent, so every directory is empty when
     * removed; a missing path is a no-op.
     */
    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> walk = Files.walk(dir)) {
            for (Path f : walk.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
