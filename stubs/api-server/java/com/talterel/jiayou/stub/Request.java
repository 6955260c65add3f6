// Stand-in for the app's own HTTP API: one call's fields (form or JSON body) and its token header.
package com.talterel.jiayou.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Map;

/**
 * Field names are matched ignoring case, as the real API's binder did: a form field "username" and a
 * JSON key "UserName" are the same field.
 */
public class Request {
    public final String name;
    private final String token;
    /** The body: a JSON object for forms and JSON objects, else the JSON element sent. */
    private final JsonElement body;
    /** The driver of the token, set for calls that need login. */
    Driver driver;

    private Request(String name, String token, JsonElement body) {
        this.name = name;
        this.token = token;
        this.body = body;
    }

    static Request read(String name, HttpExchange exchange) throws IOException {
        String text;
        try (InputStream in = exchange.getRequestBody()) {
            text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        JsonElement body;
        if (type != null && type.toLowerCase().contains("json")) {
            body = text.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(text);
        } else {
            JsonObject form = new JsonObject();
            addForm(form, exchange.getRequestURI().getRawQuery());
            addForm(form, text);
            body = form;
        }
        return new Request(name, exchange.getRequestHeaders().getFirst("token"), body);
    }

    private static void addForm(JsonObject form, String encoded) {
        if (encoded == null || encoded.isEmpty())
            return;
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty())
                continue;
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            form.addProperty(key, value);
        }
    }

    /** The "token" header, or null. */
    public String token() {
        return token;
    }

    public Driver driver() {
        return driver;
    }

    /** The field's value as text, or null when it was not sent. */
    public String param(String field) {
        if (!body.isJsonObject())
            return null;
        for (Map.Entry<String, JsonElement> entry : body.getAsJsonObject().entrySet()) {
            if (entry.getKey().equalsIgnoreCase(field)) {
                JsonElement value = entry.getValue();
                if (value.isJsonNull())
                    return null;
                return value.isJsonPrimitive() ? value.getAsString() : value.toString();
            }
        }
        return null;
    }

    /** The body as an object of the type (a model class, a list of them…). */
    public <T> T bind(Type type) {
        return ApiServer.GSON.fromJson(rename(body, type), type);
    }

    public <T> T bind(Class<T> type) {
        return ApiServer.GSON.fromJson(rename(body, type), type);
    }

    /** Renames the keys of the JSON to the declared field names of the type, ignoring case. */
    private static JsonElement rename(JsonElement json, Type type) {
        Class<?> raw = TypeToken.get(type).getRawType();
        if (json.isJsonArray()) {
            Type item = null;
            if (raw.isArray())
                item = raw.getComponentType();
            else if (Collection.class.isAssignableFrom(raw) && type instanceof ParameterizedType)
                item = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (item == null)
                return json;
            JsonArray out = new JsonArray();
            for (JsonElement element : json.getAsJsonArray())
                out.add(rename(element, item));
            return out;
        }
        if (!json.isJsonObject() || raw.getName().startsWith("java.") || Map.class.isAssignableFrom(raw))
            return json;
        JsonObject out = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : json.getAsJsonObject().entrySet()) {
            Field field = field(raw, entry.getKey());
            if (field == null)
                out.add(entry.getKey(), entry.getValue());
            else
                out.add(field.getName(), rename(entry.getValue(), field.getGenericType()));
        }
        return out;
    }

    private static Field field(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && field.getName().equalsIgnoreCase(name))
                    return field;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return body.toString();
    }
}
