/*
 * Base for pooled game actors. It holds collision rectangles in actor-local coordinates and
 * converts them, and the actor's own box, to screen coordinates for overlap and visibility tests.
 * It removes the actor through one reusable removal action. Subclasses call setBoundSize before
 * setBound, getBounds or getScreenBounds. The tmp vectors and rectangle are shared scratch
 * objects, so the result of one conversion call is overwritten by the next.
 */
package com.zenvonia.wjp.vampire.actors;

import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.RemoveActorAction;
import com.badlogic.gdx.utils.Array;
import com.zenvonia.wjp.libgdx.Pool;

public class BaseActor extends QueueActor implements Pool.Poolable {
    /**
     * Built once from the display size when the class loads; a later resize does not change it.
     */
    private static final Rectangle screen = new Rectangle(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    private boolean accept = true;// 是否能接收事件

    private RemoveActorAction rmvAciton = new RemoveActorAction();// 完成移除动画

    private Rectangle[] boundRects;
    /**
     * collisionBounds holds the configured rectangles; boundRects is the output array that
     * getBounds and getScreenBounds refill on each call.
     */
    private Array<Rectangle> collisionBounds = new Array<Rectangle>();

    private Vector2 tmpVec1 = new Vector2();
    private Vector2 tmpVec2 = new Vector2();
    private Rectangle tmpRect = new Rectangle();

    @Override
    public void reset() {
        clearActions();
        accept = true;
    }

    public void setAccept(boolean accept) {
        this.accept = accept;
    }

    public boolean getAccept() {
        return accept;
    }

    public void collision(BaseActor actor) {
    }

    /**
     * While the removal action is still attached to an actor, a repeated call only logs and
     * returns, so the action is never added twice.
     */
    public void dead() {
        if (rmvAciton.getActor() != null) {
            Log.e("!!!", "!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
            return;
        }
        // restart clears the previous run so the single pooled instance can be used again.
        rmvAciton.restart();
        rmvAciton.setRemoveActor(this);
        addAction(rmvAciton);
    }

    protected void setBoundSize(int size) {
        boundRects = new Rectangle[size];
        collisionBounds.clear();
        for (int i = 0; i < size; i++)
            boundRects[i] = new Rectangle();
        for (int i = 0; i < size; i++) {
            collisionBounds.add(new Rectangle());
        }
    }

    protected void setBound(int i, float x, float y, float width, float height) {
        collisionBounds.get(i).set(x, y, width, height);
    }

    /**
     * Returns the same array on every call, overwritten in place with screen-space rectangles.
     */
    public Rectangle[] getScreenBounds() {
        for (int i = 0; i < collisionBounds.size; i++) {
            boundRects[i].set(collisionBounds.get(i));
            localToScreenRectangle(boundRects[i]);
        }
        return boundRects;
    }

    public Rectangle[] getBounds() {
        for (int i = 0; i < collisionBounds.size; i++) {
            boundRects[i].set(collisionBounds.get(i));
        }
        return boundRects;
    }

    /**
     * vec is in the parent's coordinates, as getX and getY are. The method returns null when the
     * actor is not on a stage; otherwise it converts vec in place.
     */
    public Vector2 localToScreenCoordinates(Vector2 vec) {
        if (getStage() == null) {
            vec = null;
        } else {
            getParent().localToStageCoordinates(vec);
            getStage().stageToScreenCoordinates(vec);
        }
        return vec;
    }

    public Vector2 localToScreenCoordinates() {
        return localToScreenCoordinates(tmpVec1.set(getX(), getY()));
    }

    public Rectangle localToScreenRectangle(Rectangle rect) {
        // The two corners of rect, offset by the actor's position, are converted separately; a
        // null from either means there is no stage, and the method returns null.
        Vector2 vec1 = localToScreenCoordinates(tmpVec1.set(getX() + rect.x,
                getY() + rect.y));
        Vector2 vec2 = localToScreenCoordinates(tmpVec2.set(getX() + rect.x
                + rect.width, getY() + rect.y + rect.height));
        if (vec1 == null || vec2 == null) {
            rect = null;
        } else {
            // Screen y grows downward (the stage flips it), so the top corner vec2 gives y and the
            // height stays positive, as Rectangle.overlaps needs.
            rect.set(vec1.x, vec2.y, vec2.x - vec1.x, vec1.y - vec2.y);
        }
        return rect;
    }

    /**
     * Converts to stage space, then subtracts the camera's bottom-left corner, which is its centre
     * less half the viewport: camera x 500 with viewport width 800 gives an offset of 100. The
     * result is the vector passed in.
     */
    public Vector2 toMainCoordinates(Vector2 vec) {
        Vector2 vector = localToStageCoordinates(vec);
        vector.x -= (getStage().getCamera().position.x - getStage().getCamera().viewportWidth
                / 2);
        vector.y -= (getStage().getCamera().position.y - getStage().getCamera().viewportHeight
                / 2);
        return vector;
    }

    /**
     * Inverse of toMainCoordinates: adds the camera's bottom-left corner back, then converts from
     * stage space to local.
     */
    public Vector2 mainToCoordinates(Vector2 vec) {
        vec.x += (getStage().getCamera().position.x - getStage().getCamera().viewportWidth
                / 2);
        vec.y += (getStage().getCamera().position.y - getStage().getCamera().viewportHeight
                / 2);
        return stageToLocalCoordinates(vec);
    }

    public Rectangle localToScreenRectangle() {
        // The actor's own box from its local origin, held in the shared tmpRect.
        tmpRect.set(0, 0, getWidth(), getHeight());
        return localToScreenRectangle(tmpRect);
    }

    public boolean isInScreen() {
        // True when any part of the actor's box overlaps the display rectangle.
        return screen.overlaps(localToScreenRectangle());
    }
}
