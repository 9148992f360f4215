import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.*;
import javax.xml.transform.stream.*;
import org.w3c.dom.*;

/**
 * Stand-in for the Android Gradle plugin's resource steps, run by Maven (exec-maven-plugin) in
 * generate-sources, as a single-file Java program (java AndroidPrep.java BASEDIR TARGET FRAMEWORK_RES).
 *
 *  - reads TARGET/aars.txt and TARGET/aars-test.txt (the AAR files Maven resolved, in dependency
 *    order, written by dependency:build-classpath);
 *  - unpacks each AAR to TARGET/aar/NAME, and its classes.jar + libs/*.jar into TARGET/classes
 *    (test-scope AARs: into TARGET/test-classes), so javac and surefire see them with no classpath trick;
 *  - rewrites the AAPT2-only forms aapt v1 rejects, in copies of the res dirs (never in src/main/res);
 *  - merges src/main/AndroidManifest.xml with the libraries' manifests (components, permissions,
 *    meta-data; ${applicationId} and relative names resolved) into TARGET/android/AndroidManifest.xml;
 *  - merges src/main/assets with the libraries' assets into TARGET/android/assets;
 *  - runs Debian's aapt (v1) once over the app's and every library's res/ (app first, then libraries
 *    in dependency order; --auto-add-overlay), giving the app's R.java (package = manifest package),
 *    the full symbol table TARGET/android/R.txt and the binary resource apk TARGET/android/resources.ap_;
 *  - writes each library's R.java from that library's own R.txt with the final ids (as AGP does);
 *  - writes TARGET/test-classes/com/android/tools/test_config.properties for Robolectric;
 *  - does nothing when no input changed since the last run (TARGET/android/prep.stamp).
 */
public class AndroidPrep {
  static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
  static final String TOOLS_NS = "http://schemas.android.com/tools";

  public static void main(String[] args) throws Exception {
    Path base = Paths.get(args[0]).toAbsolutePath();
    Path target = Paths.get(args[1]).toAbsolutePath();
    String frameworkRes = args[2];
    if (!Files.isReadable(Paths.get(frameworkRes)) || !onPath("aapt")) {
      System.err.println("[android-prep] needs Debian's aapt and " + frameworkRes
          + ": apt-get update && apt-get install -y aapt android-framework-res");
      System.exit(2);
    }
    Path appManifest = base.resolve("src/main/AndroidManifest.xml");
    Path appRes = base.resolve("src/main/res");
    Path appAssets = base.resolve("src/main/assets");
    Path classes = target.resolve("classes");
    Path android = target.resolve("android");
    Path gen = target.resolve("generated-sources/r");
    Path aarRoot = target.resolve("aar");
    Files.createDirectories(classes);
    Files.createDirectories(android);
    Files.createDirectories(gen);

    // up to date? (inputs: the AAR lists, manifest, res, assets, this tool) -> skip, so javac sees no change
    Path stamp = android.resolve("prep.stamp");
    Path testConfig = target.resolve("test-classes/com/android/tools/test_config.properties");
    if (Files.exists(stamp) && Files.exists(testConfig) && Files.isDirectory(gen)) {
      long built = Files.getLastModifiedTime(stamp).toMillis();
      long newest = 0;
      for (Path in : List.of(target.resolve("aars.txt"), target.resolve("aars-test.txt"), appManifest, appRes, appAssets,
          base.resolve("tools/AndroidPrep.java"))) newest = Math.max(newest, newestMtime(in));
      if (newest < built) { System.out.println("[android-prep] up to date"); return; }
    }

    List<Path> aars = readList(target.resolve("aars.txt"));
    // test-scope AARs (e.g. Robolectric's androidx.test:monitor): classes only, into target/test-classes
    List<Path> testAars = readList(target.resolve("aars-test.txt"));
    testAars.removeAll(aars);
    Path testClasses = target.resolve("test-classes");
    for (Path aar : testAars) {
      Path dir = aarRoot.resolve(aar.getFileName().toString().replaceAll("\\.aar$", ""));
      unzip(aar, dir, null);
      if (Files.exists(dir.resolve("classes.jar"))) unzip(dir.resolve("classes.jar"), testClasses, AndroidPrep::wantedClassEntry);
    }

    List<Path> resDirs = new ArrayList<>();
    List<Path> assetDirs = new ArrayList<>();
    List<Path> libManifests = new ArrayList<>();
    LinkedHashMap<String, Path> libRTxt = new LinkedHashMap<>(); // library package -> its R.txt
    if (Files.isDirectory(appRes)) { // a copy, so that src/main/res is never rewritten
      Path copy = android.resolve("app-res");
      deleteTree(copy);
      copyTreeNoOverwrite(appRes, copy);
      fixResForAaptV1(copy);
      resDirs.add(copy);
    }
    if (Files.isDirectory(appAssets)) assetDirs.add(appAssets);

    for (Path aar : aars) {
      String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
      Path dir = aarRoot.resolve(name);
      unzip(aar, dir, null);
      Path cj = dir.resolve("classes.jar");
      if (Files.exists(cj)) unzip(cj, classes, AndroidPrep::wantedClassEntry);
      Path libs = dir.resolve("libs");
      if (Files.isDirectory(libs)) {
        try (DirectoryStream<Path> ds = Files.newDirectoryStream(libs, "*.jar")) {
          for (Path j : ds) unzip(j, classes, AndroidPrep::wantedClassEntry);
        }
      }
      Path man = dir.resolve("AndroidManifest.xml");
      if (Files.exists(man)) {
        libManifests.add(man);
        String pkg = parse(man).getDocumentElement().getAttribute("package");
        Path rtxt = dir.resolve("R.txt");
        boolean hasRes = Files.isDirectory(dir.resolve("res"));
        if (hasRes) { fixResForAaptV1(dir.resolve("res")); resDirs.add(dir.resolve("res")); }
        if (!pkg.isEmpty() && Files.exists(rtxt) && Files.size(rtxt) > 0) libRTxt.putIfAbsent(pkg, rtxt);
      }
      if (Files.isDirectory(dir.resolve("assets"))) assetDirs.add(dir.resolve("assets"));
    }

    // --- manifest merge
    Document app = parse(appManifest);
    Element root = app.getDocumentElement();
    String appPkg = root.getAttribute("package");
    libRTxt.remove(appPkg);
    Element appApplication = firstChild(root, "application");
    for (Path m : libManifests) {
      Document lib = parse(m);
      Element lroot = lib.getDocumentElement();
      String libPkg = lroot.getAttribute("package");
      for (Element e : children(lroot)) {
        switch (e.getTagName()) {
          case "uses-permission": case "permission": case "uses-feature": case "uses-permission-sdk-23":
            mergeInto(app, root, e, libPkg, appPkg, appApplication);
            break;
          case "application":
            if (appApplication == null) break;
            for (Element c : children(e)) mergeInto(app, appApplication, c, libPkg, appPkg, null);
            break;
          default: // uses-sdk, queries, instrumentation ... are not needed under Robolectric
        }
      }
    }
    stripTools(root);
    replacePlaceholders(root, appPkg);
    Path mergedManifest = android.resolve("AndroidManifest.xml");
    write(app, mergedManifest);

    // --- asset merge (first one wins, app first)
    Path mergedAssets = android.resolve("assets");
    deleteTree(mergedAssets);
    Files.createDirectories(mergedAssets);
    for (Path a : assetDirs) copyTreeNoOverwrite(a, mergedAssets);

    // --- aapt
    Path apk = android.resolve("resources.ap_");
    deleteTree(gen);
    Files.createDirectories(gen);
    List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
        "-M", mergedManifest.toString(), "-I", frameworkRes, "-J", gen.toString(),
        "-F", apk.toString(), "-A", mergedAssets.toString()));
    for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
    cmd.add("--output-text-symbols"); cmd.add(android.toString()); // android/R.txt: every symbol with its final id
    System.out.println("[android-prep] " + aars.size() + " AARs, " + resDirs.size() + " res dirs, R packages: " + appPkg + " + " + libRTxt.keySet());
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    int rc = p.waitFor();
    if (rc != 0) {
      System.err.println("[android-prep] aapt failed (" + rc + "): " + String.join(" ", cmd));
      System.exit(rc);
    }

    // --- each library's R class: only the symbols of its own R.txt, with the final ids (what AGP does);
    // far smaller than aapt's --extra-packages, which repeats the whole table for every package
    Map<String, String> finalIds = new HashMap<>();
    for (String line : Files.readAllLines(android.resolve("R.txt"))) {
      String[] f = line.split(" ", 4);
      if (f.length == 4) finalIds.put(f[0] + " " + f[1] + " " + f[2], f[3]);
    }
    for (Map.Entry<String, Path> e : libRTxt.entrySet()) writeR(e.getKey(), e.getValue(), finalIds, gen);

    // --- Robolectric's build-system contract (what AGP writes for unit tests)
    Path tc = testConfig;
    Files.createDirectories(tc.getParent());
    Properties props = new Properties();
    props.setProperty("android_merged_manifest", mergedManifest.toString());
    props.setProperty("android_merged_assets", mergedAssets.toString());
    props.setProperty("android_resource_apk", apk.toString());
    props.setProperty("android_custom_package", appPkg);
    try (Writer w = Files.newBufferedWriter(tc)) { props.store(w, "written by tools/AndroidPrep.java"); }
    Files.writeString(stamp, "ok\n");
  }

  static boolean onPath(String exe) {
    for (String d : System.getenv().getOrDefault("PATH", "").split(File.pathSeparator)) {
      if (!d.isEmpty() && Files.isExecutable(Paths.get(d, exe))) return true;
    }
    return false;
  }

  static long newestMtime(Path p) throws IOException {
    if (!Files.exists(p)) return 0;
    try (var s = Files.walk(p)) {
      return s.mapToLong(x -> x.toFile().lastModified()).max().orElse(0);
    }
  }

  static void writeR(String pkg, Path rtxt, Map<String, String> finalIds, Path gen) throws IOException {
    TreeMap<String, StringBuilder> byType = new TreeMap<>();
    int missing = 0;
    for (String line : Files.readAllLines(rtxt)) {
      String[] f = line.split(" ", 4);
      if (f.length != 4) continue;
      String v = finalIds.get(f[0] + " " + f[1] + " " + f[2]);
      if (v == null) { missing++; continue; } // e.g. symbols of an older appcompat the library was built against
      byType.computeIfAbsent(f[1], k -> new StringBuilder())
          .append("    public static final ").append(f[0]).append(' ').append(f[2]).append(" = ")
          .append(f[0].equals("int[]") ? v.replace("{", "new int[] {") : v).append(";\n");
    }
    if (missing > 0) System.out.println("[android-prep] note: " + missing + " symbols in " + rtxt.getParent().getFileName() + "/R.txt are not in the merged resources (left out of " + pkg + ".R)");
    StringBuilder out = new StringBuilder("/* generated by tools/AndroidPrep.java from the library's R.txt */\npackage ")
        .append(pkg).append(";\n\npublic final class R {\n");
    for (Map.Entry<String, StringBuilder> t : byType.entrySet()) {
      out.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
    }
    out.append("}\n");
    Path file = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(file.getParent());
    Files.writeString(file, out);
  }

  static List<Path> readList(Path list) throws IOException {
    List<Path> r = new ArrayList<>();
    if (Files.exists(list)) {
      for (String s : Files.readString(list).trim().split(File.pathSeparator)) {
        if (!s.isBlank()) r.add(Paths.get(s.trim()));
      }
    }
    return r;
  }

  /** Rewrites the AAPT2-only forms that aapt v1 rejects (res is always a copy). */
  static void fixResForAaptV1(Path res) throws IOException {
    // layouts etc.: AAPT2 accepts a forward reference "@id/x" to an id made later by "@+id/x"; aapt v1 does not
    try (var all = Files.walk(res)) {
      for (Path f : (Iterable<Path>) all::iterator) {
        if (!f.toString().endsWith(".xml") || f.getParent().getFileName().toString().startsWith("values")) continue;
        String s = Files.readString(f);
        String t = s.replace("=\"@id/", "=\"@+id/");
        if (!t.equals(s)) Files.writeString(f, t);
      }
    }
    try (DirectoryStream<Path> dirs = Files.newDirectoryStream(res, "values*")) {
      for (Path d : dirs) {
        try (DirectoryStream<Path> files = Files.newDirectoryStream(d, "*.xml")) {
          for (Path f : files) {
            String s = Files.readString(f);
            String t = s
                // <id name="x"/>  ->  <item type="id" name="x"/>
                .replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                .replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
            // <attr name="android:foo" format="..."/> inside a styleable re-defines a framework attr for aapt v1
            t = java.util.regex.Pattern.compile("<attr\\b[^>]*name=\"android:[^\"]+\"[^>]*>").matcher(t)
                .replaceAll(m -> java.util.regex.Matcher.quoteReplacement(m.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
            if (!t.equals(s)) Files.writeString(f, t);
          }
        }
      }
    }
  }

  static boolean wantedClassEntry(String n) {
    return !(n.equals("module-info.class") || n.endsWith("/module-info.class")
        || n.equalsIgnoreCase("META-INF/MANIFEST.MF")
        || n.matches("(?i)META-INF/[^/]+\\.(SF|RSA|DSA|EC)"));
  }

  interface Filter { boolean accept(String name); }

  static void unzip(Path zip, Path dest, Filter f) throws IOException {
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        String n = e.getName();
        if (f != null && !f.accept(n)) continue;
        Path out = dest.resolve(n).normalize();
        if (!out.startsWith(dest)) continue;
        if (e.isDirectory()) { Files.createDirectories(out); continue; }
        Files.createDirectories(out.getParent());
        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static Document parse(Path p) throws Exception {
    DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
    f.setNamespaceAware(true);
    return f.newDocumentBuilder().parse(p.toFile());
  }

  static void write(Document d, Path p) throws Exception {
    dropBlankText(d.getDocumentElement());
    Transformer t = TransformerFactory.newInstance().newTransformer();
    t.setOutputProperty(OutputKeys.INDENT, "yes");
    t.transform(new DOMSource(d), new StreamResult(p.toFile()));
  }

  static void dropBlankText(Node n) {
    for (Node c = n.getFirstChild(); c != null; ) {
      Node next = c.getNextSibling();
      if (c.getNodeType() == Node.TEXT_NODE && c.getNodeValue().isBlank()) n.removeChild(c);
      else dropBlankText(c);
      c = next;
    }
  }

  static List<Element> children(Element e) {
    List<Element> r = new ArrayList<>();
    for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) r.add((Element) n);
    return r;
  }

  static Element firstChild(Element e, String tag) {
    for (Element c : children(e)) if (c.getTagName().equals(tag)) return c;
    return null;
  }

  static String key(Element e) {
    return e.getTagName() + "|" + e.getAttributeNS(ANDROID_NS, "name");
  }

  /** Adds lib element e (from package libPkg) under parent unless an element with the same tag+name is there. */
  static void mergeInto(Document app, Element parent, Element e, String libPkg, String appPkg, Element insertBefore) {
    String name = e.getAttributeNS(ANDROID_NS, "name");
    if (name.startsWith(".")) e.setAttributeNS(ANDROID_NS, "android:name", libPkg + name);
    Element existing = null;
    for (Element c : children(parent)) if (key(c).equals(key(e))) { existing = c; break; }
    if (existing != null) {
      if ("remove".equals(existing.getAttributeNS(TOOLS_NS, "node"))) return;
      for (Element c : children(e)) mergeInto(app, existing, c, libPkg, appPkg, null); // e.g. startup meta-data
      return;
    }
    Node copy = app.importNode(e, true);
    if (insertBefore != null && insertBefore.getParentNode() == parent) parent.insertBefore(copy, insertBefore);
    else parent.appendChild(copy);
  }

  static void stripTools(Element e) {
    if ("remove".equals(e.getAttributeNS(TOOLS_NS, "node")) && e.getParentNode() instanceof Element) {
      e.getParentNode().removeChild(e);
      return;
    }
    NamedNodeMap attrs = e.getAttributes();
    for (int i = attrs.getLength() - 1; i >= 0; i--) {
      Attr a = (Attr) attrs.item(i);
      if (TOOLS_NS.equals(a.getNamespaceURI())) e.removeAttributeNode(a);
    }
    for (Element c : children(e)) stripTools(c);
  }

  static void replacePlaceholders(Element e, String appPkg) {
    NamedNodeMap attrs = e.getAttributes();
    for (int i = 0; i < attrs.getLength(); i++) {
      Attr a = (Attr) attrs.item(i);
      if (a.getValue().contains("${applicationId}")) a.setValue(a.getValue().replace("${applicationId}", appPkg));
    }
    for (Element c : children(e)) replacePlaceholders(c, appPkg);
  }

  static void copyTreeNoOverwrite(Path from, Path to) throws IOException {
    try (var s = Files.walk(from)) {
      for (Path p : (Iterable<Path>) s::iterator) {
        Path out = to.resolve(from.relativize(p).toString());
        if (Files.isDirectory(p)) Files.createDirectories(out);
        else if (!Files.exists(out)) Files.copy(p, out);
      }
    }
  }

  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (var s = Files.walk(p)) {
      s.sorted(Comparator.reverseOrder()).forEach(x -> x.toFile().delete());
    }
  }
}
