package com.dalvotix.bufu.tools;

/**
 * 服务器下发的基础信息，交给 {@link ConfigManager}
 */
public class PrefsManager extends ConfigManager {
}
