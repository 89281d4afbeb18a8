package cipher;

/**
 * The metadata attached to a crash report.
 */
public class CipherSettings {
}
