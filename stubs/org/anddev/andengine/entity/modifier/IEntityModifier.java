/*
 * Stand-in for AndEngine GLES1's entity modifier interface: a modifier of an entity's drawing
 * (alpha, scale). Kept by the entity, never run.
 */
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.IModifier;

public interface IEntityModifier extends IModifier<IEntity> {
	interface IEntityModifierListener extends IModifier.IModifierListener<IEntity> {
	}
}
