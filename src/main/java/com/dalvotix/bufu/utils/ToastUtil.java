package com.dalvotix.bufu.utils;

/**
 * 吐司工具，所有方法都交给 {@link com.dalvotix.bufu.utils.ToastUtils}
 */
public class ToastUtil extends com.dalvotix.bufu.utils.ToastUtils {
}
