/*
 * Builds an overlay scene: a 1200 by 800 rectangle at (600,350) with h(0.3f), two 1200 by 200
 * bands at y 604 and y 100 set to the b_3 constant, and a text at (600,352).
 */
package super_.smash.world.bros.scene;

import org.andengine.c.f.b_2;

import super_.smash.world.bros.R;
import super_.smash.world.bros.loader.GameContext;

public final class ScoreScene
extends org.andengine.c.c.e {
	private ScoreScene self;

	private int lives=3;
	
	b_2 levelText;
	org.andengine.c.b.b upperBand;
	org.andengine.c.b.b lowerBand;
	
	org.andengine.c.c.e previousScene;
	
	org.andengine.a.b.a_2 music;
	
	public ScoreScene(GameContext game,org.andengine.opengl.d.e vertexBufferObjectManager)
	{
		self=this;
		
		aL=false;
		
		org.andengine.c.b.b background = new org.andengine.c.b.b(600, 350, 1200, 800, vertexBufferObjectManager);
		background.a(org.andengine.g.a.c.a_2.a);
		background.h(0.3f);
		
		c(background);
		
		upperBand = new org.andengine.c.b.b(600,604,1200, 200,vertexBufferObjectManager);
		upperBand.a(org.andengine.g.a.c.a_2.b_3);
		
		lowerBand = new org.andengine.c.b.b(600,100,1200, 200,vertexBufferObjectManager);
		lowerBand.a(org.andengine.g.a.c.a_2.b_3);
		
		c(upperBand);
		c(lowerBand);
		
		// The text starts as the localized score string followed by " 99999999", with CENTER
		// alignment passed in.
		levelText=new b_2(600,352,game.font,game.activity.getString(R.string.score)+" 99999999",
				new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER),vertexBufferObjectManager);
		
		c(levelText);
	}
	
}
