package com.dalvotix.bufu.utils;

/**
 * 条件日志，交给 {@link com.dalvotix.bufu.utils.log.ConditionalLogger}
 */
public class ConditionalLogger extends com.dalvotix.bufu.utils.log.ConditionalLogger {
}
