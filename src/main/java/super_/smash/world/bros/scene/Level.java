/*
 * Runs one playable level. The constructor builds the on-screen controls and HUD texts and creates
 * a Box2D world with a contact listener, and loadLevel then reads tmx/levelN.tmx and turns its
 * named object layers into ground bodies, coins, blocks, bonus-area triggers, moving platforms,
 * enemies, the finish pole and the player. Breakable blocks are kept in blockGrid, where each one
 * fills a 2x2 patch of cells. Runs of blocks in a row can share one Body: buildGroundBodies
 * creates these after loading, and updateBlockBodies rebuilds them when a block appears or goes.
 * Input from onKeyDown and the touch areas drives the player and fires bullets from a pool of ten.
 * handleEnemyContact settles player-enemy touches using the touchingEnemy flag that the contact
 * listener keeps, and score, coins, maxScore and timeLeft are fields shared by the callbacks, the
 * HUD and the checkpoint and finish code.
 */
package super_.smash.world.bros.scene;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Manifold;

import java.util.ArrayList;
import java.util.Random;

import org.andengine.c.a.o;
import org.andengine.c.a.p;
import org.andengine.d.b.n;

import super_.smash.world.bros.R;
import super_.smash.world.bros.base.BaseScene;
import super_.smash.world.bros.entity.BasePlatform;
import super_.smash.world.bros.entity.BodyFactory;
import super_.smash.world.bros.entity.RespawnCallback;
import super_.smash.world.bros.entity.LevelRespawnCallback;
import super_.smash.world.bros.entity.Bullet;
import super_.smash.world.bros.entity.TeleportFinishCallback;
import super_.smash.world.bros.entity.LevelEntryCallback;
import super_.smash.world.bros.entity.TriggeredPlatform;
import super_.smash.world.bros.entity.TriggeredPlatformListener;
import super_.smash.world.bros.entity.MotorPlatform;
import super_.smash.world.bros.entity.PhysicsEntity;
import super_.smash.world.bros.entity.PlatformFactory;
import super_.smash.world.bros.entity.PlatformSegment;
import super_.smash.world.bros.entity.Player;
import super_.smash.world.bros.entity.HideEntityCallback;
import super_.smash.world.bros.entity.AnimationPicker;
import super_.smash.world.bros.entity.RotatingPlatform;
import super_.smash.world.bros.entity.ShuttlePlatform;
import super_.smash.world.bros.entity.SinkingPlatform;
import super_.smash.world.bros.entity.enemy.BeeEnemy;
import super_.smash.world.bros.enemy.CannonEnemy;
import super_.smash.world.bros.enemy.BouncingEnemy;
import super_.smash.world.bros.enemy.DroppingEnemy;
import super_.smash.world.bros.enemy.Enemy;
import super_.smash.world.bros.enemy.BossEnemy;
import super_.smash.world.bros.enemy.FallingEnemy;
import super_.smash.world.bros.entity.enemy.FlyingAnimationEnemy;
import super_.smash.world.bros.entity.enemy.FlyingEnemy;
import super_.smash.world.bros.enemy.ChargingEnemy;
import super_.smash.world.bros.enemy.GroundEnemy;
import super_.smash.world.bros.enemy.JumpingEnemy;
import super_.smash.world.bros.enemy.LaunchingEnemy;
import super_.smash.world.bros.enemy.PlatformEnemy;
import super_.smash.world.bros.enemy.SeaBombEnemy;
import super_.smash.world.bros.enemy.RollingEnemy;
import super_.smash.world.bros.enemy.HedgehogEnemy;
import super_.smash.world.bros.enemy.RotatingEnemy;
import super_.smash.world.bros.enemy.SlidingEnemy;
import super_.smash.world.bros.enemy.StationaryEnemy;
import super_.smash.world.bros.enemy.TrackingEnemy;
import super_.smash.world.bros.enemy.WalkingEnemy;
import super_.smash.world.bros.entity.enemy.WormEnemy;
import super_.smash.world.bros.entity.item.ArrowItem;
import super_.smash.world.bros.entity.item.CoinItem;
import super_.smash.world.bros.loader.GameContext;
import super_.smash.world.bros.loader.LevelLoader;
import super_.smash.world.bros.loader.WorldCleanupTask;
import super_.smash.world.bros.result.LevelCompleteScene;
import super_.smash.world.bros.result.ParallaxBackground;
import super_.smash.world.bros.result.SavedOption;

public final class Level extends BaseScene
{

  org.andengine.c.a_2 itemLayer;
  public n tiledMap;

  /**
   * The definitions differ only in the arguments passed. solidFixture and groundFixture get
   * identical arguments, and so do frogFixture and spawnedEnemyFixture. motorFixture alone gets
   * 0.1 as its first argument. obstacleFixture and projectileFixture get 1.0 as their second,
   * playerFixture alone gets 1.0 as its third, and triggerFixture alone gets true as its fourth.
   * Which definition a body gets decides how it interacts with the others, so swapping one for
   * another changes collisions across the level.
   */
  public static final FixtureDef solidFixture = org.andengine.d.a.a.d.a(0.0F, 0.0F, 0.0F, false, (short) 1, (short) 1006);
  public static final FixtureDef platformFixture = org.andengine.d.a.a.d.a(0.0F, 0.0F, 0.0F, false, (short) 1, (short) 418);
  public static final FixtureDef motorFixture = org.andengine.d.a.a.d.a(0.1F, 0.0F, 0.0F, false, (short) 1, (short) 418);
  public static final FixtureDef groundFixture = org.andengine.d.a.a.d.a(0.0F, 0.0F, 0.0F, false, (short) 1, (short) 1006);
  public static final FixtureDef playerFixture = org.andengine.d.a.a.d.a(0.0F, 0.0F, 1.0F, false, (short) 2, (short) 1995);
  public static final FixtureDef footFixture = org.andengine.d.a.a.d.a(0.0F, 0.0F, 0.0F, false, (short) 2, (short) 130);
  public static final FixtureDef enemyFixture = org.andengine.d.a.a.d.a(0.0F, 0.0F, 0.0F, false, (short) 4, (short) 129);
  public static final FixtureDef enemyBodyFixture = org.andengine.d.a.a.d.a(0.0F, 0.0F, 0.0F, false, (short) 8, (short) 411);
  public static final FixtureDef frogFixture = org.andengine.d.a.a.d.a(0.0F, 0.0F, 0.0F, false, (short) 8, (short) 459);
  public static final FixtureDef spawnedEnemyFixture = org.andengine.d.a.a.d.a(0.0F, 0.0F, 0.0F, false, (short) 8, (short) 459);
  public static final FixtureDef octopusFixture = org.andengine.d.a.a.d.a(0.0F, 0.0F, 0.0F, false, (short) 1024, (short) 131);
  public static final FixtureDef obstacleFixture = org.andengine.d.a.a.d.a(0.0F, 1.0F, 0.0F, false, (short) 16, (short) 172);
  public static final FixtureDef projectileFixture = org.andengine.d.a.a.d.a(0.0F, 1.0F, 0.0F, false, (short) 32, (short) 393);
  public static final FixtureDef floatingEnemyFixture = org.andengine.d.a.a.d.a(0.0F, 0.0F, 0.0F, false, (short) 64, (short) 395);
  public static final FixtureDef eggFixture = org.andengine.d.a.a.d.a(0.0F, 0.0F, 0.0F, false, (short) 512, (short) 139);
  public static final FixtureDef triggerFixture = org.andengine.d.a.a.d.a(0.0F, 0.0F, 0.0F, true, (short) 128, (short) 1);

  public boolean hiddenBonus;
  boolean hiddenFound = false;
  /**
   * Starts from the coinsCollectedGP value in playGamesPrefs, so it continues from the stored
   * value rather than from 0. Each coin pickup adds one. The value is written back to that key
   * when a checkpoint is reached and when either shop button is pressed.
   */
  public int coinsCollected = 0;

  /**
   * Indexed [row][column], with row = y / 32 - 1 and column = x / 32 - 1 of the map object, so
   * rows grow downward as in the map. Every breakable block is stored in all four cells of its 2x2
   * patch, and empty cells are null. Hidden blocks enter the grid only through applyPurchases, and
   * updateBlockBodies clears the cells of a block that goes.
   */
  BasePlatform[][] blockGrid;
  private float enterX;
  private float spawnX;
  /**
   * spawnX and spawnY come from the spawn object in the hidden bonus layer. spawnY keeps the map's
   * own y, without the 704 - y flip used for positions elsewhere. Both are passed to
   * LevelRespawnCallback when the player goes down at the exit trigger.
   */
  private float spawnY;
  /**
   * Read from the fall object. It is handed to RespawnCallback, together with cameraMaxX and
   * returnX, when the player goes down at the enter trigger.
   */
  private float fallX;
  public int bonusX = 0;
  public int bonusY = 0;
  public int bonusZ = 0;
  boolean blockHitAllowed = true;
  private boolean inTrigger = false;
  /**
   * Set only by a water bonus area. While it is set, going down at the enter trigger sets
   * player.swimming, and going down at the exit trigger clears it.
   */
  private boolean waterMode = false;
  private int debrisRowNumber = 1;
  public boolean paused = false;
  public boolean finished = false;
  boolean removeHitBlocks = false;
  public boolean gameStarted = false, hardMode = false, bossActive = false;
  public int enemyCount = 0, enemiesDefeated = 0, enemiesStomped = 0, hiddenBlocksFound = 0;
  private boolean trapFlag = false;
  private boolean touchingTrap = false;
  /**
   * beginContact raises it whenever a player body touches a body whose user data is a SavedOption.
   * endContact clears it, and so does a stomp. handleEnemyContact needs it as well as a sprite
   * overlap before it applies any hit, so an overlap without a physics contact does nothing.
   */
  boolean touchingEnemy = false;
  /**
   * Loaded from the bullets key of levelPrefs at the end of loadLevel, and killPlayer writes 0 to
   * that key. The keyboard fire key needs this value above 0, while the touch fire side checks
   * player.form instead.
   */
  public int bullets = 0;

  private boolean flagF = false;

  public int score = 0;

  private boolean activeFlag = true;
  /**
   * Starts at 1000 and grows while the map loads: 50 per coin, a net 100 for most enemy objects,
   * block contents by kind, and 2500 for a finish. Example: a map with 20 coins, 10 turtles and a
   * finish gives 1000 + 1000 + 1000 + 2500 = 5500.
   */
  public int maxScore = 1000;

  public boolean levelComplete = false;

  /**
   * Shown in timeText and copied into game.checkpointTime when a checkpoint is reached.
   * startLevelTimer runs a CountdownTimer built with this scene on a repeating 0.5 s timer.
   */
  int timeLeft = 400;

  private boolean idleFlag = false;

  /**
   * Holds four groups of four bodies built by createDebrisPool. spawnDebris takes the group at
   * poolIndex and advances the index modulo the pool size, so the fifth break reuses the first
   * group's bodies even if they are still in flight.
   */
  ArrayList<Body[]> debrisPool = new ArrayList<Body[]>();

  /**
   * hiddenBlocks, hiddenRows and hiddenCols are filled together, one entry per hidden_blocks
   * object, so index i in each of them describes the same block. applyPurchases walks the three
   * lists by that shared index.
   */
  private ArrayList<BasePlatform> hiddenBlocks = new ArrayList<BasePlatform>();
  private ArrayList<Integer> hiddenRows = new ArrayList<Integer>();

  private ArrayList<Integer> hiddenCols = new ArrayList<Integer>();
  /**
   * Stays -1 when the map has no isHiddenBonus object. Otherwise it is set from the object's
   * second property: 0 for under, 1 for cloud and 2 for water.
   */
  public int bonusType = -1;

  private boolean enterTouch = false;
  private boolean exitTouch = false;
  long unusedTime = 0L;

  public int levelNumber;

  boolean firstFrame = true;
  /**
   * Counts the player's foot fixture touching bodies tagged ground. The step from 0 to 1 in
   * beginContact runs the landing code, and the step from 1 to 0 in endContact runs the take-off
   * code. This is the scene's own count; the touch handlers read player.footContacts, which is a
   * separate field.
   */
  public int footContacts = 0;

  private boolean pendingFlag = false;

  public org.andengine.a.b.a_2 currentMusic;

  public org.andengine.b.a.a.a_2 hud;

  private org.andengine.c.e.f rightArrow;
  private org.andengine.c.e.f leftArrow;

  private org.andengine.c.e.c downButton;

  private org.andengine.c.e.f rightPad;
  private org.andengine.c.e.f leftPad;

  private org.andengine.c.f.b_2 scoreText;
  org.andengine.c.f.b_2 timeText;
  private org.andengine.c.f.b_2 coinsText;

  public LevelCompleteScene resultScene;
  public Player player;

  public org.andengine.c.a_2 bonusLayer;

  /**
   * A pool of ten bullets built by createProjectiles. A bullet whose body is inactive is free.
   * Firing takes the first free one, and when all ten are active a shot does nothing.
   */
  ArrayList<Bullet> projectiles;

  public org.andengine.d.a.a.e physicsWorld;
  org.andengine.b.b.b.b timer;

  SharedPreferences playGamesPrefs;

  /**
   * Taken from camera.c() right after loadLevel's map-sized camera call, then cut to the
   * isHiddenBonus object's x when the map has one. RespawnCallback, LevelRespawnCallback and
   * TeleportFinishCallback receive it, and game.levelMaxX is set to the same value both times.
   */
  float cameraMaxX;
  /**
   * Set to camera.c() - 32 in the hidden bonus branch, before that branch changes the camera, and
   * passed to RespawnCallback.
   */
  float returnX;

  float cloudsEnterX;
  private float cloudsFinishX;

  private boolean enterFlag;

  /**
   * Initialized before the constructor body runs, from the inherited game field. It holds one-shot
   * purchase flags (mushroom, flower, star and hidden_block) that applyPurchases reads and then
   * clears.
   */
  SharedPreferences billingPrefs = game.activity.getSharedPreferences("in_app_billing_prefs", 0);

  int poolIndex = 0;

  /**
   * Created in the constructor at (-1000, -1000), 30000 wide and 704 high. beginTransition works
   * on it, and its final listener passes it those same -1000 values again.
   */
  private org.andengine.c.b.b flashRect;
  /**
   * The levels preferences file. It holds bullets, playerState, playerStateInLevel and
   * storeClicked, and killPlayer writes 0 to the first two.
   */
  public SharedPreferences levelPrefs;

  /**
   * Puts the camera back. The single-argument call that the constructor made with hud is repeated
   * with null, camera.p is cleared, and the three-float call gets 0, 1200 and 704 where loadLevel
   * passed sizes taken from the map.
   */
  @Override
  public void onDestroy()
  {
    camera.a(null);
    camera.a(0.0F, 1200.0F, 704.0F);
    camera.p = null;
    camera.a(600.0F, 240.0F);
  }

  @Override
  public final void init()
  {

  }

  @Override
  public final void onPause()
  {

  }

  @Override
  public final int getSceneId()
  {
    return LevelLoader.Phase.PHASE_THREE;
  }

  /**
   * Keyboard controls. A and D start moving left or right on a key-down event and stop on any
   * other action. Z fires a pooled bullet while bullets is above 0. The method returns true for
   * every key code, including the ones it leaves alone.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    if (keyCode == KeyEvent.KEYCODE_A)
    {
      // A cancelled A event stops movement before the switch runs. For a cancelled key-down, the
      // switch then starts movement again.
      if (event.isCanceled())
      {
        player.stopMoving();
      }
      switch (event.getAction())
      {
        case KeyEvent.ACTION_DOWN:
          player.startMoving(false);
          player.updateAnimation();
          break;
        case MotionEvent.ACTION_CANCEL:
          player.stopMoving();
          break;
        default:
          player.stopMoving();
          break;
      }
    }
    else if (keyCode == KeyEvent.KEYCODE_D)
    {
      switch (event.getAction())
      {
        case KeyEvent.ACTION_DOWN:
          player.startMoving(true);
          player.updateAnimation();
          break;
        case MotionEvent.ACTION_CANCEL:
          player.stopMoving();
          break;
        default:
          player.stopMoving();
          break;
      }
    }
    else if (keyCode == KeyEvent.KEYCODE_C)
    {
    }
    else if (keyCode == KeyEvent.KEYCODE_Z)
    {
      switch (event.getAction())
      {
        case KeyEvent.ACTION_DOWN:
          if (bullets > 0)
          {
            // Scans for the first bullet with an inactive body. A keyboard shot starts 15 px ahead
            // of the player and flies at 15 with an upward 3, while a touch shot uses 25 and 0.
            for (int i = 0; i < projectiles.size(); i++)
            {
              Body bulletBody = projectiles.get(i).body;
              if (!bulletBody.isActive())
              {

                if (game.shootSound != null)
                {
                  game.shootSound.e();
                }

                projectiles.get(i).b(true);
                bulletBody.setActive(true);
                float speed = 15.0F;
                projectiles.get(i).d(false);

                if (player.X())
                {
                  speed = -15.0F;
                  projectiles.get(i).d(true);
                }
                // Pixel positions are divided by 32 to get Box2D units. Example: a player at x =
                // 320 facing right gives (320 + 15) / 32 ≈ 10.47. When X() holds, the speed is
                // negated and the bullet's d(...) gets true.
                bulletBody.setTransform((player.z() + speed) / 32.0F, player.A() / 32.0F, 0.0F);
                projectiles.get(i).fired = true;
                projectiles.get(i).speedX = speed;
                projectiles.get(i).aF = false;
                projectiles.get(i).aM = 0;

                bulletBody.setLinearVelocity(speed, 3.0F);
                break;
              }
            }

          }
          break;
        default:
          break;
      }
    }
    return true;
  }

  /**
   * Walks along one block row in steps of two columns, the width of a block, and assumes the row's
   * blocks start on columns of the same parity. Going left, it returns the first column of the run
   * (inclusive). Going right, it returns the first empty column after the run, or the grid width
   * (exclusive). Example with blocks at 4, 6 and 8: leftward from 8 it passes 8, 6 and 4, stops at
   * 2 and returns 4; rightward from 4 it returns 10.
   */
  private int findEdge(boolean left, int col, int row)
  {
    if (left)
    {
      // col may reach -2 (or -1 for odd starts). The col >= 0 test stops the loop before the array
      // is read there, and the += 2 after the loop brings col back to the run's first column.
      while (col >= 0 && blockGrid[row][col] != null)
      {
        col -= 2;
      }

      col += 2;

    }
    else
    {
      while (col < blockGrid[0].length && blockGrid[row][col] != null)
      {
        col += 2;
      }

    }
    return col;
  }

  // Merges or splits the shared static bodies of a row of blocks when a block appears or disappears
  public void updateBlockBodies(BasePlatform block, boolean create)
  {
    // Every block in a merged run holds the same Body in its body field, so switching off that
    // field for one block switches off the whole run. Each range handed to
    // BodyFactory.createGroundBody runs from a start column to an exclusive end, as findEdge
    // produces. block.row and block.col must be the block's top-left cell, as stored at load time.
    if (create)
    {
      // With no block two columns away on either side, the create case does nothing, so a lone
      // block keeps the body it already has.
      if (((block.col + 2 < blockGrid[0].length && blockGrid[block.row][block.col + 2] != null) || (block.col >= 2 && blockGrid[block.row][block.col - 2] != null)))
      {

        if (block.col >= 2 && blockGrid[block.row][block.col - 2] == null)
        {

          if (blockGrid[block.row][block.col + 2] != null)
          {
            // Example for this branch: a new block at 4, blocks at 6 and 8, and column 2 empty
            // give edge 10. One body then covers columns 4 to 10, and the same Body is stored at
            // 4, 6 and 8.
            int edge = findEdge(false, block.col, block.row);

            if (Math.abs(edge - (block.col)) > 2)
            {

              Body body = BodyFactory.createGroundBody(block.row, block.col, edge, physicsWorld, solidFixture);

              // switchedOff lets only the first non-null body met from left to right be switched
              // off. Later blocks in the loop only get the new reference.
              boolean switchedOff = false;

              for (int column = block.col; column < edge; column += 2)
              {
                if (switchedOff == false && blockGrid[block.row][column].body != null)
                {

                  blockGrid[block.row][column].body.setActive(false);
                  switchedOff = true;
                }
                blockGrid[block.row][column].body = body;

              }
            }
            else
            {
              if (blockGrid[block.row][block.col + 2].body != null)
              {
                blockGrid[block.row][block.col + 2].body.setActive(false);
              }
            }

          }
        }
        else if (block.col < blockGrid[0].length - 2 && blockGrid[block.row][block.col + 2] == null)
        {

          // Mirror case: the right side is empty and the left side is occupied. The body runs from
          // the left end of the run through this block, with block.col + 2 as its exclusive end. The
          // left neighbour's body, shared by its run, is switched off.
          if (blockGrid[block.row][block.col - 2] != null)
          {

            // Example: blocks at 2 and 4, column 8 empty, and a new block at 6. findEdge returns
            // 2, the body spans 2 to 8, and columns 2, 4 and 6 all get it.
            int edge = findEdge(true, block.col, block.row);

            if (Math.abs(edge - (block.col + 2)) > 2)
            {

              Body body = BodyFactory.createGroundBody(block.row, edge, block.col + 2, physicsWorld, solidFixture);
              if (blockGrid[block.row][block.col - 2].body != null)
              {
                blockGrid[block.row][block.col - 2].body.setActive(false);
              }
              // The inclusive bound block.col here equals the exclusive end block.col + 2 that was
              // passed to BodyFactory.createGroundBody.
              for (int column = edge; column <= block.col; column += 2)
              {
                blockGrid[block.row][column].body = body;
              }
            }
            else
            {
              if (blockGrid[block.row][block.col - 2].body != null)
              {
                blockGrid[block.row][block.col - 2].body.setActive(false);
              }
            }

          }
        }

        else
        {
          // Blocks on both sides, or on the one side of a block at the grid's edge: the runs and
          // this block become one body from leftEdge to rightEdge. Blocks of the same run share a body, so
          // setActive(false) may reach the same Body several times.
          int leftEdge = findEdge(true, block.col, block.row);
          // Example: blocks at 2 and 6 and a new block at 4 give leftEdge 2 and rightEdge 8. One
          // body then covers 2 to 8, and the bodies stored at 2 and 6 are switched off.
          int rightEdge = findEdge(false, block.col, block.row);

          Body body = BodyFactory.createGroundBody(block.row, leftEdge, rightEdge, physicsWorld, solidFixture);

          for (int column = leftEdge; column < rightEdge; column += 2)
          {

            if (column != block.col)
            {

              if (blockGrid[block.row][column].body != null)
              {
                blockGrid[block.row][column].body.setActive(false);

              }
            }
            blockGrid[block.row][column].body = body;
          }
        }
      }
    }
    else
    {
      // When the block's body is null or already inactive, the body work is skipped and only its
      // grid cells are cleared below.
      if (block.body != null && block.body.isActive())
      {
        if (((block.col + 2 < blockGrid[0].length && blockGrid[block.row][block.col + 2] != null) || (block.col >= 2 && blockGrid[block.row][block.col - 2] != null)))
        {
          if (block.col >= 2 && blockGrid[block.row][block.col - 2] == null)
          {

            // Only a run to the right remains. It gets a fresh body from block.col + 2 to its end when
            // it holds at least two blocks. For example, removing the block at 4 from blocks 4, 6
            // and 8 gives edge 10 and a body over columns 6 to 10.
            int edge = findEdge(false, block.col + 2, block.row);

            if (Math.abs(edge - (block.col + 2)) > 2)
            {

              Body body = BodyFactory.createGroundBody(block.row, block.col + 2, edge, physicsWorld, solidFixture);

              for (int column = block.col + 2; column < edge; column += 2)
              {
                blockGrid[block.row][column].body = body;
              }
            }

            // block.body is the body the whole run shared, so this also switches off the old collision
            // for the blocks that now point at the new body.
            block.body.setActive(false);

          }
          else if (block.col < blockGrid[0].length - 2 && blockGrid[block.row][block.col + 2] == null)
          {

            // Mirror case: only a run to the left remains, from its left end up to block.col
            // exclusive. For example, removing the block at 6 from blocks 2, 4 and 6 gives edge 2
            // and a body over columns 2 to 6.
            int edge = findEdge(true, block.col - 2, block.row);

            if (Math.abs(block.col - edge) > 2)
            {

              Body body = BodyFactory.createGroundBody(block.row, edge, block.col, physicsWorld, solidFixture);

              for (int column = edge; column < block.col; column += 2)
              {
                blockGrid[block.row][column].body = body;
              }
            }

            block.body.setActive(false);

          }

          else
          {
            // Both sides remain (at the grid's edge, the one side there is), so the run is split at
            // this block. The right part and the left part are each rebuilt separately, with the
            // same two-block minimum.
            int rightEdge = findEdge(false, block.col + 2, block.row);

            if (Math.abs(rightEdge - (block.col + 2)) > 2)
            {

              Body body = BodyFactory.createGroundBody(block.row, block.col + 2, rightEdge, physicsWorld, solidFixture);

              for (int column = block.col + 2; column < rightEdge; column += 2)
              {
                blockGrid[block.row][column].body = body;
              }
            }

            int leftEdge = findEdge(true, block.col - 2, block.row);

            if (Math.abs(block.col - leftEdge) > 2)
            {

              Body body = BodyFactory.createGroundBody(block.row, leftEdge, block.col, physicsWorld, solidFixture);

              for (int column = leftEdge; column < block.col; column += 2)
              {
                blockGrid[block.row][column].body = body;
              }
            }

            block.body.setActive(false);

          }

        }
        else
        {

          block.body.setActive(false);
        }

      }
      // A block fills a 2x2 patch of cells, so all four are cleared. block.row + 1 and block.col + 1
      // must therefore be in range.
      blockGrid[block.row][block.col] = null;
      blockGrid[block.row][block.col + 1] = null;
      blockGrid[block.row + 1][block.col] = null;
      blockGrid[block.row + 1][block.col + 1] = null;
    }
  }

  /**
   * Prepares flashRect with h(0) and e(1) and a position from half its B() and camera.n(), then
   * queues a sequence of steps of 0.3, 0.1 and 0.3. The listener on the last step passes flashRect
   * the -1000 values it was created with and calls e(0.0F), which reverses the e(1.0F) made here.
   */
  public void beginTransition()
  {
    flashRect.h(0.0F);
    flashRect.e(1.0F);
    flashRect.b(flashRect.B() / 2.0F, camera.n());

    flashRect.a(new p(new org.andengine.c.a.a_2(0.3F, 0.0F, 1.0F), new org.andengine.c.a.c(0.1F),
        new org.andengine.c.a.a_2(0.3F, new org.andengine.c.a.h.a_2()
        {
          @Override
          public void a(Object pEntity) {}

          @Override
          public void a(org.andengine.g.g.g pModifier, Object pEntity)
          {
            flashRect.b(-1000.0F, -1000.0F);
            flashRect.e(0.0F);

          }
        })));
  }

  /**
   * Walks the map's layers in map order and dispatches on each layer's name. player is assigned
   * only when the player layer is reached. Objects built earlier that take player as a constructor
   * argument therefore get whatever the field holds at that moment, while anonymous overrides that
   * read Level.this.player look it up each time they run.
   */
  private void loadLevel(int level)
  {
    itemLayer = new org.andengine.c.a_2();

    try
    {

      AssetManager assets = GameContext.getInstance().activity.getAssets();
      tiledMap = new org.andengine.d.b.c(assets, GameContext.getInstance().activity.i_2.i,
          org.andengine.opengl.c.f.b, vertexBufferObjectManager, new org.andengine.d.b.c.a_2()
          {

          }).a("tmx/level" + level + ".tmx");

      tiledMap.F();
    }
    catch (org.andengine.d.b.a.a.b e)
    {
      org.andengine.g.d.a_2.b();
    }

    // createBackground must run first because it creates bonusLayer, which the hidden_bonus_level
    // branch adds to. itemLayer is passed to c(...) before tiledMap.
    createBackground();

    c(itemLayer);

    c(tiledMap);

    // blockGrid gets tiledMap.b rows and tiledMap.a columns. The row and column formulas below
    // assume 32 px cells.
    blockGrid = new BasePlatform[tiledMap.b][tiledMap.a];

    camera.a(0.0F, tiledMap.a * tiledMap.c, tiledMap.b * tiledMap.d);

    // cameraMaxX and game.levelMaxX start from the camera right after the map-sized call above.
    // The hidden bonus branch may lower both.
    cameraMaxX = camera.c();

    game.levelMaxX = cameraMaxX;
    camera.a(true);
    ArrayList<org.andengine.d.b.e> layers = tiledMap.g;
    FixtureDef trapFixture = org.andengine.d.a.a.d.a(0.5F);

    for (org.andengine.d.b.e layer : layers)
    {

      ArrayList<org.andengine.d.b.d> objects = layer.b;

      // An object whose first property is -1 or 1 goes to a two-point call, and the two cases swap
      // the y values 704 - y - 1 and 704 - y - h. An object with no properties becomes a w x h box
      // centred at (x + w/2, 704 - y - h/2). An object with any other first property gets no
      // ground body but still gets the posts below.
      if (layer.a.equals("physics"))
      {
        for (org.andengine.d.b.d mapObject : objects)
        {

          org.andengine.d.b.i<org.andengine.d.b.g> properties = mapObject.e;
          if (properties.size() != 0)
          {
            if (properties.get(0).a.equals("-1"))
            {
              org.andengine.d.a.a.d.a(physicsWorld, mapObject.a, 704 - mapObject.b - 1, mapObject.a + mapObject.c, 704 - mapObject.b - mapObject.d,
                  groundFixture).setUserData("ground");
            }
            else if (properties.get(0).a.equals("1"))
            {
              org.andengine.d.a.a.d.a(physicsWorld, mapObject.a, 704 - mapObject.b - mapObject.d, mapObject.a + mapObject.c, 704 - mapObject.b - 1,
                  groundFixture).setUserData("ground");
            }
          }
          else
          {
            org.andengine.d.a.a.d.a(physicsWorld, mapObject.a + mapObject.c / 2, 704 - mapObject.b - mapObject.d / 2, mapObject.c, mapObject.d,
                BodyDef.BodyType.StaticBody, solidFixture).setUserData("ground");
          }
          // Every physics object, whatever its properties, is flanked by two 4 x 32 posts tagged
          // enemy_obstacle. They sit 2 px outside its left and right edges and are centred 16 px
          // above its top. Example: x 320, y 500 and width 128 give posts at x 450 and 318, y 220.
          org.andengine.d.a.a.d.a(physicsWorld, mapObject.a + mapObject.c + 2, 704 - mapObject.b + 16, 4.0F, 32.0F,
              BodyDef.BodyType.StaticBody, obstacleFixture).setUserData("enemy_obstacle");
          org.andengine.d.a.a.d.a(physicsWorld, mapObject.a - 2, 704 - mapObject.b + 16, 4.0F, 32.0F,
              BodyDef.BodyType.StaticBody, obstacleFixture).setUserData("enemy_obstacle");
        }

      }
      else if (layer.a.equals("arrow"))
      {
        for (org.andengine.d.b.d mapObject : objects)
        {

          ArrowItem arrow = new ArrowItem(mapObject.a, 704.0F - mapObject.b, game.signArrowRegion,
              vertexBufferObjectManager);
          this.c(arrow);
        }

      }
      else if (layer.a.equals("coins"))
      {
        for (org.andengine.d.b.d mapObject : objects)
        {
          // Each coin adds 50 to maxScore, the same 50 that addScore gives when the coin is
          // collected.
          maxScore += 50;

          CoinItem coin = new CoinItem(mapObject.a, 704.0F - mapObject.b, game.coinRegion,
              vertexBufferObjectManager)
          {

            boolean collectedFlag = false;

            @Override
            public void updateLogic()
            {
              // collectedFlag makes pickup happen once. A killed player, which killPlayer marks,
              // collects nothing.
              if (!a(Level.this.camera) && !this.collectedFlag && Level.this.player.a(this)
                  && !Level.this.player.killed)
              {
                Level.this.coinsCollected++;
                Level.this.refreshCoins();

                R();
                b(false);
                c(true);

                this.collectedFlag = true;

                if (Level.this.game.coinSound != null)
                {
                  Level.this.game.coinSound.e();
                }
                Level.this.addScore(50);
              }
            }
          };

          this.c(coin);
        }

      }
      else if (layer.a.equals("hidden_bonus_level"))
      {
        for (final org.andengine.d.b.d mapObject : objects)
        {
          org.andengine.d.b.i<org.andengine.d.b.g> properties = mapObject.e;

          // Any object in this layer with three or more properties sets hiddenBonus, whatever its
          // first property is.
          if (properties.size() > 2)
          {
            hiddenBonus = true;
          }

          if (properties.size() != 0)
          {
            if (properties.get(0).a.equals("isHiddenBonus"))
            {

              // returnX is read before the a(...) calls below change camera.
              // isHiddenBonus needs a second property, read by get(1). At the end of this branch,
              // cameraMaxX and game.levelMaxX are cut to this object's x.
              returnX = camera.c() - 32.0F;
              // When a checkpoint has been reached, the first value passed keeps camera.b();
              // otherwise 0 is passed. In both cases the second value is this object's x.
              if (game.checkpointReached)
              {
                camera.a(camera.b(), mapObject.a,
                    camera.d());
              }
              else
              {
                camera.a(0.0F, mapObject.a, camera.d());
              }

              // The second property picks the background. cloud and water size theirs from
              // cameraMaxX - x, which still holds the full map value here because it is cut only
              // at the end of this branch. under uses tiledMap.a * 32 - x instead.
              if (properties.get(1).a.equals("under"))
              {
                bonusType = 0;

                ParallaxBackground parallaxBackground = new ParallaxBackground(camera,
                    tiledMap.a * 32 - mapObject.a);

                org.andengine.c.e.e undergroundSprite = new org.andengine.c.e.e(600.0F, 352.0F, 1200.0F,
                    704.0F, GameContext.getInstance().undergroundRegion, vertexBufferObjectManager);

                undergroundSprite.b((float) (mapObject.a + 600));

                parallaxBackground
                    .addLayer(new ParallaxBackground.ParallaxLayer(-2.0F, undergroundSprite));
                bonusLayer.c(parallaxBackground);
              }
              else if (properties.get(1).a.equals("cloud"))
              {
                bonusType = 1;

                org.andengine.c.b.b sky = new org.andengine.c.b.b(mapObject.a + (cameraMaxX - mapObject.a) / 2.0F, 350.0F,
                    cameraMaxX - mapObject.a, 800.0F, vertexBufferObjectManager);
                bonusLayer.c(sky);
                sky.v();
                sky.a(0.20392157F, 0.7372549F, 0.93333334F);
                // One cloud per whole 500 px of the bonus span, spaced 500 px apart starting from
                // the object's x, each with a random y from 400 to 599. Example: a span of 2600
                // gives 5 clouds at x + 500 through x + 2500, and a span under 500 gives none.
                int count = (int) ((cameraMaxX - mapObject.a) / 500.0F);

                Random generator = new Random();

                for (int i = 0; i < count; i++)
                {
                  org.andengine.c.e.f cloud = new org.andengine.c.e.f(mapObject.a + (i + 1) * 500.0F,
                      generator.nextInt(200) + 400,
                      game.cloudRegion, vertexBufferObjectManager);
                  bonusLayer.c(cloud);

                  cloud.aM = generator.nextInt(2);
                  cloud.v();
                }

              }

              // This is a separate if, not part of the chain above. A single object still matches
              // at most one of under, cloud and water, because all three compare the same
              // property.
              if (properties.get(1).a.equals("water"))
              {
                bonusType = 2;
                waterMode = true;
                game.waterRegion.b(cameraMaxX - mapObject.a, 512.0F);

                org.andengine.c.e.e sprite = new org.andengine.c.e.e(mapObject.a + (cameraMaxX - mapObject.a) / 2.0F, 350.0F,
                    cameraMaxX - mapObject.a, 720.0F,
                    game.waterRegion,
                    vertexBufferObjectManager);
                bonusLayer.c(sprite);
              }

              cameraMaxX = mapObject.a;
              game.levelMaxX = cameraMaxX;
            }

            else if (properties.get(0).a.equals("enter"))
            {
              // The enter and exit triggers share inTrigger. Whichever is touched first sets it,
              // and it is cleared only when neither enterTouch nor exitTouch holds. This way one
              // trigger's idle frame cannot clear it while the other is touched. enterFlag records
              // which trigger set it, and downButton reads that.
              enterX = mapObject.a;

              org.andengine.c.b.b enterTrigger = new org.andengine.c.b.b(mapObject.a, 704.0F - mapObject.b, 2.0F,
                  10.0F, vertexBufferObjectManager)
              {
                @Override
                protected void a(final float pSecondsElapsed)
                {
                  super.a(pSecondsElapsed);

                  // Needs overlap plus a horizontal distance under 20 px. A killed player never
                  // triggers it.
                  if (player.a(this) && !player.killed && Math.abs(player.z() - z()) < 20.0F)
                  {
                    if (inTrigger == false)
                    {
                      enterFlag = true;
                      inTrigger = true;
                      enterTouch = true;
                    }
                  }
                  else
                  {
                    enterTouch = false;
                    if (inTrigger && !exitTouch)
                    {
                      inTrigger = false;
                    }
                  }
                }
              };

              enterTrigger.b(false);
              c(enterTrigger);
            }

            else if (properties.get(0).a.equals("spawn"))
            {
              spawnX = mapObject.a;
              spawnY = mapObject.b;

            }
            else if (properties.get(0).a.equals("fall"))
            {
              fallX = mapObject.a;

            }
            else if (properties.get(0).a.equals("clouds_finish"))
            {
              cloudsFinishX = mapObject.a;

            }
            else if (properties.get(0).a.equals("exit"))

            {

              org.andengine.c.b.b exitTrigger = new org.andengine.c.b.b(mapObject.a, 704.0F - mapObject.b, 2.0F,
                  10.0F, vertexBufferObjectManager)
              {
                @Override
                protected void a(final float pSecondsElapsed)
                {
                  super.a(pSecondsElapsed);

                  if (player.a(this) && !player.killed && Math.abs(player.z() - z()) < 20.0F)
                  {
                    if (inTrigger == false)
                    {
                      enterFlag = false;
                      inTrigger = true;
                      exitTouch = true;
                    }
                  }
                  else
                  {
                    exitTouch = false;
                    if (inTrigger && !enterTouch)
                    {
                      inTrigger = false;
                    }

                  }
                }
              };
              exitTrigger.b(false);
              c(exitTrigger);
            }
            else if (properties.get(0).a.equals("clouds_exit"))

            {

              // Unlike the enter and exit triggers, this one is as wide as the map object, centred
              // at x + w/2, and needs no distance check.
              org.andengine.c.b.b cloudsExitTrigger = new org.andengine.c.b.b(mapObject.a + mapObject.c / 2, 704.0F - mapObject.b, mapObject.c, 10.0F,
                  vertexBufferObjectManager)
              {
                @Override
                protected void a(final float pSecondsElapsed)
                {
                  super.a(pSecondsElapsed);

                  // Fires once per overlap: teleporting stays set until TeleportFinishCallback
                  // runs. cloudsFinishX and cameraMaxX are read here rather than when the object is built,
                  // so a clouds_finish object later in the layer is still seen.
                  if (player.a(this) && !player.teleporting)
                  {
                    player.teleporting = true;
                    // Writes the sprite's pixel position into the body at the /32 scale, so the
                    // body sits where the sprite is before the player is given the
                    // TeleportFinishCallback handler.
                    player.body.setTransform(player.z() / 32.0F, player.A() / 32.0F, 0.0F);
                    GameContext.getInstance().cloudsExitSound.e();
                    player.a(new org.andengine.b.b.b.b(0.3F, new TeleportFinishCallback(player, cloudsFinishX, cameraMaxX)));
                  }
                }
              };
              cloudsExitTrigger.b(false);
              c(cloudsExitTrigger);
            }

            else if (properties.get(0).a.equals("clouds_enter"))
            {
              cloudsEnterX = mapObject.a;
            }
          }

        }
      }
      else if (layer.a.equals("checkpoint"))
      {
        for (final org.andengine.d.b.d mapObject : objects)
        {

          // Each checkpoint is a tall strip, 10 wide and 800 high, at the object's x and at half
          // of camera.j() vertically.
          final org.andengine.c.b.b checkpointTrigger = new org.andengine.c.b.b(mapObject.a, camera
              .j() / 2.0F,
              10.0F, 800.0F, vertexBufferObjectManager);

          checkpointTrigger.a(new org.andengine.b.b.c()
          {
            boolean reached = false;

            @Override
            public void b_() {}

            @Override
            public void a_(float pSecondsElapsed)
            {
              // reached guards this one trigger, and game.checkpointReached guards all of them, so
              // no checkpoint fires while game.checkpointReached stays set.
              if (!game.checkpointReached && reached == false && checkpointTrigger.a(player) && !player.killed)
              {
                game.checkpointX = checkpointTrigger.z() / 32.0F;
                // Both values are stored in Box2D units. Example: an object at y 500 and a
                // player.D() of 64 give (704 - 500 + 32) / 32 = 7.375. The player layer places the
                // player at these two values when game.checkpointReached is set.
                game.checkpointY = (704.0F - mapObject.b + player.D() / 2.0F) / 32.0F;
                game.checkpointReached = true;
                game.checkpointTime = timeLeft;
                game.checkpointScore = score;
                // The coin total is committed here. The constructor reloads it from this key, so a
                // restart keeps the coins gathered up to this point.
                playGamesPrefs.edit().putInt("coinsCollectedGP", coinsCollected).commit();
                reached = true;
              }

            }
          });

          checkpointTrigger.b(false);
          c(checkpointTrigger);
        }

      }
      else if (layer.a.equals("stand_destroy_blocks"))
      {
        for (org.andengine.d.b.d mapObject : objects)
        {

          // A map object's position becomes a cell by dividing by 32 and subtracting 1. Example:
          // an object at (128, 256) gives row 7 and column 3, and the block fills rows 7 to 8 and
          // columns 3 to 4.
          int row = (int) (mapObject.b / 32.0F - 1.0F);
          int col = (int) (mapObject.a / 32.0F - 1.0F);

          TriggeredPlatform block = new TriggeredPlatform(mapObject.a, 704.0F - mapObject.b, game.standBlockRegion,
              vertexBufferObjectManager, this.physicsWorld, solidFixture)
          {

            private boolean crumbled = false;
            private boolean solid = true;
            private boolean shaking = false;
            private float startY = A();
            private boolean stoodOn = false;

            @Override
            public void updateLogic()
            {

              // Standing is judged by the height test and a horizontal window of half of
              // player.B() plus 2 px. The animation starts only while the block is not pending and
              // u() holds.
              if (Level.this.player.a(this) && !Level.this.player.killed && Level.this.player.A() > A() + D()
                  && Math.abs(Level.this.player.z() - z()) < Level.this.player.B() / 2.0F + 2.0F)
              {

                if (!pending && u())
                {
                  a(new org.andengine.c.a.c(0.3F, new TriggeredPlatformListener(this, Level.this)));
                }

                stoodOn = true;
              }
            }
          };

          blockGrid[row][col] = block;
          blockGrid[row][col + 1] = block;
          blockGrid[row + 1][col] = block;
          blockGrid[row + 1][col + 1] = block;
          block.row = row;
          block.col = col;

          this.c(block);
        }
      }

      else if (layer.a.equals("destroyable_blocks"))
      {
        for (org.andengine.d.b.d mapObject : objects)
        {

          int row = (int) (mapObject.b / 32.0F - 1.0F);
          int col = (int) (mapObject.a / 32.0F - 1.0F);

          org.andengine.d.b.i<org.andengine.d.b.g> properties = mapObject.e;

          ItemBlock block = new ItemBlock(this, mapObject.a, 704.0F - mapObject.b,
              game.brickRegion, vertexBufferObjectManager,
              physicsWorld, solidFixture, mapObject, row, col);

          if (properties.size() > 0)
          {
            // The first property is parsed with Integer.parseInt, so it must be an integer.
            // Without properties the variant is 0.
            block.variant = Integer.parseInt(properties.get(0).a);
          }
          else
          {
            block.variant = 0;
          }

          // A second property marks contents and adds to maxScore: coin 500, star 250, diamond 350
          // and mush 100. Any other value adds nothing. Coin contents in bonus_blocks and
          // hidden_blocks add only 50.
          if (properties.size() > 1)
          {

            block.b(2);

            if (properties.get(1).a.equals("coin"))
            {

              maxScore += 500;
            }
            else if (properties.get(1).a.equals("star"))
            {

              maxScore += 250;

            }
            else if (properties.get(1).a.equals("diamond"))
            {

              maxScore += 350;

            }

            else if (properties.get(1).a.equals("mush"))
            {

              maxScore += 100;
            }
          }
          else

          {
            block.b(1);
          }

          // block.aM gets 3 × variant, so variants 0, 1 and 2 give 0, 3 and 6. spawnDebris gives
          // the pieces of a broken block 3 × variant + 2, so both values fall in the same run of
          // three.
          block.aM = (block.variant + 1) * 3 - 3;

          blockGrid[row][col] = block;
          blockGrid[row][col + 1] = block;
          blockGrid[row + 1][col] = block;
          blockGrid[row + 1][col + 1] = block;
          block.row = row;
          block.col = col;

          this.c(block);
        }
      }

      else if (layer.a.equals("bonus_blocks"))
      {

        for (org.andengine.d.b.d mapObject : objects)
        {

          int row = (int) (mapObject.b / 32.0F - 1.0F);
          int col = (int) (mapObject.a / 32.0F - 1.0F);

          // Here the contents come from the first property, not the second as in
          // destroyable_blocks, and every bonus block gets b(2) whether or not it has contents.
          BasePlatform block = new CollectibleBonus(this, mapObject.a, 704.0F - mapObject.b,
              game.bonusBlockRegion, vertexBufferObjectManager,
              physicsWorld, solidFixture, mapObject);

          org.andengine.d.b.i<org.andengine.d.b.g> properties = mapObject.e;

          if (properties.size() != 0)
          {

            if (properties.get(0).a.equals("coin"))
            {
              maxScore += 50;
            }
            else if (properties.get(0).a.equals("star"))
            {

              maxScore += 250;

            }
            else if (properties.get(0).a.equals("diamond"))
            {

              maxScore += 350;

            }
            else if (properties.get(0).a.equals("mush"))
            {

              maxScore += 100;
            }
          }

          block.b(2);

          blockGrid[row][col] = block;
          blockGrid[row][col + 1] = block;
          blockGrid[row + 1][col] = block;
          blockGrid[row + 1][col + 1] = block;
          block.row = row;
          block.col = col;

          this.c(block);
        }
      }
      else if (layer.a.equals("hidden_blocks"))
      {

        for (org.andengine.d.b.d mapObject : objects)
        {

          int row = (int) (mapObject.b / 32.0F - 1.0F);
          int col = (int) (mapObject.a / 32.0F - 1.0F);

          hiddenCols.add(col);
          hiddenRows.add(row);

          BasePlatform block = new HitBlock(this, 0.0F + mapObject.a, 704.0F - mapObject.b,
              game.bonusBlockRegion, vertexBufferObjectManager,
              physicsWorld, solidFixture, row, col, mapObject);

          org.andengine.d.b.i<org.andengine.d.b.g> properties = mapObject.e;

          if (properties.size() != 0)
          {

            if (properties.get(0).a.equals("coin"))
            {
              maxScore += 50;
            }
            else if (properties.get(0).a.equals("star"))
            {

              maxScore += 250;

            }
            else if (properties.get(0).a.equals("diamond"))
            {

              maxScore += 350;

            }
            else if (properties.get(0).a.equals("mush"))
            {

              maxScore += 100;
            }
          }

          hiddenBlocks.add(block);
          block.b(2);

          // Hidden blocks are not placed in blockGrid. They start with b(false) and body
          // inactive, and only applyPurchases adds them to the grid.
          block.b(false);
          block.body.setActive(false);

          block.row = row;
          block.col = col;
          this.c(block);

        }
      }

      else if (layer.a.equals("finish"))

      {

        if (objects.size() > 0)
        {
          maxScore += 2500;
          // Only the first object of the finish layer is used. An empty layer adds nothing, not
          // even the 2500 to maxScore.
          org.andengine.d.b.d mapObject = objects.get(0);

          final org.andengine.c.e.e pole = new org.andengine.c.e.e(mapObject.a,
              704.0F - mapObject.b,
              game.finishPoleRegion, vertexBufferObjectManager);

          pole.c(pole.A() + pole.D() / 2.0F);

          final org.andengine.c.e.a_2 flag = new org.andengine.c.e.a_2(mapObject.a, 0.0F,
              game.flagRegion, vertexBufferObjectManager);

          flag.b(flag.z() - flag.B() / 2.0F);

          flag.d(true);

          final float poleY = pole.A();

          flag.c(pole.A() + pole.D() / 2.0F - flag.D() / 2.0F - 125.0F);

          flag.a(180L);

          pole.a(new org.andengine.b.b.c()
          {
            boolean done = false;

            @Override
            public void b_() {}

            @Override
            public void a_(float pSecondsElapsed)
            {
              // this.done makes the grab happen once. It also needs an overlap, a living player,
              // and a player x past the pole's x minus a quarter of player.B().
              if (!this.done && pole.a(player) && !player.killed && player.z() > pole.z()
                  - player.B() / 4.0F)
              {

                player.body.setActive(false);
                // checkpointScore takes the score before the finish bonuses below are added.
                game.checkpointScore = score;
                flag.a(new org.andengine.c.a.l(1.0F, flag.A(), poleY - pole.D() / 2.0F
                    + flag.D() / 2.0F + 40.0F));

                player.physicsWorld.b(player.connector);

                // A player above pole.A() + pole.D() / 2 - 100 is brought down to that value. This
                // caps both the starting point of the slide and the height ratio computed below.
                if (player.A() > pole.A() + pole.D() / 2.0F - 100.0F)
                {
                  player.c(pole.A() + pole.D() / 2.0F
                      - 100.0F);
                }

                // A form of 0 or below uses an offset of 24 from the pole's x, and any higher form
                // uses 28.
                if (player.form <= 0)
                {
                  player.b(pole.z() - 24.0F);
                }
                else
                {
                  player.b(pole.z() - 28.0F);
                }

                levelComplete = true;
                finished = true;

                player.showFallFrame();

                // slide the player down the pole
                float bottomY = poleY - pole.D() / 2.0F + player.D() / 2.0F - 5.0F;
                player.endInvincibility();
                player.camera.a(null);
                player.finishing = true;
                player.stopMoving();
                player.body.setActive(false);
                // The slide runs at 300 px per second. Example: going from 500 down to 50 takes
                // (500 - 50) / 300 = 1.5 s, after which LevelEntryCallback gets the player and
                // this scene.
                float duration = (player.A() - bottomY) / 300.0F;
                player.a(new org.andengine.c.a.l(duration, player.A(), bottomY, new LevelEntryCallback(player, Level.this)));

                if (currentMusic != null)
                {
                  currentMusic.f();
                }

                if (game.flagSound != null)
                {
                  game.flagSound.e();
                }
                player.inAction = true;
                // health × 500 goes into score directly. The addScore call just below adds the
                // height bonus and redraws the text, so the display shows both. Example: health 2
                // and a ratio of 0.9 add 1000 + 2000.
                score += player.health * 500;
                this.done = true;

                // The bonus depends on player.A() / flag.A() after the clamp: above 0.97 gives
                // 2500, above 0.84 gives 2000, above 0.71 gives 1500, above 0.58 gives 1000, and
                // anything else gives 500. Example: 300 / 400 = 0.75 gives 1500.
                float heightRatio = player.A() / flag.A();

                final org.andengine.c.f.b_2 points = new org.andengine.c.f.b_2(player.z() + 100.0F, player
                    .A(),
                    game.font, "12345678", vertexBufferObjectManager);

                if (heightRatio > 0.97F)
                {
                  addScore(2500);

                  points.a("2500");
                }
                else if (heightRatio > 0.84F)
                {
                  addScore(2000);
                  points.a("2000");
                }
                else if (heightRatio > 0.71F)
                {
                  addScore(1500);
                  points.a("1500");
                }
                else if (heightRatio > 0.58F)
                {
                  addScore(1000);
                  points.a("1000");
                }
                else
                {
                  addScore(500);
                  points.a("500");
                }

                points.a(new org.andengine.c.a.l(1.0F, points.A(), points.A() + 130.0F,
                    new org.andengine.c.a.h.a_2()
                    {

                      @Override
                      public void a(Object pEntity) {}

                      @Override
                      public void a(org.andengine.g.g.g pModifier, Object pEntity)
                      {
                        points.a(new org.andengine.c.a.a_2(0.3F, 1.0F, 0.0F));

                      }
                    }));

                Level.this.c(points);

              }

            }

          });

          // A 64 x 32 box centred at the object's x and 16 px above its flipped y. It is tagged
          // ground, so beginContact counts the player's foot on it.
          org.andengine.d.a.a.d.a(this.physicsWorld, mapObject.a, 704.0F - mapObject.b + 16.0F, 64.0F,
              32.0F, BodyDef.BodyType.StaticBody, solidFixture).setUserData("ground");

          pole.v();
          flag.v();

          org.andengine.c.e.e castle = new org.andengine.c.e.e(mapObject.a + 400,
              704.0F - mapObject.b + game.castleRegion.c() / 2.0F, game.castleRegion, vertexBufferObjectManager);
          castle.v();
          c(castle);
          c(pole);
          c(flag);

        }
      }

      else if (layer.a.equals("enemies_obstacles"))

      {
        for (final org.andengine.d.b.d mapObject : objects)
        {

          // Boxes tagged enemy_obstacle with obstacleFixture. Like the posts around physics
          // objects they carry no ground tag, so the foot-contact code ignores them.
          org.andengine.d.a.a.d.a(physicsWorld, mapObject.a + mapObject.c / 2, 704 - mapObject.b - mapObject.d / 2,
              mapObject.c, mapObject.d, BodyDef.BodyType.StaticBody, obstacleFixture).setUserData("enemy_obstacle");

        }
      }

      else if (layer.a.equals("enemies"))

      {

        for (final org.andengine.d.b.d mapObject : objects)
        {

          org.andengine.d.b.i<org.andengine.d.b.g> properties = mapObject.e;

          if (properties.size() != 0)
          {
            // Objects without properties are skipped. The first property's value names the enemy
            // kind for spawnEnemy.
            spawnEnemy(mapObject, properties.get(0).a);
          }
        }
      }

      else if (layer.a.equals("player"))

      {
        org.andengine.d.b.d mapObject = objects.get(0);

        // playerState carries over only to the next level, because it is reset to 0 when
        // playerStateInLevel + 1 < levelNumber. Example: a state saved in level 3 survives into
        // level 4 (4 < 4 is false) but not into level 5 (4 < 5).
        int state = levelPrefs.getInt("playerState", 0);

        if (levelPrefs.getInt("playerStateInLevel", 0) + 1 < levelNumber)
        {
          state = 0;

        }

        player = new Player(mapObject.a, 704 - mapObject.b, vertexBufferObjectManager,
            camera, this.physicsWorld, playerFixture, footFixture,
            triggerFixture, state)
        {

          @Override
          protected void b(org.andengine.opengl.util.c pShaderProgram, org.andengine.b.a.b pCamera)
          {
            super.b(pShaderProgram, pCamera);
            pShaderProgram.c();

          }

          @Override
          protected void a(float pSecondsElapsed)
          {
            super.a(pSecondsElapsed);
            // While touchingTrap is set and inAction is false, shrink() is called on each frame. A
            // result of 0 stops the music and kills the player with knockback, and any other
            // result calls blink().
            if (Level.this.touchingTrap && !Level.this.player.inAction)
            {
              if (Level.this.player.shrink() == 0)
              {
                if (Level.this.currentMusic != null)
                {
                  Level.this.currentMusic.f();
                }

                Level.this.killPlayer(true, false);
              }
              else
              {
                Level.this.player.blink();
                Level.onPlayerHurt();
              }

            }
          }

          @Override
          public void onFellOff()
          {
            // Moves the body straight down to y = -12.5 in Box2D units, keeping its x, and calls
            // killPlayer without knockback.
            Level.this.player.body.setTransform(Level.this.player.body.getPosition().x, -12.5F, 0.0F);
            Level.this.killPlayer(false, false);
          }
        };
        // On a load after a checkpoint, health becomes 2, the body is placed at the saved point,
        // and the sprite follows at 32 px per unit. The camera call starts from 600 left of the
        // player, and score returns to checkpointScore with the HUD text redrawn.
        if (game.checkpointReached)
        {
          player.health = 2;
          player.body.setTransform(new Vector2(game.checkpointX, game.checkpointY), 0.0F);
          player.b(player.body.getPosition().x * 32.0F, player.body.getPosition().y * 32.0F);
          camera.a(player.z() - 600.0F, cameraMaxX, tiledMap.b * tiledMap.d);
          player.syncLineToCamera();
          score = game.checkpointScore;

          scoreText.a(game.activity.getString(R.string.score) + "\n" + score);
        }
        GameContext.getInstance().levelIntroScene.b(camera.b());
      }

      else if (layer.a.equals("trampoline"))

      {
        for (org.andengine.d.b.d mapObject : objects)
        {

          // The ChaserTrap sprite is placed 32 px lower than the object's flipped y. Its collision
          // box sits 10 px above the sprite and has 3/5 of the sprite's height, so a 64 px tall
          // sprite gets a 38.4 px box.
          SinkingPlatform trampoline = new ChaserTrap(this, mapObject.a,
              704 - mapObject.b - 32, game.trampolineRegion,
              vertexBufferObjectManager);

          Body body = org.andengine.d.a.a.d.a(this.physicsWorld, trampoline.z(), trampoline.A() +
              10.0F,
              trampoline.B(), trampoline.D() / 5.0F * 3.0F, BodyDef.BodyType.StaticBody, solidFixture);
          // Tagged physics, not ground. Bullets bounce off it as they do off ground in
          // beginContact, but the foot-contact count and the landing code ignore it.
          body.setUserData("physics");
          trampoline.body = body;
          this.c(trampoline);

        }
      }

      else if (layer.a.equals("trap"))

      {
        for (final org.andengine.d.b.d mapObject : objects)
        {

          // A sensor tagged trap. Box2D reports the overlap without a collision response,
          // beginContact and endContact toggle touchingTrap, and the player's frame update applies
          // the damage.
          Body body = org.andengine.d.a.a.d.a(this.physicsWorld, mapObject.a + mapObject.c / 2, 704 - mapObject.b - mapObject.d / 2,
              mapObject.c, mapObject.d, BodyDef.BodyType.StaticBody, trapFixture);
          body.setUserData("trap");
          body.getFixtureList().get(0).setSensor(true);

        }
      }

      else if (layer.a.equals("platform_horizontal"))

      {

        for (org.andengine.d.b.d mapObject : objects)
        {

          org.andengine.d.b.i<org.andengine.d.b.g> properties = mapObject.e;

          // The default horizontal speed is 12.5. A first property overrides it and must parse as
          // a float.
          float speed = 12.5F;

          if (properties.size() != 0)
          {
            speed = Float.parseFloat(properties.get(0).a);
          }

          PhysicsEntity platform = new PhysicsEntity(mapObject.a + mapObject.c / 2,
              704 - mapObject.b - mapObject.d / 2, game.platformRegion,
              vertexBufferObjectManager,
              physicsWorld, BodyDef.BodyType.KinematicBody, platformFixture,
              camera, 0,
              player, speed, this.levelNumber)
          {

            float lastX = z();

            @Override
            protected void a(float pSecondsElapsed)
            {
              super.a(pSecondsElapsed);
              lastX = z();
            }

            @Override
            public void updateLogic()
            {

              // The carry test uses the same height test as a stomp in handleEnemyContact, plus
              // overlap, no movement input and a living player. Example: player.A() 300,
              // player.D() 64 and a platform D() of 32 give 300 - 32 + 16 + 5 = 289, so a platform
              // with A() below 289 carries the player.
              if (Level.this.player.a(this)
                  && !Level.this.player.moving && Level.this.player.A() - Level.this.player.D() / 2.0F
                      + D() / 2.0F + 5.0F > A() &&
                  !Level.this.player.killed)
              {
                // Shifts the player by z() - lastX and moves the body to match, at 32 px per unit.
                // lastX is refreshed in a(...) after super.a(...), so the difference covers the
                // platform's movement since that point.
                Level.this.player.b(Level.this.player.z() + (z() - lastX));
                Level.this.player.body.setTransform(new Vector2(Level.this.player.z() / 32.0F,
                    Level.this.player.A() / 32.0F), 0.0F);
              }
            }
          };
          platform.b(2);
          this.c(platform);

        }
      }
      else if (layer.a.equals("platform_vertical"))

      {

        for (org.andengine.d.b.d mapObject : objects)
        {

          org.andengine.d.b.i<org.andengine.d.b.g> properties = mapObject.e;

          // The default vertical speed is 18. A first property overrides it and must parse as a
          // float.
          float speed = 18.0F;

          if (properties.size() != 0)
          {
            speed = Float.parseFloat(properties.get(0).a);
          }

          PhysicsEntity platform = new PhysicsEntity(mapObject.a + mapObject.c / 2, 704 - mapObject.b - mapObject.d / 2,
              game.platformRegion, vertexBufferObjectManager,
              physicsWorld, BodyDef.BodyType.KinematicBody, platformFixture,
              camera, 1,
              player, speed, this.levelNumber)
          {

            boolean pushed = false;

            @Override
            public void updateLogic()
            {

              // When the player overlaps with onGround set while the platform moves down, both
              // get a velocity of -speed, once. pushed rearms as soon as that condition fails.
              if (Level.this.player.a(this) && Level.this.player.onGround && !Level.this.player.killed)
              {
                if (!this.pushed && this.platformBody.getLinearVelocity().y < 0.0F)
                {

                  Level.this.player.body.setLinearVelocity(new Vector2(0.0F, -this.speed));
                  this.platformBody.setLinearVelocity(new Vector2(0.0F, -this.speed));
                  this.pushed = true;
                }
              }
              else
              {
                this.pushed = false;
              }
            }
          };

          platform.b(2);

          this.c(platform);

        }
      }

      else if (layer.a.equals("platform_vertical_multiple"))

      {

        for (org.andengine.d.b.d mapObject : objects)
        {
          PlatformFactory factory = new PlatformFactory();
          PlatformSegment[] segments = factory.createSegments(mapObject, game.platformRegion, vertexBufferObjectManager, physicsWorld,
              platformFixture, camera, player, levelNumber);

          for (int i = 0; i < segments.length; i++)
          {

            segments[i].b(2);

            c(segments[i]);
          }

        }
      }

      else if (layer.a.equals("platform_zigzag"))

      {

        for (org.andengine.d.b.d mapObject : objects)
        {
          // Only the object's x and width are used. ShuttlePlatform gets x + w / 2 as its centre
          // x.
          int left = mapObject.a;
          ShuttlePlatform platform = new ShuttlePlatform(mapObject.c / 2 + left,
              game.platformRegion, vertexBufferObjectManager, physicsWorld, BodyDef.BodyType.KinematicBody,
              platformFixture, camera, player,
              levelNumber)
          {

            boolean pushed = false;
            float lastX = z();

            @Override
            protected void a(float pSecondsElapsed)
            {
              super.a(pSecondsElapsed);
              lastX = z();
            }

            @Override
            public void updateLogic()
            {
              // Carries the player horizontally, with the same test and the same lastX refresh as
              // the horizontal platform.
              if (Level.this.player.a(this)
                  && !Level.this.player.moving &&
                  Level.this.player.A() - Level.this.player.D() / 2.0F + D() / 2.0F + 5.0F > A()
                  && !Level.this.player.killed)
              {
                Level.this.player.b(Level.this.player.z() + (z() - lastX));
                Level.this.player.body.setTransform(new Vector2(Level.this.player.z() / 32.0F,
                    Level.this.player.A() / 32.0F), 0.0F);
              }
              // Same push as the vertical platform, but a fixed -6 on the player only, and only
              // while active.
              if (this.active && Level.this.player.a(this) && Level.this.player.onGround
                  && !Level.this.player.killed)
              {
                if (!pushed && this.body.getLinearVelocity().y < 0.0F)
                {

                  Level.this.player.body.setLinearVelocity(new Vector2(0.0F, -6.0F));
                  pushed = true;
                }
              }
              else
              {
                pushed = false;
              }
            }

          };
          platform.b(2);

          this.c(platform);
        }
      }

      else if (layer.a.equals("platform_gravity"))

      {
        for (org.andengine.d.b.d mapObject : objects)
        {

          PhysicsEntity platform = new FallingBlock(this, mapObject.a + mapObject.c / 2, 704 - mapObject.b - mapObject.d / 2,
              game.platformRegion, vertexBufferObjectManager,
              physicsWorld, BodyDef.BodyType.KinematicBody, platformFixture,
              camera, player, levelNumber);

          platform.b(2);

          this.c(platform);
        }
      }

      else if (layer.a.equals("platform_motor"))

      {
        for (org.andengine.d.b.d mapObject : objects)
        {
          MotorPlatform platform = new MotorPlatform(
              mapObject.a + mapObject.c / 2, 704 - mapObject.b - mapObject.d / 2,
              game.platformRegion, vertexBufferObjectManager, physicsWorld, BodyDef.BodyType.DynamicBody, motorFixture,
              camera, player, levelNumber)
          {

            @Override
            public void updateLogic()
            {
              if (Level.this.player.a(this))
              {

                R();
              }
            }

          };

          platform.b(2);

          this.c(platform);
        }
      }
      else if (layer.a.equals("platform_motor_big"))
      {
        for (org.andengine.d.b.d mapObject : objects)
        {

          this.c(new RotatingPlatform(
              mapObject.a + mapObject.c / 2, 704 - mapObject.b - mapObject.d / 2,
              game.platformRegion, vertexBufferObjectManager, physicsWorld, BodyDef.BodyType.KinematicBody, platformFixture,
              camera, player, this, levelNumber)
          {

            boolean boarded = false;
            float lastX = z();

            @Override
            public void updateLogic()
            {
              // The same carry rule as the horizontal platform. lastX is refreshed in a(...)
              // below, after super.a(...).
              if (Level.this.player.a(this) && !Level.this.player.moving
                  && Level.this.player.A() - Level.this.player.D() / 2.0F + D() / 2.0F + 5.0F > A()
                  && !Level.this.player.killed)
              {
                Level.this.player.b(Level.this.player.z() + (z() - lastX));
                Level.this.player.body.setTransform(new Vector2(Level.this.player.z() / 32.0F,
                    Level.this.player.A() / 32.0F), 0.0F);
              }
            }

            @Override
            protected void a(float pSecondsElapsed)
            {
              super.a(pSecondsElapsed);
              lastX = z();
            }
          });
        }
      }

    }

    // player must be set by now, so a map without a player layer fails here.
    player.b(3);

    c(player);

    // Saved bullets are loaded last, after all map objects exist.
    bullets = levelPrefs.getInt("bullets", 0);

  }

  /**
   * Every call first adds 100 to maxScore. fblock, chain, chain2, fireball and saw take it back,
   * skeleton adds 7000 more and snowman 100 more. An unknown kind creates nothing but still keeps
   * the 100.
   */
  private void spawnEnemy(final org.andengine.d.b.d mapObject, String type)
  {

    maxScore += 100;

    if (type.equals("worm"))
    {

      WormEnemy enemy = new WormEnemy(mapObject.a + mapObject.c / 2, 704 - mapObject.b - mapObject.d / 2,
          game.wormRegion, vertexBufferObjectManager, physicsWorld, BodyDef.BodyType.DynamicBody,
          enemyBodyFixture, camera)
      {
        boolean handled = false;

        @Override
        public void checkCollisions()
        {
          // handled makes a hit count once per touch. NONE clears it, PLAYER_HIT and ENEMY_HIT set
          // it, and TOUCHING leaves it as it is, so while the sprites keep overlapping after a
          // hit, handleEnemyContact skips its hit checks. Passing canStomp true lets this enemy be
          // stomped.
          switch (Level.this.handleEnemyContact(Level.this.player, this, handled, true))
          {
            case NONE:
              handled = false;
              break;
            case PLAYER_HIT:
              handled = true;
              break;
            case ENEMY_HIT:
              handled = true;
              break;
            default:
              break;
          }

          // Each frame, every active bullet in the pool is tested against this enemy. A hit stores
          // hitDirection, calls onHit() on the enemy and release() on the bullet. A dead enemy ignores
          // bullets.
          for (int i = 0; i < Level.this.projectiles.size(); i++)
          {
            if (!dead && Level.this.projectiles.get(i).body.isActive()
                && a(Level.this.projectiles.get(i)))
            {
              // The sign of hitDirection tells which side the player is on. Example: a player at x
              // 300 and an enemy at x 420 give -120.
              hitDirection = (int) (Level.this.player.z() - z());
              onHit();
              Level.this.projectiles.get(i).release();
            }
          }
        }
      };
      enemy.b(2);

      this.c(enemy);
    }
    else if (type.equals("snail"))
    {

      BouncingEnemy enemy = new BouncingEnemy(mapObject.a + mapObject.c / 2, 704 - mapObject.b - mapObject.d / 2,
          game.snailRegion, vertexBufferObjectManager,
          physicsWorld, BodyDef.BodyType.DynamicBody, enemyBodyFixture,
          camera)
      {

        boolean handled = false;
        boolean idle = false;

        @Override
        public void checkCollisions()
        {
          switch (Level.this.handleEnemyContact(Level.this.player, this, handled, true))
          {
            case NONE:
              handled = false;
              break;
            case PLAYER_HIT:
              handled = true;
              break;
            case ENEMY_HIT:
              handled = true;
              break;
            default:
              break;
          }

          for (int i = 0; i < Level.this.projectiles.size(); i++)
          {
            if (!dead && Level.this.projectiles.get(i).body.isActive()
                && a(Level.this.projectiles.get(i)))
            {
              hitDirection = (int) (Level.this.player.z() - z());
              onHit();
              Level.this.projectiles.get(i).release();
            }
          }
        }
      };
      enemy.b(2);

      this.c(enemy);
    }
    else if (type.equals("turtle"))
    {
      WalkingEnemy enemy = new WalkingEnemy(mapObject.a + mapObject.c / 2, 704 - mapObject.b - mapObject.d / 2,
          game.turtleRegion, vertexBufferObjectManager, physicsWorld,
          BodyDef.BodyType.DynamicBody, enemyBodyFixture, camera)
      {

        boolean handled = false;
        boolean idle = false;

        @Override
        public void checkCollisions()
        {
          switch (Level.this.handleEnemyContact(Level.this.player, this, handled, true))
          {
            case NONE:
              handled = false;
              break;
            case PLAYER_HIT:
              handled = true;
              break;
            case ENEMY_HIT:
              handled = true;
              break;
            default:
              break;
          }

          for (int i = 0; i < Level.this.projectiles.size(); i++)
          {
            if (!dead && Level.this.projectiles.get(i).body.isActive()
                && a(Level.this.projectiles.get(i)))
            {
              // A bullet touching this enemy only gets release(); the turtle itself is untouched. The
              // same holds for hedgehog and fblock.
              Level.this.projectiles.get(i).release();
            }
          }
        }
      };
      enemy.b(2);

      this.c(enemy);
    }
    else if (type.equals("hedgehog"))
    {
      HedgehogEnemy enemy = new HedgehogEnemy(mapObject.a + mapObject.c / 2, 704 - mapObject.b - mapObject.d / 2,
          game.hedgehogRegion, vertexBufferObjectManager,
          physicsWorld, BodyDef.BodyType.DynamicBody, enemyBodyFixture,
          camera)
      {
        boolean handled = false;

        @Override
        public void checkCollisions()
        {
          // canStomp is false, so landing on the hedgehog is not a stomp. An invincible player
          // still hurts it through handleEnemyContact.
          switch (Level.this.handleEnemyContact(Level.this.player, this, this.handled, false))
          {
            case NONE:
              this.handled = false;
              break;
            case PLAYER_HIT:
              this.handled = true;
              break;
            case ENEMY_HIT:
              this.handled = true;
              break;
            default:
              break;
          }

          for (int i = 0; i < Level.this.projectiles.size(); i++)
          {
            if (!dead && Level.this.projectiles.get(i).body.isActive()
                && a(Level.this.projectiles.get(i)))
            {
              Level.this.projectiles.get(i).release();
            }
          }
        }
      };
      enemy.b(2);

      this.c(enemy);
    }
    else if (type.equals("fblock"))
    {

      // Takes back the 100 added at the top, so falling blocks do not count toward maxScore.
      maxScore -= 100;
      FallingEnemy enemy = new FallingEnemy(mapObject.a + mapObject.c / 2, 704 - mapObject.b - mapObject.d / 2,
          game.fallingBlockRegion, vertexBufferObjectManager,
          physicsWorld, BodyDef.BodyType.DynamicBody, enemyBodyFixture,
          camera)
      {
        boolean handled = false;

        @Override
        public void checkCollisions()
        {

          switch (Level.this.handleEnemyContact(Level.this.player, this, handled, false))
          {
            case NONE:
              handled = false;
              break;
            case PLAYER_HIT:
              handled = true;
              break;
            case ENEMY_HIT:
              handled = true;
              break;
            default:
              break;
          }
          for (int i = 0; i < Level.this.projectiles.size(); i++)
          {
            if (!dead && Level.this.projectiles.get(i).body.isActive()
                && a(Level.this.projectiles.get(i)))
            {
              Level.this.projectiles.get(i).release();
            }
          }
        }
      };
      enemy.b(2);

      this.c(enemy);

    }
    else if (type.equals("ffish"))
    {

      PlatformEnemy enemy = new PlatformEnemy(mapObject.a + mapObject.c / 2, 704 - mapObject.b - mapObject.d / 2,
          game.flyingFishRegion, vertexBufferObjectManager,
          physicsWorld, BodyDef.BodyType.KinematicBody, floatingEnemyFixture,
          camera)
      {

        boolean handled = false;

        @Override
        public void afterUpdate()
        {
          super.afterUpdate();
          // Bullet hits are checked in afterUpdate after super.afterUpdate(), not in
          // checkCollisions, and they set hitByBullet before onHit().
          for (int i = 0; i < Level.this.projectiles.size(); i++)
          {
            if (!dead && Level.this.projectiles.get(i).body.isActive()
                && a(Level.this.projectiles.get(i)))
            {
              hitDirection = (int) (Level.this.player.z() - z());
              hitByBullet = true;
              onHit();
              Level.this.projectiles.get(i).release();
            }
          }
        }

        @Override
        public void checkCollisions()
        {
          switch (Level.this.handleEnemyContact(Level.this.player, this, handled, false))
          {
            case NONE:
              handled = false;
              break;
            case PLAYER_HIT:
              handled = true;
              break;
            case ENEMY_HIT:
              handled = true;
              break;
            default:
              break;
          }
        }
      };

      enemy.b(2);

      this.c(enemy);
    }

    else if (type.equals("sea_bomb"))
    {

      SeaBombEnemy enemy = new SeaBombEnemy(mapObject.a + mapObject.c / 2, 704 - mapObject.b - mapObject.d / 2,
          game.seaBombRegion, vertexBufferObjectManager,
          physicsWorld, BodyDef.BodyType.KinematicBody, floatingEnemyFixture,
          camera)
      {

        boolean handled = false;

        @Override
        public void checkCollisions()
        {
          switch (Level.this.handleEnemyContact(Level.this.player, this, handled, false))
          {
            case NONE:
              handled = false;
              break;
            case PLAYER_HIT:
              // On PLAYER_HIT the bomb also calls onHit() on itself, then falls through to be marked
              // handled.
              onHit();
              // falls through
            case ENEMY_HIT:
              handled = true;
              break;
            default:
              break;
          }

          for (int i = 0; i < Level.this.projectiles.size(); i++)
          {
            if (!dead && Level.this.projectiles.get(i).body.isActive()
                && a(Level.this.projectiles.get(i)))
            {
              Level.this.addScore(100);
              onHit();
              Level.this.projectiles.get(i).release();
            }
          }
        }
      };

      enemy.b(2);

      this.c(enemy);
    }

    else if (type.equals("sea_fish"))
    {

      SlidingEnemy enemy = new SlidingEnemy(mapObject.a + mapObject.c / 2, 704 - mapObject.b - mapObject.d / 2,
          game.seaFishRegion, vertexBufferObjectManager,
          physicsWorld, BodyDef.BodyType.KinematicBody, floatingEnemyFixture,
          camera)
      {

        boolean handled = false;

        @Override
        public void checkCollisions()
        {
          switch (Level.this.handleEnemyContact(Level.this.player, this, handled, false))
          {
            case NONE:
              handled = false;
              break;
            case PLAYER_HIT:
              handled = true;
              break;
            case ENEMY_HIT:
              handled = true;
              break;
            default:
              break;
          }
          for (int i = 0; i < Level.this.projectiles.size(); i++)
          {
            if (!dead && Level.this.projectiles.get(i).body.isActive()
                && a(Level.this.projectiles.get(i)))
            {
              hitDirection = (int) (Level.this.player.z() - z());
              onHit();
              Level.this.projectiles.get(i).release();
            }
          }
        }
      };
      enemy.b(2);

      this.c(enemy);
    }
    else if (type.equals("crab"))
    {
      RollingEnemy enemy = new RollingEnemy(mapObject.a + mapObject.c / 2, 704 - mapObject.b - mapObject.d / 2,
          game.crabRegion, vertexBufferObjectManager,
          physicsWorld, BodyDef.BodyType.DynamicBody, enemyBodyFixture,
          camera)
      {

        boolean handled = false;

        @Override
        public void checkCollisions()
        {

          switch (Level.this.handleEnemyContact(Level.this.player, this, handled, false))
          {
            case NONE:
              handled = false;
              break;
            case PLAYER_HIT:
              handled = true;
              break;
            case ENEMY_HIT:
              handled = true;
              break;
            default:
              break;
          }
          for (int i = 0; i < Level.this.projectiles.size(); i++)
          {
            if (!dead && Level.this.projectiles.get(i).body.isActive()
                && a(Level.this.projectiles.get(i)))
            {
              hitDirection = (int) (Level.this.player.z() - z());

              onHit();
              Level.this.projectiles.get(i).release();
            }
          }

        }
      };

      enemy.b(2);

      this.c(enemy);
    }

    else if (type.equals("octopus"))
    {
      JumpingEnemy enemy = new JumpingEnemy(mapObject.a + mapObject.c / 2, 704 - mapObject.b - mapObject.d / 2,
          game.octopusRegion, vertexBufferObjectManager,
          physicsWorld, BodyDef.BodyType.DynamicBody, octopusFixture,
          camera)
      {
        boolean handled = false;

        @Override
        public void checkCollisions()
        {

          switch (Level.this.handleEnemyContact(Level.this.player, this, handled, false))
          {
            case NONE:
              handled = false;
              break;
            case PLAYER_HIT:
              handled = true;
              break;
            case ENEMY_HIT:
              handled = true;
              break;
            default:
              break;
          }

          for (int i = 0; i < Level.this.projectiles.size(); i++)
          {
            if (!dead && Level.this.projectiles.get(i).body.isActive()
                && a(Level.this.projectiles.get(i)))
            {
              hitDirection = (int) (Level.this.player.z() - z());

              onHit();
              Level.this.projectiles.get(i).release();
            }
          }

        }
      };

      enemy.b(2);

      this.c(enemy);
    }

    else if (type.equals("spider") || type.equals("spider_white"))
    {
      // spider_white uses the same spiderRegion and differs only in the true it passes as the last
      // constructor argument.
      DroppingEnemy enemy = new DroppingEnemy(mapObject.a + mapObject.c / 2, 704 - mapObject.b - mapObject.d / 2,
          game.spiderRegion, vertexBufferObjectManager,
          physicsWorld, BodyDef.BodyType.KinematicBody, enemyBodyFixture,
          camera, type.equals("spider_white"))
      {
        boolean handled = false;

        @Override
        public void checkCollisions()
        {

          switch (Level.this.handleEnemyContact(Level.this.player, this, handled, true))
          {
            case NONE:
              handled = false;
              break;
            case PLAYER_HIT:
              handled = true;
              break;
            case ENEMY_HIT:
              handled = true;
              break;
            default:
              break;
          }

          // touching the thread while hanging low
          if (Level.this.player.a(this.thread) && Math.abs(Level.this.player.z() - z()) < 10.0F
              && hitPoints > 1)
          {
            // Applies only while hitPoints is above 1 and the player is within 10 px horizontally. An
            // invincible player beats the spider for 100 points. Otherwise the player takes the same
            // damage as from an enemy body.
            if (Level.this.player.invincible)
            {
              onHit();
              handled = true;
              Level.this.addScore(100);
            }
            else if (!Level.this.player.inAction)
            {
              onHit();

              if (Level.this.player.shrink() == 0)
              {
                if (Level.this.currentMusic != null)
                {
                  Level.this.currentMusic.f();
                }

                Level.this.killPlayer(true, false);
              }
              else
              {
                Level.onPlayerHurt();
                Level.this.player.blink();
              }
              handled = true;
            }
          }

          for (int i = 0; i < Level.this.projectiles.size(); i++)
          {
            // While hitPoints is above 1, a bullet touching the thread counts as a hit on the spider.
            if (!dead && Level.this.projectiles.get(i).body.isActive()
                && (a(Level.this.projectiles.get(i))
                    || hitPoints > 1 && this.thread.a(Level.this.projectiles.get(i))))
            {
              Level.this.addScore(100);
              onHit();
              Level.this.projectiles.get(i).release();
            }
          }
        }
      };

      enemy.b(2);

      this.c(enemy);
    }
    else if (type.equals("bird"))
    {
      // B() and D() here are the scene's own methods, not the bird's, because constructor
      // arguments are evaluated in spawnEnemy before the anonymous bird exists. The object's x and
      // y are not moved to its centre here, unlike the other kinds.
      final FlyingAnimationEnemy enemy = new FlyingAnimationEnemy(mapObject.a - B() / 2.0F, 704 - mapObject.b - D() / 2.0F,
          game.birdRegion, vertexBufferObjectManager,
          physicsWorld, BodyDef.BodyType.KinematicBody, floatingEnemyFixture, camera)
      {
        boolean handled = false;

        @Override
        public void checkCollisions()
        {

          switch (Level.this.handleEnemyContact(Level.this.player, this, handled, true))
          {
            case NONE:
              handled = false;
              break;
            case PLAYER_HIT:
              handled = true;
              break;
            case ENEMY_HIT:
              handled = true;
              break;
            default:
              break;
          }

          for (int i = 0; i < Level.this.projectiles.size(); i++)
          {
            if (!dead && Level.this.projectiles.get(i).body.isActive()
                && a(Level.this.projectiles.get(i)))
            {
              hitDirection = (int) (Level.this.player.z() - z());
              onHit();
              Level.this.projectiles.get(i).release();
            }
          }
        }
      };

      // every few seconds the bird plays its attack animation and drops an egg
      enemy.a(new org.andengine.b.b.b.b(4.0F, true, new org.andengine.b.b.b.a_2()
      {
        @Override
        public void a(org.andengine.b.b.b.b pTimerHandler)
        {
          // The timer repeats every 4 s. A bird that is inactive or dead drops nothing on that
          // tick, but the timer keeps running.
          if (enemy.active && !enemy.dead)
          {
            long[] frameDurations = {0L, 0L, 0L, 0L, 100L, 100L, 100L, 100L};
            org.andengine.c.e.a_2.a_3 listener = new org.andengine.c.e.a_2.a_3()
            {
              @Override
              public void a()
              {
              }

              @Override
              public void b()
              {

              }

              @Override
              public void a(int pIndex)
              {
              }

              @Override
              public void c()
              {

                long[] frameDurations = {100L, 100L, 100L, 100L};

                enemy.aM = enemy.aM - 4;
                enemy.a(frameDurations, null);

                // The egg starts at the bird's x, a third of the bird's D() below its A(), and is
                // mirrored through d(true) when the bird's X() holds. It is a CannonEnemy with
                // canStomp false, and a bullet hit on it adds 100 and calls onHit().
                CannonEnemy egg = new CannonEnemy(enemy.z(), enemy.A() - enemy.D() / 3.0F,
                    game.eggRegion, vertexBufferObjectManager,
                    physicsWorld, BodyDef.BodyType.KinematicBody, eggFixture, camera)
                {
                  boolean handled = false;

                  @Override
                  public void checkCollisions()
                  {

                    switch (Level.this.handleEnemyContact(Level.this.player, this, this.handled, false))
                    {
                      case NONE:
                        this.handled = false;
                        break;
                      case PLAYER_HIT:
                        this.handled = true;
                        break;
                      case ENEMY_HIT:
                        this.handled = true;
                        break;
                      default:
                        break;
                    }
                    for (int i = 0; i < Level.this.projectiles.size(); i++)
                    {
                      if (!dead && Level.this.projectiles.get(i).body.isActive()
                          && a(Level.this.projectiles.get(i)))
                      {
                        Level.this.addScore(100);
                        onHit();
                        Level.this.projectiles.get(i).release();
                      }
                    }
                  }
                };
                if (enemy.X())
                {
                  egg.d(true);
                }

                if (!enemy.a(camera) && game.eggSound != null)
                {
                  game.eggSound.e();
                }
                Level.this.c(egg);
              }
            };
            enemy.aG.a(frameDurations, 3);
            enemy.a(listener);

          }
        }
      }));

      enemy.b(2);

      this.c(enemy);
    }
    else if (type.equals("vbird"))
    {
      FlyingEnemy enemy = new FlyingEnemy(mapObject.a + mapObject.c / 2, 704 - mapObject.b - mapObject.d / 2,
          game.vbirdRegion, vertexBufferObjectManager,
          physicsWorld, BodyDef.BodyType.KinematicBody, floatingEnemyFixture, camera)
      {
        boolean handled = false;

        @Override
        public void checkCollisions()
        {

          switch (Level.this.handleEnemyContact(Level.this.player, this, handled, true))
          {
            case NONE:
              handled = false;
              break;
            case PLAYER_HIT:
              handled = true;
              break;
            case ENEMY_HIT:
              handled = true;
              break;
            default:
              break;
          }

          for (int i = 0; i < Level.this.projectiles.size(); i++)
          {
            if (!dead && Level.this.projectiles.get(i).body.isActive()
                && a(Level.this.projectiles.get(i)))
            {
              hitDirection = (int) (Level.this.player.z() - z());
              onHit();
              Level.this.projectiles.get(i).release();
            }
          }
        }
      };
      enemy.b(2);

      this.c(enemy);
    }
    else if (type.equals("bee"))
    {
      BeeEnemy enemy = new BeeEnemy(mapObject.a + mapObject.c / 2, 704 - mapObject.b - mapObject.d / 2,
          game.beeRegion, vertexBufferObjectManager,
          physicsWorld, BodyDef.BodyType.KinematicBody, floatingEnemyFixture, camera,
          this)
      {
        boolean handled = false;

        @Override
        public void checkCollisions()
        {

          switch (Level.this.handleEnemyContact(Level.this.player, this, handled, true))
          {
            case NONE:
              handled = false;
              break;
            case PLAYER_HIT:
              handled = true;
              break;
            case ENEMY_HIT:
              handled = true;
              break;
            default:
              break;
          }

          for (int i = 0; i < Level.this.projectiles.size(); i++)
          {
            if (!dead && Level.this.projectiles.get(i).body.isActive()
                && a(Level.this.projectiles.get(i)))
            {
              hitDirection = (int) (Level.this.player.z() - z());
              // A bullet hit on the bee also calls R() and turns dropBody into a dynamic body
              // placed at the bee's position in Box2D units, before onHit().
              R();
              dropBody.setTransform(z() / 32.0F,
                  A() / 32.0F, 0.0F);
              dropBody.setType(BodyDef.BodyType.DynamicBody);
              onHit();
              Level.this.projectiles.get(i).release();
            }
          }

        }
      };

      enemy.b(2);

      this.c(enemy);
    }
    else if (type.equals("frog"))
    {
      ChargingEnemy enemy = new ChargingEnemy(mapObject.a + mapObject.c / 2, 704 - mapObject.b - mapObject.d / 2,
          game.frogRegion, vertexBufferObjectManager,
          physicsWorld, BodyDef.BodyType.DynamicBody, frogFixture,
          camera, this)
      {

        boolean handled = false;

        @Override
        public void checkCollisions()
        {

          switch (Level.this.handleEnemyContact(Level.this.player, this, handled, true))
          {
            case NONE:
              handled = false;
              break;
            case PLAYER_HIT:
              handled = true;
              break;
            case ENEMY_HIT:
              handled = true;
              break;
            default:
              break;
          }
          for (int i = 0; i < Level.this.projectiles.size(); i++)
          {
            if (!dead && Level.this.projectiles.get(i).body.isActive()
                && a(Level.this.projectiles.get(i)))
            {
              hitDirection = (int) (Level.this.player.z() - z());
              onHit();
              Level.this.projectiles.get(i).release();
            }
          }
        }

      };
      enemy.b(2);

      this.c(enemy);
    }

    else if (type.equals("chain") || type.equals("chain2"))
    {
      // Like fblock, fireball and saw, chains take back the 100, so they do not count toward
      // maxScore. firstKind picks the chain or chain2 region and is also passed to the
      // constructor.
      maxScore -= 100;

      boolean firstKind = type.equals("chain");
      LaunchingEnemy enemy = new LaunchingEnemy(mapObject.a + mapObject.c / 2, 704 - mapObject.b - mapObject.d / 2,
          firstKind ? game.chainRegion : game.chain2Region, vertexBufferObjectManager,
          camera, firstKind)
      {
        @Override
        public void onTick()
        {
          // Uses the player's hitBox rather than the whole player. invincible and inAction both
          // shield the player.
          if (!a(Level.this.camera) && a(Level.this.player.hitBox)
              && !Level.this.player.invincible && !Level.this.player.inAction)
          {
            if (Level.this.player.shrink() == 0)
            {
              if (Level.this.currentMusic != null)
              {
                Level.this.currentMusic.f();
              }
              Level.this.killPlayer(true, false);
            }
            else
            {
              Level.onPlayerHurt();
              Level.this.player.blink();
            }
          }
        }
      };

      enemy.b(2);

      this.c(enemy);
    }
    else if (type.equals("fireball"))
    {
      maxScore -= 100;
      RotatingEnemy enemy = new RotatingEnemy(mapObject.a + mapObject.c / 2, 704 - mapObject.b - mapObject.d / 2,
          game.fireballRegion, vertexBufferObjectManager,
          camera)
      {
        @Override
        public void onTick()
        {

          // Damage needs an overlap plus a horizontal gap under 0.8 of the fireball's B(), for
          // example 32 px when B() is 40, and a player that is neither invincible nor inAction.
          if (!a(Level.this.camera) && a(Level.this.player)
              && Math.abs(Level.this.player.z() - z()) < B() * 0.8F
              && !Level.this.player.invincible && !Level.this.player.inAction)
          {
            if (Level.this.player.shrink() == 0)
            {
              if (Level.this.currentMusic != null)
              {
                Level.this.currentMusic.f();
              }
              Level.this.killPlayer(true, false);
            }
            else
            {
              Level.onPlayerHurt();
              Level.this.player.blink();
            }
          }
        }
      };
      enemy.b(2);

      this.c(enemy);
    }
    else if (type.equals("saw"))
    {

      maxScore -= 100;
      // A StaticBody with no bullet loop, so bullets are neither tested nor released here.
      // canStomp is false.
      StationaryEnemy enemy = new StationaryEnemy(mapObject.a + mapObject.c / 2, 704 - mapObject.b - mapObject.d / 2,
          game.sawRegion, vertexBufferObjectManager,
          physicsWorld, BodyDef.BodyType.StaticBody, enemyBodyFixture, camera)
      {
        boolean handled = false;

        @Override
        public void checkCollisions()
        {
          switch (Level.this.handleEnemyContact(Level.this.player, this, this.handled, false))
          {
            case NONE:
              this.handled = false;
              break;
            case PLAYER_HIT:
              this.handled = true;
              break;
            case ENEMY_HIT:
              this.handled = true;
              break;
            default:
              break;
          }
        }
      };

      enemy.b(2);

      // Saw and cactus are attached to itemLayer rather than directly to the scene.
      itemLayer.c(enemy);
    }

    else if (type.equals("cactus"))
    {
      TrackingEnemy enemy = new TrackingEnemy(mapObject.a + mapObject.c / 2, 704 - mapObject.b - mapObject.d / 2,
          game.cactusRegion, vertexBufferObjectManager,
          physicsWorld, BodyDef.BodyType.StaticBody, enemyBodyFixture, camera,
          this)
      {

        boolean handled = false;

        @Override
        public void checkCollisions()
        {
          switch (Level.this.handleEnemyContact(Level.this.player, this, handled, false))
          {
            case NONE:
              handled = false;
              break;
            case PLAYER_HIT:
              handled = true;
              break;
            case ENEMY_HIT:
              handled = true;
              break;
            default:
              break;
          }
          for (int i = 0; i < Level.this.projectiles.size(); i++)
          {
            if (!dead && Level.this.projectiles.get(i).body.isActive()
                && a(Level.this.projectiles.get(i)))
            {
              if (Level.this.game.enemyHitSound != null)
              {
                Level.this.game.enemyHitSound.e();
              }
              Level.this.addScore(100);
              onHit();

              Level.this.projectiles.get(i).release();
            }
          }
        }
      };
      enemy.active = false;

      itemLayer.c(enemy);
    }

    else if (type.equals("skeleton"))
    {
      maxScore += 7000;

      // Needs a second property that parses as an integer. The value is passed to LevelEndTrigger
      // twice.
      int distance = Integer.parseInt(mapObject.e.get(1).a);

      BossEnemy enemy = new LevelEndTrigger(this, mapObject.a + mapObject.c / 2, 704 - mapObject.b - mapObject.d / 2,
          game.bossRegion, vertexBufferObjectManager,
          physicsWorld, BodyDef.BodyType.DynamicBody, enemyBodyFixture, camera, distance,
          player, this, distance);

      enemy.b(2);

      this.c(enemy);
    }

    else if (type.equals("snowman"))
    {

      maxScore += 100;

      // Built with solidFixture on a StaticBody, like ground blocks. Together with the 100 at the
      // top, each snowman adds 200 to maxScore.
      GroundEnemy enemy = new DelayedSpawner(this, mapObject.a + mapObject.c / 2, 704 - mapObject.b - mapObject.d / 2,
          game.snowmanRegion, vertexBufferObjectManager,
          physicsWorld, BodyDef.BodyType.StaticBody, solidFixture, camera, player,
          this);

      enemy.b(2);

      this.c(enemy);
    }

  }

  // Resolves a touch between the player and an enemy: stomp, shell kick or damage to the player
  ContactResult handleEnemyContact(Player player, Enemy enemy, boolean handled, boolean canStomp)
  {
    ContactResult result;
    // Returns NONE when either argument is null, the sprites do not overlap, or the enemy is dead.
    // An overlap gives TOUCHING unless one of the hit paths below returns first. Those paths need
    // touchingEnemy from beginContact, handled false and a living player.
    if (enemy != null && player != null && player.a(enemy) && !enemy.dead)
    {
      if (!enemy.dead)
      {
        if (touchingEnemy && !handled && !enemy.dead && !player.killed)
        {
          boolean stomped;
          // A stomp needs canStomp, the player above the enemy by the height test, and a downward
          // speed faster than 8. Example: player.A() 300, player.D() 64, enemy.D() 32 and
          // enemy.A() 280 give 300 - 32 + 16 + 5 = 289 > 280, and a vertical velocity of -10
          // completes the stomp.
          if (canStomp && player.A() - player.D() / 2.0F + enemy.D() / 2.0F + 5.0F > enemy.A()
              && player.body.getLinearVelocity().y < -8.0F)
          {
            stomped = true;
          }
          else
          {
            stomped = false;
          }
          if (player.invincible || stomped)
          {
            if (stomped)
            {
              player.bounce();
              // Clearing touchingEnemy after the bounce means no further hit is applied until
              // beginContact reports a new touch.
              touchingEnemy = false;
            }
            if (enemy.hasShell)
            {
              // kickSide is -1 when the player's x is smaller than the enemy's, and 1 otherwise,
              // including when the two are equal.
              if (player.z() < enemy.z())
              {
                enemy.kickSide = -1;
              }
              else
              {
                enemy.kickSide = 1;
              }
            }
            if (player.invincible)
            {
              // An invincible player gives the enemy hurt(-1) even without a stomp. A stomp while
              // not invincible calls onHit() instead.
              enemy.hurt(-1);
            }
            else
            {
              enemy.onHit();
            }
            addScore(100);
            // canBeHit picks the result: ENEMY_HIT marks the caller handled, while NONE
            // leaves it free.
            return enemy.canBeHit ? ContactResult.ENEMY_HIT : ContactResult.NONE;
          }
          // A hasShell enemy showing its last frame (aM == ac() - 1) and not yet kicked is
          // kicked instead of hurting the player.
          if (enemy.hasShell && enemy.aM == enemy.ac() - 1 && !enemy.kicked)
          {
            if (player.z() < enemy.z())
            {
              enemy.kickSide = -1;
            }
            else
            {
              enemy.kickSide = 1;
            }
            enemy.onHit();
            return ContactResult.ENEMY_HIT;
          }
          // Harmless enemies, and players that are inAction, cause no damage. Otherwise a shrink()
          // result of 0 ends the run with knockback, and any other result calls blink().
          if (enemy.canDamage && !player.inAction)
          {
            if (player.shrink() == 0)
            {
              if (currentMusic != null)
              {
                currentMusic.f();
              }
              killPlayer(true, false);
            }
            else
            {
              player.blink();
            }
            return ContactResult.PLAYER_HIT;
          }
        }
      }
      else
      {
        player.bounce();
      }
      result = ContactResult.TOUCHING;
    }
    else
    {
      result = ContactResult.NONE;
    }
    return result;
  }

  private void startLevelTimer()
  {
    // Keeps the handler in timer. The constructor's 0.2 s timer calls this after setting up the
    // intro scene, so the countdown starts then rather than at construction.
    a(timer = new org.andengine.b.b.b.b(0.5F, true, new CountdownTimer(this)));
  }

  // Throws the four debris pieces of a broken block from the given position
  void spawnDebris(float x, float y, int variant)
  {
    // Example: a break at (320, 480) puts piece 0 at ((320 - 16) / 32, (480 + 16) / 32) = (9.5,
    // 15.5). The upper pieces, 0 and 1, leave at 17 upward and the lower pieces at 14. The left
    // pieces move at -2 and spin at 7, and the right pieces at +2 and -7.
    Body[] bodies = debrisPool.get(poolIndex);
    poolIndex = (poolIndex + 1) % debrisPool.size();
    for (int i = 0; i < bodies.length; i++)
    {
      // getUserData() returns the piece sprite that createDebrisPool stored on the body. For
      // variant v, its aM becomes 3v + 2.
      Body body = bodies[i];
      ((org.andengine.c.e.f) body.getUserData()).aM = (variant + 1) * 3 - 1;
      if (i == 0)
      {
        body.setTransform((x - 16.0F) / 32.0F, (y + 16.0F) / 32.0F, 0.0F);
        body.setLinearVelocity(-2.0F, 17.0F);
        body.setAngularVelocity(7.0F);
      }
      else if (i == 1)
      {
        body.setTransform((x + 16.0F) / 32.0F, (y + 16.0F) / 32.0F, 0.0F);
        body.setLinearVelocity(2.0F, 17.0F);
        body.setAngularVelocity(-7.0F);
      }
      else if (i == 2)
      {
        body.setTransform((x - 16.0F) / 32.0F, (y - 16.0F) / 32.0F, 0.0F);
        body.setLinearVelocity(-2.0F, 14.0F);
        body.setAngularVelocity(7.0F);
      }
      else
      {
        body.setTransform((x + 16.0F) / 32.0F, (y - 16.0F) / 32.0F, 0.0F);
        body.setLinearVelocity(2.0F, 14.0F);
        body.setAngularVelocity(-7.0F);
      }
    }
  }

  /**
   * Runs once: killed is set at the start and checked on entry, and most player checks elsewhere
   * skip killed players. The saved bullets and playerState are reset to 0 right away. With
   * knockBack, the body is reactivated 0.8 s later with an impulse of (-30 × direction, 40) and
   * the game-over scene opens at 2.5 s. Without it, the scene opens at 1.5 s. alternateMessage
   * picks the second resource string.
   */
  void killPlayer(boolean knockBack, final boolean alternateMessage)
  {
    if (!player.killed)
    {
      if (game.adManager != null)
      {
        game.adManager.f();
      }
      player.swimming = false;
      player.health = 0;
      player.killed = true;
      game.camera.p = null;
      if (currentMusic != null)
      {
        currentMusic.f();
      }
      if (game.deathSound != null)
      {
        game.deathSound.e();
      }
      hud.c(-1000.0F);
      levelPrefs.edit().putInt("bullets", 0).commit();
      levelPrefs.edit().putInt("playerState", 0).commit();
      player.body.setLinearVelocity(0.0F, 0.0F);
      // -1 when X() holds and 1 otherwise, so the knockback impulse's x, -30 × direction, comes
      // out as +30 or -30.
      final int direction = player.X() ? -1 : 1;
      player.inAction = true;
      // Every fixture becomes a Box2D sensor, which reports contacts but gets no collision
      // response, so the body falls through the level once it is reactivated.
      for (int i = 0; i < player.body.getFixtureList().size; i++)
      {
        player.body.getFixtureList().get(i).setSensor(true);
      }
      // health is already 0 from above, so endContact's foot handling, which requires health above
      // 0, leaves footContacts unchanged from here on.
      player.body.setActive(false);
      if (player.form == 2)
      {
        player.d(23);
      }
      else
      {
        player.d(22);
      }
      if (knockBack)
      {
        a(new org.andengine.b.b.b.b(0.8F, new org.andengine.b.b.b.a_2()
        {
          @Override
          public void a(org.andengine.b.b.b.b pTimerHandler)
          {
            player.body.setActive(true);
            player.body.applyLinearImpulse(new Vector2(-30.0F * direction, 40.0F),
                player.body.getWorldCenter(), true);
          }
        }));
        a(new org.andengine.b.b.b.b(2.5F, new org.andengine.b.b.b.a_2()
        {
          @Override
          public void a(org.andengine.b.b.b.b pTimerHandler)
          {
            String defaultMessage = game.activity.getString(2131165310);
            String message = alternateMessage ? game.activity.getString(2131165370) : defaultMessage;
            Level.this.a(new LevelSelectScene(camera, game, vertexBufferObjectManager, Level.this, engine,
                levelNumber, message), false, true, true);
          }
        }));
      }
      else
      {
        a(new org.andengine.b.b.b.b(1.5F, new org.andengine.b.b.b.a_2()
        {
          @Override
          public void a(org.andengine.b.b.b.b pTimerHandler)
          {
            String defaultMessage = game.activity.getString(2131165310);
            String message = alternateMessage ? game.activity.getString(2131165370) : defaultMessage;
            Level.this.a(new LevelSelectScene(camera, game, vertexBufferObjectManager, Level.this, engine,
                levelNumber, message), false, true, true);
          }
        }));
      }
    }
  }

  /**
   * The HUD controls are built before the player exists. Their handlers read player only when
   * touched, and player is assigned inside loadLevel further down.
   */
  public Level(final int levelNumber)
  {

    this.levelNumber = levelNumber;

    // playGamesPrefs holds coinsCollectedGP, and levelPrefs holds the level keys. setLevel(this)
    // is called before any level content exists.
    playGamesPrefs = GameContext.getInstance().activity.getSharedPreferences("play_games", Context.MODE_PRIVATE);

    levelPrefs = GameContext.getInstance().activity.getSharedPreferences("levels", Context.MODE_PRIVATE);

    GameContext.getInstance().setLevel(this);

    coinsCollected = playGamesPrefs.getInt("coinsCollectedGP", 0);

    game.levelReady = false;

    // Every tenth level (10, 20, 30) uses game.castleMusic, and the rest use levelMusic.
    if (levelNumber % 10 == 0)
    {
      currentMusic = game.castleMusic;
    }
    else
    {
      currentMusic = GameContext.getInstance().levelMusic;
    }

    if (currentMusic != null)
    {
      currentMusic.k();
    }

    hud = new org.andengine.b.a.a.a_2();

    // A local x below B() / 2 means left, and anything else means right. index remembers the
    // current side (0 none, 1 left, 2 right), so MOVE events within the same half do nothing and
    // only a crossing restarts movement. Example: with B() 400, a local x of 150 means left.
    org.andengine.c.b.b moveTouchArea = new org.andengine.c.b.b(180.0F, 150.0F, 400.0F, 160.0F, vertexBufferObjectManager)
    {

      int index = 0;

      @Override
      public boolean a(org.andengine.e.b.a_2 event, float pTouchAreaLocalX,
          float pTouchAreaLocalY)
      {
        super.a(event, pTouchAreaLocalX, pTouchAreaLocalY);

        switch (event.d())
        {
          case MotionEvent.ACTION_DOWN:
          case MotionEvent.ACTION_MOVE:
            if (pTouchAreaLocalX < B() / 2.0F)
            {
              if (index == 2 || index == 0)
              {
                rightArrow.aM = 0;
                leftArrow.aM = 1;
                index = 1;

                player.startMoving(false);
                player.updateAnimation();
              }
            }
            else
            {
              if (index == 1 || index == 0)
              {
                rightArrow.aM = 1;
                leftArrow.aM = 0;
                index = 2;
                player.startMoving(true);
                player.updateAnimation();

              }
            }
            break;
          // Lifting the finger anywhere in the area stops movement and sets both arrows' aM back
          // to 0.
          case MotionEvent.ACTION_UP:

            index = 0;
            player.stopMoving();

            rightArrow.aM = 0;
            leftArrow.aM = 0;
            break;

          default:
            break;
        }

        return true;
      }

    };
    moveTouchArea.a(org.andengine.g.a.c.a_2.i);

    org.andengine.c.e.e baseSprite = new org.andengine.c.e.e(moveTouchArea.B() / 2.0F,
        moveTouchArea.D() / 2.0F,
        game.padBaseRegion, vertexBufferObjectManager);

    rightArrow = new org.andengine.c.e.f(baseSprite.B() - 35.0F,
        baseSprite.D() / 2.0F,
        game.arrowRegion, vertexBufferObjectManager);

    rightArrow.h(0.4F);

    leftArrow = new org.andengine.c.e.f(35.0F,
        baseSprite.D() / 2.0F,
        game.arrowRegion, vertexBufferObjectManager);

    leftArrow.d(true);

    leftArrow.h(0.4F);

    // enters or leaves a bonus area while standing on a pipe trigger
    downButton = new org.andengine.c.e.c(baseSprite.B() / 2.0F,
        20.0F,
        game.downButtonRegion, vertexBufferObjectManager)
    {
      @Override
      public boolean a(org.andengine.e.b.a_2 event, float pTouchAreaLocalX, float pTouchAreaLocalY)
      {
        super.a(event, pTouchAreaLocalX, pTouchAreaLocalY);
        switch (event.d())
        {
          case MotionEvent.ACTION_DOWN:
            player.showDuckFrame();
            // enterFlag chooses entering or leaving. fallX, returnX, spawnX and spawnY are read at
            // the press. The teleporting checks keep a second tap from restarting the move.
            if (inTrigger)
            {
              if (enterFlag)
              {
                Level.this.drawMapOverPlayer();
                if (!player.teleporting)
                {
                  player.endInvincibility();
                  if (GameContext.getInstance().pipeSound != null)
                  {
                    GameContext.getInstance().pipeSound.e();
                  }
                  // The body is switched to kinematic, which Box2D does not move under gravity or
                  // collisions, before the descent starts.
                  player.body.setType(BodyDef.BodyType.KinematicBody);
                  player.inAction = true;
                  player.teleporting = true;
                  player.transitioning = true;
                  // Sinks 150 px over 1.5 s before RespawnCallback takes over.
                  player.a(new org.andengine.c.a.l(1.5F, player.A(), player.A() - 150.0F,
                      new RespawnCallback(player, Level.this, cameraMaxX, returnX, fallX)));
                }
                if (waterMode)
                {
                  player.swimming = true;
                }
                break;
              }
              if (!player.teleporting)
              {
                if (GameContext.getInstance().pipeSound != null)
                {
                  GameContext.getInstance().pipeSound.e();
                }
                player.body.setType(BodyDef.BodyType.KinematicBody);
                player.stopMoving();
                player.showDuckFrame();
                player.teleporting = true;
                player.inAction = true;
                Level.this.drawMapOverPlayer();
                player.a(new org.andengine.c.a.l(1.5F, player.A(), player.A() - 150.0F,
                    new LevelRespawnCallback(player, spawnX, spawnY, cameraMaxX, Level.this)));
              }
              if (waterMode)
              {
                player.swimming = false;
              }
            }
            break;
          case MotionEvent.ACTION_UP:
            // On release, resetFrame() runs only outside a pipe and with jumps left.
            if (!player.teleporting && player.footContacts > 0)
            {
              player.resetFrame();
            }
            break;
          default:
            break;
        }
        return true;
      }
    };

    downButton.h(0.4F);

    // The left half of this area fires when player.form is 2, and the right half jumps, or swims
    // while swimming. index, pressed and firstTap persist between events in the same way as the
    // move area's index. Example: with B() 360, a local x of 100 is below 180 and lands on the
    // fire side.
    org.andengine.c.b.b actionTouchArea = new org.andengine.c.b.b(1020.0F, 110.0F, 360.0F, 160.0F, vertexBufferObjectManager)
    {

      int index = 0;
      boolean pressed = false;
      boolean firstTap = true;

      @Override
      public boolean a(org.andengine.e.b.a_2 event, float pTouchAreaLocalX,
          float pTouchAreaLocalY)
      {
        super.a(event, pTouchAreaLocalX, pTouchAreaLocalY);

        switch (event.d())
        {
          case MotionEvent.ACTION_DOWN:
          case MotionEvent.ACTION_MOVE:

            // firstTap allows one bullet per press. It only matters at form 2 and is reset
            // on ACTION_UP.
            if (pTouchAreaLocalX < B() / 2.0F)
            {
              if (index == 2 || index == 0)
              {
                rightPad.aM = 0;
                leftPad.aM = 1;
                Q();

                index = 1;
                pressed = true;
                // 0.7 s after a press on the fire side, if pressed still holds and the player is
                // not swimming, a non-zero player.speed becomes 18.
                a(new org.andengine.b.b.b.b(0.7F, new org.andengine.b.b.b.a_2()
                {

                  @Override
                  public void a(org.andengine.b.b.b.b pTimerHandler)
                  {
                    if (pressed && !player.swimming)
                    {
                      if (player.speed != 0)
                      {
                        player.speed = 18;
                      }

                      if (player.aF)
                      {
                        player.updateAnimation();
                      }

                    }
                  }

                }));
                if (player.form == 2 && firstTap)
                {
                  firstTap = false;

                  for (int i = 0; i < projectiles.size(); i++)
                  {
                    Body bulletBody = projectiles.get(i).body;

                    if (!bulletBody.isActive())
                    {
                      // The shooting pose is set only when the player is not swimming or has
                      // exactly one foot contact. AnimationPicker is handed the previous player.aM
                      // and runs from a 0.16 s handler.
                      if (!player.swimming || player.footContacts == 1)
                      {
                        int currentIndex = player.aM;
                        player.aF = false;

                        if (player.form == 2)
                        {
                          player.aM = 21;
                        }

                        else
                        {
                          player.aM = 10;
                        }

                        player.a(new org.andengine.b.b.b.b(0.16F, new AnimationPicker(player,
                            currentIndex)));
                      }

                      if (game.shootSound != null)
                      {
                        game.shootSound.e();
                      }

                      projectiles.get(i).b(true);
                      bulletBody.setActive(true);
                      projectiles.get(i).g(0.8F);

                      // Touch shots fly flat at 25, or -25 when X() holds, and start 25 px ahead
                      // of the player. Example: a player at x 320 facing left starts the bullet at
                      // (320 - 25) / 32 ≈ 9.22.
                      float speed = 25.0F;
                      projectiles.get(i).d(false);

                      if (player.X())
                      {
                        speed = -25.0F;
                        projectiles.get(i).d(true);
                      }
                      bulletBody.setTransform((player.z() + speed) / 32.0F, player.A() / 32.0F, 0.0F);
                      projectiles.get(i).fired = true;
                      projectiles.get(i).speedX = speed;
                      projectiles.get(i).aF = false;
                      projectiles.get(i).aM = 0;

                      bulletBody.setLinearVelocity(speed, 0.0F);

                      projectiles.get(i).startAnimation();

                      Level.onBulletFired();
                      break;
                    }
                  }
                }
              }
            }
            else
            {
              // Jumping is refused while crouching, and a jump press sets pressed to false for the
              // 3.5 s check below.
              if ((index == 1 || index == 0) && !player.crouching)
              {
                rightPad.aM = 1;
                leftPad.aM = 0;
                index = 2;
                pressed = false;

                // After 3.5 s, resetSpeed() is called only if no press has happened since. Setting pressed
                // to true keeps it from running twice.
                a(new org.andengine.b.b.b.b(3.5F, new org.andengine.b.b.b.a_2()
                {

                  @Override
                  public void a(org.andengine.b.b.b.b pTimerHandler)
                  {
                    if (!pressed)
                    {
                      player.resetSpeed();
                      pressed = true;
                    }

                  }

                }));

                // keeps the jump velocity while the jump is held
                a(new org.andengine.b.b.b.b(0.01F, true, new org.andengine.b.b.b.a_2()
                {
                  @Override
                  public void a(org.andengine.b.b.b.b pTimerHandler)
                  {
                    // Holding keeps the jump going until the player has risen 163 px above
                    // jumpStartY or the upward speed is no longer above 3. Example: with
                    // jumpStartY 200, it continues while A() is below 363.
                    if (!player.swimming && !player.crouching && !player.busy && player.jumpHeld
                        && player.A() - player.jumpStartY < 163.0F && player.body.getLinearVelocity().y > 3.0F)
                    {
                      player.body.setLinearVelocity(new Vector2(player.body.getLinearVelocity().x,
                          player.jumpVelocity));
                    }
                  }

                }));

                // Each stroke under water sets the vertical speed to swimVelocity and sends up a
                // bubble a third of player.B() to the facing side, which rises 600 over 2 s before
                // HideEntityCallback.
                if (player.swimming)
                {

                  float bubbleX = player.X() ? player.z() - player.B() / 3.0F : player.z() + player.B() / 3.0F;

                  org.andengine.c.e.e bubble = new org.andengine.c.e.e(bubbleX, player
                      .A() + player.D(),
                      GameContext.getInstance().bubbleRegion,
                      GameContext.getInstance().vertexBufferObjectManager);

                  bubble.v();

                  bubble.a(new org.andengine.c.a.l(2.0F, player.A(), player.A() + 600.0F,
                      new HideEntityCallback(player, bubble)));

                  bubble.g(0.9F);
                  Level.this.c(bubble);

                  player.body.setLinearVelocity(new Vector2(player.body.getLinearVelocity().x,
                      player.swimVelocity));

                  player.showJumpFrame();

                  if (GameContext.getInstance().swimSound != null)
                  {
                    GameContext.getInstance().swimSound.e();
                  }
                }

                else if (player.footContacts > 0 || player.jumpCount <= 0L)
                {

                  // Once jumpCount is above 0, this handler starts no new jump until it returns to
                  // 0.
                  if (player.jumpCount == 0L && player.footContacts > 0 && player.health > 0)
                  {
                    // jumpStartY is the height the held-jump timer measures from, and jumpCount
                    // goes from 0 to 1.
                    player.jumpStartY = player.A();
                    player.jumping = true;

                    player.body.setLinearVelocity(new Vector2(player.body.getLinearVelocity().x,
                        player.jumpVelocity));

                    player.jumpCount += 1L;

                    player.jumpHeld = true;

                    if (GameContext.getInstance().jumpSound != null)
                    {
                      GameContext.getInstance().jumpSound.e();
                    }
                  }

                }
                else
                {
                  player.jumpHeld = false;
                }
              }
            }

            break;
          case MotionEvent.ACTION_UP:
            // Lifting re-arms firstTap so the next press can fire, and schedules the same 3.5 s
            // resetSpeed check as a jump press.
            firstTap = true;
            index = 0;
            rightPad.aM = 0;
            leftPad.aM = 0;
            Q();

            pressed = false;

            a(new org.andengine.b.b.b.b(3.5F, new org.andengine.b.b.b.a_2()
            {

              @Override
              public void a(org.andengine.b.b.b.b pTimerHandler)
              {
                if (!pressed)
                {
                  player.resetSpeed();
                  pressed = true;
                }

              }

            }));

            break;

          default:
            break;
        }

        return true;
      }

    };
    actionTouchArea.c(actionTouchArea.A() + 50.0F);

    actionTouchArea.b(actionTouchArea.z() + 20.0F);

    actionTouchArea.a(org.andengine.g.a.c.a_2.i);

    rightPad = new org.andengine.c.e.f(actionTouchArea.B() / 4.0F * 3.0F,
        actionTouchArea.D() / 2.0F,
        game.jumpPadRegion, vertexBufferObjectManager);

    rightPad.h(0.4F);
    leftPad = new org.andengine.c.e.f(actionTouchArea.B() / 4.0F,
        actionTouchArea.D() / 2.0F,
        game.firePadRegion, vertexBufferObjectManager);

    leftPad.h(0.4F);

    actionTouchArea.d(-45.0F);
    rightPad.d(-actionTouchArea.G());
    leftPad.d(-actionTouchArea.G());

    // Opens MainMenuScene with this scene, the level number and currentMusic. Any exception from
    // adManager.f() is ignored.
    org.andengine.c.e.c pauseButton = new org.andengine.c.e.c(1145.0F, 650.0F,
        game.pauseButtonRegion, vertexBufferObjectManager)
    {
      @Override
      public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX,
          float pTouchAreaLocalY)
      {
        if (pSceneTouchEvent.f())
        {
          hud.c(-1000.0F);
          if (Level.this.game.adsEnabled)
          {
            try
            {
              Level.this.game.adManager.f();
            }
            catch (Exception e)
            {
            }
          }
          Level.this.a(new MainMenuScene(Level.this.camera,
              Level.this.game, Level.this.vertexBufferObjectManager, Level.this, Level.this.engine, Level.this.levelNumber,
              currentMusic), false, true, true);

          if (currentMusic != null)
          {
            currentMusic.f();
          }
        }
        else if (pSceneTouchEvent.e() && Level.this.game.clickSound != null)
        {
          Level.this.game.clickSound.e();
        }
        return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
      }

    };

    pauseButton.g(0.9F);

    org.andengine.c.e.c storeButton = new org.andengine.c.e.c(55.0F, 650.0F,
        game.storeButtonRegion, vertexBufferObjectManager)
    {
      @Override
      public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX,
          float pTouchAreaLocalY)
      {
        if (pSceneTouchEvent.f())
        {
          Level.this.camera.o.c(-5000.0F);
          if (Level.this.game.adsEnabled)
          {
            try
            {
              Level.this.game.adManager.f();
            }
            catch (Exception e)
            {
            }
          }

          R();
          g(0.9F);
          // Once storeClicked is true, later loads skip the repeating modifier that is otherwise
          // given to storeButton below.
          levelPrefs.edit().putBoolean("storeClicked", true).commit();
          playGamesPrefs.edit().putInt("coinsCollectedGP", coinsCollected).commit();

          if (currentMusic != null)
          {
            currentMusic.f();
          }

          // (levelNumber - 1) / 20 groups levels by twenty: levels 1 to 20 give 0, and levels 21
          // to 40 give 1. The last argument is false here and true for the coin shop button.
          Level.this.a(new ShopScene(Level.this.camera,
              Level.this.game, Level.this.vertexBufferObjectManager, Level.this, Level.this.engine, true,
              (Level.this.levelNumber - 1) / 20, currentMusic, false), false, true, true);

        }
        else if (pSceneTouchEvent.e() && Level.this.game.clickSound != null)
        {
          Level.this.game.clickSound.e();
        }
        return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
      }

    };

    storeButton.g(0.9F);

    if (!levelPrefs.getBoolean("storeClicked", false))
    {

      storeButton.a(new org.andengine.c.a.i(new p(new o(1.0F, 0.9F, 1.0F), new o(1.0F, 1.0F, 0.9F))));

    }

    scoreText = new org.andengine.c.f.b_2(220.0F, 605.0F,
        game.font, "Score:\n0123456789",
        new org.andengine.c.f.c(org.andengine.g.a.a.a_2.LEFT), vertexBufferObjectManager);
    scoreText.K();

    scoreText.a(game.activity.getString(R.string.score) + "\n0");

    timeText = new org.andengine.c.f.b_2(scoreText.z() + 200.0F, 605.0F,
        game.font, game.activity.getString(R.string.level_time)
            + "\n" + timeLeft,
        new org.andengine.c.f.c(
            org.andengine.g.a.a.a_2.LEFT), vertexBufferObjectManager);
    timeText.K();
    hud.c(timeText);

    coinsText = new org.andengine.c.f.b_2(timeText.z() + 200.0F, 605.0F,
        game.font, "Coins:\nXXXXXXXXXXXXXXXXXXXX" + this.coinsCollected,
        new org.andengine.c.f.c(
            org.andengine.g.a.a.a_2.LEFT), vertexBufferObjectManager);

    coinsText.a(game.activity.getString(R.string.coins) + "\n" +
        coinsCollected);

    coinsText.K();
    hud.c(coinsText);

    org.andengine.c.e.c coinShopButton = new org.andengine.c.e.c(coinsText.z() + 185.0F, 668.0F,
        game.coinShopButtonRegion, vertexBufferObjectManager)
    {
      @Override
      public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX,
          float pTouchAreaLocalY)
      {
        if (pSceneTouchEvent.f())
        {
          Level.this.camera.o.c(-5000.0F);

          if (Level.this.game.adsEnabled)
          {
            try
            {
              Level.this.game.adManager.f();
            }
            catch (Exception e)
            {
            }
          }

          if (currentMusic != null)
          {
            currentMusic.f();
          }

          playGamesPrefs.edit().putInt("coinsCollectedGP", coinsCollected).commit();
          Level.this.a(new ShopScene(Level.this.camera,
              Level.this.game, Level.this.vertexBufferObjectManager, Level.this, Level.this.engine, true,
              (Level.this.levelNumber - 1) / 20, currentMusic, true), false, true, true);
        }
        else if (pSceneTouchEvent.e() && Level.this.game.clickSound != null)
        {
          Level.this.game.clickSound.e();
        }
        return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
      }

    };

    coinShopButton.g(0.85F);
    hud.c(coinShopButton);

    hud.a(coinShopButton);
    hud.aM = true;

    hud.a(pauseButton);

    hud.a(actionTouchArea);
    hud.a(moveTouchArea);

    hud.a(downButton);
    hud.a(storeButton);

    baseSprite.c(leftArrow);
    baseSprite.c(rightArrow);
    baseSprite.c(downButton);

    baseSprite.h(0.4F);

    moveTouchArea.c(baseSprite);

    actionTouchArea.c(rightPad);

    actionTouchArea.c(leftPad);

    hud.c(storeButton);

    hud.c(pauseButton);

    hud.c(scoreText);

    hud.c(actionTouchArea);

    hud.c(moveTouchArea);

    camera.a(hud);

    resultScene = new LevelCompleteScene(vertexBufferObjectManager);

    // A Box2D world with gravity (0, -35), with y pointing up, which matches the 704 - y flip
    // applied to map objects.
    physicsWorld = new org.andengine.d.a.a.a_2(new Vector2(0.0F, -35.0F));
    physicsWorld.a(new ContactListener()
    {
      @Override
      public void beginContact(Contact contact)
      {
        final Fixture fixtureA = contact.getFixtureA();
        final Fixture fixtureB = contact.getFixtureB();
        // Only pairs where both bodies have user data are examined. The else-if chain stops at the
        // first tag pair that matches, so an enemy check is reached only when no player-ground,
        // trap, star or bullet pair matched. Each pair is tested in both orders because Box2D
        // gives no fixed order for fixtures A and B.
        if ((fixtureA.getBody().getUserData() != null) && (fixtureB.getBody().getUserData() != null))
        {
          if (fixtureB.getBody().getUserData().equals("player") && fixtureA.getBody().getUserData().equals("ground"))
          {
            // Only the foot fixture counts, recognised by its fixture user data. The landing code
            // runs on the step from 0 to 1, and any further ground contact just increments the
            // count.
            if (fixtureB.getUserData().toString().equals("foot"))
            {
              blockHitAllowed = true;
              if (footContacts == 0)
              {
                player.onFootContact();
                player.onGround = true;
                player.jumping = false;

                player.aF = false;
                // resetFrame runs only when the player has no horizontal velocity at touchdown and
                // is alive.
                if (fixtureB.getBody().getLinearVelocity().x == 0.0F && player.health > 0)
                {
                  player.resetFrame();
                }

                if (player.moving && !player.aF)
                {
                  player.updateAnimation();
                }
              }
              footContacts++;
            }
          }
          else if (fixtureA.getBody().getUserData().equals("player") && fixtureB.getBody().getUserData().equals("ground"))
          {
            if (fixtureA.getUserData().toString().equals("foot"))
            {
              blockHitAllowed = true;
              if (footContacts == 0)
              {
                player.onFootContact();
                player.onGround = true;
                player.jumping = false;

                player.aF = false;

                if (fixtureA.getBody().getLinearVelocity().x == 0.0F && player.health > 0)
                {
                  player.resetFrame();
                }

                if (player.moving && !player.aF)
                {
                  player.updateAnimation();
                }
              }
              footContacts++;

            }
          }
          else if (fixtureB.getBody().getUserData().equals("player") && fixtureA.getBody().getUserData().equals("trap"))
          {
            touchingTrap = true;
          }

          else if (fixtureB.getBody().getUserData().equals("trap") && fixtureA.getBody().getUserData().equals("player"))
          {
            touchingTrap = true;
          }
          else if (fixtureB.getBody().getUserData().equals("star") && fixtureA.getBody().getUserData().equals("ground"))
          {

            // A star body lower than the ground body by more than the two shapes' radii becomes a
            // sensor and passes through; otherwise it collides. Example: ground at y 5 and both
            // radii 0.5 give a threshold of 4, so a star at 3.5 passes and one at 4.5 stays solid.
            if (fixtureB.getBody().getPosition().y < (fixtureA.getBody().getPosition().y
                - fixtureA.getBody().getFixtureList().get(0).getShape().getRadius()
                - fixtureB.getBody().getFixtureList().get(0).getShape().getRadius()))
            {
              fixtureB.getBody().getFixtureList().get(0).setSensor(true);
            }
            else
            {
              fixtureB.getBody().getFixtureList().get(0).setSensor(false);
            }
          }
          else if (fixtureB.getBody().getUserData().equals("ground") && fixtureA.getBody().getUserData().equals("star"))
          {
            if (fixtureA.getBody().getPosition().y < (fixtureB.getBody().getPosition().y
                - fixtureB.getBody().getFixtureList().get(0).getShape().getRadius()
                - fixtureA.getBody().getFixtureList().get(0).getShape().getRadius()))
            {
              fixtureA.getBody().getFixtureList().get(0).setSensor(true);
            }
            else
            {
              fixtureA.getBody().getFixtureList().get(0).setSensor(false);
            }
          }
          else if (fixtureB.getBody().getUserData().equals("bullet")
              && (fixtureA.getBody().getUserData().equals("ground") || fixtureA.getBody().getUserData().equals("physics")))
          {
            // A bullet touching ground or physics keeps its x speed and gets an upward 8, so it
            // bounces along the floor.
            fixtureB.getBody().setLinearVelocity(
                new Vector2(fixtureB.getBody().getLinearVelocity().x, 8.0F));
          }
          else if ((fixtureB.getBody().getUserData().equals("ground") || fixtureB.getBody().getUserData().equals("physics"))
              && fixtureA.getBody().getUserData().equals("bullet"))
          {
            fixtureA.getBody().setLinearVelocity(
                new Vector2(fixtureA.getBody().getLinearVelocity().x, 8.0F));
          }
          else
          {

            // Player-enemy pairs only raise touchingEnemy here. The hit itself is settled in
            // handleEnemyContact.
            if (fixtureB.getBody().getUserData().equals("player") && fixtureA.getBody().getUserData() instanceof SavedOption)
            {
              touchingEnemy = true;
            }
            else if (fixtureB.getBody().getUserData() instanceof SavedOption && fixtureA.getBody().getUserData().equals("player"))
            {
              touchingEnemy = true;
            }
            else if (fixtureB.getBody().getUserData() instanceof SavedOption && fixtureA.getBody().getUserData().equals("trap"))
            {
              // A kicked enemy that touches a trap is hurt once. Clearing kicked keeps later
              // contacts from repeating this.
              Enemy enemy = ((SavedOption) fixtureB.getBody().getUserData()).data;
              if (enemy.kicked)
              {
                enemy.hurt(-1);
                enemy.kicked = false;
              }
            }

            else if (fixtureA.getBody().getUserData() instanceof SavedOption && fixtureB.getBody().getUserData().equals("trap"))
            {
              Enemy enemy = ((SavedOption) fixtureA.getBody().getUserData()).data;
              if (enemy.kicked)
              {
                enemy.hurt(-1);
                enemy.kicked = false;
              }
            }

            else if ((fixtureB.getBody().getUserData() instanceof SavedOption)
                && fixtureA.getBody().getUserData() instanceof SavedOption)
            {

              final Enemy enemyA = ((SavedOption) fixtureA.getBody().getUserData()).data;
              final Enemy enemyB = ((SavedOption) fixtureB.getBody().getUserData()).data;

              // When exactly one of the two enemies is kicked, that one hurts the other
              // unless the other is dead. When neither is, both turn around by negating
              // their horizontal speed.
              if (!enemyA.kicked || !enemyB.kicked)
              {

                if (enemyA.kicked)
                {
                  if (!enemyB.dead)
                  {
                    enemyB.hurt(-1);
                  }
                }

                else if (enemyB.kicked)
                {
                  if (!enemyA.dead)
                  {
                    enemyA.hurt(-1);
                  }
                }

                else if (!enemyA.dead && !enemyB.dead)
                {
                  fixtureA.getBody().setLinearVelocity(
                      -fixtureA.getBody().getLinearVelocity().x,
                      fixtureA.getBody().getLinearVelocity().y);

                  fixtureB.getBody().setLinearVelocity(
                      -fixtureB.getBody().getLinearVelocity().x,
                      fixtureB.getBody().getLinearVelocity().y);
                }
              }
              else
              {
                // Both are kicked: each is hurt unless it is already dead.
                if (!enemyA.dead)
                {
                  enemyA.hurt(-1);
                }
                if (!enemyB.dead)
                {
                  enemyB.hurt(-1);
                }
              }

            }
          }

        }
      }

      @Override
      public void endContact(Contact contact)
      {

        final Fixture fixtureA = contact.getFixtureA();
        final Fixture fixtureB = contact.getFixtureB();
        if (fixtureA.getBody().getUserData() != null && fixtureB.getBody().getUserData() != null)
        {
          if (fixtureA.getBody().getUserData().equals("ground") && fixtureB.getBody().getUserData().equals("player"))
          {

            if ((fixtureB.getUserData().toString().equals("foot")) && player.health > 0 && player.body.isActive())
            {
              // The last ground contact is ending. A jump calls showJumpFrame(). Walking off an edge calls
              // showFallFrame() and, when player.speedLevel() returns 2, sets an upward speed of 3.8.
              if (footContacts == 1)
              {
                player.onGround = false;
                player.onFootLeave();

                player.aF = false;

                if (player.health > 0)
                {
                  if (player.jumping)
                  {
                    player.showJumpFrame();
                    player.jumping = false;

                  }
                  else
                  {
                    player.showFallFrame();
                    if (player.speedLevel() == 2)
                    {
                      player.body.setLinearVelocity(player.body.getLinearVelocity().x, 3.8F);
                    }
                  }
                }
              }
              footContacts--;
              if (footContacts < 0)
              {
                footContacts = 0;
              }
            }
          }
          else if (fixtureB.getBody().getUserData().equals("ground") && fixtureA.getBody().getUserData().equals("player"))
          {

            if (fixtureA.getUserData().toString().equals("foot") && player.health > 0 && player.body.isActive())
            {
              if (footContacts == 1)
              {

                player.onGround = false;
                player.onFootLeave();

                player.aF = false;

                if (player.health > 0)
                {
                  if (player.jumping)

                  {
                    player.showJumpFrame();
                    player.jumping = false;

                  }
                  else
                  {
                    player.showFallFrame();
                    if (player.speedLevel() == 2)
                    {
                      player.body.setLinearVelocity(player.body.getLinearVelocity().x, 3.8F);
                    }
                  }
                }
              }
              footContacts--;
              if (footContacts < 0)
              {
                footContacts = 0;
              }
            }
          }

          else if (fixtureB.getBody().getUserData().equals("player") && fixtureA.getBody().getUserData().equals("trap"))
          {
            touchingTrap = false;
          }

          else if (fixtureB.getBody().getUserData().equals("trap") && fixtureA.getBody().getUserData().equals("player"))
          {
            touchingTrap = false;
          }

          else if (fixtureB.getBody().getUserData().equals("player") && fixtureA.getBody().getUserData() instanceof SavedOption)
          {

            touchingEnemy = false;
          }
          else if (fixtureB.getBody().getUserData() instanceof SavedOption && fixtureA.getBody().getUserData().equals("player"))
          {

            touchingEnemy = false;

          }

        }

      }

      @Override
      public void postSolve(Contact contact, ContactImpulse impulse)
      {
      }

      // Disables the collision response between player and enemy bodies for this step, so they
      // pass through each other. Box2D calls preSolve on every step while they touch, so this
      // repeats for as long as they overlap, and beginContact and endContact still run and keep
      // touchingEnemy current.
      @Override
      public void preSolve(Contact contact, Manifold manifold)
      {

        final Fixture fixtureA = contact.getFixtureA();
        final Fixture fixtureB = contact.getFixtureB();

        if ((fixtureA != null) && (fixtureB != null))
        {
          if (fixtureA.getBody().getUserData() != null)
          {
            if ((fixtureB.getBody().getUserData() != null))
            {
              if (fixtureB.getBody().getUserData().equals("player") && fixtureA.getBody().getUserData() instanceof SavedOption)
              {
                contact.setEnabled(false);
              }
              else if (fixtureB.getBody().getUserData() instanceof SavedOption && fixtureA.getBody().getUserData().equals("player"))
              {
                contact.setEnabled(false);
              }
            }
          }
        }
      }

    });

    this.a(physicsWorld);

    // The world and listener must exist before loadLevel creates bodies. buildGroundBodies needs
    // the filled blockGrid, and createProjectiles and createDebrisPool add to the same world.
    // applyPurchases needs player, the hidden block lists and the merged bodies, so that
    // updateBlockBodies can join revealed blocks to existing runs.
    loadLevel(levelNumber);

    buildGroundBodies();

    createProjectiles();

    createDebrisPool();

    applyPurchases();

    GameContext.getInstance().camera.o.c(-2000.0F);

    flashRect = new org.andengine.c.b.b(-1000.0F, -1000.0F, 30000.0F, 704.0F,
        vertexBufferObjectManager);
    flashRect.v();
    flashRect.b(10);
    flashRect.a(org.andengine.g.a.c.a_2.b_3);
    c(flashRect);

    P();

    LevelLoader.getInstance().loadingScreen.b(camera.b());
    this.a(LevelLoader.getInstance().loadingScreen);

    // After 0.2 s the loading screen gets 0, and the intro scene is set up with this scene, its
    // music and the level-number text. startLevelTimer is then called, so the countdown begins 0.2
    // s after construction.
    a(new org.andengine.b.b.b.b(0.2F, new org.andengine.b.b.b.a_2()
    {

      @Override
      public void a(org.andengine.b.b.b.b pTimerHandler)
      {
        Level.this.o();

        LevelLoader.getInstance().loadingScreen.b(0.0F);

        Level.this.a(GameContext.getInstance().levelIntroScene, false, true, true);

        ScoreScene introScene = GameContext.getInstance().levelIntroScene;
        introScene.previousScene = Level.this;
        introScene.music = Level.this.currentMusic;
        introScene.levelText.a(GameContext.getInstance().activity.getString(2131165296) + " " + levelNumber);
        introScene.upperBand.c(604.0F);
        introScene.lowerBand.c(100.0F);
        introScene.a(new org.andengine.b.b.b.b(1.5F, new ScoreLinearModifierListener(introScene)));

        Level.this.startLevelTimer();

      }

    }));

  }

  /**
   * Builds the ten pooled bullets. Example of release: a bullet fired with speedX 25 whose x
   * velocity drops to 0 against a wall is released by the next updateLogic.
   */
  private void createProjectiles()
  {
    projectiles = new ArrayList<Bullet>();

    for (int i = 0; i < 10; i++)
    {
      Bullet projectile = new Bullet(
          game.bulletRegion, vertexBufferObjectManager, physicsWorld,
          projectileFixture)
      {

        @Override
        public void updateLogic()
        {
          if (fired && body.isActive())
          {
            // stop once the bullet is blocked or turned around
            if ((speedX < 0.0F && body.getLinearVelocity().x >= 0.0F)
                || (speedX > 0.0F && body.getLinearVelocity().x <= 0.0F))
            {

              release();
            }

            // A bullet is also released once it is more than 650 px either side of
            // camera.m().
            if (z() > Level.this.camera.m() + 650.0F
                || z() < Level.this.camera.m() - 650.0F)
            {
              release();
            }
          }

        }
      };
      projectile.g(0.8F);

      projectile.b(3);
      c(projectile);
      projectiles.add(projectile);
    }
  }

  // Joins runs of blocks with open space above into single static bodies
  private void buildGroundBodies()
  {
    int columnCount = blockGrid[0].length;
    // Row 0 is skipped because it has no row above. A run may start only at an occupied cell with
    // an empty cell above it, which rules out the lower half of each block and any block with
    // another block directly on top.
    for (int y = 1; y < blockGrid.length; y++)
    {

      int nextX = 0;

      for (int x = 0; x < blockGrid[0].length; x = nextX)
      {
        if (blockGrid[y][x] != null && blockGrid[y - 1][x] == null)
        {

          for (nextX = x; nextX < columnCount && blockGrid[y][nextX] != null; nextX += 2)
          {
          }

          // A run of a single block (nextX - x == 2) gets no merged body here. Example: blocks at
          // 4, 6 and 8 in row 10 give nextX 10, one body over 4 to 10, and posts at x 126 and 322,
          // y 400.
          if (nextX - x > 2)
          {

            Body body = BodyFactory.createGroundBody(y, x, nextX, physicsWorld, solidFixture);

            org.andengine.d.a.a.d.a(physicsWorld, x * 32 - 2, 704 - y * 32 + 16, 4.0F, 32.0F,
                BodyDef.BodyType.StaticBody, obstacleFixture).setUserData("enemy_obstacle");

            org.andengine.d.a.a.d.a(physicsWorld, nextX * 32 + 2, 704 - y * 32 + 16, 4.0F, 32.0F,
                BodyDef.BodyType.StaticBody, obstacleFixture).setUserData("enemy_obstacle");

            for (; x < nextX; x += 2)
            {
              blockGrid[y][x].body = body;
            }
          }
        }
        else
        {
          // An empty cell, or one with a block above it, moves the scan on by one column.
          nextX++;
        }
      }
    }
  }

  /**
   * Called from downButton before the descent. drawPlayerOverMap passes tiledMap 0 and gives the
   * player back the 3 that loadLevel set.
   */
  public void drawMapOverPlayer()
  {
    tiledMap.b(1);

    player.b(0);

    P();
  }

  public void drawPlayerOverMap()
  {
    tiledMap.b(0);

    player.b(3);

    P();
  }

  private void createBackground()
  {
    ParallaxBackground parallaxBackground = new ParallaxBackground(camera,
        tiledMap.a * 2 * 32);

    int layerCount = 0;
    // Layers are added from the last region to the first. With three regions, region 2 gets -4,
    // region 1 gets -3.5 and region 0 gets -3. The width is twice the map width. bonusLayer is
    // created here, so it exists before loadLevel's bonus section adds to it.
    for (int regionIndex = game.backgrounds.size() - 1; regionIndex >= 0; regionIndex--)
    {

      org.andengine.c.e.e layerSprite = new org.andengine.c.e.e(600.0F, 352.0F, 1200.0F, 704.0F,
          GameContext.getInstance().backgrounds.get(regionIndex), vertexBufferObjectManager);

      parallaxBackground.addLayer(new ParallaxBackground.ParallaxLayer(-4.0F + layerCount * 0.5F, layerSprite));

      layerCount++;
    }

    this.c(parallaxBackground);
    bonusLayer = new org.andengine.c.a_2(0.0F, 0.0F);
    bonusLayer.b(false);
    this.c(bonusLayer);

  }

  /**
   * Every score change made through here redraws the HUD text and adds a 0.5 s modifier whose
   * listener calls g(1.0F) when it ends.
   */
  public void addScore(final int additions)
  {
    score += additions;

    scoreText.a(game.activity.getString(R.string.score) + "\n" + score);

    scoreText.a(new o(0.5F, 1.0F, 1.1F, new org.andengine.c.a.h.a_2()
    {

      @Override
      public void a(Object pEntity) {}

      @Override
      public void a(org.andengine.g.g.g pModifier, Object pEntity)
      {
        scoreText.g(1.0F);

      }
    }));
  }

  /**
   * Writes the same text as updateCoinsText and adds the same kind of modifier that addScore uses.
   */
  public void refreshCoins()
  {
    coinsText.a(game.activity.getString(R.string.coins) + "\n" +
        coinsCollected);

    coinsText.a(new o(0.5F, 1.0F, 1.1F, new org.andengine.c.a.h.a_2()
    {

      @Override
      public void a(Object pEntity) {}

      @Override
      public void a(org.andengine.g.g.g pModifier, Object pEntity)
      {
        coinsText.g(1.0F);

      }
    }));
  }

  public void updateCoinsText()
  {
    coinsText.a(game.activity.getString(R.string.coins) + "\n" +
        coinsCollected);
  }

  public static void onPlayerHurt()
  {
  }

  public static void onBulletFired()
  {

  }

  public static void playCollectSound()
  {
  }

  public void resetCombo()
  {
  }

  /**
   * The steps run in this order inside one try, and an exception in any of them skips the
   * remaining steps without any report. The physics world is handed to WorldCleanupTask on the UI
   * thread rather than cleaned up here.
   */
  public void release()
  {

    try
    {

      GameContext.releaseTiledMap(tiledMap);

      this.game.disposeScene(this);

      this.game.activity.runOnUiThread(new WorldCleanupTask(this.game, this.physicsWorld));

      resultScene.O();

      resultScene.N();

      resultScene = null;

      projectiles.clear();
    }
    catch (Exception e) {}

  }

  private void createDebrisPool()
  {
    // Sixteen debris sprites start at (-100, -100). debrisRowNumber is 1 here, so they show frame 2
    // until spawnDebris sets a frame.
    for (int j = 0; j < 4; j++)
    {

      Body[] bodies = new Body[4];

      for (int i = 0; i < 4; i++)
      {

        org.andengine.c.e.f piece = new org.andengine.c.e.f(
            -100.0F,
            -100.0F, game.brickRegion,
            vertexBufferObjectManager);
        piece.aM = debrisRowNumber * 3 - 1;
        piece.b(3);
        piece.g(0.3F);
        this.c(piece);

        // Each piece gets its own FixtureDef, with false and two zeros as the last arguments, and
        // a dynamic body whose user data is the sprite that spawnDebris reads.
        FixtureDef fixtureDef = org.andengine.d.a.a.d.a(0.0F, 0.0F, 0.0F, false, (short) 0, (short) 0);
        Body body = org.andengine.d.a.a.d.a(physicsWorld, piece, BodyDef.BodyType.DynamicBody, fixtureDef);
        physicsWorld.a(new org.andengine.d.a.a.b(piece, body));

        body.setUserData(piece);

        bodies[i] = body;

      }

      debrisPool.add(bodies);

    }

  }

  /**
   * Each flag in billingPrefs is consumed: read, applied and committed back as false, so one
   * purchase affects one level load. The flower flag sets form 1 and then form 2.
   */
  public void applyPurchases()
  {

    if (billingPrefs.getBoolean("mushroom", false))
    {
      player.setForm(1);
      billingPrefs.edit().putBoolean("mushroom", false).commit();
    }
    if (billingPrefs.getBoolean("flower", false))
    {
      player.setForm(1);
      player.setForm(2);
      billingPrefs.edit().putBoolean("flower", false).commit();

    }
    if (billingPrefs.getBoolean("star", false))
    {
      player.startInvincibility();
      billingPrefs.edit().putBoolean("star", false).commit();

    }
    if (billingPrefs.getBoolean("hidden_block", false))
    {
      hiddenFound = true;

      for (int i1 = 0; i1 < hiddenBlocks.size(); i1++)
      {
        hiddenBlocks.get(i1).b(true);
        hiddenBlocks.get(i1).body.setActive(true);
        // The four grid cells are filled before updateBlockBodies runs, because its neighbour
        // checks and findEdge expect the block itself to be in the grid. Blocks revealed earlier
        // in this loop are already in place, so later ones join their runs.
        blockGrid[hiddenRows.get(i1)][hiddenCols.get(i1)] = hiddenBlocks.get(i1);
        blockGrid[hiddenRows.get(i1)][hiddenCols.get(i1) + 1] = hiddenBlocks.get(i1);
        blockGrid[hiddenRows.get(i1) + 1][hiddenCols.get(i1)] = hiddenBlocks.get(i1);
        blockGrid[hiddenRows.get(i1) + 1][hiddenCols.get(i1) + 1] = hiddenBlocks.get(i1);
        updateBlockBodies(hiddenBlocks.get(i1), true);
      }
      billingPrefs.edit().putBoolean("hidden_block", false).commit();

    }
  }

  /**
   * Every switch in spawnEnemy sets handled on PLAYER_HIT and ENEMY_HIT, clears it on NONE and
   * leaves it unchanged on TOUCHING.
   */
  enum ContactResult
  {
    PLAYER_HIT,
    ENEMY_HIT,
    NONE,
    TOUCHING
  }

}
