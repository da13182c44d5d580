/*
 * Plain holder for a user's level result: the level number, the current experience and a per-level
 * experience value, each an int with a getter and a setter.
 */
package com.dalvotix.bufu.space.bean.results;

public class UserLevelBean {

    private int level;
    private int experience;
    /**
     * The underscore name matches the getter and setter pair, so any tool that maps properties by
     * accessor name sees "level_experience".
     */
    private int level_experience;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getExperience() {
        return experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public int getLevel_experience() {
        return level_experience;
    }

    public void setLevel_experience(int level_experience) {
        this.level_experience = level_experience;
    }
}
