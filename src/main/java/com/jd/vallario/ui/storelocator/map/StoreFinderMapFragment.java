/*
 * Supplies a factory that creates the map store-finder fragment with no arguments.
 */
package com.jd.vallario.ui.storelocator.map;

public class StoreFinderMapFragment extends JDStoreMapsFragment {

    public static StoreFinderMapFragment newInstance() {
        return new StoreFinderMapFragment();
    }
}
