package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Offline bundles of the map SDK (app.offline.UrlBuilder's getapi/offline/... URLs): version checks
 * and zip downloads, both from the folders under data/offline/:
 * base, common, voice/LANG, regions, and packs/REGION (the "all" bundle) with its maps, search
 * and directions sub-folders. A bundle's version is its shallowest version.txt; an optional
 * requires.txt ("maps=1" lines) names the lowest SDK versions it works with, compared with the
 * versions the app sends. Downloads are zips built from the folder (the same bytes every time,
 * so "Range: bytes=N-" resumes them with a 206).
 */
final class OfflineBundles {

    private static final long ENTRY_TIME = 1577836800000L; // 2020-01-01: fixed, so zips are byte-identical

    private OfflineBundles() {
    }

    static void register(StubServer server) {
        server.route("/getapi/offline/", req -> {
            String type = req.path.substring("/getapi/offline/".length()).replace("/", "");
            Path folder = folder(server.data.resolve("offline"), type, req);
            if (folder == null || !Files.isDirectory(folder)) {
                return error(404, "No " + type + " bundle for region " + req.param("region"));
            }
            if ("checkversion".equals(req.param("action"))) {
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("type", type);
                reply.put("version", version(folder));
                reply.put("compatible", compatible(folder, req));
                return reply;
            }
            return download(zip(folder), req);
        });
    }

    /** The data folder of a bundle, or null for an unknown type or a path leaving the data. */
    private static Path folder(Path root, String type, StubServer.Request req) {
        String region = req.param("region");
        Path pack = region == null ? null : root.resolve("packs").resolve(region).normalize();
        if (pack != null && !pack.startsWith(root.resolve("packs"))) return null;
        switch (type) {
            case "base":
            case "common":
            case "regions":
                return root.resolve(type);
            case "voice":
                String lang = req.param("lang");
                return lang == null || lang.contains("..") ? null : root.resolve("voice").resolve(lang);
            case "all":
                return pack;
            case "maps":
            case "search":
                return pack == null ? null : pack.resolve(type);
            case "direction":
                return pack == null ? null : pack.resolve("directions");
            default:
                return null;
        }
    }

    private static String version(Path folder) throws IOException {
        try (Stream<Path> files = Files.walk(folder)) {
            Path file = files.filter(p -> p.getFileName().toString().equals("version.txt"))
                    .min((a, b) -> a.getNameCount() != b.getNameCount() ? a.getNameCount() - b.getNameCount() : a.compareTo(b))
                    .orElse(null);
            return file == null ? "1.0" : new String(Files.readAllBytes(file), StandardCharsets.UTF_8).trim();
        }
    }

    /** False when the app sends an SDK version lower than one the bundle's requires.txt names. */
    private static boolean compatible(Path folder, StubServer.Request req) throws IOException {
        Path requires = folder.resolve("requires.txt");
        if (!Files.exists(requires)) return true;
        for (String line : Files.readAllLines(requires, StandardCharsets.UTF_8)) {
            int eq = line.indexOf('=');
            if (eq < 0) continue;
            String sent = req.param(line.substring(0, eq).trim());
            if (sent != null && compareVersions(sent, line.substring(eq + 1).trim()) < 0) return false;
        }
        return true;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0, q = i < y.length ? parse(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static int parse(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The folder as a zip, its files in name order (requires.txt is the server's own). */
    private static byte[] zip(Path folder) throws IOException {
        List<Path> files;
        try (Stream<Path> walk = Files.walk(folder)) {
            files = walk.filter(Files::isRegularFile)
                    .filter(p -> !p.getFileName().toString().equals("requires.txt"))
                    .sorted().collect(Collectors.toList());
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Path file : files) {
                ZipEntry entry = new ZipEntry(folder.relativize(file).toString().replace('\\', '/'));
                entry.setTime(ENTRY_TIME);
                zip.putNextEntry(entry);
                zip.write(Files.readAllBytes(file));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    /** The whole zip (200), or its tail from the "Range: bytes=N-" offset (206, or 416 past the end). */
    private static StubServer.Reply download(byte[] zip, StubServer.Request req) {
        String range = req.header("Range");
        if (range == null || !range.matches("bytes=\\d+-")) {
            return new StubServer.Reply(200, "application/zip", zip);
        }
        int from = Integer.parseInt(range.substring(6, range.length() - 1));
        if (from >= zip.length) {
            req.exchange.getResponseHeaders().set("Content-Range", "bytes */" + zip.length);
            return error(416, "Requested range not satisfiable");
        }
        req.exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (zip.length - 1) + "/" + zip.length);
        byte[] tail = new byte[zip.length - from];
        System.arraycopy(zip, from, tail, 0, tail.length);
        return new StubServer.Reply(206, "application/zip", tail);
    }

    private static StubServer.Reply error(int status, String reason) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("success", false);
        body.put("reason", reason);
        return new StubServer.Reply(status, "application/json; charset=utf-8",
                StubServer.GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }
}
