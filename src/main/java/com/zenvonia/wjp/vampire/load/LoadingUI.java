/*
 * Shows a spinning loading icon while a libGDX AssetManager loads texture atlases, music and
 * sounds in the background, then returns to the previous screen. show() builds the stage and
 * queues one of three asset sets chosen by the constructor's type: everything at start-up, the
 * play assets in place of the UI assets, or the reverse. Each atlas, and the last music and sound
 * file, carries a loadedCallback that hands the manager to a static Asset* holder once that file
 * is in memory. render() polls update() every frame and, as soon as the whole queue has loaded,
 * calls loadingFinish().
 */
package com.zenvonia.wjp.vampire.load;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.MusicLoader;
import com.badlogic.gdx.assets.loaders.SoundLoader;
import com.badlogic.gdx.assets.loaders.TextureAtlasLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.zenvonia.wjp.util.RotateAction;
import com.zenvonia.wjp.vampire.GamePlay;
import com.zenvonia.wjp.vampire.info.CP;
import com.zenvonia.wjp.vampire.info.GL;

public class LoadingUI implements Screen {
	private static final boolean D = false;
	/**
	 * Values for the constructor's type argument. Any other value queues nothing, so the first
	 * update() returns true and the screen pops on its first frame.
	 */
	public static final int toStart = 0;
	public static final int toPlay = 1;
	public static final int toUI = 2;
	/**
	 * Each LoadingUI builds its own manager in the constructor, so only the files queued by this
	 * instance are loaded through it.
	 */
	private AssetManager assetManager;
	private GamePlay game;
	private Stage loadingStage;
	private long beginTime = System.currentTimeMillis();
	private long endTime = System.currentTimeMillis();
	private int type;
	
	public LoadingUI(GamePlay game, int type) {
		this.game = game;
		this.type = type;
		assetManager = new AssetManager();
	}
	
	@Override
	public void show() {
		loadingStage = new Stage(CP.world.width, CP.world.height, false);
		initLoadingStage(loadingStage);
		// Picks which set of assets to queue. Nothing is loaded here; loading happens in small
		// steps inside render() through update().
		if (type == toStart) {
			startLoad();
		} else if (type == toPlay) {
			startGame();
		} else if (type == toUI) {
			startUI();
		}
	}
	
	/**
	 * Start-up path: state atlas and audio first, then UI and enemy atlases. In special mode the
	 * play atlases are not queued here at all.
	 */
	private void startLoad() {
		initStaticAssets();
		initUIAssets();
		initEnemyAssets();
		if (!GL.specialMode) {
			initPlayAssets();
		}
	}
	
	/**
	 * Going into play releases the UI holders before queuing role and stage atlases.
	 */
	private void startGame() {
		unLoadUIAssets();
		initPlayAssets();
	}
	
	/**
	 * Mirror of startGame(): releases the play holders and queues the UI atlases again.
	 */
	private void startUI() {
		unLoadPlayAssets();
		initUIAssets();
	}
	
	private void initStaticAssets() {
		TextureAtlasLoader.TextureAtlasParameter paramState = new TextureAtlasLoader.TextureAtlasParameter();
        // Fills the UI holder from the state atlas, then runs the store, other and level XML
        // loaders. On the start path this atlas is queued before any other, so these loaders run
        // before the role3 callback calls AssetLevelXml.initPools().
        paramState.loadedCallback = new AssetLoaderParameters.LoadedCallback() {
			@Override
			public void finishedLoading(AssetManager assetManager, String fileName, Class type) {
				AssetUI.stateLoad(assetManager);
				AssetStoreXml.load();
				AssetOtherXML.load();
				AssetLevelXml.load();
			}};
        assetManager.load("pic/state.pack", TextureAtlas.class, paramState);
        initSoundAssets();
	}
	
	private void initSoundAssets() {
		assetManager.load("music/play1.ogg", Music.class);
		assetManager.load("music/play2.ogg", Music.class);
		assetManager.load("music/gameover.ogg", Music.class);
		MusicLoader.MusicParameter paramMusic = new MusicLoader.MusicParameter();
        // The callback sits on menu.ogg, the last of the four music files queued. The manager
        // takes files off its queue in order, so the other three are already loaded when
        // AssetMusic.load reads them.
        paramMusic.loadedCallback = new AssetLoaderParameters.LoadedCallback() {
			@Override
			public void finishedLoading(AssetManager assetManager, String fileName, Class type) {
				AssetMusic.load(assetManager);
			}
        };
		assetManager.load("music/menu.ogg", Music.class, paramMusic);
		assetManager.load("sound/mainButton.ogg", Sound.class);
		assetManager.load("sound/littleButton.ogg", Sound.class);
		assetManager.load("sound/wolf_dead.ogg", Sound.class);
		assetManager.load("sound/wolfman_dead.ogg", Sound.class);
		assetManager.load("sound/zombie_dead.ogg", Sound.class);
		assetManager.load("sound/priest_dead.ogg", Sound.class);
		assetManager.load("sound/tyto_dead.ogg", Sound.class);
		assetManager.load("sound/obstacle_dead.ogg", Sound.class);
		assetManager.load("sound/gold.ogg", Sound.class);
		assetManager.load("sound/other_tune.ogg", Sound.class);
		assetManager.load("sound/vampire_att.ogg", Sound.class);
		assetManager.load("sound/vampire_atted.ogg", Sound.class);
		assetManager.load("sound/vampire_dead.ogg", Sound.class);
		assetManager.load("sound/bat_att.ogg", Sound.class);
		assetManager.load("sound/nightmare_cry.ogg", Sound.class);
		assetManager.load("sound/fireball.ogg", Sound.class);
		assetManager.load("sound/changerole1.ogg", Sound.class);
		assetManager.load("sound/changerole2.ogg", Sound.class);
		assetManager.load("sound/change_laugh.ogg", Sound.class);
		SoundLoader.SoundParameter paramSound = new SoundLoader.SoundParameter();
		// Same pattern as the music: the callback is on achieve.ogg, queued after every other
		// sound, so AssetSound.load runs once the whole sound list is in the manager.
		paramSound.loadedCallback = new AssetLoaderParameters.LoadedCallback() {
			@Override
			public void finishedLoading(AssetManager assetManager, String fileName, Class type) {
				AssetSound.load(assetManager);
			}
		};
		assetManager.load("sound/achieve.ogg", Sound.class, paramSound);
	}
	
	/**
	 * Each of the two UI atlases has its own callback, and each fills its half of AssetUI with
	 * load1 or load2.
	 */
	private void initUIAssets() {
		TextureAtlasLoader.TextureAtlasParameter paramUI1 = new TextureAtlasLoader.TextureAtlasParameter();
        paramUI1.loadedCallback = new AssetLoaderParameters.LoadedCallback() {
			@Override
			public void finishedLoading(AssetManager assetManager, String fileName, Class type) {
				AssetUI.load1(assetManager);
			}};
        assetManager.load("pic/ui1.pack", TextureAtlas.class, paramUI1);
        TextureAtlasLoader.TextureAtlasParameter paramUI2 = new TextureAtlasLoader.TextureAtlasParameter();
        paramUI2.loadedCallback = new AssetLoaderParameters.LoadedCallback() {
			@Override
			public void finishedLoading(AssetManager assetManager, String fileName, Class type) {
				AssetUI.load2(assetManager);
			}};
        assetManager.load("pic/ui2.pack", TextureAtlas.class, paramUI2);
	}
	
	private void unLoadUIAssets() {
		AssetUI.unload1();
        AssetUI.unload2();
	}
	
	private void initEnemyAssets() {
		TextureAtlasLoader.TextureAtlasParameter paramEnemy1 = new TextureAtlasLoader.TextureAtlasParameter();
		paramEnemy1.loadedCallback = new AssetLoaderParameters.LoadedCallback() {
			@Override
			public void finishedLoading(AssetManager assetManager, String fileName, Class type) {
				AssetEnemy.load1(assetManager);
			}};
        assetManager.load("pic/enemy1.pack", TextureAtlas.class, paramEnemy1);
        TextureAtlasLoader.TextureAtlasParameter paramEnemy2 = new TextureAtlasLoader.TextureAtlasParameter();
        paramEnemy2.loadedCallback = new AssetLoaderParameters.LoadedCallback() {
			@Override
			public void finishedLoading(AssetManager assetManager, String fileName, Class type) {
				AssetEnemy.load2(assetManager);
			}};
        assetManager.load("pic/enemy2.pack", TextureAtlas.class, paramEnemy2);
	}
	
	private void initPlayAssets() {
		TextureAtlasLoader.TextureAtlasParameter paramRole1 = new TextureAtlasLoader.TextureAtlasParameter();
        paramRole1.loadedCallback = new AssetLoaderParameters.LoadedCallback() {
			@Override
			public void finishedLoading(AssetManager assetManager, String fileName, Class type) {
				AssetRole.load1(assetManager);
			}};
        assetManager.load("pic/role1.pack", TextureAtlas.class, paramRole1);
        TextureAtlasLoader.TextureAtlasParameter paramRole2 = new TextureAtlasLoader.TextureAtlasParameter();
        paramRole2.loadedCallback = new AssetLoaderParameters.LoadedCallback() {
			@Override
			public void finishedLoading(AssetManager assetManager, String fileName, Class type) {
				AssetRole.load2(assetManager);
			}};
        assetManager.load("pic/role2.pack", TextureAtlas.class, paramRole2);
        TextureAtlasLoader.TextureAtlasParameter paramRole3 = new TextureAtlasLoader.TextureAtlasParameter();
        paramRole3.loadedCallback = new AssetLoaderParameters.LoadedCallback() {
			@Override
			public void finishedLoading(AssetManager assetManager, String fileName, Class type) {
				AssetRole.load3(assetManager);
				// Pools are built only after the third role atlas has loaded, which is the last of
				// the three role atlases queued.
				AssetLevelXml.initPools();
			}};
        assetManager.load("pic/role3.pack", TextureAtlas.class, paramRole3);
        TextureAtlasLoader.TextureAtlasParameter paramCemetery = new TextureAtlasLoader.TextureAtlasParameter();
        paramCemetery.loadedCallback = new AssetLoaderParameters.LoadedCallback() {
			@Override
			public void finishedLoading(AssetManager assetManager, String fileName, Class type) {
				AssetStages.loadCemetery(assetManager);
				// In special mode only stage1 is queued, so the extra special-mode setup runs from
				// this callback.
				if (GL.specialMode) {
					AssetStages.specialLoading();
				}
			}};
        assetManager.load("pic/stage1.pack", TextureAtlas.class, paramCemetery);
        // In normal mode stages 2 to 4 are also queued, each with a callback that fills its own
        // part of AssetStages.
        if (!GL.specialMode) {
        	TextureAtlasLoader.TextureAtlasParameter paramCatacombs = new TextureAtlasLoader.TextureAtlasParameter();
            paramCatacombs.loadedCallback = new AssetLoaderParameters.LoadedCallback() {
    			@Override
    			public void finishedLoading(AssetManager assetManager, String fileName, Class type) {
    				AssetStages.loadCatacombs(assetManager);
    			}};
            assetManager.load("pic/stage2.pack", TextureAtlas.class, paramCatacombs);
            TextureAtlasLoader.TextureAtlasParameter paramSewer = new TextureAtlasLoader.TextureAtlasParameter();
            paramSewer.loadedCallback = new AssetLoaderParameters.LoadedCallback() {
    			@Override
    			public void finishedLoading(AssetManager assetManager, String fileName, Class type) {
    				AssetStages.loadSewer(assetManager);
    			}};
            assetManager.load("pic/stage3.pack", TextureAtlas.class, paramSewer);
            TextureAtlasLoader.TextureAtlasParameter paramChurch = new TextureAtlasLoader.TextureAtlasParameter();
            paramChurch.loadedCallback = new AssetLoaderParameters.LoadedCallback() {
    			@Override
    			public void finishedLoading(AssetManager assetManager, String fileName, Class type) {
    				AssetStages.loadChurch(assetManager);
    			}};
            assetManager.load("pic/stage4.pack", TextureAtlas.class, paramChurch);
        }
	}
	
	/**
	 * Frees the role and stage holders through their own unload methods, not through this
	 * instance's manager.
	 */
	private void unLoadPlayAssets() {
		AssetRole.unload();
		AssetStages.unload();
	}
	
	/**
	 * AssetUI.bgLoad() is called before AssetUI.background and AssetUI.loadicon are read. The
	 * background is added first so the icon is drawn above it.
	 */
	public void initLoadingStage(Stage loadingStage) {
		AssetUI.bgLoad();
		Image bg = new Image(AssetUI.background);
		loadingStage.addActor(bg);
		Image icon = new Image(AssetUI.loadicon);
		icon.setPosition(375, 215);
		// A pivot of (25, 25) is used, so the RotateAction turns the icon about that point and not
		// about its lower-left corner.
		icon.setOrigin(25, 25);
		loadingStage.addActor(icon);
		RotateAction rotAction = new RotateAction();
		rotAction.setSpeed(-360);
		icon.addAction(rotAction);
	}
	
	/**
	 * Called from render() once the manager reports that nothing is left in its queue.
	 */
	public void loadingFinish() {
		GL.activity.noShowFullScreen();
		game.popScreen();
	}

	@Override
	public void render(float delta) {
		// The step is capped at 0.05 s, so a long frame spent loading can't jump the spinner
		// ahead. For example, a 0.4 s frame advances it by only 0.05 s.
		loadingStage.act(Math.min(delta, 0.05f));
		loadingStage.draw();
		// update() loads part of the queue and returns true only when every queued asset,
		// callbacks included, is done. Because of this, loadingFinish() runs on the first frame
		// that finds the queue empty.
		if (assetManager.update()) {
			loadingFinish();
		}
	}

	@Override
	public void dispose() {
		loadingStage.dispose();
	}

	@Override
	public void pause() {}

	@Override
	public void resize(int width, int height) {}

	@Override
	public void resume() {}

	/**
	 * Leaving the screen frees its stage. A later show() builds a new one, so the screen can be
	 * shown again.
	 */
	@Override
	public void hide() {
		dispose();
	}

}
