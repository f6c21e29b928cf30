// Build step run by Maven (exec-maven-plugin) in generate-sources: unpacks the AAR dependencies,
// puts their classes on the class path (target/classes), compiles src/main/res with the AARs'
// resources through Debian's aapt into the resource APK that Robolectric reads, and writes the
// app's R class and one R class a library package (the library's own symbols, the app's ids).
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Options come from the command line, keyed by their name without the two leading characters, and
 * main reads them throughout.
 */
public class AarRes {
    static Map<String, String> opts = new HashMap<>();

    public static void main(String[] args) throws Exception {
        // Arguments come in pairs, so "--aars-dir target/aars" stores "target/aars" under
        // "aars-dir". A last unpaired argument is ignored, and an option that is never given
        // yields null, on which Paths.get fails.
        for (int i = 0; i + 1 < args.length; i += 2) opts.put(args[i].substring(2), args[i + 1]);
        Path aarsDir = Paths.get(opts.get("aars-dir"));
        Path classes = Paths.get(opts.get("classes-dir"));
        Path gen = Paths.get(opts.get("gen-dir"));
        Files.createDirectories(aarsDir);
        Files.createDirectories(classes);
        // These are the AARs' resource directories in list order, which aapt gets after the app's
        // own res.
        List<Path> resDirs = new ArrayList<>();
        // This holds each library's R.txt keyed by its manifest package, in list order; a repeated
        // package gets a distinct key further down.
        Map<String, Path> libRTxt = new LinkedHashMap<>();
        // Only .aar entries are counted, and the count numbers their unpack directories.
        int index = 0;
        // The list file may separate paths by newline, colon or the platform path separator.
        // Entries that do not end in .aar, including blanks and jars, are skipped.
        for (String entry : Files.readString(Paths.get(opts.get("aar-list"))).split("[\n:" + File.pathSeparator + "]")) {
            entry = entry.trim();
            if (!entry.endsWith(".aar")) continue;
            Path aar = Paths.get(entry);
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            // The two-digit prefix keeps AARs with the same file name apart and in list order: if
            // core-1.0.aar is the fourth AAR, it unpacks to 03-core-1.0.
            Path dir = aarsDir.resolve(String.format("%02d-%s", index++, name));
            Path stamp = dir.resolve(".unpacked");
            // The AAR is unpacked again only when the stamp is missing or older than the AAR, so
            // an unchanged AAR costs one timestamp check per build.
            if (!Files.exists(stamp) || Files.getLastModifiedTime(stamp).compareTo(Files.getLastModifiedTime(aar)) < 0) {
                unzip(aar, dir, null);
                // The stamp is written only after unzip returns, so an unpack that was cut short
                // is redone on the next run.
                Files.writeString(stamp, "");
            }
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs"))) {
                try (DirectoryStream<Path> ds = Files.newDirectoryStream(dir.resolve("libs"), "*.jar")) {
                    for (Path p : ds) jars.add(p);
                }
            }
            for (Path jar : jars) {
                // Each jar's MANIFEST.MF is left out, because every jar would write it to the same
                // path in the class directory.
                if (!jarCopied(jar, classes, stamp)) unzip(jar, classes, "META-INF/MANIFEST.MF");
            }
            // AARs under a class-path-only group (androidx, there only for ImmersionBar's classes) add no resources.
            if (entry.replace('\\', '/').contains("/" + opts.getOrDefault("classes-only-group", "androidx") + "/")) continue;
            Path res = dir.resolve("res");
            // A res tree that holds only empty directories is not passed to aapt.
            if (Files.isDirectory(res) && hasFiles(res)) resDirs.add(res);
            Path manifest = dir.resolve("AndroidManifest.xml");
            Path rtxt = dir.resolve("R.txt");
            // A library gets an R class only when it has a manifest and a non-empty R.txt; a
            // manifest without a package attribute adds none.
            if (Files.exists(manifest) && Files.exists(rtxt) && Files.size(rtxt) > 0) {
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
                if (m.find()) {
                    String pkg = m.group(1);
                    // A later AAR with the same package is keyed as the package, a newline and the
                    // index. No package name contains a newline, so the key stays unique, and the
                    // merge recovers the package from the part before the newline.
                    if (!libRTxt.containsKey(pkg)) libRTxt.put(pkg, rtxt);
                    else libRTxt.put(pkg + "\n" + index, rtxt);
                }
            }
        }
        // Generated files go first to a sibling scratch directory (target/gen becomes
        // target/gen.tmp), which is emptied at the start so nothing from an earlier run survives.
        Path tmp = gen.resolveSibling(gen.getFileName() + ".tmp");
        deleteTree(tmp);
        Files.createDirectories(tmp);
        Path symbols = tmp.resolve("R.txt");
        // -m writes R.java under package directories in -J, --auto-add-overlay lets later -S
        // directories add resources the first lacks, and --output-text-symbols writes the R.txt
        // that is read below.
        List<String> cmd = new ArrayList<>(List.of(opts.get("aapt"), "package", "-f", "-m", "--auto-add-overlay",
                "-M", opts.get("manifest"), "-I", opts.get("framework"), "-J", tmp.toString(),
                "-F", opts.get("apk"), "--output-text-symbols", tmp.toString()));
        Path appRes = Paths.get(opts.get("res"));
        // The app's res is the first -S, so aapt takes the app's definition of a resource over a
        // library's.
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        Path assets = Paths.get(opts.get("assets"));
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // aapt's output shows through the inherited streams. A non-zero exit stops the build
        // before any generated file is touched.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        // AIDL interfaces of the app (src/main/aidl) through Debian's aidl, into the same generated sources.
        Path aidlDir = Paths.get(opts.get("aidl-src"));
        if (Files.isDirectory(aidlDir)) {
            try (var walk = Files.walk(aidlDir)) {
                for (Path f : (Iterable<Path>) walk.filter(x -> x.toString().endsWith(".aidl"))::iterator) {
                    // Any file containing the word parcelable anywhere is not compiled, but
                    // interfaces that import it still find it through -I.
                    if (Files.readString(f).matches("(?s).*\\bparcelable\\b.*")) continue;
                    // Output goes to the scratch directory, so the interfaces pass through the
                    // same write-if-changed step as R.
                    Process a = new ProcessBuilder(opts.get("aidl"), "-I" + aidlDir, "-o" + tmp, f.toString()).inheritIO().start();
                    if (a.waitFor() != 0) throw new IllegalStateException("aidl failed on " + f);
                }
            }
        }
        // This maps "type name" to the app's R.txt line, whose values match the resource APK. A
        // line reads "kind type name value"; for example, "int id title 0x7f050001" gives the key
        // "id title".
        Map<String, String> appSymbols = new HashMap<>();
        for (String line : Files.readAllLines(symbols)) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) appSymbols.put(f[1] + " " + f[2], line);
        }
        // This holds every file to write, keyed by its path relative to the generated-sources
        // root.
        Map<String, String> out = new TreeMap<>();
        try (var walk = Files.walk(tmp)) {
            for (Path f : (Iterable<Path>) walk.filter(x -> x.toString().endsWith(".java"))::iterator)
                out.put(tmp.relativize(f).toString(), Files.readString(f));
        }
        // Library R.txt files are concatenated per package, so two AARs sharing a package give one
        // R class holding both symbol sets.
        Map<String, StringBuilder> merged = new TreeMap<>();
        for (Map.Entry<String, Path> e : libRTxt.entrySet()) {
            String pkg = e.getKey().split("\n")[0];
            merged.computeIfAbsent(pkg, k -> new StringBuilder()).append(Files.readString(e.getValue())).append('\n');
        }
        for (Map.Entry<String, StringBuilder> e : merged.entrySet()) {
            String pkg = e.getKey();
            String path = pkg.replace('.', '/') + "/R.java";
            // aapt has already written R for this package, as it does for the app's own package.
            if (out.containsKey(path)) continue;
            Map<String, Set<String>> types = new TreeMap<>();
            for (String line : e.getValue().toString().split("\n")) {
                String[] f = line.split(" ", 4);
                if (f.length < 3) continue;
                String app = appSymbols.get(f[1] + " " + f[2]);
                if (app == null) continue; // named by an older library version the build does not hold
                String[] a = app.split(" ", 4);
                // Each library symbol is declared with the app's kind and value, and the library's
                // own value is dropped. The TreeSet drops a symbol listed twice and sorts the
                // fields.
                types.computeIfAbsent(f[1], k -> new TreeSet<>()).add("public static final " + a[0] + " " + a[2] + " = " + a[3] + ";");
            }
            // Nested classes come out in type order, so R.attr comes before R.id.
            StringBuilder sb = new StringBuilder("package " + pkg + ";\npublic final class R {\n");
            for (Map.Entry<String, Set<String>> t : types.entrySet()) {
                sb.append("public static final class ").append(t.getKey()).append(" {\n");
                for (String s : t.getValue()) sb.append(s).append('\n');
                sb.append("}\n");
            }
            out.put(path, sb.append("}\n").toString());
        }
        Set<Path> keep = new HashSet<>();
        for (Map.Entry<String, String> e : out.entrySet()) {
            Path target = gen.resolve(e.getKey());
            keep.add(target);
            // Unchanged files keep their timestamps, so the compiler does not see them as new.
            if (Files.exists(target) && Files.readString(target).equals(e.getValue())) continue;
            Files.createDirectories(target.getParent());
            Files.writeString(target, e.getValue());
        }
        // Files from earlier runs that this run did not produce are removed; directories they
        // leave empty stay.
        if (Files.isDirectory(gen)) {
            try (var walk = Files.walk(gen)) {
                for (Path f : (Iterable<Path>) walk.filter(Files::isRegularFile)::iterator)
                    if (!keep.contains(f)) Files.delete(f);
            }
        }
        deleteTree(tmp);
    }

    /**
     * This returns true when any regular file lies anywhere below dir.
     */
    static boolean hasFiles(Path dir) throws IOException {
        try (var walk = Files.walk(dir)) {
            return walk.anyMatch(Files::isRegularFile);
        }
    }

    /**
     * The whole jar is judged by its first .class entry. It counts as copied when that class
     * exists in the class directory and is no older than the AAR's stamp, and a jar without
     * classes always counts as copied.
     */
    static boolean jarCopied(Path jar, Path classes, Path stamp) throws IOException {
        try (ZipFile z = new ZipFile(jar.toFile())) {
            Enumeration<? extends ZipEntry> en = z.entries();
            while (en.hasMoreElements()) {
                ZipEntry e = en.nextElement();
                if (e.getName().endsWith(".class")) {
                    Path f = classes.resolve(e.getName());
                    return Files.exists(f) && Files.getLastModifiedTime(f).compareTo(Files.getLastModifiedTime(stamp)) >= 0;
                }
            }
        }
        return true;
    }

    /**
     * Every file entry is extracted below dir, replacing existing files. skip names one entry to
     * leave out, and null leaves none out. Entries whose normalized path falls outside dir are
     * dropped.
     */
    static void unzip(Path zip, Path dir, String skip) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            ZipEntry e;
            while ((e = in.getNextEntry()) != null) {
                if (e.isDirectory() || e.getName().equals(skip)) continue;
                Path f = dir.resolve(e.getName()).normalize();
                if (!f.startsWith(dir)) continue;
                // Directory entries are skipped and may be missing from the archive, so parent
                // directories are created here.
                Files.createDirectories(f.getParent());
                Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * This deletes dir and everything below it, and a missing dir is a no-op. Reverse path order
     * visits children before their parent, so each directory is empty when it is deleted.
     */
    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (var walk = Files.walk(dir)) {
            for (Path f : (Iterable<Path>) walk.sorted(Comparator.reverseOrder())::iterator) Files.delete(f);
        }
    }
}
