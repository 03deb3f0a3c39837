/*
 * Builds one input-to-output mapping per entry of the source directory, keeping each entry's name
 * under the target directory. It then hands the whole set to a single Jetifier processor run that
 * uses the library's default configuration.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

// Rewrites android.support references of each library in args[0] to androidx, into args[1].
public class Jetify {
    public static void main(String[] args) {
        Set<FileMapping> mappings = new HashSet<>();
        // File.listFiles returns null when args[0] is not a readable directory, so the loop then
        // fails with a NullPointerException.
        for (File from : new File(args[0]).listFiles()) {
            mappings.add(new FileMapping(from, new File(args[1], from.getName())));
        }
        Processor processor = Processor.Companion.createProcessor4(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, false, null, TimestampsPolicy.Companion.getKEEP_PREVIOUS());
        processor.transform2(mappings, true, false);
    }
}
