/*
 * Runs GamePlayActivity under Robolectric as a device would, from a test through start() or from a
 * script through play(), playing frames in real time with the main looper's clock kept in step.
 */
package com.zenvonia.wjp.vampire.device;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGL10;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.zenvonia.wjp.vampire.GamePlayActivity;
import com.zenvonia.wjp.vampire.info.GL;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The stand-in for the device (GPU, screen, touch, lifecycle) under Robolectric; not part of the
 * game. It launches GamePlayActivity as a phone does (an 800 x 480 px landscape window; the start
 * command also starts the promotion server stand-in), gives the engine a GL that draws nothing, creates the
 * surface so that GamePlay.create() runs, and then plays frames in real time (onDrawFrame spaced
 * by a short sleep, the main looper run after each, its clock moved on by the time that passed).
 * Touches and keys enter as MotionEvents and KeyEvents dispatched to the activity; leave and
 * return go through the activity's lifecycle, and when the game finishes its activity the
 * stand-in pauses, stops and destroys it as the system does.
 * After each step it prints what the screen shows.
 *
 * <p>As a program (the start command, see the pom's exec execution {@code start}) it plays the
 * script named by {@code -Dscript=FILE}, one step a line:
 * {@code wait S}, {@code tap X Y}, {@code hold X Y S}, {@code drag X1 Y1 X2 Y2 S} (stage coordinates, 800 x 480, origin at
 * the bottom-left), {@code key back}, {@code leave}, {@code return}; and as first lines
 * {@code lowmemory} and {@code offline} (the promotion server stand-in is not started). Blank lines and lines starting with # are skipped.
 *
 * <p>From a test (a Robolectric test in src/test/java): {@code Device d = Device.start(false);
 * d.waitSeconds(8); d.tap(620, 220); d.screen(); d.describe(); ...}.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Device.QUALIFIERS)
public class Device {
	public static final String QUALIFIERS = "w800dp-h480dp-land-mdpi";
	public static final int WIDTH = 800, HEIGHT = 480;
	static final long FRAME_MS = 1000 / 60;
	static final String[] PREFS = { "data_other", "achieves", "data_max", "data_total", "minLevel", "sound" };

	private static PromotionServer promotionServer;
	private ActivityController<GamePlayActivity> controller;
	private GamePlayActivity activity;
	private AndroidGraphics graphics;
	private javax.microedition.khronos.opengles.GL10 gl;
	private boolean away, ended;
	private long clock, nextFrame, downTime;
	private int toasts;

	/** The start command: plays the script named by -Dscript and prints what the screen shows. */
	@Test
	public void play() throws Exception {
		List<String> lines = new ArrayList<String>();
		for (String l : Files.readAllLines(Paths.get(System.getProperty("script", "start.txt")))) {
			l = l.trim();
			if (!l.isEmpty() && !l.startsWith("#"))
				lines.add(l);
		}
		int flags = 0;
		while (flags < lines.size() && (lines.get(flags).equals("lowmemory") || lines.get(flags).equals("offline")))
			flags++;
		boolean low = lines.subList(0, flags).contains("lowmemory");
		if (!lines.subList(0, flags).contains("offline"))
			startPromotionServer();
		Device d = start(low);
		System.out.println("> start" + (low ? " (low memory)" : "") + (promotionServer == null ? " (promotion server not running)" : ""));
		System.out.print(d.describe());
		for (String line : lines.subList(flags, lines.size())) {
			if (d.ended()) {
				System.out.println("> the activity has ended; the rest of the script is not played");
				break;
			}
			System.out.println("> " + line);
			d.step(line);
			System.out.print(d.describe());
		}
		System.out.println("> saved preferences");
		for (Map.Entry<String, Map<String, ?>> e : d.prefs().entrySet())
			System.out.println("  " + e.getKey() + ": " + new TreeMap<String, Object>(e.getValue()));
	}

	// ---- launch ----------------------------------------------------------------------------

	/**
	 * Launches the game as a phone does and creates its surface (GamePlay.create() runs), then
	 * plays one frame. With lowMemory, GL.specialMode is set as lowEndCheck does on a phone under
	 * 300 MB. Call from a Robolectric test (or from {@link #play}).
	 */
	public static Device start(boolean lowMemory) {
		Device d = new Device();
		d.launch(lowMemory);
		return d;
	}

	/** Starts the promotion server stand-in, kept for the JVM's life. */
	public static PromotionServer startPromotionServer() {
		if (promotionServer == null)
			try {
				promotionServer = new PromotionServer();
			} catch (IOException e) {
				System.err.println("promotion server stand-in not started (" + e + "); its port may be served already");
			}
		return promotionServer;
	}

	private void launch(boolean lowMemory) {
		RuntimeEnvironment.setQualifiers(QUALIFIERS);
		// An hour long: the tracks loop, and a loop ending within one long idle of the main looper could
		// restart the player over and over without the clock moving on.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		ShadowToast.reset();
		controller = Robolectric.buildActivity(GamePlayActivity.class).create();
		activity = controller.get();
		if (lowMemory)
			GL.specialMode = true; // onCreate's lowEndCheck has set it for this machine
		controller.start().postCreate(null).resume().visible().topActivityResumed(true).windowFocusChanged(true);
		clock = System.nanoTime();
		idleLooper();

		// Every GL10 call returns zero, false or null and draws nothing, and glGetString gives the
		// same text whatever is asked. On a device, an OpenGL ES context draws, and glGetString
		// answers according to the name asked.
		gl = (javax.microedition.khronos.opengles.GL10) Proxy.newProxyInstance(Device.class.getClassLoader(),
				new Class<?>[] { javax.microedition.khronos.opengles.GL10.class }, (proxy, m, args) -> {
					switch (m.getName()) {
					case "glGetString": return "GL stand-in";
					case "toString": return "GL stand-in";
					case "hashCode": return System.identityHashCode(proxy);
					case "equals": return proxy == args[0];
					}
					Class<?> r = m.getReturnType();
					return r.isPrimitive() && r != void.class ? Array.get(Array.newInstance(r, 1), 0) : null;
				});
		AndroidGL10 gl10 = new AndroidGL10(gl);
		graphics = (AndroidGraphics) activity.getGraphics();
		set(graphics, "gl10", gl10);
		set(graphics, "gl", gl10);
		Gdx.gl = gl10;
		Gdx.gl10 = gl10;
		graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
		idleLooper();
		nextFrame = System.nanoTime();
		frame();
	}

	// ---- frames and steps --------------------------------------------------------------------

	/** Plays one script line. */
	public void step(String line) {
		if (ended)
			throw new IllegalStateException("the activity has ended; no step can follow: " + line);
		String[] w = line.trim().split("\\s+");
		switch (w[0]) {
		case "wait": waitSeconds(Double.parseDouble(w[1])); break;
		case "tap": tap(Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
		case "hold": hold(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Double.parseDouble(w[3])); break;
		case "drag": drag(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3]), Float.parseFloat(w[4]), Double.parseDouble(w[5])); break;
		case "key":
			if (!w[1].equals("back"))
				throw new IllegalArgumentException("unknown key: " + line);
			back();
			break;
		case "leave": leave(); break;
		case "return": ret(); break;
		case "lowmemory": throw new IllegalArgumentException("lowmemory only as the script's first line");
		default: throw new IllegalArgumentException("unknown step: " + line);
		}
	}

	/** One frame: waits for its time, draws (unless the activity is away), runs the main looper. */
	public void frame() {
		long sleep = (nextFrame - System.nanoTime()) / 1000000;
		if (sleep > 0)
			try { Thread.sleep(sleep); } catch (InterruptedException e) { throw new RuntimeException(e); }
		nextFrame = Math.max(nextFrame + FRAME_MS * 1000000, System.nanoTime());
		if (!away)
			graphics.onDrawFrame(gl);
		idleLooper();
		endIfFinishing();
	}

	/** Frames for this many seconds of real time. */
	public void waitSeconds(double seconds) {
		long end = System.nanoTime() + (long) (seconds * 1e9);
		do frame(); while (System.nanoTime() < end);
	}

	/** Frames until the condition holds, at most this many seconds; whether it held. */
	public boolean until(double seconds, BooleanSupplier condition) {
		long end = System.nanoTime() + (long) (seconds * 1e9);
		while (!condition.getAsBoolean()) {
			if (System.nanoTime() > end)
				return false;
			frame();
		}
		return true;
	}

	/** A short touch at (x, y) in stage coordinates (origin bottom-left). */
	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		waitSeconds(0.1);
		touch(MotionEvent.ACTION_UP, x, y);
		frame();
	}

	/** A touch held at (x, y) for this many seconds. */
	public void hold(float x, float y, double seconds) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		waitSeconds(seconds);
		touch(MotionEvent.ACTION_UP, x, y);
		frame();
	}

	/** A touch moved from (x1, y1) to (x2, y2) over this many seconds, held there a moment, let go. */
	public void drag(float x1, float y1, float x2, float y2, double seconds) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		long start = System.nanoTime(), end = start + (long) (seconds * 1e9);
		for (long now; (now = System.nanoTime()) < end;) {
			float f = (now - start) / (float) (end - start);
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * f, y1 + (y2 - y1) * f);
			frame();
		}
		touch(MotionEvent.ACTION_MOVE, x2, y2);
		waitSeconds(0.3);
		touch(MotionEvent.ACTION_UP, x2, y2);
		frame();
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		if (action == MotionEvent.ACTION_DOWN)
			downTime = now;
		MotionEvent e = MotionEvent.obtain(downTime, now, action, x, HEIGHT - y, 0);
		activity.dispatchTouchEvent(e);
		e.recycle();
	}

	/** The back key pressed and let go. */
	public void back() {
		long now = SystemClock.uptimeMillis();
		activity.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
		activity.dispatchKeyEvent(new KeyEvent(now, now, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
		frame();
	}

	/**
	 * The activity goes to the background: onPause, window focus lost, onStop. Frames stop until
	 * return.
	 */
	public void leave() {
		pauseAndStop();
		frame();
	}

	/**
	 * onPause (the engine's pause, and its destroy when finishing, wait for the GL thread to play a
	 * frame, so a helper thread plays those frames), window focus lost, onStop.
	 */
	private void pauseAndStop() {
		AtomicBoolean paused = new AtomicBoolean();
		Throwable[] failure = new Throwable[1];
		Thread glThread = new Thread(() -> {
			try {
				while (!paused.get())
					if (get(graphics, "pause").equals(Boolean.TRUE) || get(graphics, "destroy").equals(Boolean.TRUE))
						graphics.onDrawFrame(gl);
					else
						Thread.sleep(1);
			} catch (Throwable t) {
				failure[0] = t;
			}
		}, "GL thread stand-in");
		glThread.start();
		try {
			controller.pause();
		} finally {
			paused.set(true);
			try { glThread.join(); } catch (InterruptedException e) { throw new RuntimeException(e); }
		}
		if (failure[0] != null)
			throw new RuntimeException("frame during pause failed", failure[0]);
		controller.windowFocusChanged(false).stop();
		away = true;
	}

	/** When the game has finished its activity, the system's part: onPause, onStop, onDestroy. */
	private void endIfFinishing() {
		if (!activity.isFinishing() || ended)
			return;
		if (!away)
			pauseAndStop();
		controller.destroy();
		ended = true;
		idleLooper();
	}

	/** Whether the game has finished its activity and the device stand-in has destroyed it. */
	public boolean ended() {
		return ended;
	}

	/** The activity comes back: onRestart, onStart, onResume, surface again, window focus. */
	public void ret() {
		controller.restart().resume().topActivityResumed(true);
		away = false;
		graphics.onSurfaceChanged(gl, WIDTH, HEIGHT);
		controller.windowFocusChanged(true);
		frame();
	}

	private void idleLooper() {
		long ms = (System.nanoTime() - clock) / 1000000;
		clock += ms * 1000000;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	// ---- what the screen shows ---------------------------------------------------------------

	public GamePlayActivity activity() {
		return activity;
	}

	/** The game's current screen (GamePlay's field screen). */
	public Screen screen() {
		return (Screen) get(Gdx.app.getApplicationListener(), "screen");
	}

	/** The visible actors of the current screen's stages, one line each, indented by depth. */
	public List<String> actors() {
		List<String> out = new ArrayList<String>();
		Object screen = screen();
		if (screen == null)
			return out;
		Set<Object> seen = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
		for (Class<?> c = screen.getClass(); c != null && c != Object.class; c = c.getSuperclass())
			for (Field f : c.getDeclaredFields()) {
				f.setAccessible(true);
				Object v;
				try {
					v = f.get(Modifier.isStatic(f.getModifiers()) ? null : screen);
				} catch (IllegalAccessException e) {
					throw new RuntimeException(e);
				}
				Object[] stages = v instanceof Stage[] ? (Object[]) v : new Object[] { v };
				for (int i = 0; i < stages.length; i++)
					if (stages[i] instanceof Stage && seen.add(stages[i])) {
						Stage s = (Stage) stages[i];
						out.add("  stage " + f.getName() + (v instanceof Stage[] ? "[" + i + "]" : "") + " (" + name(s.getClass()) + ")");
						for (Actor a : s.getRoot().getChildren())
							actor(a, "   ", out);
					}
			}
		return out;
	}

	private static void actor(Actor a, String indent, List<String> out) {
		if (!a.isVisible())
			return;
		StringBuilder b = new StringBuilder(indent).append(name(a.getClass()));
		if (a.getName() != null)
			b.append(" '").append(a.getName()).append('\'');
		b.append(String.format(" %.0f,%.0f %.0fx%.0f", a.getX(), a.getY(), a.getWidth(), a.getHeight()));
		if (a instanceof Label)
			b.append(" \"").append(((Label) a).getText()).append('"');
		if (a instanceof Image) {
			Drawable d = ((Image) a).getDrawable();
			TextureRegion r = d instanceof TextureRegionDrawable ? ((TextureRegionDrawable) d).getRegion() : null;
			if (r instanceof AtlasRegion)
				b.append(" [").append(((AtlasRegion) r).name)
						.append(((AtlasRegion) r).index >= 0 ? "#" + ((AtlasRegion) r).index : "").append(']');
		}
		out.add(b.toString());
		if (a instanceof Group)
			for (Actor c : ((Group) a).getChildren())
				actor(c, indent + " ", out);
	}

	/** The loading picture over the game. */
	public boolean loadingShown() {
		return ((View) get(activity, "imageView")).getVisibility() == View.VISIBLE;
	}

	/** The feature bar. */
	public boolean featureShown() {
		return ((View) get(activity, "featureView")).getVisibility() == View.VISIBLE;
	}

	/** Views added to the window's content beside the game's root layout (the promotion). */
	public List<String> promotions() {
		List<String> out = new ArrayList<String>();
		ViewGroup content = activity.findViewById(android.R.id.content);
		Object root = get(activity, "rootLayout");
		for (int i = 0; i < content.getChildCount(); i++) {
			View v = content.getChildAt(i);
			if (v != root)
				out.add(name(v.getClass()) + (v.getVisibility() == View.VISIBLE ? " shown" : " hidden"));
		}
		return out;
	}

	/** What the screen shows now, as printed after each step; also reports toasts and activities started since the last call. */
	public String describe() {
		StringBuilder b = new StringBuilder();
		Object s = screen();
		b.append("  screen ").append(s == null ? "none" : s.getClass().getName()).append('\n');
		for (String l : actors())
			b.append(l).append('\n');
		b.append("  android: loading ").append(loadingShown() ? "shown" : "hidden").append(", feature bar ")
				.append(featureShown() ? "shown" : "hidden").append(", promotion ")
				.append(promotions().isEmpty() ? "none" : String.join(", ", promotions()))
				.append(ended ? ", activity ended (paused, stopped, destroyed)" : "").append('\n');
		int n = ShadowToast.shownToastCount();
		if (n > toasts)
			b.append("  toast \"").append(ShadowToast.getTextOfLatestToast()).append('"')
					.append(n - toasts > 1 ? " (" + (n - toasts) + " toasts)" : "").append('\n');
		toasts = n;
		for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null;)
			b.append("  started ").append(i.getComponent() != null ? i.getComponent().getClassName() : i.getAction())
					.append(i.getDataString() != null ? " " + i.getDataString() : "").append('\n');
		return b.toString();
	}

	/** Every saved preferences file with its keys and values. */
	public Map<String, Map<String, ?>> prefs() {
		android.app.Application app = RuntimeEnvironment.getApplication();
		Set<String> names = new TreeSet<String>();
		String[] files = new File(app.getApplicationInfo().dataDir, "shared_prefs").list();
		for (String f : files == null ? new String[0] : files)
			if (f.endsWith(".xml"))
				names.add(f.substring(0, f.length() - 4));
		for (String p : PREFS)
			if (!app.getSharedPreferences(p, 0).getAll().isEmpty())
				names.add(p);
		Map<String, Map<String, ?>> out = new TreeMap<String, Map<String, ?>>();
		for (String p : names)
			out.put(p, app.getSharedPreferences(p, 0).getAll());
		return out;
	}

	// ---- reflection --------------------------------------------------------------------------

	private static Field field(Class<?> c, String name) {
		for (; c != null; c = c.getSuperclass())
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
			}
		throw new IllegalArgumentException("no field " + name);
	}

	/** The field of o by name, private ones too; for a Class, its static field. */
	public static Object get(Object o, String name) {
		try {
			return field(o instanceof Class ? (Class<?>) o : o.getClass(), name).get(o instanceof Class ? null : o);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	static void set(Object o, String name, Object value) {
		try {
			field(o.getClass(), name).set(o, value);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	private static String name(Class<?> c) {
		String n = c.getName();
		return n.substring(n.lastIndexOf('.') + 1);
	}
}
