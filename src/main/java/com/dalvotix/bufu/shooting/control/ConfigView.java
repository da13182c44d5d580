package com.dalvotix.bufu.shooting.control;

import com.dalvotix.bufu.shooting.bean.ConfigBean;

/**
 * What a material manager (MV, playact) offers its screens: loading the material list from the
 * server and from the local config, choosing and preparing one item, and saving or releasing the
 * state. Each manager overrides the steps it has; the others do nothing.
 */
public interface ConfigView<T extends ConfigBean> {

    /** 读取本地配置 */
    void loadLocalConfig();

    /** 从服务器加载素材列表 */
    default void loadConfig() {
    }

    default void loadPlayacts() {
    }

    /** 选中素材 */
    default void select(T bean) {
    }

    /** 准备素材（未下载则下载） */
    default void prepare(T bean) {
    }

    default void download(T bean, DownloadCallback callback) {
    }

    /** 素材准备完成，savePath为其所在目录 */
    default void onPrepared(T bean, String savePath) {
    }

    /** 保存状态 */
    default void persist() {
    }

    default void release() {
    }
}
