// Stand-in for AndEngine's ITexture (AndEngine is not served by any registry).
package org.andengine.opengl.texture;

public interface ITexture {
	public int getWidth();
	public int getHeight();
	public void load();
	public void unload();
}
