package com.vallario.domain.entities.store;

/**
 * A store location as the store locator API returns it. distance and favourite are filled in on the
 * device (StoresDataStoreDefault), not by the API.
 */
public class StoreDetails {
    public String ID;
    public String storeID;
    public String name;
    public Double latitude;
    public Double longitude;
    public Float distance = -1F;
    public boolean favourite;
}
