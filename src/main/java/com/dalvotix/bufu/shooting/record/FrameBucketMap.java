package com.dalvotix.bufu.shooting.record;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/**
 * The recorder's frame buckets by segment start time (us), kept in key order so that keyAt(0) is
 * the oldest segment. Shared by the sort and encode threads, so every method is synchronized.
 */
public class FrameBucketMap<V> {

    private final TreeMap<Long, V> buckets = new TreeMap<>();

    public synchronized V get(long key) {
        return buckets.get(key);
    }

    public synchronized void put(long key, V value) {
        buckets.put(key, value);
    }

    public synchronized void remove(long key) {
        buckets.remove(key);
    }

    public synchronized int size() {
        return buckets.size();
    }

    public synchronized long keyAt(int index) {
        List<Long> keys = new ArrayList<>(buckets.keySet());
        return keys.get(index);
    }

    public synchronized void clear() {
        buckets.clear();
    }

}
