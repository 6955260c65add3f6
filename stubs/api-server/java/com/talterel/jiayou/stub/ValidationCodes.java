// Stand-in for the app's own HTTP API: the validation codes it sends by SMS, one per phone and use.
package com.talterel.jiayou.stub;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * The key is the phone followed by the ValidationCodeType (e.g. "13800138000DriverRegister"). The
 * SMS gateway is outside: the code is printed to the log instead.
 */
public class ValidationCodes {
    private final SecureRandom random = new SecureRandom();
    private final Map<String, String> codes = new HashMap<>();

    /** A new 6-digit code for the key; the one sent before stops working. */
    public String issue(String key) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(key, code);
        System.out.println("[sms] " + key + " " + code);
        return code;
    }

    /** Whether the code is the last one issued for the key and not used yet. */
    public boolean check(String key, String code) {
        return code != null && code.equals(codes.get(key));
    }

    /** Checks the code and, when good, uses it up. */
    public boolean consume(String key, String code) {
        if (!check(key, code))
            return false;
        codes.remove(key);
        return true;
    }
}
