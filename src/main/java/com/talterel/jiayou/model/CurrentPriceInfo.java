/*
 * Holds pricing for one petrol entry: the id as a long, the PetrolInfo object itself, and four
 * double amounts.
 */
package com.talterel.jiayou.model;

public class CurrentPriceInfo {

    private long PetrolId;
    /**
     * Set separately from PetrolId; nothing here keeps this object's identity in line with that
     * id.
     */
    private PetrolInfo Petrol;
    /**
     * All four amounts are stored as given and none is computed from the others in this class, so
     * any relation between them is up to whoever fills them in.
     */
    private double MarketPrice;
    private double CurrentPrice;
    private double Price;
    private double DiscountAmount;

    public long getPetrolId() {
        return PetrolId;
    }

    public void setPetrolId(long petrolId) {
        PetrolId = petrolId;
    }

    public PetrolInfo getPetrol() {
        return Petrol;
    }

    public void setPetrol(PetrolInfo petrol) {
        Petrol = petrol;
    }

    public double getMarketPrice() {
        return MarketPrice;
    }

    public void setMarketPrice(double marketPrice) {
        MarketPrice = marketPrice;
    }

    public double getCurrentPrice() {
        return CurrentPrice;
    }

    public void setCurrentPrice(double currentPrice) {
        CurrentPrice = currentPrice;
    }

    public double getPrice() {
        return Price;
    }

    public void setPrice(double price) {
        Price = price;
    }

    public double getDiscountAmount() {
        return DiscountAmount;
    }

    public void setDiscountAmount(double discountAmount) {
        DiscountAmount = discountAmount;
    }
}
