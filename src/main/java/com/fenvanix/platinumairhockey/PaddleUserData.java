/*
 * Immutable holder of an owner ID, an opponent ID and a name, all fixed in the constructor and
 * read back only through the three getters.
 */
package com.fenvanix.platinumairhockey;

public class PaddleUserData {
	/**
	 * Class used for creating the body user data
	 */

	private final int mOwnerID;
	private final int mOpponentID;
	private final String name;

	public PaddleUserData(final int pOwnerID, final int pOpponentID, String name) {
		super();
		this.mOwnerID = pOwnerID;
		this.mOpponentID = pOpponentID;
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public int getOwnerID() {
		return this.mOwnerID;
	}

	public int getOpponentID() {
		return this.mOpponentID;
	}
}
