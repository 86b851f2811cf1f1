package super_.smash.world.bros.scene;

import com.google.android.gms.games.Games;

import org.andengine.c.f.b_2;

import super_.smash.world.bros.GameActivity;
import super_.smash.world.bros.loader.GameContext;
import super_.smash.world.bros.loader.LevelLoader;

/**
 * Overlay menu with retry, map, achievements, leaderboards and shop buttons. Touch areas are
 * registered on this scene, while sprites sit in a child scene.
 */
public final class LevelSelectScene
extends org.andengine.c.c.e {
	org.andengine.b.a.a_2 level;
	GameContext game;

	org.andengine.opengl.d.e vertexBufferManager; 
	
	int levelNumber;

	org.andengine.b.a_2 onComplete;
	
	private String title;

	Level callback;
	
	public LevelSelectScene(org.andengine.b.a.a_2 level,GameContext game,final org.andengine.opengl.d.e vertexBufferManager,final Level callback,org.andengine.b.a_2 onComplete,final int levelNumber,String title)
	{
		this.level=level;
		this.game=game;
		this.vertexBufferManager=vertexBufferManager;
		this.callback=callback;
		this.onComplete=onComplete;
		this.levelNumber=levelNumber;
		this.title=title;
		
		// Music stops and inMenu is set while this menu is shown.
		GameContext.getInstance().activity.playMusic(false);
		
		this.game.inMenu=true;
		
		GameActivity activity=this.game.activity;
		
		aL=false;

		final org.andengine.c.a_2 scene=new org.andengine.c.a_2();
		
		// The child scene is placed at the level's m()/n(), so button offsets such as (-120,-250)
		// are relative to that point.
		scene.b((level.m()),(level.n()));
		scene.h(0);
	
		final float width=this.game.screenWidth;
		final float height=this.game.screenHeight;
		
		org.andengine.c.b.b background = new org.andengine.c.b.b(0, 0, width, height, vertexBufferManager);
		background.a(org.andengine.g.a.c.a_2.b_3);
		background.h(0.5f);
		
		scene.c(background);
			
		scene.c(new b_2(0,0, this.game.font, this.title, vertexBufferManager));
		
		org.andengine.c.e.c leftButton=new org.andengine.c.e.c(-120, -250,this.game.restartButtonRegion,vertexBufferManager)
		{			    
	        @Override
	        public boolean a(org.andengine.e.b.a_2 e, float x, float y)
	        {	        	
	        	super.a(e, x, y);
	        	
	        	// e() only plays the click; the action runs on f().
	        	if(e.f())
	        	{
	            	// The level view is reset before unloading, so the restarted stage opens
	            	// centred at (600,352).
	            	LevelSelectScene.this.level.a(0, 1200, 704);
	            	
	        		LevelSelectScene.this.level.p=null;
	        		
	        		LevelSelectScene.this.level.a(600,352);
	        		
	            	LevelSelectScene.this.callback.l();
					LevelSelectScene.this.game.disposeScene(LevelSelectScene.this);
					LevelLoader.getInstance().showStage(LevelSelectScene.this.onComplete,LevelSelectScene.this.levelNumber);
	        	}
	        	else if(e.e())
	        	{
	        		if(LevelSelectScene.this.game.clickSound!=null)
	        		{
	        			LevelSelectScene.this.game.clickSound.e();
	        		}
	        	}
	        	
	        	return super.a(e, x, y);
	        }
		};
		org.andengine.c.e.c rightButton=new org.andengine.c.e.c(120,-250,this.game.selectLevelButtonRegion,vertexBufferManager)
		{		    
	        @Override
	        public boolean a(org.andengine.e.b.a_2 e, float x, float y)
	        {
	        	super.a(e, x, y);
	        	
	        	if(e.f())
	        	{            
	            	// Map returns centre the view at (600,240) instead.
	            	LevelSelectScene.this.level.a((org.andengine.b.a.a.a_2)null);
	            	LevelSelectScene.this.level.a(0, 1200, 704);
	        		LevelSelectScene.this.level.p=null;
	        		
	        		LevelSelectScene.this.level.a(600,240);
	        		
					// World index is (levelNumber-1)/20: levels 1–20 give 0 and level 21 gives 1.
					LevelSelectScene.this.game.selectedWorld=(LevelSelectScene.this.levelNumber-1)/20;
					
	        		GameContext.getInstance().reset();
	            	
	            	LevelSelectScene.this.callback.l();
	            	
					LevelSelectScene.this.game.disposeScene(LevelSelectScene.this);
					
					LevelSelectScene.this.game.levelRunning=false;
					
	                LevelLoader.getInstance().returnToMap(LevelSelectScene.this.onComplete);	
	        	}
	        	else if(e.e())
	        	{
	        		if(LevelSelectScene.this.game.clickSound!=null)
	        		{
	        			LevelSelectScene.this.game.clickSound.e();
	        		}
	        	}
	        	
	        	return super.a(e, x, y);
	        }
		};

		float leftCent=-120;
		float centCent=0;
		float rightCent=120;
		
		// without game services only the shop button stays, centered
		if(game.compactLayout)
		{
			leftCent=-1000;
			centCent=-1000;
			rightCent=0;
		}
		
		org.andengine.c.e.c cent=new org.andengine.c.e.c(leftCent, 250,this.game.achievementsButtonRegion,vertexBufferManager)
		{
			// A release acts only after a press has been seen on this button.
			boolean pressed=false;
	        @Override
	        public boolean a(org.andengine.e.b.a_2 e, float x, float y)
	        {	        		
	   	   		super.a(e, x, y);

	        	 if(e.e())
	        	 {
		        	 if(LevelSelectScene.this.game.clickSound!=null)
		        	 {
		        		GameContext.getInstance().clickSound.e(); 
		        	 }
		        	 pressed=true;
	        	 }
	        	 else if(e.f()&&pressed)
	             {        			 
	        		 // When not connected, the tap only starts a connection; the user must tap
	        		 // again to open the list.
	        		 if(GameContext.getInstance().apiClient.isConnected())
	        		 {
	        			 // The request code identifies this result to the activity's result
	        			 // handler.
	        			 GameContext.getInstance().activity.startActivityForResult(Games.Achievements.getAchievementsIntent(LevelSelectScene.this.game.apiClient), 1234567);	        				
	        		 }
	        		 else
	        		 {
	        			 GameContext.getInstance().apiClient.connect();
	        		 }
	             }
	        	 // Always returns true, so every touch on this button is consumed.
	        	 return true;
	        }			
		};
		org.andengine.c.e.c cent2=new org.andengine.c.e.c(centCent, 250,this.game.leaderboardsButtonRegion,vertexBufferManager)
		{
			boolean pressed=false;
			
	        @Override
	        public boolean a(org.andengine.e.b.a_2 e, float x, float y)
	        {	        		
	   	   		super.a(e, x, y);
	   	   	
	        	 if(e.e())
	        	 {
		        	 if(LevelSelectScene.this.game.clickSound!=null)
		        	 {
		        		GameContext.getInstance().clickSound.e();
		        	 }
		        	 pressed=true;
	        	 }
	        	 else if(e.f()&&pressed)
	             {        			 
	        		 if(LevelSelectScene.this.game.apiClient.isConnected())
	        		 {
	        			 LevelSelectScene.this.game.activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(LevelSelectScene.this.game.apiClient), 123456);	        				
	        		 }
	        		 else
	        		 {
	        			 LevelSelectScene.this.game.apiClient.connect();
	        		 }
	             }
	        	 return true;
	        }			
		};
		org.andengine.c.e.c cent3=new org.andengine.c.e.c(rightCent, 250,this.game.shopButtonRegion,vertexBufferManager)
		{
			boolean pressed=false;
			
	        @Override
	        public boolean a(org.andengine.e.b.a_2 e, float x, float y)
	        {	        		
	   	   		super.a(e, x, y);
	   	   	
	        	 if(e.e())
	        	 {
		        	 if(LevelSelectScene.this.game.clickSound!=null)
		        	 {
		        		GameContext.getInstance().clickSound.e();
		        	 }
		        	 pressed=true;
	        	 }
	        	 else if(e.f()&&pressed)
	             {        			 
            		// The shop receives the same world index formula as the map button.
            		LevelSelectScene.this.a(new ShopScene(LevelSelectScene.this.level,LevelSelectScene.this.game,LevelSelectScene.this.vertexBufferManager,LevelSelectScene.this,LevelSelectScene.this.onComplete,false, (LevelSelectScene.this.levelNumber-1)/20,null,false),false,true,true);
	             }
	        	 return true;
	        }			
		};
		

		// The three top buttons are drawn at 0.6 scale.
		cent.g(0.6f);
		cent2.g(0.6f);
		cent3.g(0.6f);
		
		scene.c(cent);
		scene.c(cent2);
		scene.c(cent3);

		this.a((org.andengine.c.c.d) cent);
		this.a((org.andengine.c.c.d) cent2);
		this.a((org.andengine.c.c.d) cent3);
		
		this.a((org.andengine.c.c.d) leftButton);
		this.a((org.andengine.c.c.d) rightButton);
		
		scene.c(leftButton);
		scene.c(rightButton);

		aM=true;
		
		c(scene);
		scene.a(new org.andengine.c.a.a_2((float)1, 0, 1));
	}
}
