// Stand-in for AndEngine's VertexBufferObjectManager (AndEngine is not served by any registry): there is no GPU
// here, so it holds no buffers; shapes take it as AndEngine's do.
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
