// Build helper, run by exec-maven-plugin in generate-sources with the JDK's source launcher.
// 1. Unpacks every AAR of the class path lists (target/aar-main.txt, target/aar-test.txt), copies the
//    classes of its classes.jar and libs/*.jar into target/classes or target/test-classes, and applies
//    the aapt v1 fixups to its res/.
// 2. Links src/main/res with the AARs' res by Debian's aapt against framework-res.apk: R for the app,
//    an R for each AAR package (its R.txt symbols, the app's ids) and full copies for extra packages,
//    and the resource apk that Robolectric reads.
// 3. Stages the sources: src/main/java less build/staged.txt (first-commit sources that don't compile
//    yet) and less R$layout.java (it stands for the generated R.layout) goes to target/stage-src.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * The steps share the static arg and base fields, which main fills before it calls any other
 * method.
 */
public class AarPrep {
    /**
     * Holds the key=value command-line arguments. Later steps read basedir, manifest,
     * frameworkRes, genDir, package, extraRPackages, stageDir and staged from it.
     */
    static Map<String, String> arg = new HashMap<>();
    /**
     * The project directory that copyJar, aapt and stage resolve their paths against, so it must
     * be set before they run.
     */
    static Path base;

    public static void main(String[] args) throws Exception {
        // Each argument splits at its first '=', so a value may itself hold '='. For example,
        // "a=b=c" gives key "a" and value "b=c".
        for (String a : args) { int i = a.indexOf('='); arg.put(a.substring(0, i), a.substring(i + 1)); }
        base = Paths.get(arg.get("basedir"));
        Path target = base.resolve("target");
        Path aarDir = target.resolve("aar");
        Files.createDirectories(aarDir);
        Path copiedList = aarDir.resolve("copied-files.lst");
        // Deletes every file the previous run copied into the class directories, so classes of an
        // AAR that left the lists don't linger.
        if (Files.exists(copiedList)) {
            for (String f : Files.readAllLines(copiedList)) Files.deleteIfExists(Paths.get(f));
        }
        List<String> copied = new ArrayList<>();
        List<Path> resDirs = new ArrayList<>();
        List<Path> rTxts = new ArrayList<>();
        List<String> rPackages = new ArrayList<>();
        // An AAR named in both lists is handled only once. Because main comes first, such an AAR
        // lands only in target/classes.
        Set<String> seen = new HashSet<>();
        for (String[] scope : new String[][]{{"aar-main.txt", "classes"}, {"aar-test.txt", "test-classes"}}) {
            Path list = target.resolve(scope[0]);
            if (!Files.exists(list)) continue;
            String cp = Files.readString(list).trim();
            // A missing or blank list file skips its scope.
            if (cp.isEmpty()) continue;
            Path out = target.resolve(scope[1]);
            // The list is a class path joined by the platform path separator. Entries that don't
            // end in .aar are skipped.
            for (String aar : cp.split(File.pathSeparator)) {
                if (!aar.endsWith(".aar") || !seen.add(aar)) continue;
                Path aarPath = Paths.get(aar);
                // Joins the name of the directory three levels above the AAR with its file name
                // less ".aar". For example, repo/com/example/lib/1.0/lib-1.0.aar gives
                // "example__lib-1.0".
                String name = aarPath.getParent().getParent().getParent().getFileName() + "__"
                        + aarPath.getFileName().toString().replace(".aar", "");
                Path dir = aarDir.resolve(name);
                // The .done marker is written only after unzip and fixRes finish. An interrupted
                // unpack is redone next run, and a finished one is reused without unzipping.
                if (!Files.exists(dir.resolve(".done"))) {
                    unzip(aarPath, dir);
                    fixRes(dir.resolve("res"));
                    Files.writeString(dir.resolve(".done"), "");
                }
                if (Files.exists(dir.resolve("classes.jar"))) copyJar(dir.resolve("classes.jar"), out, copied);
                if (Files.isDirectory(dir.resolve("libs"))) {
                    try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                        for (Path j : s.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList())) copyJar(j, out, copied);
                    }
                }
                // Only main-scope AARs add res directories and R.txt files to the link.
                if (scope[1].equals("classes")) {
                    if (Files.isDirectory(dir.resolve("res"))) resDirs.add(dir.resolve("res"));
                    if (Files.exists(dir.resolve("R.txt")) && Files.exists(dir.resolve("AndroidManifest.xml"))) {
                        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(dir.resolve("AndroidManifest.xml")));
                        // The package comes from the first package="..." attribute. Only the first
                        // AAR of each package is kept, which keeps rTxts and rPackages
                        // index-aligned for aapt.
                        if (m.find() && !rPackages.contains(m.group(1))) { rPackages.add(m.group(1)); rTxts.add(dir.resolve("R.txt")); }
                    }
                }
            }
        }
        // Recorded after every copy, so the next run can delete exactly these files before copying
        // again.
        Files.write(copiedList, copied);
        aapt(target, resDirs, rTxts, rPackages);
        stage(target);
    }

    static void unzip(Path zip, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Normalising first means an entry name such as ../x resolves outside dir and is
                // skipped.
                Path p = dir.resolve(e.getName()).normalize();
                if (!p.startsWith(dir)) continue;
                if (e.isDirectory()) { Files.createDirectories(p); continue; }
                Files.createDirectories(p.getParent());
                // REPLACE_EXISTING lets an unpack redo over the files of an interrupted earlier
                // run.
                Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void copyJar(Path jar, Path out, List<String> copied) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                String n = e.getName();
                if (e.isDirectory() || n.endsWith("module-info.class")) continue;
                boolean services = n.startsWith("META-INF/services/");
                // META-INF entries are dropped, except service files and .kotlin_module files.
                if (n.startsWith("META-INF/") && !services && !n.endsWith(".kotlin_module")) continue;
                // A class that stubs/ stands in for is the stub's: the library's copy would overwrite it.
                String top = n.endsWith(".class") ? n.replaceAll("(\\$.*)?\\.class$", "") : null;
                if (top != null && (Files.exists(base.resolve("stubs/" + top + ".java")) || Files.exists(base.resolve("stubs/" + top + ".kt")))) continue;
                Path p = out.resolve(n);
                Files.createDirectories(p.getParent());
                // readAllBytes reads only the current entry, since the stream ends at each entry's
                // end.
                byte[] data = in.readAllBytes();
                // A service file that already exists is appended to, so the provider lists of
                // several jars merge. The appended file is not recorded again.
                if (services && Files.exists(p)) {
                    Files.write(p, data, StandardOpenOption.APPEND);
                    continue;
                }
                if (n.endsWith(".kotlin_module") && Files.exists(p)) {
                    // A taken .kotlin_module name gets the jar's directory name as a suffix. For
                    // example, META-INF/lib.kotlin_module from a libs jar becomes
                    // META-INF/lib_libs.kotlin_module.
                    p = out.resolve(n.replace(".kotlin_module", "_" + jar.getParent().getFileName() + ".kotlin_module"));
                }
                // Any other entry overwrites, so a later jar's class replaces an earlier one of
                // the same name.
                Files.write(p, data);
                copied.add(p.toString());
            }
        }
    }

    /** aapt v1 can't read some of what newer AAR res holds. */
    static void fixRes(Path res) throws IOException {
        if (!Files.isDirectory(res)) return;
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
        for (Path f : files) {
            // The rules are chosen by the parent directory's name, so qualified folders such as
            // values-v21 or layout-land get them too.
            String dirName = f.getParent().getFileName().toString();
            String s = Files.readString(f), o = s;
            if (dirName.startsWith("values")) {
                // Both the self-closing and the empty form of <id> become a generic <item
                // type="id">.
                s = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                s = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                // Only percentage values match, such as 50% or -12.5%p. These become
                // fraction-format items.
                s = s.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>", "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
                // Drops the format attribute from attr elements that name an android: attribute.
                // This line handles format before the name, the next line handles it after.
                s = s.replaceAll("(<attr\\b[^>]*?)\\s+format=\"[^\"]*\"([^>]*name=\"android:[^\"]+\")", "$1$2");
                s = s.replaceAll("(<attr\\b[^>]*name=\"android:[^\"]+\"[^>]*?)\\s+format=\"[^\"]*\"", "$1");
            } else if (dirName.startsWith("layout")) {
                // Every @id/ reference in a layout becomes @+id/, so the id is declared where it
                // is used.
                s = s.replace("=\"@id/", "=\"@+id/");
            }
            // Only files that a rule changed are rewritten.
            if (!s.equals(o)) Files.writeString(f, s);
        }
    }

    static void aapt(Path target, List<Path> resDirs, List<Path> rTxts, List<String> rPackages) throws Exception {
        Path rDir = target.resolve("aapt-r");
        // Clears the previous run's output, so findFile cannot pick a stale R.java.
        deleteTree(rDir);
        Files.createDirectories(rDir);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve(arg.get("manifest")).toString(), "-I", arg.get("frameworkRes"),
                "-S", base.resolve("src/main/res").toString()));
        // The AAR res directories follow src/main/res, in class-path order.
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
        cmd.addAll(List.of("--output-text-symbols", rDir.toString(), "-J", rDir.toString(), "-F", target.resolve("resources.apk").toString()));
        // The exact command is saved, so a failed link can be rerun by hand.
        Files.writeString(target.resolve("aapt-command.txt"), String.join(" ", cmd) + "\n");
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: see target/aapt-command.txt");
        Path appR = findFile(rDir, "R.java");
        Path gen = base.resolve(arg.get("genDir"));
        String appRText = Files.readString(appR);
        Map<String, String> values = new LinkedHashMap<>();
        // An R.txt line reads like "int id title 0x7f080001" and is keyed "id title". The split
        // limit of 4 keeps an int[] brace list whole in the last field.
        for (String l : Files.readAllLines(rDir.resolve("R.txt"))) {
            String[] f = l.split(" ", 4);
            if (f.length == 4) values.put(f[1] + " " + f[2], l);
        }
        String appPkg = arg.get("package");
        // Maps each package to its R.java text. Insertion order puts the app first, then the extra
        // packages, then the AAR packages, and no package is overwritten.
        Map<String, String> out = new LinkedHashMap<>();
        out.put(appPkg, appRText);
        // Each extra package gets the app's whole R with only the package line swapped. Empty
        // entries are skipped, including the one an absent argument gives.
        for (String pkg : arg.getOrDefault("extraRPackages", "").split(":")) {
            if (!pkg.isEmpty() && !out.containsKey(pkg)) out.put(pkg, appRText.replace("package " + appPkg + ";", "package " + pkg + ";"));
        }
        for (int i = 0; i < rTxts.size(); i++) {
            String pkg = rPackages.get(i);
            if (out.containsKey(pkg)) continue;
            // The TreeMap orders the inner classes by type name, so repeat runs produce the same
            // text and the unchanged-file check holds.
            Map<String, List<String>> byType = new TreeMap<>();
            for (String l : Files.readAllLines(rTxts.get(i))) {
                String[] f = l.split(" ", 4);
                if (f.length < 4) continue;
                String linked = values.get(f[1] + " " + f[2]);
                // An AAR symbol that the app link did not produce is left out of that AAR's R.
                if (linked == null) continue;
                String[] lf = linked.split(" ", 4);
                String decl = lf[0].equals("int[]")
                        ? "public static final int[] " + lf[2] + " = " + lf[3].replace("{", "{ ").trim() + ";"
                        : "public static final int " + lf[2] + " = " + lf[3] + ";";
                byType.computeIfAbsent(lf[1], k -> new ArrayList<>()).add(decl);
            }
            StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            for (Map.Entry<String, List<String>> e : byType.entrySet()) {
                sb.append("  public static final class ").append(e.getKey()).append(" {\n");
                for (String d : e.getValue()) sb.append("    ").append(d).append('\n');
                sb.append("  }\n");
            }
            out.put(pkg, sb.append("}\n").toString());
        }
        Set<Path> written = new HashSet<>();
        for (Map.Entry<String, String> e : out.entrySet()) {
            Path f = gen.resolve(e.getKey().replace('.', '/')).resolve("R.java");
            written.add(f);
            // An R.java with unchanged text is not rewritten, which keeps its modification time.
            if (Files.exists(f) && Files.readString(f).equals(e.getValue())) continue;
            Files.createDirectories(f.getParent());
            Files.writeString(f, e.getValue());
        }
        // Any other file under genDir is deleted, so the R.java of a package no longer listed
        // disappears.
        if (Files.isDirectory(gen)) {
            try (Stream<Path> s = Files.walk(gen)) {
                for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) if (!written.contains(f)) Files.delete(f);
            }
        }
    }

    /** Copies the sources that compile now into target/stage-src, only where they changed. */
    static void stage(Path target) throws IOException {
        Path src = base.resolve("src/main/java");
        Path stage = base.resolve(arg.get("stageDir"));
        Set<String> staged = new HashSet<>();
        // Entries are trimmed, and blank lines and lines starting with # are ignored. Each entry
        // is a basedir-relative path with '/' separators.
        for (String l : Files.readAllLines(base.resolve(arg.get("staged")))) {
            l = l.trim();
            if (!l.isEmpty() && !l.startsWith("#")) staged.add(l);
        }
        staged.add("src/main/java/com/quatalio/mars/R$layout.java");
        Set<Path> keep = new HashSet<>();
        List<Path> files;
        try (Stream<Path> s = Files.walk(src)) { files = s.filter(Files::isRegularFile).collect(Collectors.toList()); }
        for (Path f : files) {
            // Uses '/' separators so the list entries match on any platform.
            String rel = base.relativize(f).toString().replace(File.separatorChar, '/');
            if (staged.contains(rel)) continue;
            Path to = stage.resolve(src.relativize(f));
            keep.add(to);
            // mismatch returns -1 for identical content, so an unchanged source is not copied
            // again.
            if (Files.exists(to) && Files.mismatch(f, to) == -1) continue;
            Files.createDirectories(to.getParent());
            Files.copy(f, to, StandardCopyOption.REPLACE_EXISTING);
        }
        // Removes staged files that no current source maps to, including sources newly added to
        // the staged list.
        if (Files.isDirectory(stage)) {
            try (Stream<Path> s = Files.walk(stage)) {
                for (Path f : s.filter(Files::isRegularFile).collect(Collectors.toList())) if (!keep.contains(f)) Files.delete(f);
            }
        }
    }

    static Path findFile(Path dir, String name) throws IOException {
        try (Stream<Path> s = Files.walk(dir)) {
            // The walk order decides which match wins. orElseThrow throws NoSuchElementException
            // when nothing matches.
            return s.filter(p -> p.getFileName().toString().equals(name)).findFirst().orElseThrow();
        }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts each child before its parent directory, so every directory is
            // empty when it is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }
}
