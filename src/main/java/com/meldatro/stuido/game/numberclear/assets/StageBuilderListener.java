/*
 * Callback interface that reports either a built scene2d Group by name, or the exception that
 * stopped building it.
 */
package com.meldatro.stuido.game.numberclear.assets;

import com.badlogic.gdx.scenes.scene2d.Group;

public interface StageBuilderListener {
	void onGroupBuilded(String name, Group group);
	void onGroupBuildFailed(String name, Exception e);
}
