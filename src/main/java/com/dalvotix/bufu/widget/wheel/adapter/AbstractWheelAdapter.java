/*
 * Keeps the observers that a wheel registers and lets subclasses broadcast data changes to them.
 * Item views and the count are left to subclasses, and getEmptyItem returns null.
 */
package com.dalvotix.bufu.widget.wheel.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

/**
 * 滚轮适配器的基类：管理数据变化的观察者。
 */
public abstract class AbstractWheelAdapter implements WheelViewAdapter {

    /**
     * Created on the first registration; until then the notify methods do nothing.
     */
    private List<DataSetObserver> datasetObservers;

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (datasetObservers == null) {
            datasetObservers = new LinkedList<>();
        }
        // Duplicates are kept, so an observer added twice is notified twice.
        datasetObservers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (datasetObservers != null) {
            datasetObservers.remove(observer);
        }
    }

    /** 数据已变 */
    protected void notifyDataChangedEvent() {
        // Subclasses call this after changing their data. WheelView responds by clamping its
        // current item and laying out again.
        if (datasetObservers != null) {
            for (DataSetObserver observer : datasetObservers) {
                observer.onChanged();
            }
        }
    }

    /** 数据已失效 */
    protected void notifyDataInvalidatedEvent() {
        if (datasetObservers != null) {
            for (DataSetObserver observer : datasetObservers) {
                observer.onInvalidated();
            }
        }
    }
}
