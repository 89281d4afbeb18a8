/*
 * A single shared writer: init records where entries go and turns LogConfig on only when a file
 * name is set, and each write appends one formatted line to that file.
 */
package app.logging;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

/**
 * Appends log entries to the file that AppLog.init names. Entries written before init are dropped.
 */
public final class LogWriteManager {

    private static final LogWriteManager INSTANCE = new LogWriteManager();

    private LogWriteParam param;

    private LogWriteManager() {
    }

    public static LogWriteManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(LogWriteParam logWriteParam) {
        param = logWriteParam;
        LogConfig.setLogEnabled(logWriteParam.getFileName() != null);
    }

    public synchronized void write(LogEntry entry) {
        if (param == null || param.getFileName() == null) {
            return;
        }
        // The file is opened again for every entry, so a later init with a new name redirects the
        // very next write.
        File file = new File(param.getFileName());
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (Writer writer = new FileWriter(file, true)) {
            writer.write(entry.format(System.currentTimeMillis()));
        } catch (IOException e) {
            // A failed write is reported to the system log only; the entry is dropped and the
            // caller sees no exception.
            android.util.Log.e("LogWriteManager", "could not write " + file, e);
        }
    }
}
