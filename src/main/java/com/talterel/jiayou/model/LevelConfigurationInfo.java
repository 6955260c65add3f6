/*
 * One level configuration entry with a level number, its name, and a minimum total score.
 */
package com.talterel.jiayou.model;

import java.io.Serializable;

public class LevelConfigurationInfo implements Serializable {
	private int Level;
	private String LevelName;
	/**
	 * No check orders MinTotalScore across levels. A higher level can hold a lower threshold.
	 */
	private int MinTotalScore;

	public int getLevel() {
		return Level;
	}

	public void setLevel(int level) {
		this.Level = level;
	}

	public String getLevelName() {
		return LevelName;
	}

	public void setLevelName(String levelName) {
		this.LevelName = levelName;
	}

	public int getMinTotalScore() {
		return MinTotalScore;
	}

	public void setMinTotalScore(int minTotalScore) {
		this.MinTotalScore = minTotalScore;
	}
}
