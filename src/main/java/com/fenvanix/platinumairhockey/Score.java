/*
 * Score counter that starts at zero and only grows, by one per increase call.
 */
package com.fenvanix.platinumairhockey;

public class Score {

	private int mScore;

	public Score() {
		this.mScore = 0;
	}

	public int getScore() {
		return this.mScore;
	}

	public void increase()
	{
		this.mScore++;
	}
}
