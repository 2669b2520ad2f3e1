package com.meldatro.stuido.game.numberclear.assets;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

/**
 * Groups assets under a key and loads a group through one AssetManager. Atlases and textures live
 * in the best resolution's image folder; other paths (sounds, music) are used as given.
 */
public class AssetsInterface {
    private String imagesPath;
    private ObjectMap<String, Array<AssetDescriptor>> configurations = new ObjectMap<String, Array<AssetDescriptor>>();
    private AssetLoaderListener loaderListener;

    /**
     * Whoever drives the loading calls update(); the waiting listener is told once, on the first
     * update that finds every queued asset loaded.
     */
    private AssetManager assetManager = new AssetManager() {
        @Override
        public synchronized boolean update() {
            boolean loaded = super.update();
            if (loaded && loaderListener != null) {
                AssetLoaderListener listener = loaderListener;
                loaderListener = null;
                listener.onAssetsLoaded();
            }
            return loaded;
        }
    };

    public AssetsInterface(Vector2 bestResolution) {
        imagesPath = "images/" + (int) bestResolution.x + "x" + (int) bestResolution.y + "/";
    }

    public void addAssetConfiguration(String key, String path, Class type) {
        if (!configurations.containsKey(key)) {
            configurations.put(key, new Array<AssetDescriptor>());
        }
        configurations.get(key).add(new AssetDescriptor(getPath(path, type), type));
    }

    public void loadAssetsAsync(String key, AssetLoaderListener listener) {
        for (AssetDescriptor descriptor : configurations.get(key)) {
            assetManager.load(descriptor);
        }
        loaderListener = listener;
    }

    public AssetManager getAssetMAnager() {
        return assetManager;
    }

    public TextureAtlas getTextureAtlas(String name) {
        return assetManager.get(getPath(name, TextureAtlas.class), TextureAtlas.class);
    }

    public Texture getTexture(String name) {
        return assetManager.get(getPath(name, Texture.class), Texture.class);
    }

    private String getPath(String path, Class type) {
        return type == TextureAtlas.class || type == Texture.class ? imagesPath + path : path;
    }
}
