package com.valtevio.ad.ydadlib.poly.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * A list read in rotation: next() moves to the following element (the first on the first call,
 * and back to the first after the last) and returns it; get() returns the element next() last
 * returned, or the first before any rotation.
 */
public class CircleList<T> {
    private final List<T> items = new ArrayList<>();
    private int index = -1;

    public void add(T item) {
        items.add(item);
    }

    public int length() {
        return items.size();
    }

    public T get() {
        return items.get(Math.max(index, 0));
    }

    public T next() {
        index = (index + 1) % items.size();
        return items.get(index);
    }
}
