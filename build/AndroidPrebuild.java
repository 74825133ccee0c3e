import java.io.*;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.FileTime;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

/**
 * Android pre-build step for a plain Maven build (no Gradle, no Android SDK). Run from the pom with
 * exec-maven-plugin as {@code java build/AndroidPrebuild.java key=value...} (JDK 11+ single-file launch).
 *
 * <ol>
 *   <li>Explodes the AARs that maven-dependency-plugin:copy-dependencies put in target/aars (test-scope
 *       ones in target/aars-test) and extracts their classes.jar and libs/*.jar into target/classes
 *       (target/test-classes), which is on javac's, kotlinc's and surefire's class path.
 *   <li>Copies each AAR's res/ to target/aar-res/NAME with the fixes Debian's aapt (aapt1) needs for
 *       resources written for aapt2: {@code <id>} tags, {@code <macro>}s, fraction dimens,
 *       re-declared android: attrs, forward {@code @id/} references.
 *   <li>Builds target/framework-supplement.apk: a package "android" (0x01) holding placeholder
 *       resources, with their real ids, for every public framework resource that android-all (SDK 35)
 *       has and Debian's framework-res.apk (API 29) lacks (android:lStar,
 *       android:color/system_neutral1_600, ...). aapt only needs their ids; values come from
 *       android-all at run time.
 *   <li>Runs aapt once over src/main/res + every AAR res and writes target/resources.ap_ for
 *       Robolectric (android_resource_apk) and R.java for the manifest package.
 *   <li>Writes, for every extra app package and every AAR package, an R.java whose nested classes
 *       extend the main R's (same ids and constants everywhere, a few lines each instead of a full
 *       copy), and compiles all R classes with javac into target/classes, so neither kotlinc nor
 *       the main javac has to parse them.
 * </ol>
 */
public class AndroidPrebuild {
  static Path base, out;
  static String aapt = "aapt";

  /**
   * Requires basedir, builddir, frameworkRes and androidAll; the other keys have defaults. Only
   * the source-tree keys resolve against basedir; builddir, frameworkRes and androidAll are taken
   * as given.
   */
  public static void main(String[] args) throws Exception {
    Map<String, String> a = new HashMap<>();
    // Each argument must contain '='. The key ends at the first '=', so a value may itself hold
    // '='. A repeated key keeps its last value.
    for (String s : args) {
      int i = s.indexOf('=');
      a.put(s.substring(0, i), s.substring(i + 1));
    }
    base = Paths.get(a.get("basedir"));
    out = Paths.get(a.get("builddir"));
    aapt = a.getOrDefault("aapt", "aapt");
    Path manifest = base.resolve(a.getOrDefault("manifest", "src/main/AndroidManifest.xml"));
    Path appRes = base.resolve(a.getOrDefault("res", "src/main/res"));
    Path assets = base.resolve(a.getOrDefault("assets", "src/main/assets"));
    Path frameworkRes = Paths.get(a.get("frameworkRes"));
    Path androidAll = Paths.get(a.get("androidAll"));
    String extra = a.getOrDefault("extraPackages", "");
    String release = a.getOrDefault("release", "");
    if (!Files.isRegularFile(frameworkRes)) {
      fail(frameworkRes + " missing: apt-get install -y aapt android-framework-res");
    }

    // Runs before the up-to-date check, so edits to the source list are mirrored on every build.
    syncSources(base.resolve("build/sources.txt"), base.resolve("src/main/java"), base.resolve("stubs"),
        out.resolve("build-src"));
    // Also runs before the check: explode keeps its own markers and only redoes AARs newer than
    // them. Test AARs add no res and no R packages.
    List<Path> aarDirs = explode(out.resolve("aars"), out.resolve("classes"));
    explode(out.resolve("aars-test"), out.resolve("test-classes"));

    Path apk = out.resolve("resources.ap_");
    Path gen = out.resolve("generated-sources/r");
    Path classes = out.resolve("classes");
    Path stamp = classes.resolve(".r-classes-compiled");
    Path supplement = out.resolve("framework-supplement.apk");
    // pom.xml is listed so a changed dependency or argument forces a rebuild. A re-exploded AAR
    // dir gets the current time, which also makes target/aars newer than the stamp.
    List<Path> inputs = new ArrayList<>(List.of(manifest, appRes, assets, out.resolve("aars"), base.resolve("pom.xml")));
    // The stamp is written last in main, so a run that stopped part-way leaves it absent or old,
    // and the next run redoes everything.
    if (Files.exists(apk) && Files.exists(stamp) && Files.exists(supplement)
        && newestMtime(inputs) < Files.getLastModifiedTime(stamp).toMillis()) {
      return; // resources and R classes up to date
    }
    // Regenerated only when the file is missing; delete it to rebuild it.
    if (!Files.exists(supplement)) {
      buildFrameworkSupplement(frameworkRes, androidAll, supplement);
    }

    // sanitized copies of the AAR res dirs, and the R packages of the AARs
    Path aarRes = out.resolve("aar-res");
    deleteTree(aarRes);
    Map<String, String> macros = new HashMap<>();
    // Macros come from every AAR, support ones included, before any copy is made, since a
    // reference may name a macro that another AAR declares.
    for (Path d : aarDirs) collectMacros(d.resolve("res"), macros);
    List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "--auto-add-overlay",
        "-M", manifest.toString(), "-I", supplement.toString(), "-I", frameworkRes.toString(),
        "-S", appRes.toString())); // first -S wins; the others are overlays
    // Drops the trailing "-S appRes" pair; this relies on it still being the last two elements.
    if (!Files.isDirectory(appRes)) cmd.subList(cmd.size() - 2, cmd.size()).clear();
    LinkedHashSet<String> packages = new LinkedHashSet<>();
    // Separators are colons, commas or whitespace, so "a.b, c.d" gives a.b and c.d. The empty
    // piece from a leading separator is skipped.
    for (String p : extra.split("[:,\\s]+")) if (!p.isEmpty()) packages.add(p);
    // aarDirs comes sorted by file name, so the overlay order is the same on every run.
    for (Path d : aarDirs) {
      // the old support library's res clashes with AndroidX's (same attrs, other formats): its classes read the
      // AndroidX ones of the same names
      boolean support = d.getFileName().toString().startsWith("com.android.support.")
          || d.getFileName().toString().startsWith("android.arch.");
      if (!support && Files.isDirectory(d.resolve("res"))) {
        Path dst = aarRes.resolve(d.getFileName());
        sanitizeResDir(d.resolve("res"), dst, macros);
        cmd.add("-S");
        cmd.add(dst.toString());
      }
      Path rTxt = d.resolve("R.txt");
      // An AAR without R.txt, or with an empty one, gets no R class.
      if (Files.exists(rTxt) && Files.size(rTxt) > 0) { // its classes read <its package>.R
        packages.add(manifestPackage(d.resolve("AndroidManifest.xml")));
      }
    }
    if (Files.isDirectory(assets)) {
      cmd.add("-A");
      cmd.add(assets.toString());
    }
    // Cleared so that R.java files of packages dropped since the last run are not compiled.
    deleteTree(gen);
    Files.createDirectories(gen);
    cmd.addAll(List.of("-m", "-J", gen.toString(), "-F", apk.toString()));
    System.err.println("[android-prebuild] aapt over " + (aarDirs.size() + 1) + " res dirs");
    run(cmd, true);

    // R classes: the main one from aapt (nested classes made non-final), the others extend it
    String mainPkg = manifestPackage(manifest);
    Path mainR = gen.resolve(mainPkg.replace('.', '/')).resolve("R.java");
    // The plain text replace relies on aapt's four-space indent for nested classes. They must be
    // non-final so the subclasses below can extend them.
    String r = Files.readString(mainR).replace("    public static final class ", "    public static class ");
    Files.writeString(mainR, r);
    List<String> nested = new ArrayList<>();
    // Runs on the rewritten text, so it matches only the nested classes made non-final above.
    Matcher m = Pattern.compile("\\n    public static class (\\w+) \\{").matcher(r);
    while (m.find()) nested.add(m.group(1));
    List<File> sources = new ArrayList<>(List.of(mainR.toFile()));
    // The main package already has aapt's R, and a subclass of itself would not compile.
    packages.remove(mainPkg);
    for (String pkg : packages) {
      StringBuilder sb = new StringBuilder("/* Generated by AndroidPrebuild: same ids as " + mainPkg + ".R */\n");
      sb.append("package ").append(pkg).append(";\n\npublic final class R {\n  private R() {}\n");
      // Example for pkg androidx.core and main com.x: "public static final class attr extends
      // com.x.R.attr { private attr() {} }". androidx.core.R.attr.foo then names the inherited
      // static final field, so javac inlines the same constant.
      for (String n : nested) {
        sb.append("  public static final class ").append(n).append(" extends ").append(mainPkg)
            .append(".R.").append(n).append(" { private ").append(n).append("() {} }\n");
      }
      sb.append("}\n");
      Path f = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
      Files.createDirectories(f.getParent());
      Files.writeString(f, sb);
      sources.add(f.toFile());
    }
    JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
    if (javac == null) fail("no javac: run Maven with a JDK");
    // -implicit:none and -proc:none keep javac to exactly these sources, written straight into
    // target/classes.
    List<String> opts = new ArrayList<>(List.of("-d", classes.toString(), "-encoding", "UTF-8",
        "-proc:none", "-nowarn", "-implicit:none"));
    // Lets the R classes target the same release as the main compile.
    if (!release.isEmpty()) opts.addAll(List.of("--release", release));
    Files.createDirectories(classes);
    try (var fm = javac.getStandardFileManager(null, null, StandardCharsets.UTF_8)) {
      if (!javac.getTask(null, fm, null, opts, null, fm.getJavaFileObjectsFromFiles(sources)).call()) {
        fail("javac of R classes failed");
      }
    }
    System.err.println("[android-prebuild] R classes: " + mainPkg + " + " + packages.size() + " packages");
    // Written only after javac succeeded; this is the up-to-date marker checked above.
    Files.write(stamp, new byte[0]);
  }

  /**
   * The build compiles only the files named in the list (paths under src/main/java, one a line, '#' comments)
   * and every file under stubs/: they are mirrored into build-src, the one source root of the compilers.
   */
  static void syncSources(Path list, Path java, Path stubs, Path dst) throws IOException {
    // The key is the path relative to build-src and the value is the source file. Order follows
    // the list, then stubs.
    Map<Path, Path> want = new LinkedHashMap<>();
    for (String line : Files.readAllLines(list)) {
      String f = line.strip();
      if (f.isEmpty() || f.startsWith("#")) continue;
      Path from = java.resolve(f);
      if (!Files.isRegularFile(from)) fail(list + ": no such file " + from);
      want.put(Paths.get(f), from);
    }
    if (Files.isDirectory(stubs)) {
      try (var s = Files.walk(stubs)) {
        for (Path from : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
          String n = from.getFileName().toString();
          if (!n.endsWith(".java") && !n.endsWith(".kt")) continue;
          // A stub and a listed file with the same relative path would map to one file in
          // build-src.
          if (want.put(stubs.relativize(from), from) != null) fail(from + " is also in " + list);
        }
      }
    }
    if (Files.isDirectory(dst)) {
      try (var s = Files.walk(dst)) {
        for (Path p : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
          // Removes stale files; empty directories are left in place.
          if (!want.containsKey(dst.relativize(p))) Files.delete(p);
        }
      }
    }
    for (Map.Entry<Path, Path> e : want.entrySet()) {
      Path to = dst.resolve(e.getKey());
      // mismatch == -1 means the files are identical. Skipping the copy keeps the file's mtime, so
      // incremental compilers see no change.
      if (Files.exists(to) && Files.mismatch(to, e.getValue()) == -1) continue;
      Files.createDirectories(to.getParent());
      Files.copy(e.getValue(), to, StandardCopyOption.REPLACE_EXISTING);
    }
    System.err.println("[android-prebuild] " + want.size() + " source files (build/sources.txt + stubs/)");
  }

  /**
   * Takes the first package="..." in the raw text; there is no XML parsing, so the manifest
   * element's attribute must come before any other match.
   */
  static String manifestPackage(Path manifest) throws IOException {
    Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
    if (!m.find()) fail("no package= in " + manifest);
    return m.group(1);
  }

  // ---------------------------------------------------------------------------------------------
  // 1. AARs

  /** Unzips every *.aar in src into a directory of the same name; extracts the jars into classes. */
  static List<Path> explode(Path src, Path classes) throws IOException {
    List<Path> dirs = new ArrayList<>();
    if (!Files.isDirectory(src)) return dirs;
    Files.createDirectories(classes);
    Path marker = classes.resolve(".aar-classes-extracted");
    long markerTime = Files.exists(marker) ? Files.getLastModifiedTime(marker).toMillis() : -1;
    List<Path> aars;
    try (Stream<Path> s = Files.list(src)) {
      aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
    }
    for (Path aar : aars) {
      String name = aar.getFileName().toString();
      Path dir = src.resolve(name.substring(0, name.length() - 4));
      long aarTime = Files.getLastModifiedTime(aar).toMillis();
      // Re-unzips when the directory is older than its AAR, for example after a dependency update.
      if (!Files.isDirectory(dir) || Files.getLastModifiedTime(dir).toMillis() < aarTime) {
        deleteTree(dir);
        unzip(aar, dir);
        // Stamped with the current time so the test above stays false until the AAR changes again.
        Files.setLastModifiedTime(dir, FileTime.fromMillis(System.currentTimeMillis()));
      }
      // Only AARs newer than the last extraction unpack their jars. A later AAR in sorted order
      // overwrites same-named classes of an earlier one.
      if (markerTime < aarTime) {
        List<Path> jars = new ArrayList<>();
        jars.add(dir.resolve("classes.jar"));
        if (Files.isDirectory(dir.resolve("libs"))) {
          try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
            s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
          }
        }
        for (Path jar : jars) if (Files.exists(jar)) unzip(jar, classes);
      }
      dirs.add(dir);
    }
    // Each extracted jar overwrote the previous jar's manifest; none is kept in classes.
    Files.deleteIfExists(classes.resolve("META-INF/MANIFEST.MF"));
    // Written after every AAR is done, so an interrupted run re-extracts next time.
    Files.write(marker, new byte[0]);
    return dirs;
  }

  static void unzip(Path zip, Path dest) throws IOException {
    try (ZipFile zf = new ZipFile(zip.toFile())) {
      for (ZipEntry e : Collections.list(zf.entries())) {
        // An entry whose normalized path leaves dest, such as "../x", stops the whole unzip.
        Path p = dest.resolve(e.getName()).normalize();
        if (!p.startsWith(dest)) throw new IOException("bad zip entry " + e.getName());
        if (e.isDirectory()) {
          Files.createDirectories(p);
        } else {
          Files.createDirectories(p.getParent());
          try (InputStream in = zf.getInputStream(e)) {
            Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
          }
        }
      }
    }
  }

  // ---------------------------------------------------------------------------------------------
  // 2. aapt2 -> aapt1 resource fixes

  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>\\s*", Pattern.DOTALL);

  /**
   * Only values* directories hold macros. A name declared twice keeps the last one read.
   */
  static void collectMacros(Path res, Map<String, String> macros) throws IOException {
    if (!Files.isDirectory(res)) return;
    for (Path f : xmlFiles(res)) {
      if (!f.getParent().getFileName().toString().startsWith("values")) continue;
      Matcher m = MACRO.matcher(Files.readString(f));
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
    }
  }

  static String expandMacros(String s, Map<String, String> macros, int depth) {
    if (!s.contains("@macro/") || depth > 10) return s;
    Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(s);
    StringBuffer sb = new StringBuffer();
    while (m.find()) {
      String v = macros.get(m.group(1));
      if (v == null) throw new IllegalStateException("unknown macro " + m.group(1));
      // quoteReplacement keeps '$' and '\' in macro values literal.
      m.appendReplacement(sb, Matcher.quoteReplacement(expandMacros(v, macros, depth + 1)));
    }
    m.appendTail(sb);
    return sb.toString();
  }

  static void sanitizeResDir(Path res, Path dst, Map<String, String> macros) throws IOException {
    try (Stream<Path> s = Files.walk(res)) {
      for (Path f : (Iterable<Path>) s::iterator) {
        Path t = dst.resolve(res.relativize(f).toString());
        if (Files.isDirectory(f)) {
          Files.createDirectories(t);
        } else if (f.toString().endsWith(".xml")) {
          // values, values-v21, values-night and the like all count as values dirs.
          boolean values = f.getParent().getFileName().toString().startsWith("values");
          Files.writeString(t, sanitizeXml(Files.readString(f), values, macros));
        } else {
          Files.copy(f, t, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
  }

  /**
   * Definitions are removed before the expansion at the end, so only references get inlined.
   */
  static String sanitizeXml(String x, boolean values, Map<String, String> macros) {
    if (values) {
      x = MACRO.matcher(x).replaceAll(""); // aapt2-only; references are inlined below
      // <id name="x"/>  ->  <item type="id" name="x"/>
      x = x.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
      // Same rewrite for the empty-body form <id name="x"></id>.
      x = x.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
      // <dimen name="x">30%</dimen>  ->  fraction item (aapt1 rejects fractions in <dimen>)
      x = x.replaceAll("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*(-?[0-9.]+%p?)\\s*</dimen>",
          "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
      // <attr format="dimension" name="android:translationX"/> in a declare-styleable: aapt1 takes
      // the format as a re-definition of the framework attr
      x = x.replaceAll("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[^\"]+)\"\\s*/>", "<attr name=\"$1\"/>");
      // Same as above with name before format.
      x = x.replaceAll("<attr\\s+name=\"(android:[^\"]+)\"\\s+format=\"[^\"]*\"\\s*/>", "<attr name=\"$1\"/>");
    } else {
      // forward references to ids declared later in the same layout: aapt2 allows, aapt1 doesn't
      x = x.replace("=\"@id/", "=\"@+id/");
    }
    // Runs for every XML file, layouts included, after the tag rewrites.
    return expandMacros(x, macros, 0);
  }

  // ---------------------------------------------------------------------------------------------
  // 3. framework supplement

  static void buildFrameworkSupplement(Path frameworkRes, Path androidAll, Path apk) throws Exception {
    // names that Debian's framework-res.apk has (dots as in R field names: '_')
    Set<String> have = new HashSet<>();
    // Matches dump lines such as "spec resource 0x... android:style/Theme.Holo: flags=...". Dots
    // become '_' so the names compare with android.R field names.
    Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z]+)/(\\S+):");
    for (String line : run(List.of(aapt, "dump", "resources", frameworkRes.toString()), false).split("\n")) {
      Matcher m = spec.matcher(line);
      if (m.find()) have.add(m.group(1) + "/" + m.group(2).replace('.', '_'));
    }
    // An empty set means the dump printed nothing usable; the supplement would then redeclare
    // every resource.
    if (have.isEmpty()) fail("could not read " + frameworkRes);
    // names and ids that android-all's android.R has
    StringBuilder v = new StringBuilder("<resources>\n");
    int count = 0;
    // With a null parent, classes load only from android-all, not from this JVM's class path.
    try (URLClassLoader cl = new URLClassLoader(new URL[] {androidAll.toUri().toURL()}, null);
        ZipFile zf = new ZipFile(androidAll.toFile())) {
      // R$styleable holds int[] arrays and indexes, not resource ids.
      List<String> classes = Collections.list(zf.entries()).stream().map(ZipEntry::getName)
          .filter(n -> n.matches("android/R\\$[a-z]+\\.class") && !n.equals("android/R$styleable.class"))
          .sorted().collect(Collectors.toList());
      for (String c : classes) {
        String type = c.substring("android/R$".length(), c.length() - ".class".length());
        Class<?> r = Class.forName("android.R$" + type, false, cl);
        List<Field> fields = new ArrayList<>();
        Map<Integer, Integer> typeBytes = new HashMap<>();
        for (Field f : r.getDeclaredFields()) {
          if (!Modifier.isStatic(f.getModifiers()) || f.getType() != int.class) continue;
          fields.add(f);
          // Bits 16-23 of an id are its type byte: 0x01TTEEEE.
          typeBytes.merge((f.getInt(null) >> 16) & 0xff, 1, Integer::sum);
        }
        // the type byte of most ids of this type; ids outside it (staged ids such as
        // attr/adServiceTypes = 0x01b7....) can't be declared in the same aapt type
        if (fields.isEmpty()) continue;
        // The most frequent type byte wins.
        int typeByte = Collections.max(typeBytes.entrySet(), Map.Entry.comparingByValue()).getKey();
        for (Field f : fields) {
          if (((f.getInt(null) >> 16) & 0xff) != typeByte) continue;
          if (have.contains(type + "/" + f.getName())) continue;
          // Style fields use '_' where the name has '.', so the dots are restored for aapt.
          String name = type.equals("style") ? f.getName().replace('_', '.') : f.getName();
          v.append("  ").append(placeholder(type, name)).append('\n');
          // <public> pins the id from android-all so that aapt does not assign its own.
          v.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>%n", type, name, f.getInt(null)));
          count++;
        }
      }
    }
    v.append("</resources>\n");
    Path dir = out.resolve("framework-supplement");
    deleteTree(dir);
    Files.createDirectories(dir.resolve("res/values"));
    Files.writeString(dir.resolve("res/values/values.xml"), v);
    Files.writeString(dir.resolve("AndroidManifest.xml"),
        "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
    System.err.println("[android-prebuild] framework supplement: " + count + " resources newer than framework-res.apk");
    // -x gives the package id 0x01 instead of an app's 0x7f.
    run(List.of(aapt, "package", "-f", "-x", "-M", dir.resolve("AndroidManifest.xml").toString(),
        "-S", dir.resolve("res").toString(), "-F", apk.toString()), true);
  }

  /**
   * Values are never read at run time; each only has to be a valid declaration of its type.
   */
  static String placeholder(String type, String name) {
    switch (type) {
      case "attr": // real formats are unknown here; accept anything
        return "<attr name=\"" + name + "\" format=\"reference|string|color|dimension|boolean|integer|float|fraction\"/>";
      case "color": return "<color name=\"" + name + "\">#00000000</color>";
      case "dimen": return "<dimen name=\"" + name + "\">0dp</dimen>";
      case "string": return "<string name=\"" + name + "\">x</string>";
      case "bool": return "<bool name=\"" + name + "\">false</bool>";
      case "integer": return "<integer name=\"" + name + "\">0</integer>";
      case "id": return "<item type=\"id\" name=\"" + name + "\"/>";
      case "style": return "<style name=\"" + name + "\" parent=\"\"/>";
      case "array": return "<array name=\"" + name + "\"/>";
      case "plurals": return "<plurals name=\"" + name + "\"><item quantity=\"other\">x</item></plurals>";
      case "fraction": return "<item type=\"fraction\" name=\"" + name + "\">0%</item>";
      case "drawable": return "<drawable name=\"" + name + "\">#00000000</drawable>";
      default: return "<item type=\"" + type + "\" name=\"" + name + "\">@null</item>";
    }
  }

  // ---------------------------------------------------------------------------------------------
  // helpers

  /** Runs cmd; returns its stdout, or (echo=true) prints its output minus aapt's noise. */
  static String run(List<String> cmd, boolean echo) throws Exception {
    ProcessBuilder pb = new ProcessBuilder(cmd);
    // With echo, stderr is merged into stdout so both are filtered. Otherwise stderr is discarded
    // and only stdout is returned.
    if (echo) {
      pb.redirectErrorStream(true);
    } else {
      pb.redirectError(ProcessBuilder.Redirect.DISCARD);
    }
    Process p;
    try {
      p = pb.start();
    } catch (IOException e) {
      fail(cmd.get(0) + " not found: apt-get install -y aapt android-framework-res");
      // Never reached, because fail exits; it only satisfies the compiler.
      return null;
    }
    // Output is read fully before waitFor, so a full pipe cannot block aapt.
    StringBuilder text = new StringBuilder();
    try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
      for (String line; (line = r.readLine()) != null; ) {
        if (!echo) {
          text.append(line).append('\n');
        } else if (!NOISE.matcher(line).find()) {
          System.err.println(line);
        }
      }
    }
    int rc = p.waitFor();
    if (rc != 0) fail(String.join(" ", cmd) + " exited with " + rc);
    // Empty when echo is true.
    return text.toString();
  }

  /** aapt's complaints about the two "android" packages (framework-res.apk + supplement) it merges. */
  static final Pattern NOISE = Pattern.compile(
      "ResourceType W .*(entry count inconsistent|is beyond type entryCount|larger than entry count)"
          + "|warning: Package not found for resource #01|^\\s*$");

  static List<Path> xmlFiles(Path dir) throws IOException {
    try (Stream<Path> s = Files.walk(dir)) {
      return s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
    }
  }

  /**
   * Directory mtimes count too, so a deleted file also marks a change. Missing roots are skipped;
   * the result is 0 when none exist.
   */
  static long newestMtime(List<Path> roots) throws IOException {
    long max = 0;
    for (Path r : roots) {
      if (!Files.exists(r)) continue;
      try (Stream<Path> s = Files.walk(r)) {
        for (Path p : (Iterable<Path>) s::iterator) max = Math.max(max, Files.getLastModifiedTime(p).toMillis());
      }
    }
    return max;
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      // Reverse order puts children before their parents, so each directory is empty when it is
      // deleted.
      for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
    }
  }

  /**
   * Exits the JVM with status 1, so Maven fails the build and code after a call never runs.
   */
  static void fail(String msg) {
    System.err.println("[android-prebuild] ERROR: " + msg);
    System.exit(1);
  }
}
