/*
 * Base class for caches that keep one object in a private SharedPreferences file named by the
 * subclass's getCacheKey(). Subclasses implement get and save on top of readObject and saveObject,
 * passing their own key, and the object is stored as Gson JSON under that key. clearConfig wipes
 * the whole file, not just one key.
 */
package com.talterel.jiayou.share;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 用 SharedPreferences 缓存一个对象：getCacheKey() 是文件名，值以 JSON 存在固定的键下
 */
public abstract class ShareCache<T> {

    protected Context context;

    public ShareCache(Context context) {
        this.context = context;
    }

    protected abstract String getCacheKey();

    public abstract T get();

    public abstract void save(T value);

    private SharedPreferences preferences() {
        return context.getSharedPreferences(getCacheKey(), Context.MODE_PRIVATE);
    }

    /**
     * 没有缓存时返回 null
     */
    protected T readObject(String key) {
        String json = preferences().getString(key, null);
        if (json == null) {
            return null;
        }
        // T 取自子类声明的 ShareCache<具体类型>
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // The cast works only when getClass() directly extends a parameterized ShareCache, so the
        // subclass must declare ShareCache<ConcreteType> itself rather than inherit it through
        // another generic class.
        return new Gson().fromJson(json, type);
    }

    protected void saveObject(String key, T value) {
        // apply() writes to disk in the background, but the in-memory preferences already hold the
        // new JSON, so a readObject right after this sees it.
        preferences().edit().putString(key, new Gson().toJson(value)).apply();
    }

    public void clearConfig() {
        // Removes every key in this cache's file, including keys other than the one passed to
        // saveObject.
        preferences().edit().clear().apply();
    }
}
