/*
 * Builds an options overlay: a full-screen rectangle holding a music slider, a sound-effects
 * slider, their labels and a back button, all placed from centerX and the screen size in
 * GameContext. Each knob's x maps linearly to a stored fraction, x = centerX - 200 + fraction *
 * 400, so a fraction of 0 to 1 spans the 400-unit track from minX to maxX. Dragging a knob passes
 * its fraction to engine.c() for sound effects or engine.d() for music, and any other touch event
 * writes it to the "sound" SharedPreferences. The back button posts a call to
 * parentScene.a(previousScene) to the engine, and GameContext.init() must have run first.
 */
package super_.smash.world.bros.result;

import android.content.Context;
import android.content.SharedPreferences;

import org.andengine.c.f.b_2;

import super_.smash.world.bros.GameActivity;
import super_.smash.world.bros.loader.GameContext;
import super_.smash.world.bros.scene.OptionsState;

public final class OptionsScene extends org.andengine.c.c.e {
    private org.andengine.c.b.b background;
    private org.andengine.c.e.c musicSlider;
    private b_2 musicLabel;
    private org.andengine.c.c.b.a_2 previousScene;
    private org.andengine.c.e.c soundEffectsSlider;
    private b_2 soundLabel;
    SharedPreferences preferences;
    private String defaultValue = "0";
    /**
     * Used both as the 400-unit track length and as the base y: tracks sit at 680 (sound) and 515
     * (music), the back button at 270, and the labels at 736 and 572.
     */
    private float sliderWidth = 400.0f;
    private float centerX;
    /**
     * Field initializers run before the constructor body, while centerX is still 0, so these start
     * at -200 and 200. The constructor recomputes them once centerX is set: with width 620,
     * centerX is 310, minX 110 and maxX 510.
     */
    int minX = ((int) (this.centerX - 200.0f));
    int maxX = ((int) (this.centerX + 200.0f));

    public OptionsScene(org.andengine.opengl.d.e pVertexBufferObjectManager, final org.andengine.c.c.e parentScene, org.andengine.c.c.b.a_2 pPreviousScene) {
        this.aL = false;
        this.previousScene = pPreviousScene;

        GameActivity activity = GameContext.getInstance().activity;
        // Both slider values live in the private "sound" preferences file, under "sound_effects"
        // and "sound_music".
        this.preferences = activity.getSharedPreferences("sound", Context.MODE_PRIVATE);

        this.aM = true;
        final float w = GameContext.getInstance().screenWidth;
        final float h = GameContext.getInstance().screenHeight;
        this.centerX = w / 2;
        this.background = new org.andengine.c.b.b(0.0f,  0.0f, w,  h, pVertexBufferObjectManager);
        this.background.a(org.andengine.g.a.c.a_2.b_3);
        this.background.h(0.5f);
        this.c(this.background);
        org.andengine.opengl.c.c.b soundTrackRegion = GameContext.getInstance().sliderTrackRegion;
        org.andengine.c.e.e soundTrack = new org.andengine.c.e.e( this.centerX ,  sliderWidth + 280,  soundTrackRegion ,  pVertexBufferObjectManager);
        org.andengine.opengl.c.c.b musicTrackRegion = GameContext.getInstance().sliderTrackRegion;
        org.andengine.c.e.e musicTrack = new org.andengine.c.e.e( this.centerX ,  sliderWidth + 115,  musicTrackRegion ,  pVertexBufferObjectManager);
        this.background.c(soundTrack);
        this.background.c(musicTrack);
        GameContext gameContext = GameContext.getInstance();
        final org.andengine.opengl.d.e vertexBufferObjectManager = gameContext.vertexBufferObjectManager;
        org.andengine.opengl.c.c.c regionBack = gameContext.menuBackButtonRegion;
        final org.andengine.c.e.c backButton = new org.andengine.c.e.c( this.centerX ,  sliderWidth - 130,  regionBack, vertexBufferObjectManager) {
            @Override
            public final boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);

                // The scene switch runs inside a Runnable given to engine.a(...), not directly in
                // the touch handler. It clears OptionsState.musicSliderTouched before calling
                // parentScene.a(previousScene).
                if (pSceneTouchEvent.f())
                    GameContext.getInstance().engine.a(new Runnable() {
                        @Override
                        public void run() {
                            OptionsState.musicSliderTouched = false;

                            parentScene.a(OptionsScene.this.previousScene);
                        }
                    });
                else if (pSceneTouchEvent.e()) {
                    // clickSound may be unset, so it is checked for null first.
                    if (GameContext.getInstance().clickSound != null)
                        GameContext.getInstance().clickSound.e();
                }
                // Returns true for every event, whatever the super call returned.
                return true;
            }
        };

        // Must come after centerX is assigned. The slider handlers read minX and maxX at touch
        // time, so they see these values.
        this.minX = ((int) (this.centerX - 200.0f));
        this.maxX = ((int) (this.centerX + 200.0f));
        // Starting x comes from the stored fraction, default 1. With centerX 310, a stored 0.5
        // gives 0.5 * 400 + 110 = 310, and a missing key gives 510, the right end.
        this.soundEffectsSlider = new org.andengine.c.e.c( preferences.getFloat("sound_effects", 1)*400 + (this.centerX - 200.0f)  ,  sliderWidth + 280, GameContext.getInstance().sliderKnobRegion, GameContext.getInstance().vertexBufferObjectManager) {
            boolean pressed = false;

            @Override
            public final boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // A drag moves the knob only after an e() event has set pressed. A g() event that
                // arrives without one is ignored.
                if (pSceneTouchEvent.e()) {
                    this.pressed = true;
                } else if (pSceneTouchEvent.g()) {
                    if (this.pressed) {
                        // Drags are ignored while the knob's x lies outside [minX, maxX], for
                        // example when a stored fraction is above 1.
                        if (z() >= minX && z() <= maxX) {
                            // The touch x, in the frame of the panel (centred on the scene's
                            // origin, so it starts at -w / 2), is clamped to the track ends.
                            if (pSceneTouchEvent.a() + w / 2 < minX)
                                b((float) minX);
                            else if (pSceneTouchEvent.a() + w / 2 > maxX)
                                b((float) maxX);
                            else
                                b(pSceneTouchEvent.a() + w / 2);

                            // Example with w 620: a touch at a() = -50 gives x 260, inside
                            // 110..510, so the knob moves to 260 and (260 - 110) / 400 = 0.375 is
                            // passed on.
                            GameContext.getInstance().engine.c().a((z() - minX) / 400);
                        }
                    }
                } else {
                    // Any event that is neither e() nor g() ends the press and saves the knob's
                    // fraction at once with commit(), even if no drag moved the knob.
                    pressed = false;
                    preferences.edit().putFloat("sound_effects", ( z() - minX) / 400).commit();
                }
                // Unlike the back button, returns whatever the superclass handler returns.
                return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        };

        // music slider
        this.musicSlider = new org.andengine.c.e.c( preferences.getFloat("sound_music", 1)*400 + (this.centerX - 200.0f)  ,  sliderWidth + 115, GameContext.getInstance().sliderKnobRegion, GameContext.getInstance().vertexBufferObjectManager) {

            // Mirrors the sound-effects slider, but reports to engine.d() and stores under
            // "sound_music".
            boolean pressed = false;

            @Override
            public final boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.e()) {
                    this.pressed = true;
                } else if (pSceneTouchEvent.g()) {
                    if (this.pressed) {
                        if (z() >= minX && z() <= maxX) {

                            if (pSceneTouchEvent.a() + w / 2 < minX)
                                b((float) minX);
                            else if (pSceneTouchEvent.a() + w / 2 > maxX)
                                b((float) maxX);
                            else
                                b(pSceneTouchEvent.a() + w / 2);

                            GameContext.getInstance().engine.d().a((z() - minX) / 400);
                        }
                    }
                } else {
                    pressed = false;
                    preferences.edit().putFloat("sound_music", ( z() - minX) / 400).commit();
                }
                return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        };


        this.background.c(this.soundEffectsSlider);
        this.background.c(this.musicSlider);

        this.a(this.soundEffectsSlider);
        this.a(this.musicSlider);
        this.background.c(backButton);
        this.a(backButton);
        final org.andengine.b.a.b camera = GameContext.getInstance().camera;

        // Repositions both knobs after they are built. The music default here is 0.3, not the 1
        // used at construction, so with a missing "sound_music" key and width 620 the knob ends at
        // 310 - 200 + 120 = 230.
        this.musicSlider.b(this.centerX - 200.0f + preferences.getFloat("sound_music",  0.3f)*400);
        this.soundEffectsSlider.b(this.centerX - 200.0f + preferences.getFloat("sound_effects",1)*400);

        parentScene.aM = true;
        camera.a(null);
        camera.p = null;

        musicLabel = new b_2(  centerX - 160,  sliderWidth+ 172,  GameContext.getInstance().regularFont, "Music", new org.andengine.c.f.c(org.andengine.g.a.a.a_2.LEFT), GameContext.getInstance().vertexBufferObjectManager);
        musicLabel.g(0.55f);
        this.background.c(musicLabel);

        soundLabel = new b_2(  centerX - 160,  sliderWidth+ 336,  GameContext.getInstance().regularFont, "Sound", new org.andengine.c.f.c(org.andengine.g.a.a.a_2.LEFT), GameContext.getInstance().vertexBufferObjectManager);
        soundLabel.g(0.55f);
        this.background.c(soundLabel);

        camera.b(camera.m(), camera.n() + 20);
    }

}
