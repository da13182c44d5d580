package com.dalvotix.bufu.tools;

/**
 * 吐司工具，所有方法都交给 {@link com.dalvotix.bufu.utils.ToastUtils}
 */
public class ToastUtils extends com.dalvotix.bufu.utils.ToastUtils {
}
