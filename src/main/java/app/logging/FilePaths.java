/*
 * Path pieces built from the platform separator: DEBUG_DIR has a separator on both sides
 * ("/debug/" on Android), while LOCATION_DIR has one only at the end.
 */
package app.logging;

import java.io.File;

public class FilePaths {
    public static final String SEPARATOR = File.separator;
    public static final String DEBUG_DIR = SEPARATOR + "debug" + SEPARATOR;

    public static final String LOCATION_DIR = "location" + SEPARATOR;
}
