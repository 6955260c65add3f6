package com.talterel.jiayou.utils;

/**
 * Callback of the caches: 1 = loaded / valid, 0 = failed / invalid.
 */
public interface ICallBack {
    void doCallBack(int result);
}
