/*
 * Runs the classic mode on top of RaceScreen. A ClassicBoard scores cleared lines, and a
 * ClassicGoalPanel tracks finished lines. When the panel's goals complete, the screen shows a
 * chest reward, or it opens the rescue dialog and records a rescued animal. Coin rewards fly as
 * six images to the coin icon, and each image credits its share on arrival. The finished-line
 * count is written to preferences before the base save and restored before the base load.
 */
package app.game.screens;

import app.raltelio.board.BlockBoard;
import app.raltelio.board.ClassicBoard;
import app.label.ParticleEffect;
import app.label.RescueDialog;
import app.label.TextLabel;
import app.puzzle.picture.SceneManager;
import app.piece.Piece;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import game.tray.FigureTray;
import game.tray.StandardLevel;
import panels.ClassicGoalPanel;
import panels.GoalPanel;

public class ClassicScreen extends RaceScreen {

	private FigureTray figureTray;
	private ClassicBoard classicBoard;
	private ClassicGoalPanel goalPanel;
	private RescueDialog rescueDialog;

	public ClassicScreen(SceneManager manager) {
		super(manager);
	}

	@Override
	protected BlockBoard createBoard() {
		return classicBoard = new ClassicBoard(data) {
			@Override
			protected float computeBoardY() {
				// Offline, the board sits at 1.23 times the scaled center on a large board and
				// 1.16 otherwise; online, WebGL uses 1.15 and other backends keep the default.
				if (!game.hasInternet()) {
					if (game.largeBoard) {
						return game.getScaledCenterY() * 1.23f;
					} else {
						return game.getScaledCenterY() * 1.16f;
					}
				} else {
					if (Gdx.app.getType() == Application.ApplicationType.WebGL) {
						return game.getScaledCenterY() * 1.15f;
					} else {
						return super.computeBoardY();
					}
				}
			}

			@Override
			public void onLinesCleared(int totalLines) {
				// Each line's value grows by 4 for every full group of 9 lines: 5 lines give 13*5
				// = 65, 9 give 17*9 = 153, and 20 give 21*20 = 420.
				int perLine = (13 + (4 * (totalLines / 9)));
				int totalScore = perLine * totalLines;
				scoreBoard.setScore(totalScore);
				// Fewer than 10 lines play no sound and show no label.
				if (totalLines > 20)
					game.playSound("multiLine", 0.5f);
				else if (totalLines > 10)
					game.playSound("doubleLine", 0.5f);
				else if (totalLines > 9) {
					game.playSound("singleLine", 0.5f);
					TextLabel scoreLabel = new TextLabel(game.atlas, totalScore + "");
					scoreLabel.setScale(2f);
					scoreLabel.setPosition(dropX, dropY, Align.center);
					scoreLabel.getColor().a = 0.7f;
					scoreLabel.setColor(Color.GOLD);
					stage.addActor(scoreLabel);
				}
			}
		};
	}

	@Override
	protected void writeSave(Preferences playerPrefs) {
		// Stored in the same preferences file that loadGame reads it back from.
		playerPrefs.putInteger("_numFinishedLines", goalPanel.getFinishedLines());
		super.writeSave(playerPrefs);
	}

	@Override
	public void loadGame() {
		Preferences playerPrefs = Gdx.app.getPreferences("com.welmetia.blockpuzzlegame.v2.playerprefs");
		// Defaults to 0 when no classic save exists.
		goalPanel.setFinishedLines(playerPrefs.getInteger("_numFinishedLines", 0));
		super.loadGame();
	}

	@Override
	protected GoalPanel createScoreBoard() {
		return goalPanel = new ClassicGoalPanel(data, data.progress.rescuedAnimal) {
			@Override
			protected void onGoalsComplete() {
				super.onGoalsComplete();
				// Once rescued animals reach the life count, only the chest reward is shown;
				// otherwise an animal is rescued and the panel gets the new total.
				if (game.progress.rescuedAnimal >= game.progress.lives) {
					showChestReward();
				} else {
					rescueDialog.show(new RescueDialog.Callback() {
						@Override
						public void onRescued() {
							// The interstitial is offered only when at least one animal has been
							// rescued.
							if (game.progress.rescuedAnimal > 0) {
								game.showInterstitialIfReady();
							}
						}
					});
					stage.addActor(rescueDialog);
					rescueAnimal();
					goalPanel.setRescuedAnimals(game.progress.rescuedAnimal);
				}
			}

			@Override
			protected void flyCoins(float startX, float startY) {
				// The reward grows by 20 per rescued animal and is split across six flights with
				// integer division: 2 rescued gives 55, which is 9 per coin and 54 credited in
				// all.
				int totalCoins = (game.progress.rescuedAnimal * 20 + 15);
				game.trackEvent("coinsTake");
				int flights = 6;
				int coinValue = (totalCoins / flights);
				for (int i = 0; i < flights; i++) {
					// Flights are staggered by 0.15s, so coins arrive one after another.
					flyToTarget("coin", startX, startY, coinIcon, 0.5f + i * 0.15f, new Callback() {
						@Override
						public void onDone() {
							game.progress.addCoins(coinValue);
							coinLabel.setText("" + game.progress.coins);
							game.playSound("coin", 0.5f);
						}
					});
				}
			}
		};
	}

	private void flyToTarget(String textureName, float xPos, float yPos, Actor target, float delay, final Callback callback) {
		final Image coinImage = new Image(data.getTexture(textureName));
		coinImage.setSize(60, 60);
		coinImage.setOrigin(Align.center);
		coinImage.setPosition(xPos, yPos, Align.center);
		coinImage.setScale(0f);
		// A SequenceAction runs the steps in order: pop in over 0.5s, wait the given delay, hop 60
		// up and left in 0.25s, then fly for 1s to the target's center as read at this point.
		final ParallelAction seq = new SequenceAction();
		seq.addAction(Actions.scaleTo(1f, 1f, 0.5f));
		seq.addAction(Actions.delay(delay));
		seq.addAction(Actions.moveToAligned(xPos - 60f, yPos + 60f, Align.center, 0.25f, Interpolation.fastSlow));
		seq.addAction(Actions.moveToAligned(target.getX(Align.center), target.getY(Align.center), Align.center, 1f, Interpolation.slowFast));
		seq.addAction(Actions.run(new Runnable() {
			@Override
			public void run() {
				coinImage.remove();
				// The image is removed before the callback credits its coins.
				callback.onDone();
			}
		}));

		coinImage.addAction(Actions.addAction(seq));
		stage.addActor(coinImage);
		// Each coin goes above the other actors; the rescue dialog, if it is on this stage, is
		// then raised over the coins.
		coinImage.toFront();
		// rescueDialog is only created in build, so it may still be null here.
		if (rescueDialog != null)
			if (rescueDialog.getStage() == stage)
				rescueDialog.toFront();
	}

	@Override
	protected FigureTray createPieceTray() {
		return figureTray = new StandardLevel(data, board.getBoardWidth(), new FigureTray.FigureTrayListener() {
			@Override
			public void onPlaced(Piece piece, float scale, int figureType) {
				ParticleEffect particleEffect = new ParticleEffect();
				particleEffect.load(Gdx.files.internal("particles/spark/spark.p"), Gdx.files.internal("particles/spark"));
				particleEffect.setScale(scale);
				particleEffect.setPosition(piece.getX(), piece.getY() + figureTray.getTrayY());
				particleEffect.setDuration(2f);
				actors.add(particleEffect);
			}

			@Override
			public void onDragged(Piece piece) {
				canPlacePiece(piece);
			}

			@Override
			public void onRotated(Piece piece) {
				// Unlike the adventure tray, a rotation here re-checks which pieces can be placed.
				refreshPieceAvailability(false);
			}

			@Override
			public void onDropped(Piece piece) {
				canPlacePiece(piece);
			}

			@Override
			public void onReleased(Piece piece) {
				onPieceDropped(piece);
			}
		});
	}

	private void rescueAnimal() {
		data.rescueAnimal();
	}

	@Override
	protected void onAfterPlace() {
	}

	@Override
	protected float timerY() {
		return goalPanel.getTimerY();
	}

	@Override
	public void build() {
		super.build();
		// Created after super.build, so it is still null for anything that runs during the base
		// build.
		rescueDialog = new RescueDialog(data);
	}

	@Override
	protected void resetGame() {
		super.resetGame();
		data.playBackgroundMusic();
		// A new game starts with no finished lines.
		goalPanel.setFinishedLines(0);
	}

	private void showChestReward() {
		data.playSound("vylet", 0.3f);
		// The chest is 30% of the board width, centered a little right of the screen center at the
		// board's vertical center.
		float dim = board.getBoardWidth() * 0.3f;
		final Image chest = new Image(new TextureRegion(data.getTexture("chest"), 128, 0, 128, 128));
		chest.setSize(dim, dim);
		chest.setOrigin(Align.center);
		chest.setPosition(data.getCenterX() + chest.getWidth() * 0.1f, board.getY(Align.center), Align.center);
		chest.setScale(0f);
		ParallelAction seq = new SequenceAction();
		// The chest pops to 1.1 in 0.2s, settles to 1, holds for 1s, shrinks away in 0.2s and is
		// then removed.
		seq.addAction(Actions.scaleTo(1.1f, 1.1f, 0.2f));
		seq.addAction(Actions.scaleTo(1f, 1f, 0.03f));
		seq.addAction(Actions.delay(1f));
		seq.addAction(Actions.scaleTo(0f, 0f, 0.2f));
		seq.addAction(Actions.run(new Runnable() {
			@Override
			public void run() {
				chest.remove();
			}
		}));

		chest.addAction(Actions.addAction(seq));
		stage.addActor(chest);
	}

	/**
	 * flyToTarget invokes this once an image reaches its target.
	 */
	public static abstract class Callback {
		public abstract void onDone();
	}
}
