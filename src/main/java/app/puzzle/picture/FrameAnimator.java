package app.puzzle.picture;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class FrameAnimator {

    private TextureRegion[] frames;
    private int frameIndex;
    private int cycleCount;
    private float elapsed;
    private float frameDuration;
    private boolean repeat = true;
    private boolean playing = true;
    protected int startFrame = 0;
    protected boolean reversed = false;
    private void advanceFrame () {
        // consume one frame's worth of elapsed time
        elapsed -= frameDuration;
        // get the new frame
        if (reversed == true)
            frameIndex--;
        else
            frameIndex++;

        // check if animation has ended
        if (((!reversed && frameIndex == frames.length) || (reversed && frameIndex <= 0))) {
            // Reversed playback treats reaching index 0 as the end, so when looping it jumps to
            // startFrame at that point.
            if (repeat == true)
                frameIndex = startFrame;
            else if (reversed == true)
                frameIndex = 0;
            else
                frameIndex = frames.length - 1;

            cycleCount++;

            if (repeat == false) playing = false;
        }

    }

    /** Returns the current frame. */
    public TextureRegion getFrame () {
        // Returns null until start has supplied frames.
        return frames != null ? frames[frameIndex] : null;
    }

    /** Sets the frames and the duration of each, and rewinds to the first (or, if reversed, the last) frame. */
    public void start(TextureRegion[] frames, float frameDuration, boolean reversed) {
        this.frames = frames;
        this.frameDuration = frameDuration;
        this.elapsed = 0;
        this.reversed = reversed;
        if (reversed == true)
            frameIndex = frames.length - 1;
        else
            frameIndex = 0;

        this.cycleCount = 0;
    }
    public void setLoop(boolean loop, int startFrameIndex) {
        this.repeat = loop;
        this.startFrame = startFrameIndex;
    }

    public void setFrame(int index, boolean reversed) {
        this.reversed = reversed;
        // A negative index rewinds to the first frame, or to the last when reversed, and needs
        // frames to be set already.
        if (index < 0) {
            if (reversed == true)
                this.frameIndex = frames.length - 1;
            else
                this.frameIndex = 0;
        } else
            this.frameIndex = index;
        playing = true;
    }

    /** Updates the time used to determine which animation frame is displayed. */
    public void update (float deltaTime) {
        // A duration of zero or less would make the loop below endless, so such an animation never
        // advances.
        if (frameDuration <= 0) return;
        if (playing == false) return;
        elapsed += deltaTime;

        // A large delta advances several frames at once and keeps the remainder: duration 0.1 and
        // delta 0.25 give two frames with 0.05 carried over.
        while (elapsed >= frameDuration)
            advanceFrame();
    }
    public boolean isPlaying() {
        return playing;
    }
    public void reset() {
        setFrame(-1, false);
    }
    public void restart(boolean reversed) {
        setFrame(-1, reversed);
    }

    public void stop() {
        playing = false;
    }

}
