// Stand-in for libGDX's AndroidInput (gdx-backend-android): touches on the game view go to the input processor
// and set the touch state (position, touched, just touched) that Gdx.input answers. Sensors, keyboard and the
// rest are the headless backend's MockInput.
package com.badlogic.gdx.backends.android;

import android.view.MotionEvent;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;

class AndroidInput extends MockInput {
    private static final int MAX_POINTERS = 20;
    private final int[] touchX = new int[MAX_POINTERS], touchY = new int[MAX_POINTERS];
    private final int[] deltaX = new int[MAX_POINTERS], deltaY = new int[MAX_POINTERS];
    private final boolean[] touched = new boolean[MAX_POINTERS];
    private boolean justTouched;
    private long currentEventTime;
    private InputProcessor processor;

    /** Hands one touch event of the view on to the processor; returns true as the event is consumed. */
    boolean onTouch(MotionEvent event) {
        currentEventTime = event.getEventTime() * 1000000L;
        int index = event.getActionIndex();
        // The Android pointer id is used directly as the libGDX pointer, and ids of 20 or more are
        // ignored; libGDX's Android backend instead gives each new id the lowest free pointer
        // slot.
        int pointer = event.getPointerId(index);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                if (pointer >= MAX_POINTERS) break;
                move(pointer, event, index);
                deltaX[pointer] = deltaY[pointer] = 0;
                touched[pointer] = true;
                justTouched = true;
                // The processor is called at once, from the view's onTouchEvent. libGDX's Android
                // backend instead queues touch events and hands them to the processor at the next
                // frame, before render.
                if (processor != null) processor.touchDown(touchX[pointer], touchY[pointer], pointer, Input.Buttons.LEFT);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                if (pointer >= MAX_POINTERS || !touched[pointer]) break;
                move(pointer, event, index);
                touched[pointer] = false;
                if (processor != null) processor.touchUp(touchX[pointer], touchY[pointer], pointer, Input.Buttons.LEFT);
                break;
            case MotionEvent.ACTION_CANCEL:
                for (int i = 0; i < MAX_POINTERS; i++) {
                    if (!touched[i]) continue;
                    touched[i] = false;
                    if (processor != null) processor.touchCancelled(touchX[i], touchY[i], i, Input.Buttons.LEFT);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getPointerCount(); i++) {
                    pointer = event.getPointerId(i);
                    if (pointer >= MAX_POINTERS || !touched[pointer]) continue;
                    move(pointer, event, i);
                    if (processor != null) processor.touchDragged(touchX[pointer], touchY[pointer], pointer);
                }
                break;
        }
        return true;
    }

    private void move(int pointer, MotionEvent event, int index) {
        int x = (int) event.getX(index), y = (int) event.getY(index);
        deltaX[pointer] = x - touchX[pointer];
        deltaY[pointer] = y - touchY[pointer];
        touchX[pointer] = x;
        touchY[pointer] = y;
    }

    /** Called after each frame: "just touched" holds for the one frame after a touch down. */
    void frameEnd() {
        justTouched = false;
    }

    @Override public void setInputProcessor(InputProcessor processor) { this.processor = processor; }
    @Override public InputProcessor getInputProcessor() { return processor; }
    @Override public int getMaxPointers() { return MAX_POINTERS; }
    @Override public int getX() { return touchX[0]; }
    @Override public int getX(int pointer) { return touchX[pointer]; }
    @Override public int getY() { return touchY[0]; }
    @Override public int getY(int pointer) { return touchY[pointer]; }
    @Override public int getDeltaX() { return deltaX[0]; }
    @Override public int getDeltaX(int pointer) { return deltaX[pointer]; }
    @Override public int getDeltaY() { return deltaY[0]; }
    @Override public int getDeltaY(int pointer) { return deltaY[pointer]; }
    @Override
    public boolean isTouched() {
        for (boolean down : touched) if (down) return true;
        return false;
    }

    @Override public boolean isTouched(int pointer) { return touched[pointer]; }
    @Override public boolean justTouched() { return justTouched; }
    @Override public boolean isButtonPressed(int button) { return button == Input.Buttons.LEFT && touched[0]; }
    @Override public long getCurrentEventTime() { return currentEventTime; }
}
