package app.puzzle.picture;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.glutils.FileTextureData;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class EncryptedResourceLoader extends TextureLoader {

    public EncryptedResourceLoader(com.badlogic.gdx.assets.loaders.FileHandleResolver resolver) {
        super(resolver);
    }

    TextureData source;
    Texture texture;


    @Override
    public void loadAsync(AssetManager manager, String fileName, FileHandle file, TextureLoader.TextureParameter parameters) {
        // A source passed in the parameters is reused as it is, and prepare() is called on it when
        // isPrepared() is false.
        if (parameters != null && parameters.textureData != null) {
            this.source = parameters.textureData;
            if (this.source.isPrepared() == false)
                this.source.prepare();
            this.texture = parameters.texture;
        } else {
            Pixmap data = null;
            Pixmap.Format format = null;
            boolean genMipMaps = false;
            // Cleared so that a texture left from an earlier load is not reused when no parameters
            // are given.
            texture = null;
            if (parameters != null) {
                format = parameters.format;
                genMipMaps = parameters.genMipMaps;
                this.texture = parameters.texture;
            }

            FileHandle fileHandle = resolve(fileName);
            try {
                // The file is first decoded as plain image data; any failure there falls back to
                // decrypt.
                data = new Pixmap(fileHandle);
            } catch (Exception e) {
                data = decrypt(fileHandle);
            }

            this.source = new FileTextureData(fileHandle, data, format, genMipMaps);
        }

    }

    @Override
    public Texture loadSync(AssetManager manager, String fileName, FileHandle file, TextureLoader.TextureParameter parameters) {
        // Fills the texture passed in the parameters when there is one; otherwise a new m_2 is made
        // from the source.
        Texture result = this.texture;
        if (result != null) {
            result.load(this.source);
        } else {
            result = new Texture(this.source);
        }

        if (parameters != null) {
            result.setFilter(parameters.minFilter, parameters.magFilter);
            result.setWrap(parameters.wrapU, parameters.wrapV);
        }

        return result;
    }

    Pixmap decrypt(FileHandle file) {
        try {
            // The bytes are decoded in place in the array that was read.
            byte []encryptedData = file.readBytes();
            for (int i = 0; i < encryptedData.length; i++) {
                // Each byte is XORed with the key entry at its offset modulo the key length: with
                // 8 entries, offset 10 uses xorKey[2].
                encryptedData[i] = (byte) xorByte(encryptedData[i], i);
            }
            return new Pixmap(encryptedData, 0, encryptedData.length);
        }
        catch (Exception ex) {
            throw new GdxRuntimeException("Couldn't load file: " + file, ex);
        }
    }

    @Override
    public Array<AssetDescriptor> getDependencies(String s, FileHandle file, TextureLoader.TextureParameter parameters) {
        // Returns null, so no other assets are declared as dependencies.
        return null;
    }

    // XOR key used to decode obfuscated image files
    private final int[] xorKey = new int[]{0, 0, 0, 0, 0, 0, 0, 0};


    int xorByte(int b, long fileOffset) {
        final var positionIndex = (int) (fileOffset % xorKey.length);
        return b ^ xorKey[positionIndex];
    }

}
