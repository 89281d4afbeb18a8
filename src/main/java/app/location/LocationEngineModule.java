package app.location;

/**
 * Declares no members of its own. The library interface it stood for (sa.e_2) has no counterpart
 * without members in the served library, so it implements nothing.
 */
public final class LocationEngineModule {
}
