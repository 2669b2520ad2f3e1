/*
 * Callback interface whose single method signals that asset loading has finished.
 */
package com.meldatro.stuido.game.numberclear.assets;

public interface AssetLoaderListener {

	void onAssetsLoaded();
}
