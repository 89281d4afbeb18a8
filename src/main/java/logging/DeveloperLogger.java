package logging;

/**
 * Warnings about how the app uses the SDK, such as too many registered geofences.
 */
public class DeveloperLogger {

    public final Logger logger;

    public DeveloperLogger(String className) {
        this.logger = new Logger(className);
    }
}
