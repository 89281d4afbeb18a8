package app.location;

/**
 * Declares no members of its own. The Play services location interface it stood for has no
 * counterpart without members in the served library, so it implements nothing.
 */
public final class LocationEngineModule {
}
