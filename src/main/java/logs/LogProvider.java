package logs;

import logging.Logger;

/**
 * The logger of a class of the proximity SDK, by the class's name.
 */
public final class LogProvider {

    private LogProvider() {
    }

    public static Logger get(String className) {
        return new Logger(className);
    }
}
