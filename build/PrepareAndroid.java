import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build step run by exec-maven-plugin: Maven puts no AAR on a class path, so this unpacks the AARs
 * that copy-dependencies left in target/aars (classes into target/classes, test-only ones into
 * target/test-classes), then runs Debian's aapt over the app's and the AARs' resources. aapt writes
 * the R classes and resources.ap_, which Robolectric reads through test_config.properties.
 * Arguments: the project folder and the framework-res.apk to link against.
 */
public class PrepareAndroid {
    private static final String APP_PACKAGE = "com.kitchenplanner.kitchendesignideas";
    private static final Pattern PACKAGE = Pattern.compile("package=\"([^\"]+)\"");

    public static void main(String[] args) throws Exception {
        Path base = Path.of(args[0]);
        Path target = base.resolve("target");
        List<String> command = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", args[1],
                "-J", target.resolve("generated-sources/r").toString(),
                "-F", target.resolve("resources.ap_").toString(),
                "--custom-package", APP_PACKAGE, "-S", base.resolve("src/main/res").toString()));
        List<String> packages = new ArrayList<>();
        Files.createDirectories(target.resolve("generated-sources/r"));

        File[] mainAars = target.resolve("aars/main").toFile().listFiles();
        for (File aar : mainAars) {
            Path res = unpack(aar, target.resolve("classes"), target.resolve("aar-res/" + aar.getName()), packages);
            if (res != null) {
                command.add("-S");
                command.add(res.toString());
            }
        }
        for (File aar : target.resolve("aars/test").toFile().listFiles()) {
            if (!new File(target.resolve("aars/main").toFile(), aar.getName()).exists()) {
                unpack(aar, target.resolve("test-classes"), null, null);
            }
        }

        command.add("--extra-packages");
        command.add(String.join(":", packages));
        Process aapt = new ProcessBuilder(command).inheritIO().start();
        if (aapt.waitFor() != 0) {
            throw new IllegalStateException("aapt failed");
        }

        Path config = target.resolve("generated-test-resources/android/com/android/tools/test_config.properties");
        Files.createDirectories(config.getParent());
        Files.writeString(config, "android_resource_apk=" + target.resolve("resources.ap_").toAbsolutePath()
                + "\nandroid_custom_package=" + APP_PACKAGE
                + "\nandroid_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml").toAbsolutePath() + "\n");
    }

    /**
     * Puts the AAR's jars into classes and, when resDir is given, its res/ there; returns the res
     * folder, or null when the AAR has none.
     */
    private static Path unpack(File aar, Path classes, Path resDir, List<String> packages) throws IOException {
        boolean hasRes = false;
        try (ZipFile zip = new ZipFile(aar)) {
            for (ZipEntry entry : zip.stream().toList()) {
                String name = entry.getName();
                if (name.equals("classes.jar") || (name.startsWith("libs/") && name.endsWith(".jar"))) {
                    extractJar(zip.getInputStream(entry), classes);
                } else if (resDir != null && name.equals("AndroidManifest.xml")) {
                    Matcher matcher = PACKAGE.matcher(new String(zip.getInputStream(entry).readAllBytes()));
                    if (matcher.find()) {
                        packages.add(matcher.group(1));
                    }
                } else if (resDir != null && name.startsWith("res/") && !entry.isDirectory()) {
                    hasRes = true;
                    Path out = resDir.resolve(name);
                    Files.createDirectories(out.getParent());
                    byte[] data = zip.getInputStream(entry).readAllBytes();
                    if (name.startsWith("res/values")) {
                        // aapt v1 takes ids in values files only in the <item type="id"> form.
                        data = new String(data).replaceAll("<id name=", "<item type=\"id\" name=").getBytes();
                    }
                    Files.write(out, data);
                }
            }
        }
        return hasRes ? resDir.resolve("res") : null;
    }

    private static void extractJar(InputStream jar, Path classes) throws IOException {
        try (ZipInputStream in = new ZipInputStream(jar)) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                if (!entry.isDirectory() && !entry.getName().startsWith("META-INF/")) {
                    Path out = classes.resolve(entry.getName());
                    Files.createDirectories(out.getParent());
                    Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
