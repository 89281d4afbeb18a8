/*
 * Mutable holder for logging settings (level, file count limit, file size limit, file name) that
 * AppLog.init passes on to LogWriteManager. The numbers start at zero and the name at null until
 * set, and no setter checks ranges.
 */
package app.logging;

public class LogWriteParam {
    private int logLevel;
    private int maxFileCount;
    private int maxFileSize;
    private String fileName;

    public int getLogLevel() {
        return logLevel;
    }

    public int getMaxFileCount() {
        return maxFileCount;
    }

    public int getMaxFileSize() {
        return maxFileSize;
    }

    public String getFileName() {
        return fileName;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public void setMaxFileCount(int maxFileCount) {
        this.maxFileCount = maxFileCount;
    }

    public void setMaxFileSize(int maxFileSize) {
        this.maxFileSize = maxFileSize;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
