/*
 * Lets a presenter attach a view of type T and later release it.
 */
package com.talterel.jiayou;

/**
 * MVP模式Presenter的基类
 */
public interface BasePresenter<T> {

    void takeView(T view);

    void dropView();
}
