/*
 * Single-constant holder exposing the int resourceId to other code.
 */
package cast.framework;

public final class ResourceIdsTwo {
    public static final int resourceId = 2131427334;
}
