/*
 * Builds an in-level menu as one panel placed at the camera's m()/n() point, holding a background
 * rectangle, the title text, two lower buttons and three upper buttons. The constructor first
 * stops music and sets inMenu. The left lower button releases the level, disposes this scene and
 * asks LevelLoader to show the same levelNumber again. The right one resets camera and game state,
 * clears levelRunning and returns to the map. The upper row opens the achievements list, the
 * leaderboards list or a ShopScene.
 */
package super_.smash.world.bros.scene;

import com.google.android.gms.games.Games;

import org.andengine.c.f.b_2;

import super_.smash.world.bros.loader.GameContext;
import super_.smash.world.bros.loader.LevelLoader;

public final class LevelSelectScene
extends org.andengine.c.c.e {
	org.andengine.b.a.a_2 camera;
	GameContext game;

	org.andengine.opengl.d.e vertexBufferManager; 
	
	/**
	 * levelNumber counts from 1. Restart passes it to showStage, and (levelNumber-1)/20 turns it
	 * into a world index.
	 */
	int levelNumber;

	org.andengine.b.a_2 engine;
	
	private String title;

	Level level;
	
	public LevelSelectScene(org.andengine.b.a.a_2 camera,GameContext game,final org.andengine.opengl.d.e vertexBufferManager,final Level level,org.andengine.b.a_2 engine,final int levelNumber,String title)
	{
		this.camera=camera;
		this.game=game;
		this.vertexBufferManager=vertexBufferManager;
		this.level=level;
		this.engine=engine;
		this.levelNumber=levelNumber;
		this.title=title;
		
		// Music stops and inMenu is set while this menu is shown.
		GameContext.getInstance().activity.playMusic(false);
		
		this.game.inMenu=true;
		
		aL=false;

		final org.andengine.c.a_2 panel=new org.andengine.c.a_2();
		
		// The panel is placed at the camera's m()/n(), so button offsets such as (-120,-250)
		// are relative to that point.
		panel.b((camera.m()),(camera.n()));
		panel.h(0);
	
		final float width=this.game.screenWidth;
		final float height=this.game.screenHeight;
		
		// The rectangle is created at (0,0) in panel coordinates, with the full screenWidth by
		// screenHeight taken from game.
		org.andengine.c.b.b background = new org.andengine.c.b.b(0, 0, width, height, vertexBufferManager);
		background.a(org.andengine.g.a.c.a_2.b_3);
		background.h(0.5f);
		
		panel.c(background);
			
		panel.c(new b_2(0,0, this.game.font, this.title, vertexBufferManager));
		
		// Button positions are offsets from the panel point: the lower pair sits at x -120 and 120
		// with y -250, and the upper row sits at y 250.
		org.andengine.c.e.c leftButton=new org.andengine.c.e.c(-120, -250,this.game.restartButtonRegion,vertexBufferManager)
		{			    
	        @Override
	        public boolean a(org.andengine.e.b.a_2 touchEvent, float x, float y)
	        {	        	
	        	super.a(touchEvent, x, y);
	        	
	        	// On touchEvent.f() the scene is torn down and the stage reloaded. On
	        	// touchEvent.e() only clickSound.e() runs, and only when clickSound is non-null.
	        	if(touchEvent.f())
	        	{
	            	LevelSelectScene.this.camera.a(0, 1200, 704);
	            	
	        		LevelSelectScene.this.camera.p=null;
	        		
	        		LevelSelectScene.this.camera.a(600,352);
	        		
	            	// The level is released and this scene disposed before showStage builds the
	            	// stage again from levelNumber.
	            	LevelSelectScene.this.level.release();
					LevelSelectScene.this.game.disposeScene(LevelSelectScene.this);
					LevelLoader.getInstance().showStage(LevelSelectScene.this.engine,LevelSelectScene.this.levelNumber);
	        	}
	        	else if(touchEvent.e())
	        	{
	        		if(LevelSelectScene.this.game.clickSound!=null)
	        		{
	        			LevelSelectScene.this.game.clickSound.e();
	        		}
	        	}
	        	
	        	return super.a(touchEvent, x, y);
	        }
		};
		org.andengine.c.e.c rightButton=new org.andengine.c.e.c(120,-250,this.game.selectLevelButtonRegion,vertexBufferManager)
		{		    
	        @Override
	        public boolean a(org.andengine.e.b.a_2 touchEvent, float x, float y)
	        {
	        	super.a(touchEvent, x, y);
	        	
	        	if(touchEvent.f())
	        	{            
	            	// Unlike the restart path, this one first passes null to camera.a, and it uses
	            	// y 240 instead of 352 in the later camera.a call.
	            	LevelSelectScene.this.camera.a((org.andengine.b.a.a.a_2)null);
	            	LevelSelectScene.this.camera.a(0, 1200, 704);
	        		LevelSelectScene.this.camera.p=null;
	        		
	        		LevelSelectScene.this.camera.a(600,240);
	        		
					// Integer division groups levels by 20: levels 1 to 20 give world 0, and level
					// 45 gives 44/20 = 2.
					LevelSelectScene.this.game.selectedWorld=(LevelSelectScene.this.levelNumber-1)/20;
					
	        		GameContext.getInstance().reset();
	            	
	            	LevelSelectScene.this.level.release();
	            	
					LevelSelectScene.this.game.disposeScene(LevelSelectScene.this);
					
					// levelRunning is cleared after the scene is disposed and before returnToMap
					// runs.
					LevelSelectScene.this.game.levelRunning=false;
					
	                LevelLoader.getInstance().returnToMap(LevelSelectScene.this.engine);	
	        	}
	        	else if(touchEvent.e())
	        	{
	        		if(LevelSelectScene.this.game.clickSound!=null)
	        		{
	        			LevelSelectScene.this.game.clickSound.e();
	        		}
	        	}
	        	
	        	return super.a(touchEvent, x, y);
	        }
		};

		float achievementsX=-120;
		float leaderboardsX=0;
		float shopX=120;
		
		// without game services only the shop button stays, centered
		if(game.compactLayout)
		{
			// The two moved buttons are still built, attached to the panel and passed to this.a,
			// just at x -1000.
			achievementsX=-1000;
			leaderboardsX=-1000;
			shopX=0;
		}
		
		org.andengine.c.e.c achievementsButton=new org.andengine.c.e.c(achievementsX, 250,this.game.achievementsButtonRegion,vertexBufferManager)
		{
			// pressed is set by an e() event and is not cleared anywhere in this class. An f()
			// event acts only once pressed has been set.
			boolean pressed=false;
	        @Override
	        public boolean a(org.andengine.e.b.a_2 touchEvent, float x, float y)
	        {	        		
	   	   		super.a(touchEvent, x, y);

	        	 if(touchEvent.e())
	        	 {
		        	 if(LevelSelectScene.this.game.clickSound!=null)
		        	 {
		        		GameContext.getInstance().clickSound.e(); 
		        	 }
		        	 pressed=true;
	        	 }
	        	 else if(touchEvent.f()&&pressed)
	             {        			 
	        		 // GoogleApiClient.connect() is asynchronous, so a press while disconnected
	        		 // only starts the connection. The achievements screen opens on a later press,
	        		 // once isConnected is true.
	        		 if(GameContext.getInstance().apiClient.isConnected())
	        		 {
	        			 GameContext.getInstance().activity.startActivityForResult(Games.Achievements.getAchievementsIntent(LevelSelectScene.this.game.apiClient), 1234567);	        				
	        		 }
	        		 else
	        		 {
	        			 GameContext.getInstance().apiClient.connect();
	        		 }
	             }
	        	 // Returning true for every event marks each touch on this button as handled.
	        	 return true;
	        }			
		};
		org.andengine.c.e.c leaderboardsButton=new org.andengine.c.e.c(leaderboardsX, 250,this.game.leaderboardsButtonRegion,vertexBufferManager)
		{
			boolean pressed=false;
			
	        @Override
	        public boolean a(org.andengine.e.b.a_2 touchEvent, float x, float y)
	        {	        		
	   	   		super.a(touchEvent, x, y);
	   	   	
	        	 if(touchEvent.e())
	        	 {
		        	 if(LevelSelectScene.this.game.clickSound!=null)
		        	 {
		        		GameContext.getInstance().clickSound.e();
		        	 }
		        	 pressed=true;
	        	 }
	        	 else if(touchEvent.f()&&pressed)
	             {        			 
	        		 if(LevelSelectScene.this.game.apiClient.isConnected())
	        		 {
	        			 // This follows the achievements pattern, but with the all-leaderboards
	        			 // intent and request code 123456.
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
		org.andengine.c.e.c shopButton=new org.andengine.c.e.c(shopX, 250,this.game.shopButtonRegion,vertexBufferManager)
		{
			boolean pressed=false;
			
	        @Override
	        public boolean a(org.andengine.e.b.a_2 touchEvent, float x, float y)
	        {	        		
	   	   		super.a(touchEvent, x, y);
	   	   	
	        	 if(touchEvent.e())
	        	 {
		        	 if(LevelSelectScene.this.game.clickSound!=null)
		        	 {
		        		GameContext.getInstance().clickSound.e();
		        	 }
		        	 pressed=true;
	        	 }
	        	 else if(touchEvent.f()&&pressed)
	             {        			 
            		// ShopScene receives this scene, the engine and the same world index
            		// (levelNumber-1)/20 that the map path uses. this.a is then called with it and
            		// false, true, true.
            		LevelSelectScene.this.a(new ShopScene(LevelSelectScene.this.camera,LevelSelectScene.this.game,LevelSelectScene.this.vertexBufferManager,LevelSelectScene.this,LevelSelectScene.this.engine,false, (LevelSelectScene.this.levelNumber-1)/20,null,false),false,true,true);
	             }
	        	 return true;
	        }			
		};
		

		// Only the three upper buttons get g(0.6f). The lower pair has no g call.
		achievementsButton.g(0.6f);
		leaderboardsButton.g(0.6f);
		shopButton.g(0.6f);
		
		panel.c(achievementsButton);
		panel.c(leaderboardsButton);
		panel.c(shopButton);

		// Each button goes both to this.a on the scene and to panel.c.
		this.a(achievementsButton);
		this.a(leaderboardsButton);
		this.a(shopButton);
		
		this.a(leftButton);
		this.a(rightButton);
		
		panel.c(leftButton);
		panel.c(rightButton);

		aM=true;
		
		c(panel);
		panel.a(new org.andengine.c.a.a_2(1, 0, 1));
	}
}
