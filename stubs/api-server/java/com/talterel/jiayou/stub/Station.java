// Stand-in for the app's own HTTP API: one gas station or gas point as the server keeps it.
package com.talterel.jiayou.stub;

import com.talterel.jiayou.model.CurrentPriceInfo;
import com.talterel.jiayou.model.FileInfo;
import com.talterel.jiayou.model.GasGunProfileInfo;
import com.talterel.jiayou.model.GasStationOrder;
import com.talterel.jiayou.model.OrderCommentInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Field names are the seed file's keys, spelled as the app's models spell them. Stations and points
 * share one id space. Its sale promotion is its newest one in State.promotions (by GasStationId).
 */
public class Station {
    public long Id;
    /** 1 gas station, 2 gas point (GasType). */
    public int Type;
    public String Name;
    public String Address;
    public double Longtitude;
    public double Latitude;
    /** Whether the station takes the platform's payments; only those get orders. */
    public boolean IsCollaboration;
    public FileInfo Logo;
    /**
     * One per petrol: MarketPrice (the guide price), CurrentPrice (the station's pump price), Price
     * (the platform's price, what a driver paying through the app is charged a litre). Petrol is
     * filled on load from GetCacheData's petrol types.
     */
    public List<CurrentPriceInfo> Prices = new ArrayList<>();
    /** Gun ids are unique over all stations; Category is "油" or "气"; Price is the pump price. */
    public List<GasGunProfileInfo> Guns = new ArrayList<>();
    public long SalesVolume;
    public float Rate;
    /**
     * The recent orders the station page lists, oldest first. Amount is the order's amount before the
     * discount, DiscountAmount the amount paid after it (the page shows 优惠 = Amount − DiscountAmount).
     */
    public List<GasStationOrder> Orders = new ArrayList<>();
    /** Master comments, oldest first; an append hangs on its master as Child (HasChild true). */
    public List<OrderCommentInfo> Comments = new ArrayList<>();

    public GasGunProfileInfo gun(long gasGunId) {
        for (GasGunProfileInfo gun : Guns) {
            if (gun.getGasGunId() == gasGunId)
                return gun;
        }
        return null;
    }

    /** The price of the petrol here, or null when the station does not sell it. */
    public CurrentPriceInfo price(long petrolId) {
        for (CurrentPriceInfo price : Prices) {
            if (price.getPetrolId() == petrolId)
                return price;
        }
        return null;
    }
}
