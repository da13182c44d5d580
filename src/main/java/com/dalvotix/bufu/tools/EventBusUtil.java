package com.dalvotix.bufu.tools;

/**
 * 事件发布，交给 {@link EventBusHelper}
 */
public class EventBusUtil extends EventBusHelper {
}
