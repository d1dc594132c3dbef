package app.game;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.ray3k.tenpatch.TenPatchDrawable;

import java.util.ArrayList;
import java.util.HashMap;

import app.puzzle.picture.EncryptedResourceLoader;

/**
 * Loads and holds the game's textures, sounds and skin.
 */
public class AssetLoader
{
    private final HashMap<String, Texture> textures = new HashMap<String, Texture>();
    private final HashMap<String, Sound> sounds = new HashMap<String, Sound>();
    private final HashMap<String, String> texturePaths = new HashMap<String, String>();
    private Skin skin;
    private ArrayList<AssetEntry> pictureAssets = new ArrayList<AssetEntry>();
    private ArrayList<AssetEntry> soundAssets = new ArrayList<AssetEntry>();
    private final AssetManager assets = new AssetManager();

    public AssetLoader() {
        // Every Texture requested from this manager goes through EncryptedResourceLoader.
        assets.setLoader(Texture.class, new EncryptedResourceLoader(new InternalFileHandleResolver()));
    }

    private void loadTexture(String filePath, String assetName,
                             TextureLoader.TextureParameter parameters) {
        assets.load(filePath, Texture.class, parameters);
        // finishLoading blocks until the whole queue is done, including any assets already queued,
        // not just this file.
        assets.finishLoading();
        textures.put(assetName, assets.get(filePath));
        texturePaths.put(assetName, filePath);
    }

    /**
     * Call this to continue loading the queued assets.
     * <br><br>
     * Here's an example of returning true only if all assets have been loaded:
     * <pre>
     * &#64;Override
     * public boolean act(float deltaTime) {
     *     return super.act(deltaTime) &amp;&amp; assetLoader.update();
     * }
     * </pre>
     *
     * @return false if the loading is incomplete, true if it's complete.
     */
    public boolean update() {
        // Once loading has finished, repeated calls just copy the same entries into the maps
        // again.
        if (assets.isFinished()) {
            for (AssetEntry entry: pictureAssets) {
                textures.put(entry.name, assets.get(entry.path));
                texturePaths.put(entry.name, entry.path);
            }

            for (AssetEntry entry: soundAssets) {
                // These sounds were already queued in queueAssets, so get returns them here
                // without waiting. Queuing a loaded one again would raise its reference count.
                if (!assets.isLoaded(entry.path))
                    assets.load(entry.path, Sound.class);
                sounds.put(entry.name, assets.get(entry.path));
            }

            return true;
        } else {
            // keep loading for up to 17 ms
            assets.update(17);
        }
        return false;
    }

    /**
     * Unloads a texture that was loaded under the given alias.
     *
     * @param alias the name the texture was stored under when it was loaded.
     */
    public void unloadTexture(String alias) {
        // Unknown aliases are ignored. Skin regions cannot be unloaded here.
        if (texturePaths.containsKey(alias)) {
            textures.remove(alias);
            assets.unload(texturePaths.remove(alias));
        }
    }

    /**
     * Looks the alias up as a region in the skin first, then among the loaded textures.
     *
     * @param alias the internal name of the texture as set when it was originally loaded.
     * @return the TextureRegion of the found texture or null if the image wasn't found.
     */
    public TextureRegion getRegion(String alias) {
        // Skin regions take priority over loaded textures with the same alias. Calling this before
        // queueAssets fails because skin is still null.
        TextureRegion region = null;

        //check if the alias is a texture in skin
        if (skin.has(alias, TextureRegion.class))
            region = skin.getRegion(alias);

        //If it isn't in skin, search for it in the textures map
        if (region == null) {
            if (textures.containsKey(alias))
                region = new TextureRegion(textures.get(alias));
            return region;
        } else {
            return region;
        }
    }

    /**
     * Returns the region for the alias, loading the image file as a texture first if it isn't known yet.
     *
     * @param fileName  the name of the asset file.
     * @param alias the TextureRegion's association name.
     * @return the TextureRegion that was found or loaded.
     */
    public TextureRegion loadRegion(String fileName, String alias) {
        // If the alias is new, this loads synchronously and also completes everything else queued.
        TextureRegion region = getRegion(alias);
        if (region != null) {
            return region;
        } else {
            TextureLoader.TextureParameter parameters = new TextureLoader.TextureParameter();
            // Linear filtering with mipmaps, the same settings queueAssets uses.
            parameters.minFilter = parameters.magFilter = Texture.TextureFilter.Linear;
            parameters.genMipMaps = true;
            loadTexture(fileName, alias, parameters);
            return new TextureRegion(textures.get(alias));
        }
    }

    /**
     * Queues the pictures and sounds to load, and loads the logo textures and the skin right away.
     */
    public void queueAssets() {
        pictureAssets.add(new AssetEntry("pictureCat", "pictures/cat.jpg"));
        pictureAssets.add(new AssetEntry("pictureRabbit", "pictures/rabbit.jpg"));
        pictureAssets.add(new AssetEntry("pictureOwl", "pictures/owl.jpg"));
        // Aliases only need to be unique within their own map. For example, "background" names
        // both a picture and a sound without clashing.
        pictureAssets.add(new AssetEntry("0", "pictures/0.jpg"));
        pictureAssets.add(new AssetEntry("1", "pictures/1.jpg"));
        pictureAssets.add(new AssetEntry("2", "pictures/2.jpg"));
        pictureAssets.add(new AssetEntry("3", "pictures/3.jpg"));
        pictureAssets.add(new AssetEntry("4", "pictures/4.jpg"));
        pictureAssets.add(new AssetEntry("5", "pictures/5.jpg"));
        pictureAssets.add(new AssetEntry("6", "pictures/6.jpg"));
        //enimal pictures
        pictureAssets.add(new AssetEntry("0_happy", "pictures/rescue/0_happy.jpg"));
        pictureAssets.add(new AssetEntry("0_sad", "pictures/rescue/0_sad.jpg"));
        pictureAssets.add(new AssetEntry("1_happy", "pictures/rescue/1_happy.jpg"));
        pictureAssets.add(new AssetEntry("1_sad", "pictures/rescue/1_sad.jpg"));
        pictureAssets.add(new AssetEntry("2_happy", "pictures/rescue/2_happy.jpg"));
        pictureAssets.add(new AssetEntry("2_sad", "pictures/rescue/2_sad.jpg"));
        pictureAssets.add(new AssetEntry("3_happy", "pictures/rescue/3_happy.jpg"));
        pictureAssets.add(new AssetEntry("3_sad", "pictures/rescue/3_sad.jpg"));
        pictureAssets.add(new AssetEntry("4_happy", "pictures/rescue/4_happy.jpg"));
        pictureAssets.add(new AssetEntry("4_sad", "pictures/rescue/4_sad.jpg"));
        pictureAssets.add(new AssetEntry("5_happy", "pictures/rescue/5_happy.jpg"));
        pictureAssets.add(new AssetEntry("5_sad", "pictures/rescue/5_sad.jpg"));
        pictureAssets.add(new AssetEntry("6_happy", "pictures/rescue/6_happy.jpg"));
        pictureAssets.add(new AssetEntry("6_sad", "pictures/rescue/6_sad.jpg"));
        pictureAssets.add(new AssetEntry("7_happy", "pictures/rescue/7_happy.jpg"));
        pictureAssets.add(new AssetEntry("7_sad", "pictures/rescue/7_sad.jpg"));
        pictureAssets.add(new AssetEntry("8_happy", "pictures/rescue/8_happy.jpg"));
        pictureAssets.add(new AssetEntry("8_sad", "pictures/rescue/8_sad.jpg"));
        pictureAssets.add(new AssetEntry("9_happy", "pictures/rescue/9_happy.jpg"));
        pictureAssets.add(new AssetEntry("9_sad", "pictures/rescue/9_sad.jpg"));
        pictureAssets.add(new AssetEntry("10_happy", "pictures/rescue/10_happy.jpg"));
        pictureAssets.add(new AssetEntry("10_sad", "pictures/rescue/10_sad.jpg"));
        pictureAssets.add(new AssetEntry("11_happy", "pictures/rescue/11_happy.jpg"));
        pictureAssets.add(new AssetEntry("11_sad", "pictures/rescue/11_sad.jpg"));
        pictureAssets.add(new AssetEntry("12_happy", "pictures/rescue/12_happy.jpg"));
        pictureAssets.add(new AssetEntry("12_sad", "pictures/rescue/12_sad.jpg"));
        pictureAssets.add(new AssetEntry("13_happy", "pictures/rescue/13_happy.jpg"));
        pictureAssets.add(new AssetEntry("13_sad", "pictures/rescue/13_sad.jpg"));
        pictureAssets.add(new AssetEntry("14_happy", "pictures/rescue/14_happy.jpg"));
        pictureAssets.add(new AssetEntry("14_sad", "pictures/rescue/14_sad.jpg"));
        pictureAssets.add(new AssetEntry("15_happy", "pictures/rescue/15_happy.jpg"));
        pictureAssets.add(new AssetEntry("15_sad", "pictures/rescue/15_sad.jpg"));
        pictureAssets.add(new AssetEntry("EnimalPresents", "pictures/rescue/EnimalPresents.jpg"));

        pictureAssets.add(new AssetEntry("EnimalPresents", "pictures/rescue/EnimalPresents.jpg"));

        pictureAssets.add(new AssetEntry("futurePicture", "pictures/futurePicture.jpg"));
        pictureAssets.add(new AssetEntry("background", "backs/background.jpg"));
        pictureAssets.add(new AssetEntry("backgroundLong", "backs/backgroundLong.jpg"));
        pictureAssets.add(new AssetEntry("hexarect", "backs/hexarect.png"));

        // sounds for the game
        soundAssets.add(new AssetEntry("placeBlock", "sounds/201766__sampleauthor__tick.wav"));
        soundAssets.add(new AssetEntry("singleLine", "sounds/singleLine.mp3"));
        soundAssets.add(new AssetEntry("doubleLine", "sounds/doubleLine.mp3"));
        soundAssets.add(new AssetEntry("multiLine", "sounds/multiLine.mp3"));
        soundAssets.add(new AssetEntry("click", "sounds/button_click.mp3"));
        soundAssets.add(new AssetEntry("vylet", "sounds/vylet.mp3"));
        soundAssets.add(new AssetEntry("newRecord", "sounds/newRecord.mp3"));
        soundAssets.add(new AssetEntry("gem", "sounds/gem.mp3"));
        soundAssets.add(new AssetEntry("remGem", "sounds/remGem.mp3"));

        soundAssets.add(new AssetEntry("bubble", "sounds/bubble.mp3"));
        soundAssets.add(new AssetEntry("heartbeat", "sounds/heartbeat.mp3"));
        soundAssets.add(new AssetEntry("conditions", "sounds/conditions.mp3"));
        soundAssets.add(new AssetEntry("fail", "sounds/fail.mp3"));
        soundAssets.add(new AssetEntry("win", "sounds/win.mp3"));
        soundAssets.add(new AssetEntry("explose", "sounds/explose.mp3"));
        soundAssets.add(new AssetEntry("firework", "sounds/firework.mp3"));
        soundAssets.add(new AssetEntry("winHorn", "sounds/winHorn.mp3"));
        soundAssets.add(new AssetEntry("background", "sounds/background.mp3"));
        soundAssets.add(new AssetEntry("coin", "sounds/coin.mp3"));

        // The logos and the skin are loaded synchronously so they can be shown while the rest
        // loads through update. A failure is only printed and leaves skin null.
        try {
            TextureLoader.TextureParameter parameters = new TextureLoader.TextureParameter();
            parameters.minFilter = parameters.magFilter = Texture.TextureFilter.Linear;
            parameters.genMipMaps = true;
            loadTexture("backs/LogoBack.png", "logoBack", parameters);
            loadTexture("backs/LogoMaket.png", "logo", parameters);

            assets.load("skin/puzzle.json", Skin.class);
            assets.finishLoading();
            skin = assets.get("skin/puzzle.json");


            // Pictures are queued with the same linear, mipmapped parameters as the logos.
            for (AssetEntry entry : pictureAssets)
                assets.load(entry.path, Texture.class, parameters);
            for (AssetEntry entry : soundAssets)
                assets.load(entry.path, Sound.class);
        } catch (RuntimeException  e) {
            e.printStackTrace();
        }
    }

    /**
     * Releases everything this manager loaded, including the textures and sounds held in the maps.
     */
    public void dispose() {
        assets.dispose();
    }

    public float getProgress() {
        return assets.getProgress();
    }

    /**
     * Needs the skin loaded by queueAssets.
     */
    public Sprite getSprite(String alias){
        return skin.getSprite(alias);
    }

    public Sound getSound(String alias) {
        return sounds.get(alias);
    }

    public TenPatchDrawable getTenPatch(String alias) {
        return skin.get(alias, TenPatchDrawable.class);
    }

    /**
     * Pairs an alias with its asset file path.
     */
    public static class AssetEntry {
        private String path;
        private String name;

        public AssetEntry(String name, String path) {
            this.path = path;
            this.name = name;
        }
    }
}
