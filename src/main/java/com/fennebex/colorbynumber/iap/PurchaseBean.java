/*
 * A mutable value object whose fields keep their Java defaults (null, 0 or 0.0) until their
 * setters run. No setter checks or changes what it stores, so whatever builds the item decides
 * every value shown to the user, including the sku, which this class has a setter for but no
 * getter.
 */
package com.fennebex.colorbynumber.iap;

/**
 * One purchasable item: read from the purchase.json asset list, then rebuilt by IPayUtils with the
 * icon, sku, prices and display text.
 */
public class PurchaseBean {
    private String purchaseItemName;
    private String purchaseSku;
    /**
     * An int id, which stays 0 until setPurchaseIconId is called.
     */
    private int purchaseIconId;
    /**
     * Both prices are binary doubles, so a value such as 6.99 is held only approximately. Format
     * them before display rather than printing the raw value.
     */
    private double purchaseRealPrice;
    private double purchaseTotalPrice;
    private String purchaseContent;
    /**
     * A plain int with no range check, so a negative count is stored as given.
     */
    private int hintCount;

    public String getPurchaseItemName() {
        return purchaseItemName;
    }

    public void setPurchaseItemName(String purchaseItemName) {
        this.purchaseItemName = purchaseItemName;
    }

    public void setPurchaseSku(String purchaseSku) {
        this.purchaseSku = purchaseSku;
    }

    public int getPurchaseIconId() {
        return purchaseIconId;
    }

    public void setPurchaseIconId(int purchaseIconId) {
        this.purchaseIconId = purchaseIconId;
    }

    public double getPurchaseRealPrice() {
        return purchaseRealPrice;
    }

    public void setPurchaseRealPrice(double purchaseRealPrice) {
        this.purchaseRealPrice = purchaseRealPrice;
    }

    public double getPurchaseTotalPrice() {
        return purchaseTotalPrice;
    }

    public void setPurchaseTotalPrice(double purchaseTotalPrice) {
        this.purchaseTotalPrice = purchaseTotalPrice;
    }

    public String getPurchaseContent() {
        return purchaseContent;
    }

    public void setPurchaseContent(String purchaseContent) {
        this.purchaseContent = purchaseContent;
    }

    public int getHintCount() {
        return hintCount;
    }

    public void setHintCount(int hintCount) {
        this.hintCount = hintCount;
    }
}
