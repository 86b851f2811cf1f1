/*
 * Draws repeating image layers that scroll at their own rates against camera movement. The update
 * step turns each change of the camera's x or y into cameraOffset, scaled by scrollFactor, and
 * also advances offsetX by speedX over time. The draw step hands each layer the offset that
 * matches its horizontal flag, in the order the layers were added, and drawTiled multiplies that
 * offset by the layer's own factor and repeats the sprite until the length is covered.
 */
package super_.smash.world.bros.result;

import android.annotation.SuppressLint;

import java.util.ArrayList;

@SuppressLint("WrongCall")
public final class ParallaxBackground extends org.andengine.c.a_2{
    
    /**
     * Number of added layers; addLayer keeps it equal to layers.size(), and the draw loop is
     * bounded by it.
     */
    private int count;
    private final ArrayList<ParallaxLayer> layers = new ArrayList<ParallaxLayer>();
    protected float scrollFactor = 0.2f;
    
    /**
     * Static, so it is shared by every instance and read by ParallaxLayer when it picks a tile
     * size. The camera constructor sets it to true.
     */
    private static boolean horizontal = true;
    /**
     * Zero means each layer tiles across the camera's full extent on the scroll axis.
     */
    private float layerLength = 0;

    private float delta;
    private boolean autoScroll = false;
	private org.andengine.b.a.b camera;
	
	private float lastCameraCoord;
	protected float offsetX;
	protected float cameraOffset;
	protected float speedX;
	
    
    /**
     * Without a camera, autoScroll stays false and cameraOffset stays 0; only offsetX can move.
     */
    public ParallaxBackground(){

    }
    
    public ParallaxBackground(org.andengine.b.a.b camera, int layerLength){
		this.camera = camera;
		autoScroll = true;
		this.layerLength = layerLength;
		this.horizontal = true;

		// Starting from the camera's current position keeps the first update from producing a
		// jump.
		lastCameraCoord = camera.m();
	}
    
    @SuppressLint("WrongCall") 
    @Override
    public final void a_(final org.andengine.opengl.util.c pGLState, final org.andengine.b.a.b pCamera) {
    	
        super.b(pGLState, pCamera);

        for(int i = 0; i < count; i++) {
        	// Every ParallaxLayer sets horizontal to true, so this branch is always taken.
        	// Horizontal layers use cameraOffset, which a(float) fills from the camera's x movement.
        	if(layers.get(i).horizontal == true)
        		layers.get(i).drawTiled(pGLState, pCamera, cameraOffset, layerLength, horizontal);
        	else
        		layers.get(i).drawTiled(pGLState, pCamera, offsetX, layerLength, horizontal);
        }
	}
    
    public static final class ParallaxLayer {
    	
        final float parallaxFactor, tileSize;
        final org.andengine.c.d.a_2 sprite;
        final boolean horizontal;
        
        public ParallaxLayer(final float parallaxFactor, final org.andengine.c.d.a_2 sprite) {
            // The tile size is chosen by the static flag at construction time, so a later change
            // of that flag does not affect existing layers.
            this.tileSize = ParallaxBackground.horizontal ? sprite.C(): sprite.E();
            this.parallaxFactor = parallaxFactor;
            this.sprite = sprite;
            this.horizontal = true;
        }
        
        public final void drawTiled(final org.andengine.opengl.util.c pGLState, final org.andengine.b.a.b camera, final float offset, float layerLength, boolean horizontal) {
        	pGLState.v.b();
        	
        	// With offset -20, factor 0.5 and tileSize 100, start is -10, since Java's % keeps the
        	// sign of the dividend.
        	float start = (offset * this.parallaxFactor) % tileSize;
        	
        	// Without a fixed length, tile across the whole camera
        	if(layerLength == 0){
        		if(horizontal)
        			layerLength = camera.i();
        		else layerLength = camera.j();
        	}
        	
            // Moves a positive remainder back by whole tiles so drawing begins at or before zero:
            // 30 becomes -70.
            while(start > 0) {
             
                start -= tileSize;
                	
            }
            if(horizontal)
            	pGLState.a(start, 0);
            else  pGLState.a(0, start);
            // do/while draws at least one tile. Each step advances tileSize - 1, overlapping tiles
            // by one unit. Tiling stops once start reaches layerLength.
            do {
                this.sprite.a(pGLState, camera);
                if(horizontal)
                	pGLState.a(tileSize - 1, 0);
                else
                	pGLState.a(0, tileSize - 1);
                start += tileSize;
            } while(start < layerLength);
            
            pGLState.v.c();
        }
    }
    
    public final void addLayer(final ParallaxLayer pParallaxLayer) {
        this.layers.add(pParallaxLayer);
        this.count++;
    }

	@Override
	protected final void a(float pSecondsElapsed) {
		float newCameraCoord;
		if(camera == null)
			newCameraCoord = lastCameraCoord;
		else if(horizontal == true)
			newCameraCoord = camera.m();
		else newCameraCoord = camera.n();

		if (autoScroll == true && lastCameraCoord != newCameraCoord) {
			// Moving the camera 100 to the right gives a delta of -100, which shifts cameraOffset by
			// -20 at the default scrollFactor of 0.2.
			delta = lastCameraCoord - newCameraCoord;
			lastCameraCoord = newCameraCoord;

			this.cameraOffset += delta * scrollFactor;

			delta = 0;
		}

		// offsetX grows linearly with speedX per second. Only a layer whose horizontal flag is
		// false reads it.
		this.offsetX += speedX * pSecondsElapsed;

		super.a(pSecondsElapsed);
	}
}
