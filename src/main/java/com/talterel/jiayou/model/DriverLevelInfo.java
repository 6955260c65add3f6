/*
 * Pairs a level number and total points with the list of level configurations.
 */
package com.talterel.jiayou.model;

import java.util.List;

public class DriverLevelInfo {

    private int Level;
    private int TotalIntegral;
    /**
     * Typed as List here, while BasicCacheData holds LevelConfigurationInfo in an ArrayList;
     * passing a list from there to here needs no conversion, but the other direction does.
     */
    private List<LevelConfigurationInfo> LevelConfigurations;

    public int getTotalIntegral() {
        return TotalIntegral;
    }

    public void setTotalIntegral(int totalIntegral) {
        TotalIntegral = totalIntegral;
    }

    public int getLevel() {
        return Level;
    }

    public void setLevel(int level) {
        Level = level;
    }

    public List<LevelConfigurationInfo> getLevelConfigurations() {
        return LevelConfigurations;
    }

    public void setLevelConfigurations(List<LevelConfigurationInfo> levelConfigurations) {
        LevelConfigurations = levelConfigurations;
    }
}
