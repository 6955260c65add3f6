// Stand-in for the app's own HTTP API: a station's guns, pricing and creating orders, and paying them
// by bank card (HuiFu quick pay with an SMS code and the trade password) or WeChat.
package com.talterel.jiayou.stub;

import com.google.gson.JsonObject;
import com.talterel.jiayou.model.CarInfo;
import com.talterel.jiayou.model.CurrentPriceInfo;
import com.talterel.jiayou.model.GasGunProfileInfo;
import com.talterel.jiayou.model.GasStationOrder;
import com.talterel.jiayou.model.GasType;
import com.talterel.jiayou.model.OrderInfo;
import com.talterel.jiayou.model.OrderPriceCalculationInfo;
import com.talterel.jiayou.model.OrderStatus;
import com.talterel.jiayou.model.PaymentResponseInfo;
import com.talterel.jiayou.model.PaymentType;
import com.talterel.jiayou.utils.MD5Util;

import java.time.LocalDate;
import java.util.Map;
import java.util.TreeMap;

/**
 * A gun's litres are the amount over its pump price (Price); the driver pays those litres at the
 * platform's price of its petrol (Station.Prices' Price), and saves the rest. An order is kept
 * unpaid in the driver's Orders from CreateOrder on; a card payment makes it paid, a WeChat
 * payment stays waiting (no WeChat app pays it here). Payments answer PaymentStatus 1 paid, 0 not paid.
 */
public class OrderEndpoints {
    /** paymentType of QuickPay for WeChat, as the app sends it. */
    static final int WECHAT = 3;
    /** PaymentResponseInfo.PaymentType of a card payment. */
    static final int CARD = 1;
    private static final String WECHAT_APP_ID = "wx5e1c0d2a9b3f4c61";
    private static final String WECHAT_PARTNER_ID = "1480021501";
    private static final String WECHAT_KEY = "5d2f8c3b7a1e4096b8c7d6e5f4a3b2c1";

    private final State state;

    public OrderEndpoints(State state) {
        this.state = state;
    }

    void register(ApiServer server) {
        // id: the station's or point's; type: 1 station, 2 point.
        server.secured("GetGasGunProfiles", request -> {
            Station station = state.station(Long.parseLong(request.param("id")));
            if (station == null || station.Type != Integer.parseInt(request.param("type")))
                return Endpoint.fail("加油站不存在");
            return Endpoint.ok(station.Guns);
        });
        // GasGunId; OrginalAmout: the amount the driver typed.
        server.secured("OrderDiscountCalculate", request -> {
            Station station = stationOfGun(request.param("GasGunId"));
            if (station == null)
                return Endpoint.fail("油枪不存在");
            double amount = amount(request);
            if (amount <= 0)
                return Endpoint.fail("金额错误");
            GasGunProfileInfo gun = station.gun(Long.parseLong(request.param("GasGunId")));
            OrderPriceCalculationInfo price = new OrderPriceCalculationInfo();
            price.setOrginalAmout(amount);
            price.setLiter(round(amount / gun.getPrice()));
            price.setAmount(round(price.getLiter() * station.price(gun.getPetrolId()).getPrice()));
            return Endpoint.ok(price);
        });
        // GasStationId or GasPointId; GasGunId; OrginalAmout; CarId (absent when no car is chosen);
        // NeedInvoice and InvoiceTitle, which the order does not keep.
        server.secured("CreateOrder", request -> {
            Driver driver = request.driver();
            String stationId = request.param("GasStationId") != null ? request.param("GasStationId") : request.param("GasPointId");
            Station station = stationId == null ? null : state.station(Long.parseLong(stationId));
            if (station == null || !station.IsCollaboration)
                return Endpoint.fail("该加油站暂不支持在线支付");
            GasGunProfileInfo gun = request.param("GasGunId") == null ? null : station.gun(Long.parseLong(request.param("GasGunId")));
            if (gun == null)
                return Endpoint.fail("油枪不存在");
            double amount = amount(request);
            if (amount <= 0)
                return Endpoint.fail("金额错误");
            CarInfo car = null;
            if (request.param("CarId") != null) {
                for (CarInfo each : driver.Cars) {
                    if (String.valueOf(each.getId()).equals(request.param("CarId")))
                        car = each;
                }
                if (car == null)
                    return Endpoint.fail("车辆不存在");
            }
            CurrentPriceInfo price = station.price(gun.getPetrolId());
            OrderInfo order = new OrderInfo();
            order.setId(state.nextId());
            order.setOrderNo(String.format("JY%010d", order.getId()));
            order.setStatus(OrderStatus.Unpaid);
            if (station.Type == GasType.GasPoint.getType()) {
                order.setGasPointId(station.Id);
                order.setGasPointName(station.Name);
            } else {
                order.setGasStationId(station.Id);
                order.setGasStationName(station.Name);
            }
            order.setGasGunId(gun.getGasGunId());
            order.setGasGunNumber(gun.getNumber());
            order.setPetrolId(gun.getPetrolId());
            order.setPetrolName(price.getPetrol().getName());
            order.setPetrolTypeName(price.getPetrol().getTypeName());
            if (car != null) {
                order.setCarId(car.getId());
                order.setPlateNumber(car.getPlateNO());
            }
            order.setUserId(Long.parseLong(driver.Id));
            order.setUserName(driver.Profile.getMobile());
            order.setOrginalAmout(amount);
            order.setLiter(round(amount / gun.getPrice()));
            order.setAmout(round(order.getLiter() * price.getPrice()));
            order.setDiscountAmount(round(amount - order.getAmout()));
            order.setIntegral((long) amount);
            order.setCreateTime(State.now());
            Card card = driver.boundCard(Card.PAY);
            order.setHasPaymentCard(card != null);
            if (card != null) {
                order.setCardNo(card.masked());
                order.setBankReservedMobile(card.BankReservedMobile);
            }
            driver.Orders.add(order);
            return Endpoint.ok(order);
        });
        // orderNo (OrderActivity also sends mobile: the code goes to the card's reserved mobile).
        server.secured("SendHuiFuPaymentSMS", request -> {
            Driver driver = request.driver();
            OrderInfo order = unpaidOrder(driver, request.param("orderNo"));
            if (order == null)
                return Endpoint.fail("订单不存在或已支付");
            if (driver.boundCard(Card.PAY) == null)
                return Endpoint.fail("请先绑定支付卡");
            state.codes.issue("pay:" + order.getOrderNo());
            return Endpoint.ok(null);
        });
        // orderNo; by card AuthCode (the SMS code) and Password (the trade password's MD5); with
        // paymentType 3 by WeChat: answers the prepay request in Form.
        server.secured("QuickPay", request -> {
            Driver driver = request.driver();
            OrderInfo order = unpaidOrder(driver, request.param("orderNo"));
            if (order == null)
                return Endpoint.fail("订单不存在或已支付");
            PaymentResponseInfo payment = new PaymentResponseInfo();
            payment.setTitle(order.getGasStationName() != null ? order.getGasStationName() : order.getGasPointName());
            payment.setOrderId(order.getId());
            payment.setOrderNo(order.getOrderNo());
            payment.setTransactionNo("T" + state.nextId());
            payment.setAmout(order.getAmout());
            payment.setTradeTime(State.now());
            if (String.valueOf(WECHAT).equals(request.param("paymentType"))) {
                payment.setPaymentType(WECHAT);
                payment.setPaymentStatus(0);
                payment.setMessage("订单未支付");
                payment.setForm(ApiServer.GSON.toJson(weChatRequest(payment.getTransactionNo())));
            } else {
                Card card = driver.boundCard(Card.PAY);
                if (card == null)
                    return Endpoint.fail("请先绑定支付卡");
                String key = "pay:" + order.getOrderNo();
                if (!state.codes.check(key, request.param("AuthCode")))
                    return Endpoint.fail("验证码错误");
                if (driver.TradePassword == null)
                    return Endpoint.fail("请先设置交易密码");
                if (!driver.TradePassword.equals(request.param("Password")))
                    return Endpoint.fail("交易密码错误");
                state.codes.consume(key, request.param("AuthCode"));
                order.setStatus(OrderStatus.Paid);
                order.setPaymentType(PaymentType.BankCard);
                order.setPaymentTypeDescription("银行卡支付");
                order.setCardNo(card.masked());
                order.setBankReservedMobile(card.BankReservedMobile);
                driver.recountTotals();
                countSale(driver, order);
                payment.setPaymentType(CARD);
                payment.setPaymentBank(card.BankName);
                payment.setPaymentStatus(1);
                payment.setMessage("支付成功");
            }
            driver.Payments.add(payment);
            return Endpoint.ok(payment);
        });
        // tranNo: the TransactionNo QuickPay answered.
        server.secured("CheckQuickPay", request -> {
            for (PaymentResponseInfo payment : request.driver().Payments) {
                if (payment.getTransactionNo().equals(request.param("tranNo")))
                    return Endpoint.ok(payment);
            }
            return Endpoint.fail("交易不存在");
        });
    }

    private Station stationOfGun(String gasGunId) {
        for (Station station : state.stations) {
            if (gasGunId != null && station.gun(Long.parseLong(gasGunId)) != null)
                return station;
        }
        return null;
    }

    /** A paid order counts on its station: its sales volume and its recent orders. */
    private void countSale(Driver driver, OrderInfo order) {
        Station station = state.station(order.getGasStationId() != 0 ? order.getGasStationId() : order.getGasPointId());
        String name = driver.Profile.getRealName();
        GasStationOrder sale = new GasStationOrder();
        sale.OrderId = order.getId();
        sale.Amount = order.getOrginalAmout();
        sale.DiscountAmount = order.getAmout();
        sale.DriverNameText = (name == null || name.isEmpty() ? driver.Profile.getMobile() : name).substring(0, 1) + "**";
        sale.CreateDateText = LocalDate.now().toString();
        station.SalesVolume++;
        station.Orders.add(sale);
    }

    private static double amount(Request request) {
        String amount = request.param("OrginalAmout");
        return amount == null ? 0 : Double.parseDouble(amount);
    }

    private static OrderInfo unpaidOrder(Driver driver, String orderNo) {
        for (OrderInfo order : driver.Orders) {
            if (order.getOrderNo().equals(orderNo) && order.getStatus() == OrderStatus.Unpaid)
                return order;
        }
        return null;
    }

    /** The app-pay request WeChat's SDK takes, signed as WeChat signs it: MD5 of the sorted fields and the key. */
    private static JsonObject weChatRequest(String transactionNo) {
        Map<String, String> fields = new TreeMap<>();
        fields.put("appid", WECHAT_APP_ID);
        fields.put("partnerid", WECHAT_PARTNER_ID);
        fields.put("prepayid", "wx" + transactionNo);
        fields.put("package", "Sign=WXPay");
        fields.put("noncestr", MD5Util.MD5(transactionNo).substring(0, 16));
        fields.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder text = new StringBuilder();
        JsonObject form = new JsonObject();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            text.append(field.getKey()).append('=').append(field.getValue()).append('&');
            form.addProperty(field.getKey(), field.getValue());
        }
        form.addProperty("sign", MD5Util.MD5(text + "key=" + WECHAT_KEY));
        return form;
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
