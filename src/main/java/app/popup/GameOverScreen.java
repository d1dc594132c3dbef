/*
 * Builds a game-over overlay in timed steps once showFailDialog is called: a sound, a cover fading
 * in over one second, the title, a 0.8 second pause, then either a continue offer with a countdown
 * or replay and home buttons. While the countdown runs, act lowers timer each frame and updates
 * the shown seconds. On expiry it swaps the continue offer for replay, home and a plain copy of
 * the fail message, and calls onFailed. Each button that acts removes this dialog before calling
 * its listener.
 */
package app.popup;

import app.label.BaseDialog;
import app.label.WrappedLabel;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.rafaskoberg.gdx.typinglabel.TypingLabel;
import com.welmetia.blockpuzzlegame.MainScreen;

public class GameOverScreen extends BaseDialog {
	private TypingLabel gameOverLabel;
	private Button continueButton;
	/**
	 * Above zero only while the continue countdown runs; act does nothing with it at zero.
	 */
	private float timer = 0;
	/**
	 * Whole seconds last shown. From 7.6, (int) gives 7; once timer falls to 6.9 it becomes 6 and
	 * the label updates, down to 0 while timer is between 0 and 1.
	 */
	private int remainingSeconds;
	/**
	 * Typed as Actor because it first holds the typing label and, after expiry, the wrapped label.
	 */
	private Actor messageLabel;
	private Label countdownLabel;
	private GameOverListener listener;
	/**
	 * Kept so the message can be shown again after the countdown expires.
	 */
	private String messageText;
	
	private FailReason reason;

	public GameOverScreen(MainScreen game, FailReason reason, GameOverListener listener) {
		super(game);
		this.reason = reason;
		this.listener = listener;
	}
	
	private TypingLabel addMessage(String text, float zoomValue, float y) {
		TypingLabel label = new TypingLabel(text, new Label.LabelStyle(this.game.atlas, Color.FIREBRICK));
		label.setOrigin(Align.center);
		label.setScale(zoomValue);
		label.setPosition(this.game.getCenterX(), y, Align.center);
		
		this.addActor(label);
		
		return label;
	}
	
	private void showGameOverTitle() {
		// TypingLabel markup before the translated text sets slow typing, a jolting effect and a
		// 175 percent size.
		this.gameOverLabel = new TypingLabel("{SLOW}{JOLT}[%175]" + this.game.getFirstTranslation("gameOverStr"), new Label.LabelStyle(this.game.atlas, Color.WHITE));
		this.gameOverLabel.setPosition(this.game.getCenterX(), this.game.getScaledCenterY() * 1.3f, Align.center);
		this.addActor(this.gameOverLabel);
	}
	
	private void showFailMessage() {
		// y here holds the scale passed to addMessage, not a position; NO_PLACE keeps the
		// noSpaceStr default at 1.4.
		float y = 1.4f;
		this.messageText = this.game.getFirstTranslation("noSpaceStr");
		if(this.reason == FailReason.BOMB) {
			// Language index 3 gets the smaller 1.1 scale for the bomb message; timer-over uses
			// index 2 instead.
			y = this.game.getLanguageIndex() == 3 ? 1.1f : 1.4f;
			this.messageText = this.game.getFirstTranslation("bombExplodedStr");
		} else if(this.reason == FailReason.TIMER_OVER) {
			y = this.game.getLanguageIndex() == 2 ? 1.1f : 1.4f;
			this.messageText = this.game.getFirstTranslation("timerOverStr");
		}
		// Placed 120 below the title, which must already exist; the step order in showFailDialog
		// guarantees that.
		this.messageLabel = addMessage("[%125]{HEARTBEAT}{COLOR=FIREBRICK}" + this.messageText, y, this.gameOverLabel.getY() - 120);
	}

	private void addContinueButton() {
		Button button = new Button(this.game);
		this.continueButton = button;
		button.setIcon("adsIcon", 1.2f, 1, -10, 0);
		button.setLabel(game.getFirstTranslation("continueStr"), 0.8f);
    	button.setClickListener(new Button.ClickListener() {
    		@Override
    		public void onClick() {
    			// Taps do nothing while game.isRewardedAdReady() is false.
    			if(game.isRewardedAdReady()) {
	    			GameOverScreen.this.remove();
	    			listener.onContinue();
    			}
    		}
    	});
    	// For baseWidth 720 the button is 288 by 86.4, with its bottom 259.2 below the scaled
    	// centre.
    	float buttonWidth = this.game.getBaseWidth() * 0.4f;
		button.setSize(buttonWidth, buttonWidth * 0.3f);
		// Sits three button heights (0.3 of the width each) below the scaled centre. Replay later
		// takes this same y, once continue has had remove() called.
		button.setPosition(this.game.getCenterX(), (this.game.getScaledCenterY() - buttonWidth * 0.3f * 3), Align.bottom);
		button.setShadow(new Color(0, 0, 0, 0.5f), new Vector2(1f, -5f));
		this.addActor(button);
	}

	private void addHomeButton() {
		Button homeButton = new Button(this.game);
		homeButton.setIcon("home", 1.0f, 1, 0, 0);
		homeButton.setLabel(game.getFirstTranslation("homeStr"), 0.8f);
		homeButton.setClickListener(new Button.ClickListener() {
    		@Override
    		public void onClick() {
    			GameOverScreen.this.remove();
    			listener.onHome();
    		}
    	});
		float w = this.game.getBaseWidth() * 0.4f;
		homeButton.setSize(w, w * 0.3f);
		// Four and a half button heights down: for baseWidth 720 the bottom is 388.8 below the
		// scaled centre, 129.6 under replay, leaving a 43.2 gap.
		homeButton.setPosition(this.game.getCenterX(), (this.game.getScaledCenterY() - w * 0.3f * 4.5f), Align.bottom);
		homeButton.setShadow(new Color(0, 0, 0, 0.5f), new Vector2(1f, -5f));
		this.addActor(homeButton);
	}

	private void addReplayButton() {
		Button replayButton = new Button(this.game);
		replayButton.setIcon("replay", 1.0f, 1, 0, 0);
		replayButton.setLabel(game.getFirstTranslation("replayStr"), 0.8f);
		replayButton.setClickListener(new Button.ClickListener() {
    		@Override
    		public void onClick() {
    			GameOverScreen.this.remove();
    			listener.onReplay();
    		}
    	});
		float w = this.game.getBaseWidth() * 0.4f;
		replayButton.setSize(w, w * 0.3f);
		replayButton.setPosition(this.game.getCenterX(), (this.game.getScaledCenterY() - w * 0.3f * 3), Align.bottom);
		replayButton.setShadow(new Color(0, 0, 0, 0.5f), new Vector2(1f, -5f));
		this.addActor(replayButton);
	}
	
	private void addCountdown() {
		// Starts at 7 to match (int) of the 7.6 second timer.
		this.countdownLabel = new Label("7", new Label.LabelStyle(this.game.atlas, Color.YELLOW));
		this.countdownLabel.setFontScale(2.5f);
		this.countdownLabel.setPosition(this.game.getCenterX(), this.game.getScaledCenterY(), Align.center);
		this.addActor(this.countdownLabel);
	}
    
    public void showFailDialog(boolean canContinue) {
		this.game.playSound("fail", 1f);
		Image cover = new Image(this.game.getTexture("dialogFadeBack"));
		cover.setSize(this.game.getBaseWidth(), this.game.getScaledHeight());
		// The cover starts fully clear, and the first step fades it to opaque.
		cover.setColor(1, 1, 1, 0);

		// Actions.sequence returns a SequenceAction, so these steps run one after another on the
		// cover.
		ParallelAction sequence = Actions.sequence();
		sequence.addAction(Actions.color(new Color(1, 1, 1, 1), 1.0f));
		sequence.addAction(Actions.run(new Runnable() {
			@Override
			public void run() {
				showGameOverTitle();
			}
		}));
		sequence.addAction(Actions.delay(0.8f));
		sequence.addAction(Actions.run(new Runnable() {
			@Override
			public void run() {
				if(canContinue) {
					// Setting timer here is what starts the countdown in f. Without a continue
					// offer timer stays 0, and replay and home are added at once.
					timer = 7.6f;
					remainingSeconds = (int)timer;
					game.trackEvent("GameOverAdvantureShowContinue");
					game.playSound("heartbeat", 1f);
					
					showFailMessage();
					addCountdown();
					addContinueButton();
				} else {
					addReplayButton();
					addHomeButton();
				}
			}
		}));

		cover.addAction(sequence);
		
		this.addActor(cover);
	}

	@Override
	public void act(float d) {
		super.act(d);
		if (this.timer > 0) {
			this.timer -= d;
			if (this.timer <= 0) {
				// Countdown expired: replace the continue offer with replay and home.
				this.countdownLabel.remove();
				this.messageLabel.remove();
				this.continueButton.remove();
				this.game.playMusic("heartbeat");
				// onFailed is called while the dialog stays up, unlike the button callbacks.
				this.listener.onFailed();
				
				this.addReplayButton();
				this.addHomeButton();
				// This local hides the field until it is stored into it below.
				WrappedLabel messageLabel = new WrappedLabel(this.game.atlas, this.messageText);
				messageLabel.setScale(1.25f);
				messageLabel.setColor(Color.FIREBRICK);
				// 112 below the title here, against 120 for the typing version.
				messageLabel.setPosition(this.game.getCenterX(), this.gameOverLabel.getY() - 112, Align.center);
				this.messageLabel = messageLabel;
				this.addActor(messageLabel);
				
			} else if ((int)this.timer < this.remainingSeconds) {
				this.remainingSeconds = (int)this.timer;
				this.countdownLabel.setText(remainingSeconds + "");
			}
		}
	}
	
	/**
	 * Continue, replay and home callbacks run after the dialog has been removed; onFailed runs
	 * when the countdown expires.
	 */
	public static abstract class GameOverListener {
		public abstract void onContinue();
		
		public abstract void onFailed();
		
		public abstract void onReplay();
		
		public abstract void onHome();
	}
	
	/**
	 * Chooses the fail message; NO_PLACE uses the default text.
	 */
	public static enum FailReason {
		NO_PLACE,
		TIMER_OVER,
		BOMB
	}
}
