import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/**
 * Build step run by Maven before compiling: explodes each AAR in target/aars, puts its classes into
 * target/classes, has Debian's aapt make R (the app's and every library's) and the resource APK,
 * and writes the config Robolectric reads from the test class path.
 * Arguments: the target folder, framework-res.apk.
 */
public class AndroidResources {
    public static void main(String[] args) throws Exception {
        Path target = Paths.get(args[0]);
        Path classes = target.resolve("classes");
        Path exploded = target.resolve("aar");
        List<String> resDirs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        File[] aars = target.resolve("aars").toFile().listFiles();
        Arrays.sort(aars);
        for (File aar : aars) {
            Path dir = exploded.resolve(aar.getName().replace(".aar", ""));
            unzip(new FileInputStream(aar), dir, null);
            Path jar = dir.resolve("classes.jar");
            if (Files.exists(jar)) unzip(Files.newInputStream(jar), classes, ".class");
            File[] libs = dir.resolve("libs").toFile().listFiles();
            for (File lib : libs == null ? new File[0] : libs) unzip(new FileInputStream(lib), classes, ".class");
            Path res = dir.resolve("res");
            if (Files.isDirectory(res) && res.toFile().list().length > 0) resDirs.add(res.toString());
            Matcher m = Pattern.compile("package=\"([^\"]+)\"")
                    .matcher(new String(Files.readAllBytes(dir.resolve("AndroidManifest.xml")), "UTF-8"));
            if (m.find()) packages.add(m.group(1));
        }
        Path manifest = Paths.get("src/main/AndroidManifest.xml").toAbsolutePath();
        Path r = target.resolve("generated-sources/r");
        Files.createDirectories(r);
        Path apk = target.resolve("resources.ap_").toAbsolutePath();
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", manifest.toString(), "-S", "src/main/res"));
        for (String res : resDirs) { cmd.add("-S"); cmd.add(res); }
        cmd.addAll(Arrays.asList("-I", args[1], "-J", r.toString(), "-F", apk.toString(),
                "--extra-packages", String.join(":", packages)));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        Path config = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.write(config, ("android_merged_manifest=" + manifest + "\nandroid_resource_apk=" + apk
                + "\nandroid_custom_package=uk.co.draronia.twittervideodownloader\n").getBytes("UTF-8"));
    }

    /** Unzips a stream into dir; with a suffix, only the entries that end with it. */
    static void unzip(InputStream in, Path dir, String suffix) throws IOException {
        try (ZipInputStream zip = new ZipInputStream(new BufferedInputStream(in))) {
            for (ZipEntry e; (e = zip.getNextEntry()) != null; ) {
                if (e.isDirectory() || (suffix != null && !e.getName().endsWith(suffix))) continue;
                Path out = dir.resolve(e.getName()).normalize();
                if (!out.startsWith(dir)) continue;
                Files.createDirectories(out.getParent());
                Files.copy(zip, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
