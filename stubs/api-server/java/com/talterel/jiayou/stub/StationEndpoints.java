// Stand-in for the app's own HTTP API: the gas stations on the map, a station's page, its comments, and the refuelling requests navigation sends.
package com.talterel.jiayou.stub;

import com.talterel.jiayou.model.CommentPagination;
import com.talterel.jiayou.model.CoordinateInfo;
import com.talterel.jiayou.model.CurrentPriceInfo;
import com.talterel.jiayou.model.GasDetailInfo;
import com.talterel.jiayou.model.GasStationMapItemInfo;
import com.talterel.jiayou.model.GasStationOrder;
import com.talterel.jiayou.model.GasType;
import com.talterel.jiayou.model.GetGasStationsOnMapRequest;
import com.talterel.jiayou.model.OrderCommentInfo;
import com.talterel.jiayou.model.PaginationCondition;
import com.talterel.jiayou.model.SalePromotionProfileInfo;
import com.talterel.jiayou.model.SortOrder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * A map item shows one petrol's price: the logged-in driver's own petrol (Profile.PetrolId) where the
 * station sells it, else the station's first. OrgPrice is the pump price (CurrentPrice), Price the
 * platform's. Comments come newest first (by Id); "maxId" keeps a paging run to the comments it began with.
 */
public class StationEndpoints {
    private final State state;

    public StationEndpoints(State state) {
        this.state = state;
    }

    void register(ApiServer server) {
        // JSON GetGasStationsOnMapRequest: the stations inside the corners, only the collaborating ones when asked.
        server.open("GetGasStationsOnMap", request -> {
            GetGasStationsOnMapRequest sent = request.bind(GetGasStationsOnMapRequest.class);
            CoordinateInfo low = sent.getLeftBottomCoordinate();
            CoordinateInfo up = sent.getRightTopCoordinate();
            if (low == null || up == null)
                return Endpoint.fail("请选择地图范围");
            Driver driver = state.driverByToken(request.token());
            List<GasStationMapItemInfo> items = new ArrayList<>();
            for (Station station : state.stations) {
                boolean inside = station.Latitude >= Double.parseDouble(low.getLatitude())
                        && station.Latitude <= Double.parseDouble(up.getLatitude())
                        && station.Longtitude >= Double.parseDouble(low.getLongtitude())
                        && station.Longtitude <= Double.parseDouble(up.getLongtitude());
                if (inside && (station.IsCollaboration || !sent.isSearchCollaborationOnly()))
                    items.add(mapItem(station, driver));
            }
            return Endpoint.ok(items);
        });
        // id, type (GasType's number).
        server.open("GetGasStation", request -> {
            Station station = station(request.param("id"), request.param("type"));
            if (station == null)
                return Endpoint.fail("加油站不存在");
            return Endpoint.ok(detail(station));
        });
        // JSON PaginationCondition: Conditions {GasStationId, Type, maxId (optional)}, PageIndex from 0, PageSize.
        server.open("SearchComment", request -> {
            PaginationCondition condition = request.bind(PaginationCondition.class);
            Map<String, Object> conditions = condition.getConditions();
            Station station = station(text(conditions, "GasStationId"), text(conditions, "Type"));
            if (station == null)
                return Endpoint.fail("加油站不存在");
            String maxId = text(conditions, "maxId");
            List<OrderCommentInfo> found = new ArrayList<>();
            for (OrderCommentInfo comment : station.Comments) {
                if (maxId == null || comment.getId() <= Long.parseLong(maxId))
                    found.add(comment);
            }
            Comparator<OrderCommentInfo> byId = Comparator.comparingLong(OrderCommentInfo::getId);
            found.sort(condition.getSortOrder() == SortOrder.Asc ? byId : byId.reversed());
            int from = Math.min(found.size(), condition.getPageIndex() * condition.getPageSize());
            int to = Math.min(found.size(), from + condition.getPageSize());
            CommentPagination page = new CommentPagination();
            page.setTotalNumber(found.size());
            page.setSource(new ArrayList<>(found.subList(from, to)));
            return Endpoint.ok(page);
        });
        // id, type: the driver set off to the station.
        server.secured("SendRefuelingRequest", request -> {
            Station station = station(request.param("id"), request.param("type"));
            if (station == null)
                return Endpoint.fail("加油站不存在");
            request.driver().RefuelingRequests.add(station.Id);
            return Endpoint.ok(null);
        });
    }

    private Station station(String id, String type) {
        if (id == null || type == null)
            return null;
        Station station = state.station((long) Double.parseDouble(id));
        return station != null && station.Type == (int) Double.parseDouble(type) ? station : null;
    }

    /** A condition's value as text ("1" for the JSON number 1), ignoring the key's case; null when absent. */
    private static String text(Map<String, Object> conditions, String key) {
        if (conditions == null)
            return null;
        for (Map.Entry<String, Object> entry : conditions.entrySet()) {
            if (entry.getKey().equalsIgnoreCase(key) && entry.getValue() != null) {
                Object value = entry.getValue();
                return value instanceof Double ? String.valueOf(((Double) value).longValue()) : value.toString();
            }
        }
        return null;
    }

    private GasStationMapItemInfo mapItem(Station station, Driver driver) {
        CurrentPriceInfo price = null;
        if (driver != null && driver.Profile.getPetrolId() != null)
            price = station.price(Long.parseLong(driver.Profile.getPetrolId()));
        if (price == null && !station.Prices.isEmpty())
            price = station.Prices.get(0);
        GasStationMapItemInfo item = new GasStationMapItemInfo();
        item.setId(station.Id);
        item.setRefId(station.Id);
        item.setType(station.Type);
        item.setName(station.Name);
        item.setAddress(station.Address);
        item.setLogoUrl(station.Logo == null ? null : station.Logo.getUrl());
        item.setLatitude(station.Latitude);
        item.setLongtitude(station.Longtitude);
        item.setCollaboration(station.IsCollaboration);
        item.setOrderCount((int) station.SalesVolume);
        item.setAverageRate(station.Rate);
        item.setHasPrice(price != null);
        if (price != null) {
            item.setPetrolName(price.getPetrol().getName());
            item.setPrice(price.getPrice());
            item.OrgPrice = price.getCurrentPrice();
        }
        return item;
    }

    private GasDetailInfo detail(Station station) {
        GasDetailInfo detail = new GasDetailInfo();
        detail.setId(station.Id);
        detail.setLogo(station.Logo);
        detail.setName(station.Name);
        detail.setAddress(station.Address);
        detail.setRate(station.Rate);
        detail.setSalesVolume(station.SalesVolume);
        detail.setPrices(station.Prices);
        detail.setType(station.Type == GasType.GasPoint.getType() ? GasType.GasPoint : GasType.GasStation);
        CoordinateInfo coordinate = new CoordinateInfo();
        coordinate.setLatitude(String.valueOf(station.Latitude));
        coordinate.setLongtitude(String.valueOf(station.Longtitude));
        detail.setCoordinate(coordinate);
        detail.Latitude = coordinate.getLatitude();
        detail.Longtitude = coordinate.getLongtitude();
        detail.setCommentCount(station.Comments.size());
        // Its newest promotion: the list is oldest first.
        for (SalePromotionProfileInfo promotion : state.promotions) {
            if (String.valueOf(station.Id).equals(promotion.getGasStationId()))
                detail.setSalePromotion(promotion);
        }
        // The recent orders, newest first.
        List<GasStationOrder> orders = new ArrayList<>(station.Orders);
        Collections.reverse(orders);
        detail.GasStationOrderList = orders;
        return detail;
    }
}
