/*
 * A mutable, Serializable bean of three String fields with no checks; every field stays null until
 * set.
 */
package com.sysaria.sdk.base.model;

import java.io.Serializable;

/**
 * An order as the game gives it: price in yuan as text, item name, and the order JSON
 * ("order_id", "amount" in yuan, "product_name") the channel plugin reads.
 */
public class SZOrderInfo implements Serializable {
    /**
     * Kept as text, so parsing the price is left to whoever reads it.
     */
    private String itemPrice;
    private String itemName;
    /**
     * Raw JSON text; nothing in this class parses or checks it.
     */
    private String itemJson;

    public String getItemPrice() {
        return itemPrice;
    }

    public void setItemPrice(String itemPrice) {
        this.itemPrice = itemPrice;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public String getItemJson() {
        return itemJson;
    }

    public void setItemJson(String itemJson) {
        this.itemJson = itemJson;
    }
}
