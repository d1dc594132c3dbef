package app.puzzle.picture;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import t1.p_2;

import w2.l_2;

public class EncryptedResourceLoader extends p_2 {

    public EncryptedResourceLoader(com.badlogic.gdx.assets.loaders.FileHandleResolver resolver) {
        super(resolver);
    }

    TextureData source;
    Texture texture;


    @Override
    public void c(s1.e_2 manager, String fileName, y1.a_2 file, p_2.b_2 parameters) {
        // A source passed in the parameters is reused as it is, and prepare() is called on it when
        // isPrepared() is false.
        if (parameters != null && parameters.e != null) {
            this.source = parameters.e;
            if (this.source.isPrepared() == false)
                this.source.prepare();
            this.texture = parameters.d;
        } else {
            Pixmap data = null;
            Pixmap.Format format = null;
            boolean genMipMaps = false;
            // Cleared so that a texture left from an earlier load is not reused when no parameters
            // are given.
            texture = null;
            if (parameters != null) {
                format = parameters.b;
                genMipMaps = parameters.c;
                this.texture = parameters.d;
            }

            y1.a_2 fileHandle = b(fileName);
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
    public Texture d(s1.e_2 manager, String fileName, y1.a_2 file, p_2.b_2 parameters) {
        // Fills the texture passed in the parameters when there is one; otherwise a new m_2 is made
        // from the source.
        Texture result = this.texture;
        if (result != null) {
            result.load(this.source);
        } else {
            result = new Texture(this.source);
        }

        if (parameters != null) {
            result.setFilter(parameters.f, parameters.g);
            result.setWrap(parameters.h, parameters.i);
        }

        return result;
    }

    Pixmap decrypt(y1.a_2 file) {
        try {
            // The bytes are decoded in place in the array that was read.
            byte []encryptedData = file.n();
            for (int i = 0; i < encryptedData.length; i++) {
                // Each byte is XORed with the key entry at its offset modulo the key length: with
                // 8 entries, offset 10 uses xorKey[2].
                encryptedData[i] = (byte) xorByte(encryptedData[i], i);
            }
            return new Pixmap(encryptedData, 0, encryptedData.length);
        }
        catch (Exception ex) {
            throw new l_2("Couldn't load file: " + file, ex);
        }
    }

    @Override
    public w2.b_2<s1.a_2> a(String s, y1.a_2 file, p_2.b_2 parameters) {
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
