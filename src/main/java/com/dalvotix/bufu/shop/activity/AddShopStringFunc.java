/*
 * Maps each emitted String through AddShopActivity.formatText, with the text captured at creation
 * as the first argument and the emitted value as the second.
 */
package com.dalvotix.bufu.shop.activity;

final class AddShopStringFunc implements rx.functions.Func1 {

    private final String text;

    private AddShopStringFunc(String text) {
        this.text = text;
    }

    public static rx.functions.Func1 create(String text) {
        return new AddShopStringFunc(text);
    }

    @Override
    public Object call(Object value) {
        return AddShopActivity.formatText(text, (String) value);
    }
}
