// Adapter over libGDX: y1.a_2 is the obfuscated name of com.badlogic.gdx.files.FileHandle. It wraps the
// backend's handle (whose reads may go to Android assets) and is itself a real FileHandle (n = readBytes, o = readString).
package y1;

import java.io.InputStream;

import com.badlogic.gdx.files.FileHandle;

public class a_2 extends FileHandle {
	private final FileHandle handle;

	public a_2 (FileHandle handle) {
		super(handle.file(), handle.type());
		this.handle = handle;
	}

	public byte[] n () { return readBytes(); }

	public String o () { return readString("UTF-8"); }

	@Override
	public InputStream read () { return handle.read(); }

	@Override
	public boolean exists () { return handle.exists(); }

	@Override
	public long length () { return handle.length(); }

	@Override
	public boolean isDirectory () { return handle.isDirectory(); }

	@Override
	public FileHandle child (String name) { return new a_2(handle.child(name)); }

	@Override
	public FileHandle sibling (String name) { return new a_2(handle.sibling(name)); }

	@Override
	public FileHandle parent () { return new a_2(handle.parent()); }
}
