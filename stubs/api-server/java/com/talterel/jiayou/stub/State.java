// Stand-in for the app's own HTTP API: everything the server knows, in memory, seeded from one file.
package com.talterel.jiayou.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.talterel.jiayou.model.BasicCacheData;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The seed file has one top-level key per kind ("Drivers", "BasicCacheData", …). Calls run one at a
 * time while holding this object's lock; a test reading the state from its own thread may take the
 * same lock.
 */
public class State {
    public final List<Driver> drivers;
    public final BasicCacheData basicCacheData;
    public final ValidationCodes validationCodes = new ValidationCodes();
    private final Map<String, Driver> tokens = new HashMap<>();

    private State(JsonObject seed) {
        drivers = ApiServer.GSON.fromJson(seed.get("Drivers"), new TypeToken<ArrayList<Driver>>() {
        }.getType());
        basicCacheData = ApiServer.GSON.fromJson(seed.get("BasicCacheData"), BasicCacheData.class);
    }

    static State load(Path seed) throws IOException {
        String text = new String(Files.readAllBytes(seed), StandardCharsets.UTF_8);
        return new State(JsonParser.parseString(text).getAsJsonObject());
    }

    public Driver driverByMobile(String mobile) {
        for (Driver driver : drivers) {
            if (driver.Profile.getMobile().equals(mobile))
                return driver;
        }
        return null;
    }

    public Driver driverByToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    /** A new token for the driver; the one it had before stops working. */
    public String issueToken(Driver driver) {
        if (driver.token != null)
            tokens.remove(driver.token);
        driver.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(driver.token, driver);
        return driver.token;
    }
}
