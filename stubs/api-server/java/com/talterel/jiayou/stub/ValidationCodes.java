// Stand-in for the SMS gateway behind the app's own HTTP API: the codes it sends, kept in memory and
// printed to the log instead of going to a phone.
package com.talterel.jiayou.stub;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * One code per key; a new one replaces the old. Keys name what the code is for:
 * phone + ":" + ValidationCodeType name (e.g. "13800138000:SetTradePassword"), "pay:" + order number,
 * "bind:" + card number, "unbind:" + card id + ":" + AuthTradeId.
 */
public class ValidationCodes {
    private final Map<String, String> codes = new HashMap<>();
    private final Random random = new Random();

    /** Sends a new six-digit code for the key. */
    public String issue(String key) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(key, code);
        System.out.println("[sms] " + key + " " + code);
        return code;
    }

    /** Whether the code is the one last sent for the key. */
    public boolean check(String key, String code) {
        return code != null && code.equals(codes.get(key));
    }

    /** Checks the code and, when it is right, uses it up. */
    public boolean consume(String key, String code) {
        if (!check(key, code))
            return false;
        codes.remove(key);
        return true;
    }

    /** The code last sent for the key and not yet used, as the phone shows it; null if none. */
    public String sent(String key) {
        return codes.get(key);
    }
}
