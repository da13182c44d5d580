/*
 * A plain mutable holder for one user's counts across several message categories, keyed by its own
 * id and a user id. All fields are boxed types, so any of them can be null until set. Callers
 * build it through one of the three constructors or the setters, and read it back through the
 * getters. No method checks or derives anything.
 */
package com.dalvotix.bufu.bean.tables;

public class MessageNumBean {
    private Long id;
    private Long userId;
    /**
     * Counts are Integer rather than int, so an unset count is null, and unboxing it in arithmetic
     * throws NullPointerException.
     */
    private Integer fansCounts;
    private Integer systemCounts;
    private Integer pkCounts;
    private Integer thumbupCounts;
    private Integer remarkCounts;
    private Integer userMessageCounts;

    public MessageNumBean() {
    }

    /**
     * Only the id is set here, and every other field stays null.
     */
    public MessageNumBean(Long id) {
        this.id = id;
    }

    /**
     * The six count parameters share one type, so passing them in the wrong order still compiles
     * and silently stores each count under another category.
     */
    public MessageNumBean(Long id, Long userId, Integer fansCounts, Integer systemCounts, Integer pkCounts, Integer thumbupCounts, Integer remarkCounts, Integer userMessageCounts) {
        this.id = id;
        this.userId = userId;
        this.fansCounts = fansCounts;
        this.systemCounts = systemCounts;
        this.pkCounts = pkCounts;
        this.thumbupCounts = thumbupCounts;
        this.remarkCounts = remarkCounts;
        this.userMessageCounts = userMessageCounts;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Integer getFansCounts() {
        return fansCounts;
    }

    public void setFansCounts(Integer fansCounts) {
        this.fansCounts = fansCounts;
    }

    public Integer getSystemCounts() {
        return systemCounts;
    }

    public void setSystemCounts(Integer systemCounts) {
        this.systemCounts = systemCounts;
    }

    public Integer getPkCounts() {
        return pkCounts;
    }

    public void setPkCounts(Integer pkCounts) {
        this.pkCounts = pkCounts;
    }

    public Integer getThumbupCounts() {
        return thumbupCounts;
    }

    public void setThumbupCounts(Integer thumbupCounts) {
        this.thumbupCounts = thumbupCounts;
    }

    public Integer getRemarkCounts() {
        return remarkCounts;
    }

    public void setRemarkCounts(Integer remarkCounts) {
        this.remarkCounts = remarkCounts;
    }

    public Integer getUserMessageCounts() {
        return userMessageCounts;
    }

    public void setUserMessageCounts(Integer userMessageCounts) {
        this.userMessageCounts = userMessageCounts;
    }
}
