/*
 * A countdown bar made of a background nine-patch and a fill actor whose width tracks the value
 * over a maximum of 60. While unpaused and above 0, act lowers the value by delta times speed each
 * frame, so at speed 1 a full bar empties in 60 seconds. drain, setDrainTime and setValue also
 * change the value, and each change resizes the fill and recolours it at the 30 and 10 thresholds.
 */
package app.label;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Align;
import com.welmetia.blockpuzzlegame.MainScreen;

public class TimerBar extends Group {

    private final MainScreen game;
    private widgets.BackLine background;
    private widgets.BackLine fill;

    private float value;
    private final float maxValue;
    private float speed;

    private Color fillColor;

    public abstract static class Listener {
        public abstract void onEmpty();
        public abstract void onFull();
    }

    private final Listener listener;

    private boolean paused = false;

    private float fillHeight;


    public TimerBar(MainScreen game, Listener listener) {
        super();
        this.game = game;
        this.listener = listener;
        this.value = 60f;
        this.maxValue = 60f;
        this.speed = 1f;
        init();
    }

    private void init() {
        background = new widgets.BackLine(game);
        background.setNinePatch("baseBackLine", 20);
        this.addActor(background);

        fill = new widgets.Fill(game);
        fillColor = new Color(0.2f, 0.8f, 0.2f, 1f);
        fill.setColor(fillColor);
        this.addActor(fill);
    }

    // ======================
    // Public API
    // ======================

    /**
     * Adds amount to the value: positive fills, negative drains.
     */
    public void drain(float amount) {
        float old = value;
        value += amount;


        // Colour changes only when a threshold is crossed, judged on the unclamped value. From 12,
        // draining 3 gives 9 and turns red; from 5, adding 35 gives 40 and restores the base
        // colour; moves within a band keep the colour.
        if (old > 10f && value <= 10f) { fill.setColor(Color.RED); }
        else if (old > 30f && value <= 30f) {fill.setColor(Color.ORANGE);}
        else if (old <= 10f && value > 10f && value <= 30f) { fill.setColor(Color.ORANGE);}
        else if (old <= 30f && value > 30f) { fill.setColor(fillColor);}

        // Once the value is clamped at 0, act stops calling drain, so the timer fires onEmpty once
        // per emptying.
        if (value <= 0f) {
            value = 0f;
            listener.onEmpty();
        } else if (value > maxValue) {
            value = maxValue;
            listener.onFull();
        }
        updateFill();
    }

    /**
     * Set fill value directly.
     */
    public void setValue(float value) {
        // Unlike drain, this neither clamps nor notifies the listener, and it picks the colour
        // from the band the value is in.
        this.value = value;
        if (value <= 10f) { fill.setColor(Color.RED); }
        else if (value > 30f) {fill.setColor(fillColor);}
        else if (value > 10f) {fill.setColor(Color.ORANGE);}

        updateFill();
    }

    /**
     * Update timer each frame.
     */
    @Override
    public void act(float delta) {
        super.act(delta);
        if (!paused && value>0f) {
            drain(-delta * speed);
        }
    }


    // ======================
    // Internal helpers
    // ======================

    private void updateFill() {
        // A value of 30 out of 60 gives a ratio of 0.5 and half the inner width. The 0.015 floor
        // keeps a sliver, though draw hides it at 0.
        float ratio = value / maxValue;
        if (ratio <= 0.015f) {
            ratio = 0.015f;
        }
        fill.setSize((background.getWidth()-background.getBorder()) * ratio,fillHeight);
    }

    @Override
    public void setPosition(float x, float y, int align) {
        background.setPosition(x, y,  align);
        fill.setPosition(
                background.getX(Align.center),
                background.getY(Align.center),
                Align.center
        );
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        background.draw(batch, parentAlpha);

        // The fill is skipped at 0 and while it is narrower than one and a half borders.
        if (value>0 && fill.getWidth() >= fill.getBorder() *1.5f)
            fill.draw(batch, parentAlpha);


    }

    @Override
    public void setSize(float width, float height) {
        background.setSize(width, height);
        // fillHeight stays 0 until setSize runs, and updateFill uses it for the fill height.
        fillHeight = background.getHeight() - background.getBorder() *0.85f;
        // The fill is reset to full inner width here whatever the value, until the next
        // updateFill.
        fill.setSize(background.getWidth() - background.getBorder(), fillHeight);
    }

    @Override
    public float getX() {
        return background.getX();
    }

    @Override
    public float getX(int align) {
        return background.getX(align);
    }

    @Override
    public float getY() {
        return background.getY();
    }

    @Override
    public float getY(int align) {
        return background.getY(align);
    }

    public float getValue() {
        return value;
    }

    /**
     * Adds maxValue / d rather than setting a duration: d = 4 adds 15.
     */
    public void setDrainTime(float d) { drain(maxValue/d); }

    public void setSpeed(float s) {
        speed = s;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }
}
