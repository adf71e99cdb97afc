/*
 * Stand-in for AndEngine GLES1's entity interface: a node of the scene tree with a position, a
 * rotation in degrees, children and user data. Drawing is not rebuilt.
 */
package org.anddev.andengine.entity;

public interface IEntity {
	float getX();

	float getY();

	void setPosition(float pX, float pY);

	float getRotation();

	void setRotation(float pRotation);

	Object getUserData();

	void setUserData(Object pUserData);

	void attachChild(IEntity pEntity);

	boolean detachChild(IEntity pEntity);

	int getChildCount();

	IEntity getChild(int pIndex);

	IEntity getLastChild();
}
