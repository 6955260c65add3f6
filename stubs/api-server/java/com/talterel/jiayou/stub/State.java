// Stand-in for the app's own HTTP API: everything the server knows, in memory, seeded from one file.
package com.talterel.jiayou.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.talterel.jiayou.model.AboutUsInfo;
import com.talterel.jiayou.model.AppVersionInfo;
import com.talterel.jiayou.model.BankCardProvince;
import com.talterel.jiayou.model.BankCodeInfo;
import com.talterel.jiayou.model.BasicCacheData;
import com.talterel.jiayou.model.CurrentPriceInfo;
import com.talterel.jiayou.model.HelpItemInfo;
import com.talterel.jiayou.model.PetrolInfo;
import com.talterel.jiayou.model.PosterInfo;
import com.talterel.jiayou.model.SalePromotionProfileInfo;
import com.talterel.jiayou.model.ShareThirdPartInfo;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The seed file has one top-level key per kind ("Drivers", "BasicCacheData", "Stations", …). Its times
 * are written as days before today ("-3d 18:20:00", or "-3d" for a date) and become dates on load, so
 * the records stay in the app's week, month and half-year filters. Seed ids stay below 1000; new
 * records take nextId(). Calls run one at a time while holding this object's lock; a test reading
 * the state from its own thread may take the same lock.
 */
public class State {
    /** How the app's models write times. */
    public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Pattern DAYS_AGO = Pattern.compile("-(\\d+)d( \\d\\d:\\d\\d:\\d\\d)?");

    public final List<Driver> drivers;
    public final BasicCacheData basicCacheData;
    public final List<Station> stations;
    /** Sale promotions, each of one station (GasStationId), oldest first. */
    public final List<SalePromotionProfileInfo> promotions;
    /** Card-number prefixes of each bank, by its code (BankCodeInfo.Value); all are debit cards. */
    public final Map<String, List<String>> cardPrefixes;
    /** Provinces with their cities, as GetHuiFuArea answers. */
    public final List<BankCardProvince> huiFuAreas;
    public final List<HelpItemInfo> helpItems;
    public final AboutUsInfo aboutUs;
    /** The newest app version: newer than the app's versionCode 1. */
    public final AppVersionInfo appVersion;
    /** The posters of the recommend-a-driver tab. */
    public final List<PosterInfo> posters;
    public final ShareThirdPartInfo shareThirdPartInfo;
    public final String integralClearRemindMessage;
    /** The SMS codes sent: validation, payment, bind and unbind codes. */
    public final ValidationCodes codes = new ValidationCodes();
    private final Map<String, Driver> tokens = new HashMap<>();
    private long lastId = 999;

    private State(JsonObject seed) {
        drivers = read(seed, "Drivers", new TypeToken<ArrayList<Driver>>() {
        }.getType());
        basicCacheData = read(seed, "BasicCacheData", BasicCacheData.class);
        stations = read(seed, "Stations", new TypeToken<ArrayList<Station>>() {
        }.getType());
        promotions = read(seed, "Promotions", new TypeToken<ArrayList<SalePromotionProfileInfo>>() {
        }.getType());
        cardPrefixes = read(seed, "CardPrefixes", new TypeToken<HashMap<String, List<String>>>() {
        }.getType());
        huiFuAreas = read(seed, "HuiFuAreas", new TypeToken<ArrayList<BankCardProvince>>() {
        }.getType());
        helpItems = read(seed, "HelpItems", new TypeToken<ArrayList<HelpItemInfo>>() {
        }.getType());
        aboutUs = read(seed, "AboutUs", AboutUsInfo.class);
        appVersion = read(seed, "AppVersion", AppVersionInfo.class);
        posters = read(seed, "Posters", new TypeToken<ArrayList<PosterInfo>>() {
        }.getType());
        shareThirdPartInfo = read(seed, "ShareThirdPartInfo", ShareThirdPartInfo.class);
        integralClearRemindMessage = seed.get("IntegralClearRemindMessage").getAsString();
        for (Station station : stations) {
            for (CurrentPriceInfo price : station.Prices)
                price.setPetrol(petrol(price.getPetrolId()));
        }
        for (Driver driver : drivers)
            driver.recountTotals();
    }

    static State load(Path seed) throws IOException {
        String text = new String(Files.readAllBytes(seed), StandardCharsets.UTF_8);
        return new State(dated(JsonParser.parseString(text)).getAsJsonObject());
    }

    private static <T> T read(JsonObject seed, String key, Type type) {
        return ApiServer.GSON.fromJson(seed.get(key), type);
    }

    /** The seed with its "-Nd[ HH:mm:ss]" texts made dates N days before today. */
    private static JsonElement dated(JsonElement json) {
        if (json.isJsonObject()) {
            JsonObject object = json.getAsJsonObject();
            for (String key : new ArrayList<>(object.keySet()))
                object.add(key, dated(object.get(key)));
        } else if (json.isJsonArray()) {
            JsonArray array = json.getAsJsonArray();
            for (int i = 0; i < array.size(); i++)
                array.set(i, dated(array.get(i)));
        } else if (json.isJsonPrimitive() && json.getAsJsonPrimitive().isString()) {
            Matcher matcher = DAYS_AGO.matcher(json.getAsString());
            if (matcher.matches()) {
                String date = LocalDate.now().minusDays(Long.parseLong(matcher.group(1))).toString();
                return new JsonPrimitive(matcher.group(2) == null ? date : date + matcher.group(2));
            }
        }
        return json;
    }

    /** Now as the app's models write times, "yyyy-MM-dd HH:mm:ss". */
    public static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** A model built from its field names and values, for the models that have no setters. */
    public static <T> T model(Class<T> type, Object... fieldsAndValues) {
        JsonObject json = new JsonObject();
        for (int i = 0; i < fieldsAndValues.length; i += 2)
            json.add((String) fieldsAndValues[i], ApiServer.GSON.toJsonTree(fieldsAndValues[i + 1]));
        return ApiServer.GSON.fromJson(json, type);
    }

    /** A new id for any record: one counter for all kinds. */
    public long nextId() {
        return ++lastId;
    }

    public Station station(long id) {
        for (Station station : stations) {
            if (station.Id == id)
                return station;
        }
        return null;
    }

    public PetrolInfo petrol(long id) {
        for (PetrolInfo petrol : basicCacheData.getPetrolInfo()) {
            if (petrol.getId() == id)
                return petrol;
        }
        return null;
    }

    /** The bank of a card number, known by its prefix; null when no bank has it. */
    public BankCodeInfo bankOf(String cardNo) {
        for (BankCodeInfo bank : basicCacheData.getBankCodeInfo()) {
            for (String prefix : cardPrefixes.getOrDefault(bank.getValue(), List.of())) {
                if (cardNo != null && cardNo.startsWith(prefix))
                    return bank;
            }
        }
        return null;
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
