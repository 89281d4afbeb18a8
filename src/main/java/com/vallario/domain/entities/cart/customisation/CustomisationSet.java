/*
 * Holds one set of cart customisations as mapped from JSON by Gson: its ID, name, price, icon,
 * SKU, sort order and item list. Gson fills the private fields by key through the no-argument
 * constructor. The copy constructor builds a new price, icon and item list, so changes to the
 * copy's list do not reach the source. Getters and setters hand over the stored references
 * directly.
 */
package com.vallario.domain.entities.cart.customisation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.vallario.domain.entities.product.Icon;
import com.vallario.domain.entities.product.Price;

import java.util.ArrayList;
import java.util.List;

public class CustomisationSet {

    /**
     * The JSON keys "ID" and "SKU" are upper case while the Java fields are not, so the
     * SerializedName values, not the field names, decide what Gson reads and writes.
     */
    @SerializedName("ID")
    @Expose
    private String iD;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("appliesTo")
    @Expose
    private String appliesTo;
    /**
     * A primitive int, so a set read from JSON without this key keeps 0.
     */
    @SerializedName("sortOrder")
    @Expose
    private int sortOrder;
    @SerializedName("clientID")
    @Expose
    private String clientID;
    @SerializedName("price")
    @Expose
    private Price price;
    @SerializedName("SKU")
    @Expose
    private String sKU;
    @SerializedName("icon")
    @Expose
    private Icon icon;
    /**
     * Stays null when the JSON has no customisations key, so callers must allow for null as well
     * as an empty list.
     */
    @SerializedName("customisations")
    @Expose
    private List<CustomisationItem> customisations = null;

    public CustomisationSet() {
    }

    //Copy Constructor
    public CustomisationSet(CustomisationSet cartCustomisationSet) {
        this.iD = cartCustomisationSet.iD;
        this.name = cartCustomisationSet.name;
        this.appliesTo = cartCustomisationSet.appliesTo;
        this.sortOrder = cartCustomisationSet.sortOrder;
        this.clientID = cartCustomisationSet.clientID;
        this.price = new Price(cartCustomisationSet.price);
        this.sKU = cartCustomisationSet.sKU;
        // The icon is rebuilt from its name and URL alone, and a missing icon stays null rather
        // than being created empty.
        if (cartCustomisationSet.icon != null)
            this.icon = new Icon(cartCustomisationSet.icon.getName(), cartCustomisationSet.icon.getURL());
        else
            this.icon = null;
        // A fresh ArrayList is built only when the source has a list. Each entry is a new
        // CustomisationItem made from the source item's customisation and value. A null source
        // list leaves this field at its null initial value.
        if (cartCustomisationSet.customisations != null) {
            List<CustomisationItem> customisationsList = new ArrayList<>();
            for (CustomisationItem customisationItem : cartCustomisationSet.customisations) {
                customisationsList.add(new CustomisationItem(customisationItem.getCustomisation(), customisationItem.getValue()));
            }
            this.customisations = customisationsList;
        }
    }

    public String getAppliesTo() {
        return appliesTo;
    }

    public String getClientID() {
        return clientID;
    }

    public List<CustomisationItem> getCustomisations() {
        return customisations;
    }

    public String getID() {
        return iD;
    }

    public Icon getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public Price getPrice() {
        return price;
    }

    public String getSKU() {
        return sKU;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setAppliesTo(String appliesTo) {
        this.appliesTo = appliesTo;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public void setCustomisations(List<CustomisationItem> customisations) {
        this.customisations = customisations;
    }

    public void setID(String iD) {
        this.iD = iD;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(Price price) {
        this.price = price;
    }

    public void setSKU(String sKU) {
        this.sKU = sKU;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

}
