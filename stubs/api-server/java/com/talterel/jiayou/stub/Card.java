// Stand-in for the app's own HTTP API: one bank card of a driver as the server keeps it.
package com.talterel.jiayou.stub;

import com.talterel.jiayou.model.DriverPaymentCardProfile;

/**
 * Field names are the seed file's keys. CardNo is the whole number; the app is shown masked().
 * BankId is the bank's code (BankCodeInfo.Value); Province and Area are GetHuiFuArea ids.
 */
public class Card {
    /** CardType values. */
    public static final int PAY = 1, WITHDRAW = 2;
    /** CardStatus values, as MineCardsActivity shows them: 处理中, 已绑定, 绑定失败. */
    public static final int BINDING = 1, BOUND = 2, FAILED = 3;

    public long CardId;
    public int CardType;
    public int CardStatus;
    public String CardNo;
    public String BankId;
    public String BankName;
    public String BankReservedMobile;
    public String Province;
    public String Area;

    /** The number as the app shows it: first and last four digits, e.g. "6225 **** **** 6789". */
    public String masked() {
        return CardNo.substring(0, 4) + " **** **** " + CardNo.substring(CardNo.length() - 4);
    }

    /** What GetBindCardProfiles answers for this card. */
    public DriverPaymentCardProfile profile() {
        return State.model(DriverPaymentCardProfile.class, "CardId", CardId, "CardNo", masked(), "BankName", BankName,
                "BankReservedMobile", BankReservedMobile, "CardType", CardType, "CardStatus", CardStatus);
    }
}
