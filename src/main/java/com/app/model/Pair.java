package com.app.model;

/**
 * 两个值的组合，例如 手机号 → 查到的用户（没查到时为 null）。
 */
public class Pair<T, U> {

    private final T first;
    private final U second;

    public Pair(T first, U second) {
        this.first = first;
        this.second = second;
    }

    public T getFirst() {
        return first;
    }

    public U getSecond() {
        return second;
    }
}
