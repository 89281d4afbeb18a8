/*
 * Holds one int constant named resourceId, referenced by other code.
 */
package cast.framework;

public final class ResourceIdsThree {
    public static final int resourceId = 2131951992;
}
