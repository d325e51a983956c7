import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Collections;

/**
 * What Gradle does with android.enableJetifier=true: rewrites references to the old support
 * library (android.support.*) in every AAR of the given folder to AndroidX, in place.
 * Run by maven-antrun-plugin as a single-file source program (java Jetify.java DIR), with
 * com.android.tools.build.jetifier:jetifier-processor on the class path.
 */
public class Jetify {
    public static void main(String[] args) throws IOException {
        File dir = new File(args[0]);
        File tmpDir = new File(dir, "jetified");
        tmpDir.mkdirs();
        Processor processor = Processor.Companion.createProcessor3(
                ConfigParser.INSTANCE.loadDefaultConfig(),
                false /* reversedMode */, false /* rewritingSupportLib */,
                true /* useFallbackIfTypeIsMissing */, false /* allowAmbiguousPackages */,
                false /* stripSignatures */, null /* dataBindingVersion */);
        File[] aars = dir.listFiles((d, name) -> name.endsWith(".aar"));
        if (aars == null) {
            return;
        }
        for (File aar : aars) {
            File out = new File(tmpDir, aar.getName());
            processor.transform2(Collections.singleton(new FileMapping(aar, out)), true, false);
            Files.move(out.toPath(), aar.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        tmpDir.delete();
    }
}
