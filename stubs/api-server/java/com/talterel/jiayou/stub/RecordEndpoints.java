// Stand-in for the app's own HTTP API: the driver's records (consumption, comments, rebates, invitees,
// agent stations) and the events (promotions, recommending a station, posters, share info).
package com.talterel.jiayou.stub;

import com.talterel.jiayou.model.CommentStatus;
import com.talterel.jiayou.model.CommentType;
import com.talterel.jiayou.model.ConsumptionPagination;
import com.talterel.jiayou.model.DriverAgentInfo;
import com.talterel.jiayou.model.DriverConsumptionInfo;
import com.talterel.jiayou.model.DriverRebateInfo;
import com.talterel.jiayou.model.GasGunProfileInfo;
import com.talterel.jiayou.model.OrderCommentInfo;
import com.talterel.jiayou.model.OrderInfo;
import com.talterel.jiayou.model.OrderStatus;
import com.talterel.jiayou.model.PaginationCondition;
import com.talterel.jiayou.model.PosterListInfo;
import com.talterel.jiayou.model.PromotionPagination;
import com.talterel.jiayou.model.RebatePagination;
import com.talterel.jiayou.model.RecommandGasStationInfo;
import com.talterel.jiayou.model.ReferrerInfo;
import com.talterel.jiayou.model.SalePromotionProfileInfo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Paged searches take a PaginationCondition: its Conditions filter (CreateStartTime "yyyy-MM-dd": on
 * or after that day; maxId: ids up to it; MaxPublishTime: published up to then), the list is newest
 * first and TotalNumber counts all that pass the filter. A consumption record is one paid order (same
 * id). A comment is kept in its station's Comments; an append hangs on its master as Child.
 */
public class RecordEndpoints {
    private final State state;

    public RecordEndpoints(State state) {
        this.state = state;
    }

    void register(ApiServer server) {
        server.secured("SearchConsumption", request -> {
            Driver driver = request.driver();
            PaginationCondition condition = request.bind(PaginationCondition.class);
            List<DriverConsumptionInfo> records = new ArrayList<>();
            for (OrderInfo order : driver.Orders) {
                if (order.getStatus() == OrderStatus.Paid && inRange(condition, order.getCreateTime(), order.getId()))
                    records.add(consumption(driver, order));
            }
            records.sort(Comparator.comparingLong(DriverConsumptionInfo::getId).reversed());
            ConsumptionPagination answer = new ConsumptionPagination();
            answer.setTotalNumber(records.size());
            answer.setSource(page(records, condition));
            return Endpoint.ok(answer);
        });
        server.secured("GetOrderDetail", request -> {
            OrderInfo order = request.driver().order(Long.parseLong(request.param("orderId")));
            return order == null ? Endpoint.fail("订单不存在") : Endpoint.ok(order);
        });
        // The order's master comment with its append, or no data when it has none.
        server.secured("GetComment", request -> {
            OrderInfo order = request.driver().order(Long.parseLong(request.param("orderId")));
            if (order == null)
                return Endpoint.fail("订单不存在");
            return Endpoint.ok(comment(order));
        });
        // The comment as AddCommentActivity posts it: type Master for the first, Append (ParentId) for the one append.
        server.secured("AddComment", request -> {
            Driver driver = request.driver();
            OrderCommentInfo sent = request.bind(OrderCommentInfo.class);
            OrderInfo order = driver.order(sent.getOrderId());
            if (order == null || order.getStatus() != OrderStatus.Paid)
                return Endpoint.fail("订单不存在");
            OrderCommentInfo master = comment(order);
            if (sent.getType() == CommentType.Append) {
                if (master == null || master.getId() != sent.getParentId())
                    return Endpoint.fail("评价不存在");
                if (master.isHasChild())
                    return Endpoint.fail("您已追评过，不可再次追评");
            } else if (master != null) {
                return Endpoint.fail("该订单已评价");
            }
            Station station = state.station(stationId(order));
            OrderCommentInfo comment = new OrderCommentInfo();
            comment.setId(state.nextId());
            comment.setOrderId(order.getId());
            comment.setOrderNumber(order.getOrderNo());
            comment.setDriverId(Long.parseLong(driver.Id));
            comment.setDriverName(driver.Profile.getRealName());
            String mobile = driver.Profile.getMobile();
            comment.setMobile(mobile.substring(0, 3) + "****" + mobile.substring(7));
            comment.setGasStationId(station.Id);
            comment.setGasStationName(station.Name);
            comment.setServiceAttitudeRate(sent.getServiceAttitudeRate());
            comment.setEnvironmentRate(sent.getEnvironmentRate());
            comment.setAverageRate((sent.getServiceAttitudeRate() + sent.getEnvironmentRate()) / 2);
            comment.setContent(sent.getContent());
            comment.setCreateTime(State.now());
            comment.setCommentStatus(CommentStatus.Approved);
            comment.setType(sent.getType() == CommentType.Append ? CommentType.Append : CommentType.Master);
            if (comment.getType() == CommentType.Append) {
                comment.setParentId(master.getId());
                master.setChild(comment);
                master.setHasChild(true);
            } else {
                station.Comments.add(comment);
            }
            return Endpoint.ok(comment);
        });

        // Amount adds up the AdjustedRebate of all rebates that pass the filter, not only this page's.
        server.secured("SearchRebate", request -> {
            Driver driver = request.driver();
            PaginationCondition condition = request.bind(PaginationCondition.class);
            List<DriverRebateInfo> rebates = new ArrayList<>();
            double amount = 0;
            for (DriverRebateInfo rebate : driver.Rebates) {
                if (inRange(condition, rebate.getCreateTime(), rebate.getId())) {
                    rebates.add(rebate);
                    amount += rebate.getAdjustedRebate();
                }
            }
            rebates.sort(Comparator.comparingLong(DriverRebateInfo::getId).reversed());
            RebatePagination answer = new RebatePagination();
            answer.setAmount(Math.round(amount * 100) / 100.0);
            answer.setTotalNumber(rebates.size());
            answer.setSource(page(rebates, condition));
            answer.setRecommendUserCount(invitees(driver).size());
            return Endpoint.ok(answer);
        });
        // Level 1: the drivers who registered with this driver's code; level 2: those who registered
        // with theirs. InvitationCode is the code each registered with.
        server.secured("GetDriverInvitationList", request -> {
            DriverAgentInfo answer = new DriverAgentInfo();
            answer.DriverAgentList = new ArrayList<>();
            for (Driver first : invitees(request.driver())) {
                answer.DriverAgentList.add(referrer(first, 1));
                answer.FirstAgentCount++;
                for (Driver second : invitees(first)) {
                    answer.DriverAgentList.add(referrer(second, 2));
                    answer.SecondAgentCount++;
                }
            }
            answer.AgentTotalCount = answer.FirstAgentCount + answer.SecondAgentCount;
            return Endpoint.ok(answer);
        });
        server.secured("GetAgentGasStationListByDriverId", request -> Endpoint.ok(request.driver().AgentStations));

        server.open("SearchSalePromotion", request -> {
            PaginationCondition condition = request.bind(PaginationCondition.class);
            Object max = condition.getConditions() == null ? null : condition.getConditions().get("MaxPublishTime");
            List<SalePromotionProfileInfo> promotions = new ArrayList<>();
            for (SalePromotionProfileInfo promotion : state.promotions) {
                if (max == null || promotion.getPublishTime().compareTo(max.toString()) <= 0)
                    promotions.add(promotion);
            }
            promotions.sort(Comparator.comparing(SalePromotionProfileInfo::getPublishTime).reversed());
            PromotionPagination answer = new PromotionPagination();
            answer.setTotalNumber(promotions.size());
            answer.setSource(page(promotions, condition));
            return Endpoint.ok(answer);
        });
        // The station as StationFragment posts it (JSON), kept with the driver for review.
        server.secured("RecommandGasStation", request -> {
            RecommandGasStationInfo station = request.bind(RecommandGasStationInfo.class);
            request.driver().RecommendedStations.add(station);
            return Endpoint.ok(station);
        });
        // The posters of the recommend-a-driver tab, all on one page.
        server.open("SearchPoster", request -> {
            PosterListInfo answer = new PosterListInfo();
            answer.setTotalNumber(state.posters.size());
            answer.setSource(new ArrayList<>(state.posters));
            return Endpoint.ok(answer);
        });
        server.open("GetShareThirdPartInfo", request -> Endpoint.ok(state.shareThirdPartInfo));
    }

    /** Whether a record of that time and id passes the condition's CreateStartTime and maxId. */
    private static boolean inRange(PaginationCondition condition, String createTime, long id) {
        Map<String, Object> conditions = condition.getConditions();
        if (conditions == null)
            return true;
        Object start = conditions.get("CreateStartTime");
        Object maxId = conditions.get("maxId");
        if (start != null && createTime.compareTo(start.toString()) < 0)
            return false;
        return maxId == null || id <= Double.valueOf(maxId.toString()).longValue();
    }

    private static <T> ArrayList<T> page(List<T> items, PaginationCondition condition) {
        int size = condition.getPageSize() > 0 ? condition.getPageSize() : items.size();
        int from = Math.min(items.size(), condition.getPageIndex() * size);
        return new ArrayList<>(items.subList(from, Math.min(items.size(), from + size)));
    }

    private DriverConsumptionInfo consumption(Driver driver, OrderInfo order) {
        DriverConsumptionInfo record = new DriverConsumptionInfo();
        record.setId(order.getId());
        record.setDriverId(Long.parseLong(driver.Id));
        record.setRelatedId(order.getId());
        record.setGasStationId(stationId(order));
        GasGunProfileInfo gun = state.station(stationId(order)).gun(order.getGasGunId());
        record.Category = gun == null ? null : gun.getCategory();
        record.setAmount(order.getAmout());
        record.setCreateTime(order.getCreateTime());
        return record;
    }

    /** The station of the order, or its gas point for a point's order. */
    private static long stationId(OrderInfo order) {
        return order.getGasStationId() != 0 ? order.getGasStationId() : order.getGasPointId();
    }

    private OrderCommentInfo comment(OrderInfo order) {
        for (OrderCommentInfo comment : state.station(stationId(order)).Comments) {
            if (comment.getOrderId() == order.getId())
                return comment;
        }
        return null;
    }

    private List<Driver> invitees(Driver driver) {
        List<Driver> invitees = new ArrayList<>();
        String code = driver.Profile.getInvitationCode();
        for (Driver each : state.drivers) {
            if (code != null && !code.isEmpty() && code.equals(each.Profile.getInviterCode()))
                invitees.add(each);
        }
        return invitees;
    }

    private static ReferrerInfo referrer(Driver driver, int level) {
        return State.model(ReferrerInfo.class, "Id", driver.Id, "RealName", driver.Profile.getRealName(),
                "Mobile", driver.Profile.getMobile(), "InvitationLevel", level,
                "InvitationCode", driver.Profile.getInviterCode(), "CreateTimeText", driver.CreateTime);
    }
}
