/*
 * Timer callback for a ScoreScene. It starts 1 s moves on both bands, and only the lower band's
 * move carries a listener, whose finish handler restarts the music, calls o() on the previous
 * scene, sets gameStarted and calls c(0) on the camera's o.
 */
package super_.smash.world.bros.scene;

import org.andengine.c.a.l;

import super_.smash.world.bros.loader.GameContext;

final class ScoreLinearModifierListener implements org.andengine.b.b.b.a_2 {
	final ScoreScene scene;

	ScoreLinearModifierListener(ScoreScene scene) {
		this.scene = scene;
	}

	@Override
	public final void a(org.andengine.b.b.b.b pTimerHandler) {
		// Both bands move over 1 s by D(): the upper one up and the lower one down.
		scene.upperBand.a(new l(1, scene.upperBand.A(), scene.upperBand.A()+scene.upperBand.D()));
		
		// slide the bands apart, then return to the previous scene
		scene.lowerBand.a(new l(1, scene.lowerBand.A(), scene.lowerBand.A()-scene.lowerBand.D(),new org.andengine.c.a.h.a_2()
		{
			@Override
			public void a(Object pItem) {
			}

			@Override
			public void a(org.andengine.g.g.g pModifier,
					Object pItem) {
				// music is optional and may be null.
				if(scene.music!=null)
				{
					scene.music.k();
					scene.music.e();
				}
				
				scene.previousScene.o();
				
				// Sound is re-enabled only once the bands have cleared.
				GameContext.getInstance().level.gameStarted=true;
				// Both moves last 1 s, so the lower band's finish marks the end of both.
				GameContext.getInstance().camera.o.c(0.0f);
			}
		}));
	}
}
