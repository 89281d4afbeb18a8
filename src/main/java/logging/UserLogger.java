package logging;

/**
 * Messages meant for the developer who integrates the SDK, such as a missing dependency.
 */
public class UserLogger {

    public final Logger target;

    public UserLogger(String className) {
        this.target = new Logger(className);
    }
}
