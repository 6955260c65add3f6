// Stand-in for the app's own HTTP API: one driver account as the server keeps it.
package com.talterel.jiayou.stub;

import com.talterel.jiayou.model.AgentGasStation;
import com.talterel.jiayou.model.CarInfo;
import com.talterel.jiayou.model.DriverIntegralHistoryInfo;
import com.talterel.jiayou.model.DriverRebateInfo;
import com.talterel.jiayou.model.FeedbackInfo;
import com.talterel.jiayou.model.Invoice;
import com.talterel.jiayou.model.MyInfo;
import com.talterel.jiayou.model.OrderInfo;
import com.talterel.jiayou.model.OrderStatus;
import com.talterel.jiayou.model.PaymentBankInfo;
import com.talterel.jiayou.model.PaymentResponseInfo;
import com.talterel.jiayou.model.RecommandGasStationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Field names are the seed file's keys. Password and TradePassword are the MD5 texts the app sends,
 * as it sends them. Lists are oldest first; ids grow with time (State.nextId).
 * The profile holds what it can: the balance (Balance), the certification (HasCertification,
 * Certification), HasInitTradePassword (kept in step with TradePassword), the default car's plate
 * (PlateNO), the default invoice title (InvoiceTitle), points (TotalIntegral, Level).
 * Invitees are the drivers whose Profile.InviterCode is this driver's InvitationCode (level 1), and
 * theirs (level 2). Whether an order has a comment is told by its station's Comments (by OrderId).
 */
public class Driver {
    public String Id;
    public String Password;
    /** What GetProfile answers; its Mobile is the login name. */
    public MyInfo Profile;
    /** When the driver registered, "yyyy-MM-dd HH:mm:ss". */
    public String CreateTime;
    /** Null until the driver sets one. */
    public String TradePassword;
    public List<Card> Cards = new ArrayList<>();
    /** The cards of the older bank-card screens (AddDriverBankCard), apart from the HuiFu Cards. */
    public List<PaymentBankInfo> BankCards = new ArrayList<>();
    public List<CarInfo> Cars = new ArrayList<>();
    public List<Invoice> Invoices = new ArrayList<>();
    /** Unpaid and paid orders; the paid ones are the consumption records. */
    public List<OrderInfo> Orders = new ArrayList<>();
    /** The answers of QuickPay, found again by CheckQuickPay through TransactionNo. */
    public List<PaymentResponseInfo> Payments = new ArrayList<>();
    public List<DriverRebateInfo> Rebates = new ArrayList<>();
    public List<AgentGasStation> AgentStations = new ArrayList<>();
    /** The points history. */
    public List<DriverIntegralHistoryInfo> Integrals = new ArrayList<>();
    public List<FeedbackInfo> Feedbacks = new ArrayList<>();
    public List<Withdrawal> Withdrawals = new ArrayList<>();
    public List<RecommandGasStationInfo> RecommendedStations = new ArrayList<>();
    /** Ids of the stations the driver sent a refuelling request to. */
    public List<Long> RefuelingRequests = new ArrayList<>();
    /** The token of the last login, or null. */
    public transient String token;

    public Card card(long cardId) {
        for (Card card : Cards) {
            if (card.CardId == cardId)
                return card;
        }
        return null;
    }

    /** The driver's bound card of the type (Card.PAY or Card.WITHDRAW), or null. */
    public Card boundCard(int type) {
        for (Card card : Cards) {
            if (card.CardType == type && card.CardStatus == Card.BOUND)
                return card;
        }
        return null;
    }

    public OrderInfo order(long orderId) {
        for (OrderInfo order : Orders) {
            if (order.getId() == orderId)
                return order;
        }
        return null;
    }

    /** Sets the profile's litres and savings, in all and this month, from the paid orders. */
    public void recountTotals() {
        String month = State.now().substring(0, 7);
        double liter = 0, discount = 0, monthLiter = 0, monthDiscount = 0;
        for (OrderInfo order : Orders) {
            if (order.getStatus() != OrderStatus.Paid)
                continue;
            liter += order.getLiter();
            discount += order.getDiscountAmount();
            if (order.getCreateTime().startsWith(month)) {
                monthLiter += order.getLiter();
                monthDiscount += order.getDiscountAmount();
            }
        }
        Profile.setTotalLiter(round(liter));
        Profile.setTotalDiscountAmount(round(discount));
        Profile.setMonthTotalLiter(round(monthLiter));
        Profile.setMonthTotalDiscountAmount(round(monthDiscount));
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
