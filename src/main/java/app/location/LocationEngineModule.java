package app.location;

/**
 * Declares no members of its own; it only implements sa.e_2.
 */
public final class LocationEngineModule implements sa.e_2 {
}
