// Stand-in for the obfuscated AndEngine VertexBufferObjectManager (nothing is drawn, so it holds nothing).
package org.andengine.opengl.d;

public class e {
}
