/*
 * Reads a path-separated list of AAR files and, for each, streams its jars into one shared classes
 * directory and copies its resource entries into a directory named after the AAR, then adds one
 * line about it to libraries.txt. Service files are gathered across all jars in a map and written
 * only after the last AAR. Class files pass through jetify, which changes only the constant pool's
 * Utf8 entries.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

/**
 * Explodes the library AARs for the build: the classes of each AAR (classes.jar and libs/*.jar) go into one classes
 * directory, and its res/, R.txt, AndroidManifest.xml and assets/ into a directory of its own, listed in
 * libraries.txt (dir, package, res|nores) in Maven's order. Support-library class names (slidinguppanel) are
 * renamed to their androidx names in the constant pool ("jetified").
 *
 * Usage: java UnpackAars.java aars.txt classesDir unpackedDir
 */
public class UnpackAars {
    /**
     * Replacements are applied in insertion order; the last key is a package prefix, so
     * android/support/annotation/Keep becomes androidx/annotation/Keep.
     */
    static final Map<String, String> JETIFY = new LinkedHashMap<>();
    static {
        JETIFY.put("android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat");
        JETIFY.put("android/support/v4/view/MotionEventCompat", "androidx/core/view/MotionEventCompat");
        JETIFY.put("android/support/v4/view/VelocityTrackerCompat", "androidx/core/view/VelocityTrackerCompat");
        JETIFY.put("android/support/v4/widget/ScrollerCompat", "androidx/core/widget/ScrollerCompat");
        JETIFY.put("android/support/v4/widget/ViewDragHelper", "androidx/customview/widget/ViewDragHelper");
        JETIFY.put("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView");
        JETIFY.put("android/support/annotation/", "androidx/annotation/");
    }

    public static void main(String[] args) throws IOException {
        // A blank list file gives no AARs and an empty libraries.txt.
        String list = Files.readString(Path.of(args[0])).trim();
        Path classes = Path.of(args[1]);
        Path unpacked = Path.of(args[2]);
        Files.createDirectories(classes);
        Files.createDirectories(unpacked);
        Map<String, StringBuilder> services = new TreeMap<>();
        StringBuilder libraries = new StringBuilder();
        for (String aar : list.isEmpty() ? new String[0] : list.split(File.pathSeparator)) {
            Path aarPath = Path.of(aar);
            // Only a trailing .aar is cut, so foo-1.0.aar unpacks into foo-1.0.
            String name = aarPath.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = unpacked.resolve(name);
            String pkg = null;
            boolean res = false;
            try (ZipFile zip = new ZipFile(aarPath.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    // Every AAR's jars write into the same classes directory, so a later jar with
                    // the same class path overwrites the earlier file.
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(e)) {
                            explodeJar(in, classes, services);
                        }
                    } else if (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml") || n.startsWith("assets/")) {
                        Path out = dir.resolve(n);
                        Files.createDirectories(out.getParent());
                        try (InputStream in = zip.getInputStream(e)) {
                            Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                        }
                        if (n.startsWith("res/")) res = true;
                    }
                }
            }
            // pkg stays null, written as -, when there is no manifest or it has no package
            // attribute.
            Path manifest = dir.resolve("AndroidManifest.xml");
            if (Files.exists(manifest)) {
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                if (m.find()) pkg = m.group(1);
            }
            // One line per AAR in list order, such as foo-1.0 com.example.foo res.
            libraries.append(name).append(' ').append(pkg == null ? "-" : pkg).append(' ').append(res ? "res" : "nores").append('\n');
        }
        for (Map.Entry<String, StringBuilder> s : services.entrySet()) {
            Path out = classes.resolve(s.getKey());
            Files.createDirectories(out.getParent());
            Files.writeString(out, s.getValue());
        }
        Files.writeString(unpacked.resolve("libraries.txt"), libraries);
    }

    static void explodeJar(InputStream jarIn, Path classes, Map<String, StringBuilder> services) throws IOException {
        // The ZipInputStream is not closed here, leaving the caller's entry stream for its own try
        // block to close.
        ZipInputStream zin = new ZipInputStream(jarIn);
        for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory()) continue;
            String upper = n.toUpperCase(Locale.ROOT);
            if (upper.equals("META-INF/MANIFEST.MF") || upper.endsWith(".SF") || upper.endsWith(".RSA") || upper.endsWith(".DSA")
                    || upper.startsWith("META-INF/VERSIONS/") || n.equals("module-info.class")) continue;
            byte[] data = zin.readAllBytes();
            if (n.startsWith("META-INF/services/")) {
                // Each jar's text is appended with a newline after it, so two jars naming
                // providers for one interface give one file with both lists.
                services.computeIfAbsent(n, k -> new StringBuilder()).append(new String(data, "UTF-8")).append('\n');
                continue;
            }
            if (n.endsWith(".class")) data = jetify(data);
            Path out = classes.resolve(n);
            Files.createDirectories(out.getParent());
            Files.write(out, data);
        }
    }

    /** Renames support-library class names in a class file's Utf8 constants; other bytes stay as they are. */
    static byte[] jetify(byte[] data) throws IOException {
        // ISO-8859-1 maps each byte to one char, so this tests the raw bytes for the prefix and
        // returns the input untouched when it is absent.
        String text = new String(data, "ISO-8859-1");
        if (!text.contains("android/support/")) return data;
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream(data.length + 256);
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(in.readInt());
        out.writeShort(in.readUnsignedShort());
        out.writeShort(in.readUnsignedShort());
        int count = in.readUnsignedShort();
        out.writeShort(count);
        // Pool indices run from 1 to count-1; a long or double (tags 5 and 6) fills two slots,
        // hence the extra i++.
        for (int i = 1; i < count; i++) {
            int tag = in.readUnsignedByte();
            out.writeByte(tag);
            switch (tag) {
                case 1 -> {
                    // readUTF and writeUTF use the two-byte length prefix and modified UTF-8 of
                    // class files, so a longer replacement gets a correct new length.
                    String s = in.readUTF();
                    for (Map.Entry<String, String> j : JETIFY.entrySet()) s = s.replace(j.getKey(), j.getValue());
                    out.writeUTF(s);
                }
                // These tags carry four bytes; the next group two bytes, and tag 15 one byte plus
                // a two-byte index.
                case 3, 4, 9, 10, 11, 12, 17, 18 -> out.writeInt(in.readInt());
                case 5, 6 -> { out.writeLong(in.readLong()); i++; }
                case 7, 8, 16, 19, 20 -> out.writeShort(in.readUnsignedShort());
                case 15 -> { out.writeByte(in.readUnsignedByte()); out.writeShort(in.readUnsignedShort()); }
                default -> throw new IOException("constant pool tag " + tag);
            }
        }
        // Everything after the pool refers to entries by index, so it is copied unchanged.
        in.transferTo(out);
        out.flush();
        return bytes.toByteArray();
    }
}
