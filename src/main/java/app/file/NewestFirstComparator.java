/*
 * Orders File objects by last-modified time, newest first.
 */
package app.file;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.Comparator;

class NewestFirstComparator implements Comparator {

    NewestFirstComparator(FileStore store) {}

    @Override
    public int compare(@NonNull Object obj1, @NonNull Object obj2) {
        File f1 = (File) obj1;
        File f2 = (File) obj2;

        // newest first
        long delta = f1.lastModified() - f2.lastModified();
        // For example, times 2000 and 1000 give a delta of 1000 and a result of -1, so f1 sorts
        // first; the sign is used instead of casting the long to int.
        return delta > 0 ? -1 : (delta == 0 ? 0 : 1);
    }
}
