/*
 * Play screen that stacks six stages sharing one SpriteBatch, from two backgrounds through three
 * foregrounds to a state stage drawn last, and owns the actor, level and scene data managers. Each
 * render runs collision checks, advances stages according to the running and paused flags, then
 * draws every stage. Input reaches the state stage first and then the third foreground, and can be
 * narrowed to the state stage alone.
 */
package com.zenvonia.wjp.vampire.play;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.zenvonia.wjp.vampire.GamePlay;
import com.zenvonia.wjp.vampire.achieve.DataAchieveContainer;
import com.zenvonia.wjp.vampire.achieve.DataScene;
import com.zenvonia.wjp.vampire.achieve.EventManager;
import com.zenvonia.wjp.vampire.achieve.EventType;
import com.zenvonia.wjp.vampire.actors.roles.RoleActor;
import com.zenvonia.wjp.vampire.info.CP;
import com.zenvonia.wjp.vampire.info.GL;
import com.zenvonia.wjp.vampire.load.AssetMusic;
import com.zenvonia.wjp.vampire.playstage.AutoMoveStage;
import com.zenvonia.wjp.vampire.playstage.Background1;
import com.zenvonia.wjp.vampire.playstage.Background2;
import com.zenvonia.wjp.vampire.playstage.Foreground1;
import com.zenvonia.wjp.vampire.playstage.Foreground2;
import com.zenvonia.wjp.vampire.playstage.Foreground3;
import com.zenvonia.wjp.vampire.prompt.SpecialEventParam;
import com.zenvonia.wjp.vampire.statestage.StateStage;

public class PlayUI implements Screen {
	private static final boolean D = false; // Debug
	private SpriteBatch batch = new SpriteBatch();
	private Stage[] ground = new Stage[6];
	double act, check, draw, out, clear, total, print;
	long t1, t2, t3, t4, t5, t6, tprint;
	private GamePlay parent;
	private boolean running = true;
	private float gameSpeed;
	private boolean paused = false;
	private InputMultiplexer multiplexer;
	private boolean showed = false;

	public DataScene dataScene;
	public LevelManager levelManager;
	public ActorManager actorManager;

	public PlayUI(GamePlay parent) {
		// Published before the managers and stages are built, since code that reads GL.mainScreen,
		// such as LevelFill and ActorManager.absCollision, expects this screen.
		GL.mainScreen = this;
		this.parent = parent;
		actorManager = new ActorManager();
		levelManager = new LevelManager();
		dataScene = new DataScene();

		ground[0] = new Background1(CP.world.width, CP.world.height, batch);
		ground[1] = new Background2(this, CP.world.width, CP.world.height, batch);
		ground[2] = new Foreground1(this, CP.world.width, CP.world.height, batch);
		ground[3] = new Foreground2(this, CP.world.width, CP.world.height, batch);
		ground[4] = new Foreground3(CP.world.width, CP.world.height, batch);
		ground[5] = new StateStage(this, CP.world.width, CP.world.height, batch);

		// gameSpeed is still 0 here, so play starts at 533; this has to follow the stage setup
		// because setSpeed casts ground[1] to ground[3].
		setSpeed(getSpeed() + 800f - 267f);

		DataAchieveContainer.init();
		EventManager.receive(EventType.EVENT_PLAY, 1);
	}

	@Override
	public void show() {
		multiplexer = new InputMultiplexer();
		// The state stage gets events first, and the third foreground only receives those it
		// leaves unhandled.
		multiplexer.addProcessor(ground[5]);
		multiplexer.addProcessor(ground[4]);
		Gdx.input.setInputProcessor(multiplexer);
		AssetMusic.playGamingMusic();
		// Every show after the first, such as returning from the store, notifies the state stage.
		if (showed) {
			((StateStage) ground[5]).backFromStore();
		}
		showed = true;
	}

	public GamePlay getParentGame() {
		return parent;
	}

	/**
	 * The second background moves at half speed and the next two layers at full speed; at 533 that
	 * is 266.5 and 533.
	 */
	public void setSpeed(float speed) {
		gameSpeed = speed;
		((AutoMoveStage) ground[1]).setSpeed(gameSpeed * 0.5f);
		((AutoMoveStage) ground[2]).setSpeed(gameSpeed * 1.0f);
		((AutoMoveStage) ground[3]).setSpeed(gameSpeed * 1.0f);
	}

	public float getSpeed() {
		return gameSpeed;
	}

	public int getBg() {
		return ((Background2) ground[1]).getBg();
	}

	public LevelManager getLevelManager() {
		return levelManager;
	}

	public RoleActor getRole() {
		return ((Foreground3) ground[4]).getRole();
	}

	public void addEvent(SpecialEventParam event) {
		((Foreground3) ground[4]).addEvent(event);
	}

	public void setRunning(boolean running) {
		this.running = running;
	}

	public boolean getRunning() {
		return running;
	}

	public void setPaused(boolean paused) {
		this.paused = paused;
		// Sends the third foreground a touchUp, so a touch that began before the pause gets its
		// release.
		if (paused) {
			((Foreground3) ground[4]).touchUp(0, 0, 0, 0);
		}
	}

	public boolean getPaused() {
		return paused;
	}

	/**
	 * Only the state stage receives input until enableInput, which restores the multiplexer
	 * created in show, so show must have run first.
	 */
	public void disableInput() {
		Gdx.input.setInputProcessor(ground[5]);
	}

	public void enableInput() {
		Gdx.input.setInputProcessor(multiplexer);
	}

	@Override
	public void dispose() {
		// Stages are disposed from front to back, and the shared batch only after all of them.
		for (int i = ground.length - 1; i >= 0; i--) {
			ground[i].dispose();
		}
		batch.dispose();
		actorManager.dispose();
	}

	@Override
	public void pause() {
		((StateStage) ground[5]).leaveGame();
	}

	public void gameOver() {
		AssetMusic.stopGamingMusic();
		AssetMusic.play(AssetMusic.overMusic);
		((StateStage) ground[5]).gameOver();
	}

	@Override
	public void render(float delta) {
		// Capped at 1/33 s, so a 0.1 s hitch advances the world by only about 0.0303 s.
		delta = Math.min(delta, 1f / 33f);

		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Collisions are resolved only while running and not paused.
		if (running && !paused) {
			actorManager.allCollisionCheck();
		}

		// When paused only the state stage acts; when stopped but not paused, the first four
		// stages freeze while the third foreground and the state stage keep acting. All six are
		// drawn in every case.
		if (!paused) {
			for (int i = 0; i < 4; i++) {
				if (running) {
					ground[i].act(delta);
				}
			}
			ground[4].act(delta);
		}
		ground[5].act(delta);

		for (int i = 0; i < ground.length; i++) {
			ground[i].draw();
		}
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}
}
