// Stand-in for AndEngine's BaseGameActivity: builds the engine from the subclass's options, feeds it touches and starts its frames.
package org.andengine.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

public abstract class BaseGameActivity extends Activity {
    public org.andengine.b.a_2 i_2;

    protected abstract org.andengine.b.EngineOptions onCreateEngineOptions();

    protected abstract void onCreateResources();

    protected abstract org.andengine.c.c.e onCreateScene();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        i_2 = new org.andengine.b.a_2(onCreateEngineOptions());
        setContentView(new View(this) {
            @Override
            public boolean onTouchEvent(MotionEvent event) {
                org.andengine.b.a.b camera = i_2.getCamera();
                float sx = getWidth() > 0 ? camera.i() / getWidth() : 1, sy = getHeight() > 0 ? camera.j() / getHeight() : 1;
                i_2.onTouch(event.getActionMasked(), event.getX() * sx, camera.j() - event.getY() * sy);
                return true;
            }
        });
        // Resources and scene are made synchronously, without the completion callbacks or populate
        // step of AndEngine's activity.
        onCreateResources();
        i_2.a(onCreateScene());
        i_2.start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        i_2.start();
    }

    @Override
    protected void onPause() {
        i_2.stop();
        super.onPause();
    }
}
