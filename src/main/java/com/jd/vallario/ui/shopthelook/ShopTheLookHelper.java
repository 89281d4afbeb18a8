/*
 * Holds per-row selection state for the current look in one shared instance, as parallel arrays of
 * names, selected and added flags, size indexes and size names. init must run before the index
 * accessors, which throw NullPointerException on the null arrays otherwise. reset discards the
 * instance, so the next getInstance returns a fresh, uninitialised one.
 */
package com.jd.vallario.ui.shopthelook;

public class ShopTheLookHelper {

    private static ShopTheLookHelper instance;
    private String[] names;
    private boolean[] selected;
    private int[] sizeIndexes;
    private String[] sizeNames;
    private boolean[] added;

    public static ShopTheLookHelper getInstance() {
        if (instance == null) {
            instance = new ShopTheLookHelper();
        }

        return instance;
    }

    public void init(int size) {
        names = new String[size];
        selected = new boolean[size];
        sizeIndexes = new int[size];
        sizeNames = new String[size];
        added = new boolean[size];
    }

    public void reset() {
        instance = null;
        names = null;
        selected = null;
        sizeIndexes = null;
        sizeNames = null;
        added = null;
    }

    private ShopTheLookHelper() {
    }

    public boolean[] getSelected() {
        return selected;
    }

    public boolean[] getAdded() {
        return added;
    }

    public String[] getNames() {
        return names;
    }

    /**
     * The index must be below the size given to init; a 0 here, the default after init, is read by
     * addLookToCart as no size chosen.
     */
    public int getSizeIndex(int index) {
        return sizeIndexes[index];
    }

    public void setSizeIndex(int index, int sizeIndex) {
        this.sizeIndexes[index] = sizeIndex;
    }

    public void setSizeName(int index, String sizeName) {
        sizeNames[index] = sizeName;
    }

}
