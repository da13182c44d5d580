/*
 * Next level data: the level number and the experience it needs. UserLevelResult.LevelBean holds
 * it as next_level.
 */
package com.dalvotix.bufu.space.bean.results;

/**
 * Describtion: 下一等级信息
 */
public class NextLevelBean {
    private int level; // 下一等级
    /**
     * int field, reading 0 when never set.
     */
    private int level_experience; // 下一等级需要经验

    public int getLevel_experience() {
        return level_experience;
    }

    public void setLevel_experience(int level_experience) {
        this.level_experience = level_experience;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }
}
