package com.dalvotix.bufu.bean;

/**
 * One row of a list with several kinds of rows: the kind (the adapter's view type) and its value.
 */
public class BaseValueTypeBean<T> {

    private int type;
    private T value;

    public BaseValueTypeBean() {
    }

    public BaseValueTypeBean(int type, T value) {
        this.type = type;
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }
}
