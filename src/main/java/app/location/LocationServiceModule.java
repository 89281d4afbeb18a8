package app.location;

import sa.k_2;

/**
 * Declares no members of its own; it only implements sa.k_2.
 */
public final class LocationServiceModule implements k_2 {
}
