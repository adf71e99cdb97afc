/*
 * Stand-in for AndEngine GLES1's Entity: a node of the scene tree that keeps its position (relative
 * to its parent; the scene's layers sit at 0,0 so this is the scene position), rotation, scale,
 * colour, children, user data and entity modifiers. Nothing is drawn: scale, colour and modifiers
 * are only kept.
 */
package org.anddev.andengine.entity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.anddev.andengine.entity.modifier.IEntityModifier;

public class Entity implements IEntity {
	protected float mX;
	protected float mY;
	protected float mRotation;
	protected float mScaleX = 1;
	protected float mScaleY = 1;
	protected float mRed = 1;
	protected float mGreen = 1;
	protected float mBlue = 1;

	private IEntity mParent;
	private Object mUserData;
	private final List<IEntity> mChildren = new CopyOnWriteArrayList<IEntity>();
	private final List<IEntityModifier> mEntityModifiers = new CopyOnWriteArrayList<IEntityModifier>();

	public Entity() {
		this(0, 0);
	}

	public Entity(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	@Override
	public float getX() {
		return this.mX;
	}

	@Override
	public float getY() {
		return this.mY;
	}

	@Override
	public void setPosition(final float pX, final float pY) {
		this.mX = pX;
		this.mY = pY;
	}

	@Override
	public float getRotation() {
		return this.mRotation;
	}

	@Override
	public void setRotation(final float pRotation) {
		this.mRotation = pRotation;
	}

	public void setScale(final float pScale) {
		this.mScaleX = pScale;
		this.mScaleY = pScale;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		this.mRed = pRed;
		this.mGreen = pGreen;
		this.mBlue = pBlue;
	}

	@Override
	public Object getUserData() {
		return this.mUserData;
	}

	@Override
	public void setUserData(final Object pUserData) {
		this.mUserData = pUserData;
	}

	@Override
	public void attachChild(final IEntity pEntity) {
		if(pEntity instanceof Entity) {
			final Entity entity = (Entity) pEntity;
			if(entity.mParent != null) {
				throw new IllegalStateException("The entity already has a parent: " + pEntity);
			}
			entity.mParent = this;
		}
		this.mChildren.add(pEntity);
	}

	@Override
	public boolean detachChild(final IEntity pEntity) {
		final boolean removed = this.mChildren.remove(pEntity);
		if(removed && pEntity instanceof Entity) {
			((Entity) pEntity).mParent = null;
		}
		return removed;
	}

	@Override
	public int getChildCount() {
		return this.mChildren.size();
	}

	@Override
	public IEntity getChild(final int pIndex) {
		return this.mChildren.get(pIndex);
	}

	@Override
	public IEntity getLastChild() {
		final int count = this.mChildren.size();
		return count == 0 ? null : this.mChildren.get(count - 1);
	}

	/** Kept only: modifiers change drawing (alpha, scale), which is not rebuilt. */
	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		this.mEntityModifiers.add(pEntityModifier);
	}

	/** The x of this entity's origin in scene coordinates (its parents' offsets added). */
	protected float getSceneX() {
		float x = this.mX;
		for(IEntity parent = this.mParent; parent != null; parent = parent instanceof Entity ? ((Entity) parent).mParent : null) {
			x += parent.getX();
		}
		return x;
	}

	/** The y of this entity's origin in scene coordinates (its parents' offsets added). */
	protected float getSceneY() {
		float y = this.mY;
		for(IEntity parent = this.mParent; parent != null; parent = parent instanceof Entity ? ((Entity) parent).mParent : null) {
			y += parent.getY();
		}
		return y;
	}
}
