package common;

/**
 * The thread that a broadcast observer's subclass hands its work to.
 */
public interface EventHandler {
}
