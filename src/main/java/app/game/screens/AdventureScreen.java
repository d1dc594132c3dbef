/*
 * Runs an adventure level on top of RaceScreen. The level data supplies a points goal and per-gem
 * counts: cleared gems count the gem targets down, and cleared lines add to the score. Drops,
 * explosions and a final gem landing all call checkLevelComplete, which wins the level only when
 * the score meets the goal and no gem count is above zero. Special figures from the tray are
 * periodically given the most needed gem. A rating that starts at 1000 shrinks with drops and
 * spent boosters and is added to the mode's best score on a win, and progress is saved under
 * preferences keys indexed by the game mode.
 */
package app.game.screens;

import java.util.HashMap;
import java.util.Map;

import adventure.AdventureBoard;
import app.raltelio.board.BlockBoard;
import app.label.ConditionPopup;
import app.label.ParticleEffect;
import app.label.TextLabel;
import app.popup.GameOverScreen;
import app.popup.GameOverScreen.FailReason;
import app.popup.OptionDialog;
import app.popup.WinDialog;
import app.puzzle.picture.GameSettings.GameMode;
import app.puzzle.picture.LevelLoader;
import app.puzzle.picture.SceneManager;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.Align;
import com.welmetia.blockpuzzlegame.GameServices.RewardListener;
import figures.Figure;
import app.piece.Piece;
import game.tray.AdventureLevel;
import game.tray.FigureTray;
import panels.ConditionPanel;
import panels.GoalPanel;

public class AdventureScreen extends RaceScreen {

	private AdventureBoard adventureBoard;
	/**
	 * Gem code mapped to how many of that gem must still be cleared; only positive amounts from
	 * the level are entered, and onGemCleared never stores a value below zero.
	 */
	private Map<Integer, Integer> conditions = new HashMap<Integer, Integer>();
	private LevelLoader.LevelData levelData;
	private AdventureLevel figureTray;
	private ConditionPanel conditionPanel;
	private int pointsGoal;
	/**
	 * Rating for the level: 1000 at reset, minus 1 per drop while above 50, and minus 5 per spent
	 * bomb, rotate or change; what remains is added to the adventure best score on a win.
	 */
	private float ratingMoves = 1000;
	/**
	 * Value of createdFigures at which the next special figure may receive a gem; starts at the
	 * level's figuresToGem and is pushed forward each time a gem is handed out.
	 */
	private int figuresPerGem = 20;
	private int createdFigures;

	public AdventureScreen(SceneManager manager) {
		super(manager);
		// Each cleared line is worth one point before the bonus multiplier in onLinesCleared.
		pointsPerBlock = 1;
	}

	private void checkLevelComplete() {
		// The finished guard stops a second win, and stops a win after game over has set finished.
		if (finished)
			return;

		if (scoreBoard.getScore() >= pointsGoal) {
			// Any gem code with a count above zero blocks the win even when the points goal is
			// met; with no gem conditions, reaching the goal is enough.
			for (int count : conditions.values())
				if (count > 0)
					return;

			data.progress.addCoins(5);
			completeLevel();
		}
	}

	private int getMostNeededGem() {
		// findMostNeededGem returns -1 when nothing is needed; clamping it to 0 lets callers test
		// gemId > 0.
		return Math.max(findMostNeededGem(), 0);
	}

	// Gem with the largest count still missing after the gems already on the board
	private int findMostNeededGem() {
		int maxCount = 0;
		int code = -1;
		for (int colorCode : conditions.keySet()) {
			// Gems already on the board count as delivered. For example, needing 5 of code 3 with
			// 4 on the board leaves 1, so a need of 2 for code 7 wins; ties keep the first code
			// met in map iteration order.
			int remainingGems = conditions.get(colorCode) - adventureBoard.countFigureCode(colorCode);
			if (remainingGems > maxCount) {
				maxCount = remainingGems;
				code = colorCode;
			}
		}

		return code;
	}

	private void loadConditions() {
		for (int i = 0; i < levelData.conditions.size; i++) {
			LevelLoader.Condition condition = levelData.conditions.get(i);
			if (condition.resourceName.equals("points"))
				pointsGoal = condition.amount;
			else {
				// The gem code is the text after the first four characters of the resource name;
				// zero amounts are not entered, so they never block the win.
				int colorCode = Integer.parseInt(condition.resourceName.substring(4));
				if (condition.amount > 0)
					conditions.put(colorCode, condition.amount);
			}
		}
	}

	private void showWinDialog() {
		OptionDialog optionDialog = 
		new WinDialog(data, (data.getAdventureLevel() + 1) + "");
		optionDialog.addButton(null, data.getFirstTranslation("continueStr"), () -> {
			closeDialog();
		}, 4);
		stage.addActor(optionDialog);
	}

	private void completeLevel() {
		if (finished)
			return;

		data.stopMusic();
		// Event names include the picture only when one is set, e.g. win_7 or win_2_7.
		if (data.getAdventurePicture() == 0)
			data.trackEvent("win_" + data.getAdventureLevel());
		else
			data.trackEvent("win_" + data.getAdventurePicture() + "_" + data.getAdventureLevel());
		showWinDialog();
		// Incremented after the event and dialog, so both of them use the level just won.
		data.incrementAdventureLevel();
		clearSavedGame();
		// The remaining rating is added to the adventure score
		int index = GameMode.ADVANTURE.ordinal();
		// The leftover rating is truncated to int, added to the adventure total, and then saved.
		data.progress.bestScores[index] += (int) ratingMoves;
		data.saveBestScore(index, data.progress.bestScores[index]);
		// Score reporting is skipped on the WebGL backend, but the local save above still happens.
		if (Gdx.app.getType() != Application.ApplicationType.WebGL)
			data.reportScore(index, data.progress.bestScores[index]);

		finished = true;
	}

	private void closeDialog() {
		data.showInterstitialIfReady();
		data.usedContinue = false;
		game.popScene();
		data.playBackgroundMusic();
	}

	@Override
	protected BlockBoard createBoard() {
		// Level data and conditions are loaded here because the board, the condition panel and the
		// tray are all built from levelData and pointsGoal.
		levelData = data.getCurrentLevel();
		loadConditions();
		createdFigures = 0;
		figuresPerGem = levelData.figuresToGem;
		return adventureBoard = new AdventureBoard(data, levelData) {
			@Override
			protected float computeBoardY() {
				// Offline, the board sits at 1.13 times the scaled center; online, screens with a
				// ratio under 1.8 use 1.18 and taller ones keep the default.
				if (!game.hasInternet()) {
					return game.getScaledCenterY() * 1.13f;
				} else {
					if (game.getScreenRatio() < 1.8f) {
						return game.getScaledCenterY() * 1.18f;
					} else {
						return super.computeBoardY();
					}
				}
			}

			@Override
			protected void onGemCleared(int gemId, float blocX, float blocY, float blockSize, float count) {
				if (!conditions.containsKey(gemId))
					return;

				// A gem cleared after its count reached zero leaves the count at zero, and the
				// fly-to-panel animation still plays.
				int remaining = conditions.get(gemId) - 1;
				if (remaining >= 0)
					conditions.put(gemId, remaining);

				// Captured now, so the panel shows the count as of this clear when the animation
				// lands, not the live count.
				int currentCount = conditions.get(gemId);
				String gemRegion = "gem_" + gemId;
				Image actor = new Image(game.getTexture(gemRegion));
				actor.setSize(blockSize, blockSize);
				actor.setScale(0.5f);
				actor.setOrigin(Align.center);
				actor.setPosition(blocX, blocY, Align.center);
				// Actions.sequence returns a SequenceAction, so the steps run in order: grow from
				// 0.5 to 1.4 over 0.35s, pause 0.15s, wait count*3 seconds (0.2 gives 0.6s) to
				// stagger gems cleared together, then fly to the panel cell in 0.45s.
				ParallelAction sequence = Actions.sequence();
				sequence.addAction(Actions.scaleTo(1.4f, 1.4f, 0.35f));
				sequence.addAction(Actions.delay(0.15f));
				Vector2 cell = conditionPanel.findCell(gemRegion);
				sequence.addAction(Actions.delay(count * 3));
				sequence.addAction(
						Actions.parallel(Actions.moveToAligned(cell.x, cell.y, Align.center, 0.45f, Interpolation.slowFast),
								Actions.rotateBy(180, 0.45f), Actions.scaleTo(1, 1, 0.45f)));
				sequence.addAction(Actions.run(new Runnable() {
					@Override
					public void run() {
						actor.remove();
						game.playSound("gem", 0.5f);
						conditionPanel.updateCondition(gemId, currentCount);
						// Here, only the landing of a gem that brought its count to zero triggers
						// a completion check.
						if (currentCount == 0)
							checkLevelComplete();
					}
				}));

				actor.addAction(Actions.addAction(sequence));
				stage.addActor(actor);
			}

			@Override
			public void onLinesCleared(int totalLines) {
				int totalScore = pointsPerBlock * totalLines;
				if (totalLines > 10) {
					// Integer division makes the bonus step every 10 lines. 15 lines give 1.1, so
					// 15 * 1.1 = 16.5, which the compound assignment truncates to 16; 25 lines
					// give 1.2 and a score of 30.
					float multiplier = (totalLines / 10) * 0.1f + 1f;
					totalScore *= multiplier;
				}

				if (totalLines > 20)
					game.playSound("multiLine", 0.5f);
				else if (totalLines > 10)
					game.playSound("doubleLine", 0.5f);
				else
					game.playSound("singleLine", 0.5f);

				scoreBoard.setScore(totalScore);
				// The floating label shows the points at the last drop position.
				TextLabel scoreLabel = new TextLabel(game.atlas, totalScore + "");
				scoreLabel.setScale(2f);
				scoreLabel.setPosition(dropX, dropY, Align.center);
				scoreLabel.getColor().a = 0.7f;
				scoreLabel.setColor(Color.GOLD);
				stage.addActor(scoreLabel);
			}
		};
	}

	@Override
	protected void showGameOver(FailReason reason) {
		// finished is set first so completion checks ignore the level while the dialog is open;
		// the saved game is cleared so a restart does not resume the lost board.
		finished = true;
		data.stopMusic();
		clearSavedGame();
		app.popup.GameOverScreen gameOverDialog = new app.popup.GameOverScreen(data, reason, new app.popup.GameOverScreen.GameOverListener() {
			@Override
			public void onContinue() {
				// Continue does nothing unless a rewarded ad is ready; otherwise the reward refills the
				// tray, reopens play and saves.
				if (data.isRewardedAdReady()) {
					data.showRewardedAdThen(new RewardListener() {
						@Override
						public void onReward() {
							data.usedContinue = true;
							data.trackEvent("GameOverAdvantureContinue");
							figureTray.refill(true);
							// Clearing finished lets completion checks run again on the continued
							// board.
							finished = false;
							data.playBackgroundMusic();
							saveGame();
						}
					});
				}
			}

			@Override
			public void onHome() {
				data.showInterstitialIfReady();
				data.usedContinue = false;
				game.popScene();
			}

			@Override
			public void onReplay() {
				data.showInterstitialIfReady();
				data.usedContinue = false;
				data.playBackgroundMusic();
				// Replay goes through resetGame, which also restores the rating to 1000.
				resetGame();
			}

			@Override
			public void onFailed() {
			}
		});
		gameOverDialog.showFailDialog(true);
		stage.addActor(gameOverDialog);
	}

	@Override
	public void addBombs(int count) {
		super.addBombs(count);
		// Only spending (a negative count) changes the rating, lowering it by 5.
		if (count < 0)
			ratingMoves = ratingMoves - 5f;
	}

	@Override
	public void addRotates(int count) {
		super.addRotates(count);
		// Spent rotates carry the same 5-point rating penalty as bombs.
		if (count < 0)
			ratingMoves = ratingMoves - 5f;
	}

	@Override
	public void addChanges(int count) {
		super.addChanges(count);
		if (count < 0)
			ratingMoves = ratingMoves - 5f;
	}

	@Override
	protected float scoreBoardY() {
		// Shorter screens (ratio under 1.77) move the score board 20 units above the home button's
		// center.
		if (data.getScreenRatio() < 1.77f)
			return homeButton.getY(Align.center) + 20f;

		return homeButton.getY(Align.center);
	}

	@Override
	public void loadGame() {
		super.loadGame();
		conditions.clear();
		int index = data.gameStateHolder.mode.ordinal();
		Preferences playerPrefs = Gdx.app.getPreferences("com.welmetia.blockpuzzlegame.v2.playerprefs");
		int levelNum = playerPrefs.getInteger("levelNum_" + index, 0);
		int pictureNum = playerPrefs.getInteger("pictureNum_" + index, 0);
		// A save from a different level or picture is discarded, and the level restarts instead.
		if (levelNum != data.progress.adventureLevel || pictureNum != data.progress.adventurePicture) {
			resetGame();
			return;
		}

		int numConditions = playerPrefs.getInteger("numConditions_" + index, 0);
		for (int i = 0; i < numConditions; i++) {
			// Pairs are read by position 0..numConditions-1, in the order saveGame wrote them.
			int key = playerPrefs.getInteger("conditions_key_" + index + "_" + i);
			int value = playerPrefs.getInteger("conditions_num_" + index + "_" + i);
			conditions.put(key, value);
			conditionPanel.updateCondition(key, value);
		}

		// No default is given, so a missing key reads as 0 and the next special figure qualifies
		// for a gem at once.
		figuresPerGem = playerPrefs.getInteger("_numFiguresToGem" + index);
		createdFigures = playerPrefs.getInteger("_numCreatedFigures" + index, 0);
		// Unlike the other keys, the rating key is not suffixed with the mode index.
		ratingMoves = playerPrefs.getFloat("_ratingMoves", 1000);
		conditionPanel.refresh();
	}

	@Override
	protected void resetGame() {
		super.resetGame();
		ratingMoves = 1000;
		data.playBackgroundMusic();
		if (data.getAdventurePicture() == 0)
			data.trackEvent("start_" + data.getAdventureLevel());
		else
			data.trackEvent("start_" + data.getAdventurePicture() + "_" + data.getAdventureLevel());
		// The popup lists the level's conditions and opens from the condition panel's origin; a
		// chosen code is passed to the panel's selectGem.
		ConditionPopup conditionPopup = new ConditionPopup(data, new ConditionPopup.Listener() {
			@Override
			public void onSelected(int selectedCode) {
				conditionPanel.selectGem(selectedCode);
			}
		});
		conditionPopup.setOriginX(conditionPanel.getOriginX());
		conditionPopup.setOriginY(conditionPanel.getOriginY());
		conditionPopup.setConditions(levelData.conditions);
		stage.addActor(conditionPopup);
		// A level whose only condition is the points goal refreshes the panel directly.
		if (pointsGoal > 0 && levelData.conditions.size == 1)
			conditionPanel.refresh();
	}

	@Override
	protected void onPieceDropped(Piece piece) {
		super.onPieceDropped(piece);
		// Drops lower the rating by 1 only while it is above 50, so starting from 1000 it stops
		// falling after 950 drops; booster penalties can still take it lower.
		if (ratingMoves > 50)
			ratingMoves = ratingMoves - 1;
		checkLevelComplete();
	}

	// Every figuresPerGem created figures, one gets the most needed gem
	protected void countCreatedFigure(Figure figure) {
		if (data.gemsDisabled)
			return;

		// With gems disabled the counter is frozen, so no figure is given a gem.
		createdFigures++;
		if (createdFigures >= figuresPerGem) {
			int gemId = getMostNeededGem();
			// With figuresToGem at 20, the 20th figure gets the most needed gem and the threshold
			// moves to 40. If no gem is needed the threshold stays put, so each later figure
			// retries.
			if (gemId > 0) {
				figure.setTargetGem(gemId);
				figuresPerGem = createdFigures + levelData.figuresToGem;
			}
		}
	}

	@Override
	protected void onAfterPlace() {
	}

	@Override
	protected void saveGame() {
		super.saveGame();
		int index = data.gameStateHolder.mode.ordinal();
		Preferences playerPrefs = Gdx.app.getPreferences("com.welmetia.blockpuzzlegame.v2.playerprefs");
		// Keys carry the mode ordinal, so each mode keeps its own save; the level and picture are
		// stored so loadGame can reject a stale save.
		playerPrefs.putInteger("numConditions_" + index, conditions.size());
		playerPrefs.putInteger("levelNum_" + index, data.progress.adventureLevel);
		playerPrefs.putInteger("pictureNum_" + index, data.progress.adventurePicture);
		int count = 0;
		// Entries are written under positional indices in map iteration order, and loadGame reads
		// them back the same way.
		for (int key : conditions.keySet()) {
			int value = conditions.get(key);
			playerPrefs.putInteger("conditions_key_" + index + "_" + count, key);
			playerPrefs.putInteger("conditions_num_" + index + "_" + count, value);
			count++;
		}

		playerPrefs.putInteger("_numFiguresToGem" + index, figuresPerGem);
		playerPrefs.putInteger("_numCreatedFigures" + index, createdFigures);
		playerPrefs.putFloat("_ratingMoves", ratingMoves);
		playerPrefs.flush();
	}

	@Override
	protected GoalPanel createScoreBoard() {
		// Needs pointsGoal and levelData, which createBoard sets, so the board must be created
		// first.
		return conditionPanel = new ConditionPanel(data, pointsGoal, levelData.conditions);
	}

	@Override
	protected void onAfterExplosion() {
		// Clears caused by explosions can finish the level too, so they run the same check as
		// drops.
		checkLevelComplete();
	}

	@Override
	protected FigureTray createPieceTray() {
		return figureTray = new AdventureLevel(data, board.getBoardWidth(), levelData, new FigureTray.FigureTrayListener() {
			@Override
			public void onPlaced(Piece piece, float scale, int figureType) {
				ParticleEffect particleEffect = new ParticleEffect();
				particleEffect.load(Gdx.files.internal("particles/spark/spark.p"), Gdx.files.internal("particles/spark"));
				particleEffect.setScale(scale);
				// Sparks appear at the piece position offset by the tray's Y and last 2 seconds.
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
			}

			@Override
			public void onDropped(Piece piece) {
				canPlacePiece(piece);
			}

			@Override
			public void onReleased(Piece piece) {
				// Releasing a piece routes through onPieceDropped, which lowers the rating and
				// checks completion.
				onPieceDropped(piece);
			}
		}) {
			@Override
			protected void onSpecialCreated(figures.SpecialFigure figure) {
				// Only special figures created by the tray count toward figuresPerGem.
				countCreatedFigure(figure);
			}
		};
	}
}
