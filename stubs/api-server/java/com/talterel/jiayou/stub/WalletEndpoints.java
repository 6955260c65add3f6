// Stand-in for the app's own HTTP API: the driver's wallet (balance, withdrawals), bank cards through
// HuiFu, real name and trade password.
package com.talterel.jiayou.stub;

import com.talterel.jiayou.model.AccountBalanceInfo;
import com.talterel.jiayou.model.BankCodeInfo;
import com.talterel.jiayou.model.CertificationInfo;
import com.talterel.jiayou.model.DriverPaymentCardProfile;
import com.talterel.jiayou.model.DriverPaymentProfileInfo;
import com.talterel.jiayou.model.MyInfo;
import com.talterel.jiayou.model.PaymentBankInfo;
import com.talterel.jiayou.model.ValidationCodeType;
import com.talterel.jiayou.model.VerifyBankCardResponse;
import com.talterel.jiayou.model.WithDrawInfo;
import com.talterel.jiayou.model.WithDrawPagination;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * A driver has at most one bound card of each type (Card.PAY, Card.WITHDRAW); binding needs the real
 * name. A pay card is bound with the SMS code sent to its reserved mobile ("bind:" + card number); a
 * card is unbound with the code of SendHuiFuUnbindCardSMS, sent to the card's reserved mobile (the
 * driver's own for a withdrawal card). Trade-password codes are the GenerateValidationCode ones of
 * the driver's phone. Money is kept in the profile's Balance, in yuan with two decimals.
 */
public class WalletEndpoints {
    /** BankCardType of a debit card: every card the seed's banks know is one. */
    private static final int DEBIT = 1;

    private final State state;

    public WalletEndpoints(State state) {
        this.state = state;
    }

    void register(ApiServer server) {
        server.secured("GetAccountBalance", request ->
                Endpoint.ok(State.model(AccountBalanceInfo.class, "Balance", request.driver().Profile.getBalance())));
        server.secured("GetBindCardProfiles", request -> {
            List<DriverPaymentCardProfile> cards = new ArrayList<>();
            for (Card card : request.driver().Cards)
                cards.add(card.profile());
            return Endpoint.ok(cards);
        });
        server.secured("GetPaymentProfile", request -> {
            Driver driver = request.driver();
            DriverPaymentProfileInfo profile = new DriverPaymentProfileInfo();
            profile.setHasCertification(driver.Profile.isHasCertification());
            profile.setHasInitTradePassword(driver.TradePassword != null);
            profile.setHasPaymentBankCard(driver.boundCard(Card.PAY) != null);
            profile.setHasWithdrawBankCard(driver.boundCard(Card.WITHDRAW) != null);
            return Endpoint.ok(profile);
        });
        server.open("GetHuiFuArea", request -> Endpoint.ok(state.huiFuAreas));

        // CardNo; PaymentCardType: the card type it is to be bound as.
        server.secured("VerifyBindingBankCard", request -> {
            BankCodeInfo bank = state.bankOf(request.param("CardNo"));
            if (bank == null)
                return Endpoint.fail("不支持该银行卡");
            if (request.driver().boundCard(Integer.parseInt(request.param("PaymentCardType"))) != null)
                return Endpoint.fail("已绑定该类银行卡，请先解绑");
            return Endpoint.ok(State.model(VerifyBankCardResponse.class,
                    "BankId", bank.getValue(), "BankName", bank.getName(), "BankCardType", DEBIT));
        });
        // BankId, BankReservedMobile, CardNo, Province, Area.
        server.secured("SendHuiFuBindCardSMS", request -> {
            String refused = refusedCard(request, Card.PAY);
            if (refused != null)
                return Endpoint.fail(refused);
            state.codes.issue("bind:" + request.param("CardNo"));
            return Endpoint.ok(null);
        });
        // As SendHuiFuBindCardSMS, with BankName, BankCardType and AuthCode; answers the bank's page.
        server.secured("BindPaymentCard", request -> {
            String refused = refusedCard(request, Card.PAY);
            if (refused != null)
                return Endpoint.fail(refused);
            if (!state.codes.consume("bind:" + request.param("CardNo"), request.param("AuthCode")))
                return Endpoint.fail("验证码错误");
            Card card = bind(request, Card.PAY, request.param("BankReservedMobile"));
            return Endpoint.ok("<html><head><meta charset=\"UTF-8\"></head><body><h3>绑定成功</h3><p>"
                    + card.BankName + " " + card.masked() + "</p><p>持卡人："
                    + request.driver().Profile.getCertification().getName() + "</p></body></html>");
        });
        // BankId, BankName, CardNo, Province, Area.
        server.secured("BindWithdrawCard", request -> {
            String refused = refusedCard(request, Card.WITHDRAW);
            if (refused != null)
                return Endpoint.fail(refused);
            bind(request, Card.WITHDRAW, null);
            return Endpoint.ok(null);
        });
        // CardId, BankReservedMobile; answers the AuthTradeId that UnbindCard must bring back.
        server.secured("SendHuiFuUnbindCardSMS", request -> {
            Driver driver = request.driver();
            Card card = driver.card(Long.parseLong(request.param("CardId")));
            if (card == null)
                return Endpoint.fail("银行卡不存在");
            String mobile = card.BankReservedMobile != null ? card.BankReservedMobile : driver.Profile.getMobile();
            if (!mobile.equals(request.param("BankReservedMobile")))
                return Endpoint.fail("手机号与银行预留手机号不一致");
            long authTradeId = state.nextId();
            state.codes.issue("unbind:" + card.CardId + ":" + authTradeId);
            return Endpoint.ok(authTradeId);
        });
        // CardId, AuthCode, AuthTradeId.
        server.secured("UnbindCard", request -> {
            Driver driver = request.driver();
            Card card = driver.card(Long.parseLong(request.param("CardId")));
            if (card == null)
                return Endpoint.fail("银行卡不存在");
            if (!state.codes.consume("unbind:" + card.CardId + ":" + request.param("AuthTradeId"), request.param("AuthCode")))
                return Endpoint.fail("验证码错误");
            driver.Cards.remove(card);
            return Endpoint.ok(null);
        });

        // name, idCardNo, mobile, province, area (GetHuiFuArea ids).
        server.secured("RegisterPaymentAccount", request -> {
            MyInfo profile = request.driver().Profile;
            if (profile.isHasCertification())
                return Endpoint.fail("已实名认证");
            CertificationInfo certification = new CertificationInfo();
            certification.setName(request.param("name"));
            certification.setIdNo(request.param("idCardNo"));
            profile.setCertification(certification);
            profile.setHasCertification(true);
            return Endpoint.ok(certification);
        });
        // validationCode: the SetTradePassword code; password: its MD5.
        server.secured("SetTradePassword", request -> {
            Driver driver = request.driver();
            if (driver.TradePassword != null)
                return Endpoint.fail("交易密码已设置");
            if (!state.codes.consume(driver.Profile.getMobile() + ":" + ValidationCodeType.SetTradePassword,
                    request.param("validationCode")))
                return Endpoint.fail("验证码错误");
            setTradePassword(driver, request.param("password"));
            return Endpoint.ok(null);
        });
        // oldPassword, password: MD5s.
        server.secured("ChangeTradePassword", request -> {
            Driver driver = request.driver();
            if (driver.TradePassword == null)
                return Endpoint.fail("还未设置交易密码");
            if (!driver.TradePassword.equals(request.param("oldPassword")))
                return Endpoint.fail("原交易密码错误");
            setTradePassword(driver, request.param("password"));
            return Endpoint.ok(null);
        });
        // name, idNo, cardNo, bankReservedMobile: the owner and the bound pay card.
        server.secured("VerifyBankCard", request -> {
            String refused = refusedOwner(request);
            return refused == null ? Endpoint.ok(null) : Endpoint.fail(refused);
        });
        // As VerifyBankCard, with validationCode (the ResetTradePassword code) and password (MD5).
        server.secured("ResetTradePassword", request -> {
            Driver driver = request.driver();
            String refused = refusedOwner(request);
            if (refused != null)
                return Endpoint.fail(refused);
            if (!state.codes.consume(driver.Profile.getMobile() + ":" + ValidationCodeType.ResetTradePassword,
                    request.param("validationCode")))
                return Endpoint.fail("验证码错误");
            setTradePassword(driver, request.param("password"));
            return Endpoint.ok(null);
        });

        server.secured("CheckIsFirstWithdraw", request -> Endpoint.ok(request.driver().Withdrawals.isEmpty()));
        // tradePassword: MD5; amount: yuan; T: "T0" or "T1". Answers the trade number.
        server.secured("Withdraw", request -> {
            Driver driver = request.driver();
            Card card = driver.boundCard(Card.WITHDRAW);
            if (card == null)
                return Endpoint.fail("还未绑定提现卡");
            if (driver.TradePassword == null)
                return Endpoint.fail("还未设置交易密码");
            if (!driver.TradePassword.equals(request.param("tradePassword")))
                return Endpoint.fail("交易密码错误");
            String t = request.param("T");
            if (!"T0".equals(t) && !"T1".equals(t))
                return Endpoint.fail("到账方式错误");
            BigDecimal amount;
            try {
                amount = new BigDecimal(request.param("amount"));
            } catch (RuntimeException e) {
                return Endpoint.fail("提现金额错误");
            }
            BigDecimal balance = BigDecimal.valueOf(driver.Profile.getBalance());
            if (amount.signum() <= 0 || amount.scale() > 2)
                return Endpoint.fail("提现金额错误");
            if (amount.compareTo(balance) > 0)
                return Endpoint.fail("余额不足");
            driver.Profile.setBalance(balance.subtract(amount).doubleValue());
            Withdrawal withdrawal = new Withdrawal();
            withdrawal.Id = state.nextId();
            withdrawal.TradeNo = "TX" + String.format("%010d", withdrawal.Id);
            withdrawal.DriverId = driver.Id;
            withdrawal.DriverUserName = driver.Profile.getMobile();
            withdrawal.Amount = amount.doubleValue();
            withdrawal.CardNo = card.masked();
            withdrawal.CreateTime = State.now();
            withdrawal.WithdrawStatus = "处理中";
            withdrawal.T = t;
            driver.Withdrawals.add(withdrawal);
            return Endpoint.ok(withdrawal.TradeNo);
        });
        // Newest first.
        server.secured("SearchWithdraw", request -> {
            ArrayList<WithDrawInfo> source = new ArrayList<>();
            for (Withdrawal withdrawal : request.driver().Withdrawals)
                source.add(0, ApiServer.GSON.fromJson(ApiServer.GSON.toJsonTree(withdrawal), WithDrawInfo.class));
            WithDrawPagination page = new WithDrawPagination();
            page.setTotalNumber(source.size());
            page.setSource(source);
            return Endpoint.ok(page);
        });

        // The older bank-card screens: the card as CheckCardActivity posts it (JSON), with its holder.
        server.secured("AddDriverBankCard", request -> {
            Driver driver = request.driver();
            PaymentBankInfo card = request.bind(PaymentBankInfo.class);
            BankCodeInfo bank = state.bankOf(card.getBankNo());
            if (bank == null || !bank.getValue().equals(card.getBankCode()))
                return Endpoint.fail("卡号与所选银行不符");
            if (!String.valueOf(card.getIdCard()).matches("\\d{17}[0-9Xx]|\\d{15}"))
                return Endpoint.fail("身份证号错误");
            if (!String.valueOf(card.getMobile()).matches("1\\d{10}"))
                return Endpoint.fail("手机号错误");
            String no = card.getBankNo();
            card.setId(state.nextId());
            card.setBankName(bank.getName());
            card.setBankNoMask(no.substring(0, 4) + " **** **** " + no.substring(no.length() - 4));
            card.setDefault(driver.BankCards.isEmpty());
            driver.BankCards.add(card);
            return Endpoint.ok(card);
        });
        // id.
        server.secured("DeactiveDriverBankCard", request -> {
            Driver driver = request.driver();
            long id = Long.parseLong(request.param("id"));
            if (!driver.BankCards.removeIf(card -> card.getId() == id))
                return Endpoint.fail("银行卡不存在");
            if (!driver.BankCards.isEmpty() && driver.BankCards.stream().noneMatch(PaymentBankInfo::isDefault))
                driver.BankCards.get(0).setDefault(true);
            return Endpoint.ok(null);
        });
    }

    /** Why the card of the request cannot be bound as the type, or null when it can. */
    private String refusedCard(Request request, int type) {
        Driver driver = request.driver();
        if (!driver.Profile.isHasCertification())
            return "请先实名认证";
        BankCodeInfo bank = state.bankOf(request.param("CardNo"));
        if (bank == null || !bank.getValue().equals(request.param("BankId")))
            return "不支持该银行卡";
        if (driver.boundCard(type) != null)
            return "已绑定该类银行卡，请先解绑";
        if (request.param("Province") == null || request.param("Area") == null)
            return "请选择开户地址";
        return null;
    }

    /** Binds the card of the request as the type, in place of one that failed to bind. */
    private Card bind(Request request, int type, String mobile) {
        Driver driver = request.driver();
        driver.Cards.removeIf(card -> card.CardType == type);
        Card card = new Card();
        card.CardId = state.nextId();
        card.CardType = type;
        card.CardStatus = Card.BOUND;
        card.CardNo = request.param("CardNo");
        card.BankId = request.param("BankId");
        card.BankName = state.bankOf(card.CardNo).getName();
        card.BankReservedMobile = mobile;
        card.Province = request.param("Province");
        card.Area = request.param("Area");
        driver.Cards.add(card);
        return card;
    }

    /** Why the request's name, ID number, card and mobile are not the owner's bound pay card, or null. */
    private static String refusedOwner(Request request) {
        Driver driver = request.driver();
        Card card = driver.boundCard(Card.PAY);
        if (card == null)
            return "还未绑定支付卡";
        CertificationInfo owner = driver.Profile.getCertification();
        if (!owner.getName().equals(request.param("name")) || !owner.getIdNo().equalsIgnoreCase(request.param("idNo")))
            return "姓名或身份证号不正确";
        if (!card.CardNo.equals(request.param("cardNo")) || !card.BankReservedMobile.equals(request.param("bankReservedMobile")))
            return "银行卡号或预留手机号不正确";
        return null;
    }

    private static void setTradePassword(Driver driver, String md5) {
        driver.TradePassword = md5;
        driver.Profile.setHasInitTradePassword(true);
    }
}
