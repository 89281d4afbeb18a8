/*
 * Checks that AppLog writes nothing until init gives it a file path. After that, a warning with an
 * exception lands in that file as one formatted line followed by the exception. A location logged
 * with false is expected to stay out of the file.
 */
package app.logging;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The debug log file: nothing is written before init, then each entry is one line with its level and tag. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AppLogTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void entriesReachTheFileOnlyAfterInit() throws Exception {
        // The debug directory is not created by the test, so reading the file later works only if
        // AppLog creates it.
        File file = new File(folder.getRoot(), "debug/app.log");
        AppLog.error("Net", "before init", null);
        assertFalse(file.exists());

        LogWriteParam param = new LogWriteParam();
        param.setFileName(file.getPath());
        AppLog.init(param);
        AppLog.warning("Net", "timeout", new IllegalStateException("boom"));
        AppLog.logLocation("51.5,-0.1", false);

        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        // The pattern is two space-free fields, then W/ for the level, two numbers in parentheses
        // split by a bar, then the tag and message; (?s) lets .* run across the stack trace lines,
        // and the log text itself is the failure message.
        assertTrue(text, text.matches("(?s)\\S+ \\S+ W/\\(\\d+\\|\\d+\\)Net: timeout\njava.lang.IllegalStateException: boom.*"));
        assertFalse(text.contains("51.5"));
    }
}
