package com.zalravia.customer.utils;

import java.util.LinkedList;

/**
 * A LinkedList that holds at most a fixed number of items: adding past the limit drops the oldest.
 */
public class FixSizeLinkedList<T> extends LinkedList<T> {

    private final int capacity;

    public FixSizeLinkedList(int capacity) {
        this.capacity = capacity;
    }

    @Override
    public boolean add(T t) {
        if (size() + 1 > capacity) {
            super.removeFirst();
        }
        return super.add(t);
    }
}
