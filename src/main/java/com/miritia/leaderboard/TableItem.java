/*
 * Renders one leaderboard row as a sprite with two content states, gameResults and grandMastery,
 * and builds each state in a wide and a narrow variant in _showStateContentByIndex. A caller fills
 * the row through initialize or initializeGrandMastery, which store the row index, the Record and,
 * for game results, the ResultInfo list. Those methods then write rank, name, star totals and
 * per-result values into child texts, and updateRecord and updateGrandMasteryRecord later rewrite
 * the same texts in place. For game results, column sizing has two steps: getPlayerColumnWidth and
 * getColumnWidth measure this row, then updateColumnWidths places the player background, name,
 * result texts and stars from the widths passed in. Every public method except getColumnWidth also
 * has a Function field that unpacks an Object array into typed arguments.
 */
package com.miritia.leaderboard;

import com.miritia.leaderboard.fonts.NGBlack5;

import java.util.HashMap;

import bririvia.core.Array;
import bririvia.display.GridLayout;
import bririvia.display.Image;
import bririvia.display.Screen;
import bririvia.display.Sprite;
import bririvia.display.SpriteAttributes;
import bririvia.display.StateInfo;
import bririvia.display.Text;
import bririvia.display.TextAttributes;
import bririvia.display.TextFormat;
import bririvia.language.Function;
import bririvia.language.IntArray;
import bririvia.language.NumArray;
import bririvia.language.ObjectHelper;
import bririvia.math.Rectangle;
import bririvia.util.Dictionary;

/**
 * Child display objects live in private fields that _showStateContentByIndex assigns, or sets to
 * null, for each state, so every method that touches a child depends on which state content was
 * shown last.
 */
public class TableItem extends Sprite{

	/**
	 * Unpacks four arguments in the order resultInfos, record, index, showTotalStars. A wrong type
	 * throws ClassCastException, and a null Integer or Boolean throws NullPointerException when it
	 * is unboxed.
	 */
	public Function _function_initialize = new Function(this){
		public Object call(Object... args) throws Exception{
			initialize((Array<ResultInfo>)args[0], (Record)args[1], (Integer)args[2], (Boolean)args[3]);
			return null;
		}
	};

	/**
	 * Fills a gameResults row. A null record is allowed: every text shows "?" and the stars are
	 * hidden until updateRecord supplies a record. resultInfos must be non-null because its length
	 * drives the result loop, and the fields stored here are read later by updateRecord, showRank,
	 * startLoadPicture and the column methods.
	 */
	public void initialize(Array<ResultInfo> resultInfos, Record record, int index, boolean showTotalStars) throws Exception{
		this.resultInfos = resultInfos;
		this.record = record;
		this.index = index;

		// The row index is used only to pick the background stripe, through index % 2.
		updateBackground(index);

		// A record without a non-empty picture URL gets the no-picture placeholder at once;
		// fetching a picture from a URL is started separately through startLoadPicture.
		if(record != null && record.pictureURL != null && !bririvia.language.String.equals(record.pictureURL, "")){

		}else{
			picture.showNoPicture();
		}

		// Saves the rank template as the state content left it, before showRank overwrites
		// rankText, because showRank and hideRank always substitute into this saved copy and not
		// into the current text.
		originalRankText = rankText._get_text();
		showRank();

		nameText._set_text(record == null ? "?" : record.name);

		totalStarsText._set_text(record == null ? "?" : Integer.toString(record.totalStars));
		// The total is written even when hidden, so only visibility changes; nothing in this class
		// makes the icon and text visible again once hidden.
		if(showTotalStars == false){
			totalStarsIcon._set_visible(false);
			totalStarsText._set_visible(false);
		}

		// resultTexts gets one entry per result info flagged showInResults, in resultInfos order;
		// updateRecord and updateColumnWidths index it by that visible position.
		resultTexts = new Array<TableItemResultText>();

		// index2 counts only shown results, while i counts every result info, so record.results is
		// read by result-info position. Example: infos [shown, hidden, shown] give resultTexts[0]
		// the value of results[0] and resultTexts[1] the value of results[2].
		int index2 = 0;
		for(int i = 0; i < resultInfos._get_length(); i++){
			if(resultInfos._get(i).showInResults == true){
				TableItemResultText resultText;
				// The first shown result reuses the resultText child from the state content. Each
				// later one is a new TableItemResultText that copies the template's screen adjust,
				// flip language and y, so all sit on the same line, and it goes into
				// resultTextsHolder. If no info is shown, the template keeps its content and
				// resultTexts stays empty.
				if(index2 == 0){
					resultText = this.resultText;
				}else{
					resultText = new TableItemResultText();
					resultText._set_screenAdjust(this.resultText._get_screenAdjust());
					resultText._set_screenAdjustFlipLeftRightDictionaryLanguage(this.resultText._get_screenAdjustFlipLeftRightDictionaryLanguage());
					resultText._set_y(this.resultText._get_y());
					resultTextsHolder.addChild(resultText);
				}
				// showResultValue formats the raw integer through its own result info, so each
				// column can format its value differently.
				resultText.text._set_text(record == null ? "?" : resultInfos._get(i).showResultValue(IntArray.get(record.results, i)));
				index2++;
				resultTexts.push(resultText);

			}
		}

		// Star ratings map to state indices one lower: record.stars of 1 selects state 0, and 3
		// selects state 2.
		if(record == null){
			stars._set_visible(false);
		}else{
			stars._set_stateIndex(record.stars - 1);
		}
			
	}

	/**
	 * Expects a single Record argument.
	 */
	public Function _function_updateRecord = new Function(this){
		public Object call(Object... args) throws Exception{
			updateRecord((Record)args[0]);
			return null;
		}
	};

	/**
	 * Refreshes a row already filled by initialize. record must be non-null because its fields are
	 * read directly, and resultInfos and resultTexts must already be set. The loop repeats
	 * initialize's showInResults filter so that index2 reaches the same text each column was
	 * created for.
	 */
	public void updateRecord(Record record) throws Exception{
		this.record = record;
		showRank();
		nameText._set_text(record.name);
		totalStarsText._set_text(Integer.toString(record.totalStars));

		int index2 = 0;
		for(int i = 0; i < resultInfos._get_length(); i++){
			if(resultInfos._get(i).showInResults == true){
				resultTexts._get(index2).text._set_text(resultInfos._get(i).showResultValue(IntArray.get(record.results, i)));
				index2++;
			}
		}

		// Undoes the hiding that initialize applies when its record is null.
		stars._set_visible(true);
		stars._set_stateIndex(record.stars - 1);
	}

	/**
	 * Unpacks record, then index; a null Integer for the index throws when it is unboxed.
	 */
	public Function _function_initializeGrandMastery = new Function(this){
		public Object call(Object... args) throws Exception{
			initializeGrandMastery((Record)args[0], (Integer)args[1]);
			return null;
		}
	};

	/**
	 * Fills a grandMastery row and, like initialize, accepts a null record, showing "?" and the
	 * no-picture placeholder. This state has no result columns or stars. Instead it writes
	 * subTotalStarsText, which only the grandMastery branches of _showStateContentByIndex assign.
	 */
	public void initializeGrandMastery(Record record, int index) throws Exception{
		this.record = record;
		this.index = index;

		// The state name is switched before any child is touched, so the texts filled below are
		// the ones of the grandMastery content.
		_set_stateName("grandMastery");

		updateBackground(index);

		if(record != null && record.pictureURL != null && !bririvia.language.String.equals(record.pictureURL, "")){

		}else{
			picture.showNoPicture();
		}

		// Same ordering rule as in initialize: the rank template must be saved before showRank
		// writes into rankText.
		originalRankText = rankText._get_text();
		showRank();

		nameText._set_text(record == null ? "?" : record.name);

		totalStarsText._set_text(record == null ? "?" : Integer.toString(record.totalStars));
		// The subtotal goes to the text that exists only in grandMastery content; the total goes
		// to the same totalStarsText both states share.
		subTotalStarsText._set_text(record == null ? "?" : Integer.toString(record.subTotalStars));

	}

	public Function _function_updateGrandMasteryRecord = new Function(this){
		public Object call(Object... args) throws Exception{
			updateGrandMasteryRecord((Record)args[0]);
			return null;
		}
	};

	/**
	 * Rewrites the grandMastery texts for a new record. record must be non-null, and the row must
	 * already show grandMastery content, because the gameResults branches set subTotalStarsText to
	 * null.
	 */
	public void updateGrandMasteryRecord(Record record) throws Exception{
		this.record = record;
		showRank();

		nameText._set_text(record.name);

		totalStarsText._set_text(Integer.toString(record.totalStars));
		subTotalStarsText._set_text(Integer.toString(record.subTotalStars));

	}

	public Function _function_updateBackground = new Function(this){
		public Object call(Object... args) throws Exception{
			updateBackground((Integer)args[0]);
			return null;
		}
	};

	/**
	 * Alternates the background state by row parity: indices 0, 2 and 4 select state 0, and
	 * indices 1, 3 and 5 select state 1.
	 */
	public void updateBackground(int index) throws Exception{

		background._set_stateIndex(index % 2);

	}

	/**
	 * The rankText content saved by initialize or initializeGrandMastery. showRank and hideRank
	 * replace the #[RANK] token in this copy, so repeated calls never lose the token. It stays
	 * null until one of those two methods runs.
	 */
	private String originalRankText;

	public Function _function_showRank = new Function(this){
		public Object call(Object... args) throws Exception{
			showRank();
			return null;
		}
	};

	/**
	 * With a record, writes the rank number into the saved template: rank 12 turns "#[RANK]" into
	 * "12". Without a record it falls back to hideRank, so the token shows "?".
	 */
	public void showRank() throws Exception{
		if(record == null){
			hideRank();
		}else{
			rankText._set_text(bririvia.language.String.replace(originalRankText, "#[RANK]", Integer.toString(record.rank)));
		}

	}

	public Function _function_hideRank = new Function(this){
		public Object call(Object... args) throws Exception{
			hideRank();
			return null;
		}
	};

	/**
	 * Uses the same saved template as showRank, with "?" in place of the rank, so the text around
	 * the token stays intact.
	 */
	public void hideRank() throws Exception{
		rankText._set_text(bririvia.language.String.replace(originalRankText, "#[RANK]", "?"));

	}

	/**
	 * Dispatches on argument count: none uses the animated default, one passes its Boolean
	 * through, and any other count does nothing.
	 */
	public Function _function_startLoadPicture = new Function(this){
		public Object call(Object... args) throws Exception{
			switch(args.length){
				case 0:
					startLoadPicture();
					break;
				case 1:
					startLoadPicture((Boolean)args[0]);
					break;
			}
			return null;
		}
	};

	/**
	 * With no record, the picture component receives a null URL; the component decides what to do
	 * with it.
	 */
	public void startLoadPicture(boolean animated) throws Exception{
		String pictureURL = record == null ? null : record.pictureURL;
		picture.startLoadPicture(pictureURL, animated);
	}
	/**
	 * Default overload, which loads with animation.
	 */
	public void startLoadPicture() throws Exception{
		startLoadPicture(true);
	}

	public Function _function_stopLoadPicture = new Function(this){
		public Object call(Object... args) throws Exception{
			stopLoadPicture();
			return null;
		}
	};

	/**
	 * Delegates to the picture component, the counterpart of startLoadPicture.
	 */
	public void stopLoadPicture() throws Exception{
		picture.stopLoadPicture();
	}

	/**
	 * The double result is returned boxed through the Object return value.
	 */
	public Function _function_getPlayerColumnWidth = new Function(this){
		public Object call(Object... args) throws Exception{
			return getPlayerColumnWidth();
		}
	};

	/**
	 * Measures the width the player column needs for this row. The name is switched to overflow
	 * mode 7 and single-line while rank, name and total-star bounds are merged. Afterwards the
	 * overflow is restored from the saved value, but singleLine is set to false rather than to a
	 * saved value.
	 */
	public double getPlayerColumnWidth() throws Exception{
		int oldOverflow = nameText._get_overflow();
		nameText._set_overflow(7);
		nameText._set_singleLine(true);

		// Bounds are taken in this sprite's coordinates so they compare directly with
		// playerBackground's x.
		Rectangle bounds = rankText.getBounds(this);
		bounds.addRectangle(nameText.getBounds(this));
		bounds.addRectangle(totalStarsText.getBounds(this));

		nameText._set_overflow(oldOverflow);
		nameText._set_singleLine(false);

		// measure from playerBackground to the far edge of the texts
		double playerColumnWidth;
		// A negative playerBackground x measures from it to the right edge of the texts; any other
		// x measures from it to the left edge. Example: playerBackground at x -290 and text bounds
		// ending at 40 give 40 - (-290) = 330.
		if(playerBackground._get_x() < 0){
			playerColumnWidth = bounds._get_right() - playerBackground._get_x();
		}else{
			playerColumnWidth = playerBackground._get_x() - bounds._get_left();
		}

		// The result is never below Config.TABLE_PLAYERMINWIDTH, so a row with a short name still
		// gets the minimum column.
		playerColumnWidth = Math.max(playerColumnWidth, Config.TABLE_PLAYERMINWIDTH);
		return playerColumnWidth;
	}

	/**
	 * Reports the width of column i for this row. An index below the resultTexts count measures
	 * that result text after setting its text to overflow mode 7; any higher index reports the
	 * stars width times their horizontal scale. This matches updateColumnWidths, where the last
	 * width belongs to the stars. resultTexts must already be set by initialize.
	 */
	public double getColumnWidth(int i) throws Exception{
		if(i < resultTexts._get_length()){
			resultTexts._get(i).text._set_overflow(7);
			return resultTexts._get(i)._get_width();
		}else{	
			return stars._get_width() * stars._get_scaleX();
		}

	}

	public Function _function_updateColumnWidths = new Function(this){
		public Object call(Object... args) throws Exception{
			// Unpacks the player column width as a Double and the per-column widths; a null Double
			// throws when unboxed, while a null array is accepted by updateColumnWidths.
			updateColumnWidths((Double)args[0], (Array<Double>)args[1]);
			return null;
		}
	};

	/**
	 * Applies widths shared across rows. columnWidths holds one entry per result text followed by
	 * one for the stars, the order getColumnWidth reports. A null list returns before anything
	 * changes, the player column included.
	 */
	public void updateColumnWidths(double playerColumnWidth, Array<Double> columnWidths) throws Exception{
		if(columnWidths == null){
			return;
		}

		// playerBackground on the right side means the layout is mirrored
		boolean flipLeftRight = playerBackground. _get_x() > 0;

		
		// Scales the player background to exactly playerColumnWidth, with a negative scale in the
		// mirrored case. Example: 330 over an unscaled background width of 110 gives scaleX 3, or
		// -3 when mirrored.
		playerBackground. _set_scaleX((flipLeftRight ? -playerColumnWidth : playerColumnWidth) / playerBackground. _get_width());
		

		// Limits the name to the span from its own x to the far edge of the player column, less
		// one padding. Unmirrored example: background x -290, width 330, padding 10 and name x
		// -200 give -290 + 330 - 10 + 200 = 230; the mirrored formula with background x 290 and
		// name x 200 also gives 230.
		if(flipLeftRight == false){
			nameText. _set_maxWidth(playerBackground. _get_x() + playerColumnWidth - Config.TABLE_COLUMNPADDING - nameText. _get_x());
		}else{
			nameText. _set_maxWidth(nameText. _get_x() - (playerBackground. _get_x() - playerColumnWidth + Config.TABLE_COLUMNPADDING));
		}
		// Overflow mode 8 is set once the max width is known; getPlayerColumnWidth changes the
		// mode only for its measurement and puts back whatever was set here.
		nameText. _set_overflow(8);


		// grandMastery content sets stars to null, so those rows stop here after sizing the player
		// column and name.
		if(stars == null){
			return;
		}

		// Columns are placed from the last one, the stars, inward, so the index walks down from
		// totalColumns - 1 to 0.
		int totalColumns = columnWidths. _get_length();
		int currentColumn = totalColumns - 1;

		// the last column (stars) sits at the screen edge
		double currentColumnCenter;
		// The stars column is centred half its width plus one padding in from the screen edge,
		// counting any extra screen area on that side. Example: screen width 600, no extra area,
		// stars width 80 and padding 10 give 300 + 0 - 40 - 10 = 250.
		if(flipLeftRight == false){
			currentColumnCenter = Screen. _get_screen().getScreenWidth() / 2 + Screen. _get_screen().getScreenExtraRight() - NumArray.get(columnWidths, currentColumn) / 2.0 - Config.TABLE_COLUMNPADDING;
		}else{
			currentColumnCenter = -Screen. _get_screen().getScreenWidth() / 2 - Screen. _get_screen().getScreenExtraLeft() + NumArray.get(columnWidths, currentColumn) / 2.0 + Config.TABLE_COLUMNPADDING;
		}

		stars. _set_x(currentColumnCenter);
		// The stars scale to fill their column but never beyond Config.TABLE_ITEMSTARSMAXSCALE,
		// and scaleY gets the same factor so they keep their proportions.
		double starsScaleX = NumArray.get(columnWidths, currentColumn) / stars. _get_width();
		if(starsScaleX > Config.TABLE_ITEMSTARSMAXSCALE){
			starsScaleX = Config.TABLE_ITEMSTARSMAXSCALE;
		}
		stars. _set_scaleX(starsScaleX);
		stars. _set_scaleY(starsScaleX);

		// the remaining columns are laid out moving away from the stars column
		currentColumnCenter += (flipLeftRight == false ? -1 : 1) * (NumArray.get(columnWidths, currentColumn) / 2.0 + Config.TABLE_COLUMNPADDING);

		// The step just above moved from the stars centre to the inner edge of the stars column
		// plus padding; in the example, 250 - (40 + 10) = 200.
		currentColumn--;
		// Each result column moves half its width plus padding to reach its centre, then the same
		// again to its inner edge, which leaves two paddings between columns. Continuing the
		// example, width 60 gives centre 160 and edge 120, then width 100 gives centre 60 and edge
		// 0. resultTexts must hold at least totalColumns - 1 entries.
		for(;currentColumn >= 0; currentColumn--){
			currentColumnCenter += (flipLeftRight == false ? -1 : 1) * (NumArray.get(columnWidths, currentColumn) / 2.0 + Config.TABLE_COLUMNPADDING);

			resultTexts._get(currentColumn). _set_x(currentColumnCenter);
			// Each result text is capped at its agreed column width and set to overflow mode 8,
			// replacing the mode 7 that getColumnWidth set while measuring.
			resultTexts._get(currentColumn).text. _set_maxWidth(NumArray.get(columnWidths, currentColumn));
			resultTexts._get(currentColumn).text. _set_overflow(8);

			currentColumnCenter += (flipLeftRight == false ? -1 : 1) * (NumArray.get(columnWidths, currentColumn) / 2.0 + Config.TABLE_COLUMNPADDING);

		}

	}

	/**
	 * The ResultInfo list from initialize; its order and showInResults flags decide which results
	 * get columns and which index of record.results each column reads.
	 */
	public Array<ResultInfo> resultInfos;
	/**
	 * The record shown now; null means "?" texts and a rank shown as "?".
	 */
	public Record record;
	/**
	 * Row position as the caller gave it; only its parity is used here, through updateBackground.
	 */
	public int index;

	/**
	 * Result text children in visible column order, the first being the state's resultText; null
	 * until initialize runs.
	 */
	public Array<TableItemResultText> resultTexts;

	/**
	 * The constructor builds nothing itself; children are created in _showStateContentByIndex.
	 */
	public TableItem() throws Exception{
	}	protected void _initializeStateInfos(){
	// Four state infos, two per state name: indices 0 and 1 are gameResults and 2 and 3 are
	// grandMastery, and each pair differs only in the order of the 600 and 400 values.
	// _showStateContentByIndex uses the same indices, and its odd branches build the narrower
	// layouts.
	_stateInfos = new StateInfo[4];
	_stateInfos[0] = new StateInfo(0, "gameResults", -1, 600, 400, null);
	_stateInfos[1] = new StateInfo(0, "gameResults", -1, 400, 600, null);
	_stateInfos[2] = new StateInfo(1, "grandMastery", -1, 600, 400, null);
	_stateInfos[3] = new StateInfo(1, "grandMastery", -1, 400, 600, null);
	// Counts distinct state names, which is two even though four infos exist.
	_totalStates = 2;
}
	/**
	 * Every child field below is set by _showStateContentByIndex. Fields a state lacks are set to
	 * null there: stars, resultText and resultTextsHolder under grandMastery, and
	 * subTotalStarsText under gameResults.
	 */
	private TableItemBackground background;
	private Image playerBackground;
	private Picture picture;
	private Text rankText;
	private Text nameText;
	private Text totalStarsText;
	/**
	 * Declared as Sprite, but every branch stores a TableItemStars here, which the reuse branches
	 * rely on when they cast it back.
	 */
	private Sprite totalStarsIcon;
	private TableItemResultText resultText;
	private TableItemStars stars;
	private Sprite resultTextsHolder;
	private Text subTotalStarsText;
	/**
	 * Rebuilds the children for state index _i. A named child whose field is non-null is reset
	 * with _reinitializeVariables(true) and placed at position _j; otherwise a new one is created
	 * there. _j counts the children placed in order, and _h collects them by name to become
	 * _nxDisplayObjects.
	 */
	protected void _showStateContentByIndex(int _i) throws Exception{
		HashMap _h = new HashMap();
		int _j = 0;
		switch(_i){
		case 0:{
			// gameResults
			subTotalStarsText = null;
			SpriteAttributes backgroundAttributes = new SpriteAttributes();
			backgroundAttributes.nxName = "background";
			backgroundAttributes.nxSprite = this;
			backgroundAttributes.setScaleX(1.0);
			backgroundAttributes.setScreenAdjust(16);
			TableItemBackground tileItemBackground;
			// Reuse keeps the same background object across state changes, only resetting it and
			// moving it to slot _j; each named child below follows this pattern.
			if(background == null){
				tileItemBackground = new TableItemBackground();
				_h.put("background", tileItemBackground);
				addChildAt(tileItemBackground, _j++);
			}else{
				tileItemBackground = background;
				background._reinitializeVariables(true);
				_h.put("background", background);
				addChildAt(background, _j++);
			}
			background = tileItemBackground;
			new SpriteAttributes().nxSprite = this;
			// The player background is rebuilt on every pass rather than reused, so
			// playerBackground always refers to the newest image; updateColumnWidths reads its x
			// to decide whether the layout is mirrored.
			_TableItem_sprite0 playerBackgroundSprite = new _TableItem_sprite0();
			playerBackground = playerBackgroundSprite.playerBackground;
			_h.put("playerBackground", playerBackground);
			addChildAt(playerBackgroundSprite, _j++);
			// Layouts are local to this pass and receive their items in display order; this one
			// holds the picture.
			GridLayout allDataLayout = new GridLayout();
			allDataLayout._set_positionsAreBeforeScreenAdjust(true);
			allDataLayout._set_x(-288.0);
			allDataLayout._set_y(8.0);
			allDataLayout._set_width(526.0);
			allDataLayout._set_rightToLeftDictionaryLanguage("a");
			SpriteAttributes pictureAttributes = new SpriteAttributes();
			pictureAttributes.nxName = "picture";
			pictureAttributes.nxSprite = this;
			pictureAttributes.setScreenAdjust(1);
			pictureAttributes.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
			Picture tileItemPicture;
			if(picture == null){
				tileItemPicture = new Picture();
				_h.put("picture", tileItemPicture);
				addChildAt(tileItemPicture, _j++);
			}else{
				tileItemPicture = picture;
				picture._reinitializeVariables(true);
				_h.put("picture", picture);
				addChildAt(picture, _j++);
			}
			picture = tileItemPicture;
			allDataLayout.addItem(tileItemPicture);
			// nameLayout stacks rankText and nameText at y offsets 0 and 18, and its x of -230
			// centres its 460 width.
			GridLayout nameLayout = new GridLayout();
			nameLayout._set_positionsAreBeforeScreenAdjust(true);
			nameLayout._set_x(-1.0 * (460/2));
			nameLayout._set_y(15.0);
			nameLayout._set_width(460.0);
			nameLayout._set_itemYs(NumArray._newArray(new double[]{0.0, 18.0}));
			nameLayout._set_rightToLeftDictionaryLanguage("a");
			TextAttributes rankTextAttributes = new TextAttributes();
			rankTextAttributes.nxName = "rankText";
			rankTextAttributes.nxSprite = this;
			rankTextAttributes.setScreenAdjust(1);
			rankTextAttributes.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
			rankTextAttributes.setAlign(1);
			rankTextAttributes.setValign(6);
			rankTextAttributes.rightToLeftDictionaryLanguage = "a";
			TextFormat rankTextTextFormat = new TextFormat();
			rankTextTextFormat.font = new NGBlack5(false, false);
			rankTextTextFormat.size = 14.0;
			rankTextTextFormat.color = 0xffffffff;
			rankTextTextFormat.align = 1;
			rankTextTextFormat.letterSpacing = 0.0;
			rankTextTextFormat.lineSpacing = 2.0;
			// rankText gets its content from the dictionary entry leaderboardRankText; initialize
			// saves it as the template in which showRank looks for the #[RANK] token.
			rankTextAttributes.append(Dictionary.getEntry("leaderboardRankText"), rankTextTextFormat);
			Text tileItemRankText;
			if(rankText == null){
				tileItemRankText = new Text();
				_h.put("rankText", tileItemRankText);
				addChildAt(tileItemRankText, _j++);
			}else{
				tileItemRankText = rankText;
				rankText._reinitializeVariables(true);
				_h.put("rankText", rankText);
				addChildAt(rankText, _j++);
			}
			rankText = tileItemRankText;
			nameLayout.addItem(tileItemRankText);
			TextAttributes nameTextAttributes = new TextAttributes();
			nameTextAttributes.nxName = "nameText";
			nameTextAttributes.nxSprite = this;
			nameTextAttributes.setScreenAdjust(1);
			nameTextAttributes.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
			nameTextAttributes.setMaxHeight(18.0);
			nameTextAttributes.setAlign(1);
			nameTextAttributes.setValign(6);
			nameTextAttributes.rightToLeftDictionaryLanguage = "a";
			TextFormat nameTextTextFormat = new TextFormat();
			nameTextTextFormat.size = 18.0;
			nameTextTextFormat.color = 0xffffffff;
			nameTextTextFormat.align = 1;
			nameTextTextFormat.letterSpacing = 0.0;
			nameTextTextFormat.lineSpacing = 2.0;
			// Placeholder content, replaced by initialize or initializeGrandMastery with the
			// record's name or "?".
			nameTextAttributes.append("Alex Sample", nameTextTextFormat);
			Text tileItemNameText;
			if(nameText == null){
				tileItemNameText = new Text();
				_h.put("nameText", tileItemNameText);
				addChildAt(tileItemNameText, _j++);
			}else{
				tileItemNameText = nameText;
				nameText._reinitializeVariables(true);
				_h.put("nameText", nameText);
				addChildAt(nameText, _j++);
			}
			nameText = tileItemNameText;
			nameLayout.addItem(tileItemNameText);
			// pointsLayout places the total-stars icon and its number at item x offsets 0 and 12,
			// centred by x = -222 for its 444 width.
			GridLayout pointsLayout = new GridLayout();
			pointsLayout._set_positionsAreBeforeScreenAdjust(true);
			pointsLayout._set_x(-1.0 * (444/2));
			pointsLayout._set_y(51.0);
			pointsLayout._set_width(444.0);
			pointsLayout._set_itemXs(NumArray._newArray(new double[]{0.0, 12.0}));
			pointsLayout._set_rightToLeftDictionaryLanguage("a");
			SpriteAttributes totalStarsIconAttributes = new SpriteAttributes();
			totalStarsIconAttributes.nxName = "totalStarsIcon";
			totalStarsIconAttributes.nxSprite = this;
			totalStarsIconAttributes.setScaleX(0.13);
			totalStarsIconAttributes.setScaleY(0.13);
			totalStarsIconAttributes.setScreenAdjust(1);
			totalStarsIconAttributes.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
			TableItemStars tileItemTotalStarsIcon;
			if(totalStarsIcon == null){
				tileItemTotalStarsIcon = new TableItemStars();
				_h.put("totalStarsIcon", tileItemTotalStarsIcon);
				addChildAt(tileItemTotalStarsIcon, _j++);
			}else{
				tileItemTotalStarsIcon = (TableItemStars)totalStarsIcon;
				totalStarsIcon._reinitializeVariables(true);
				_h.put("totalStarsIcon", totalStarsIcon);
				addChildAt(totalStarsIcon, _j++);
			}
			totalStarsIcon = tileItemTotalStarsIcon;
			pointsLayout.addItem(tileItemTotalStarsIcon);
			TextAttributes totalStarsTextAttributes = new TextAttributes();
			totalStarsTextAttributes.nxName = "totalStarsText";
			totalStarsTextAttributes.nxSprite = this;
			totalStarsTextAttributes.setScreenAdjust(1);
			totalStarsTextAttributes.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
			totalStarsTextAttributes.setAlign(1);
			totalStarsTextAttributes.setValign(6);
			totalStarsTextAttributes.rightToLeftDictionaryLanguage = "a";
			TextFormat totalStarsTextTextFormat = new TextFormat();
			totalStarsTextTextFormat.font = new NGBlack5(false, false);
			totalStarsTextTextFormat.size = 14.0;
			totalStarsTextTextFormat.color = 0xffffffff;
			totalStarsTextTextFormat.align = 1;
			totalStarsTextTextFormat.letterSpacing = 0.0;
			totalStarsTextTextFormat.lineSpacing = 2.0;
			// Placeholder content, replaced by the record's total stars or "?".
			totalStarsTextAttributes.append("8888", totalStarsTextTextFormat);
			Text tileItemTotalStarsText;
			if(totalStarsText == null){
				tileItemTotalStarsText = new Text();
				_h.put("totalStarsText", tileItemTotalStarsText);
				addChildAt(tileItemTotalStarsText, _j++);
			}else{
				tileItemTotalStarsText = totalStarsText;
				totalStarsText._reinitializeVariables(true);
				_h.put("totalStarsText", totalStarsText);
				addChildAt(totalStarsText, _j++);
			}
			totalStarsText = tileItemTotalStarsText;
			pointsLayout.addItem(tileItemTotalStarsText);
			// Holds the template resultText and the stars at x offsets 430 and 540. Result texts
			// after the first go into resultTextsHolder instead, and updateColumnWidths later sets
			// x positions directly.
			GridLayout resultTextsLayout = new GridLayout();
			resultTextsLayout._set_positionsAreBeforeScreenAdjust(true);
			resultTextsLayout._set_x(-1.0 * (600/2));
			resultTextsLayout._set_y(35.0);
			resultTextsLayout._set_width(600.0);
			resultTextsLayout._set_itemXs(NumArray._newArray(new double[]{430.0, 540.0}));
			resultTextsLayout._set_rightToLeftDictionaryLanguage("a");
			SpriteAttributes resultTextAttributes = new SpriteAttributes();
			resultTextAttributes.nxName = "resultText";
			resultTextAttributes.nxSprite = this;
			resultTextAttributes.setScreenAdjust(4);
			resultTextAttributes.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
			TableItemResultText tileItemResultText;
			if(resultText == null){
				tileItemResultText = new TableItemResultText();
				_h.put("resultText", tileItemResultText);
				addChildAt(tileItemResultText, _j++);
			}else{
				tileItemResultText = resultText;
				resultText._reinitializeVariables(true);
				_h.put("resultText", resultText);
				addChildAt(resultText, _j++);
			}
			resultText = tileItemResultText;
			resultTextsLayout.addItem(tileItemResultText);
			SpriteAttributes starsAttributes = new SpriteAttributes();
			starsAttributes.nxName = "stars";
			starsAttributes.nxSprite = this;
			starsAttributes.setScaleX(0.2);
			starsAttributes.setScaleY(0.2);
			starsAttributes.setScreenAdjust(4);
			starsAttributes.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
			TableItemStars tileItemStars;
			if(stars == null){
				tileItemStars = new TableItemStars();
				_h.put("stars", tileItemStars);
				addChildAt(tileItemStars, _j++);
			}else{
				tileItemStars = stars;
				stars._reinitializeVariables(true);
				_h.put("stars", stars);
				addChildAt(stars, _j++);
			}
			stars = tileItemStars;
			resultTextsLayout.addItem(tileItemStars);
			SpriteAttributes resultTextsHolderAttributes = new SpriteAttributes();
			resultTextsHolderAttributes.nxName = "resultTextsHolder";
			resultTextsHolderAttributes.nxSprite = this;
			// Parent for the result texts after the first, which initialize creates and adds here.
			Sprite tileItemResultTextsHolder;
			if(resultTextsHolder == null){
				tileItemResultTextsHolder = new _TableItem_sprite1();
				_h.put("resultTextsHolder", tileItemResultTextsHolder);
				addChildAt(tileItemResultTextsHolder, _j++);
			}else{
				tileItemResultTextsHolder = resultTextsHolder;
				resultTextsHolder._reinitializeVariables(true);
				_h.put("resultTextsHolder", resultTextsHolder);
				addChildAt(resultTextsHolder, _j++);
			}
			resultTextsHolder = tileItemResultTextsHolder;
		}
		break;
		case 1:{
			// gameResults
			subTotalStarsText = null;
			SpriteAttributes backgroundAttributes = new SpriteAttributes();
			backgroundAttributes.nxName = "background";
			backgroundAttributes.nxSprite = this;
			// Narrower variant: background scaleX 0.67 and layouts 326, 260, 244 and 400 wide
			// instead of 526, 460, 444 and 600, each still centred by x = -width/2 except
			// allDataLayout.
			backgroundAttributes.setScaleX(0.67);
			backgroundAttributes.setScreenAdjust(16);
			TableItemBackground tileItemBackground;
			if(background == null){
				tileItemBackground = new TableItemBackground();
				_h.put("background", tileItemBackground);
				addChildAt(tileItemBackground, _j++);
			}else{
				tileItemBackground = background;
				background._reinitializeVariables(true);
				_h.put("background", background);
				addChildAt(background, _j++);
			}
			background = tileItemBackground;
			new SpriteAttributes().nxSprite = this;
			// Uses _TableItem_sprite2 for the player background instead of the one in case 0; like
			// there, it is created anew on every pass.
			_TableItem_sprite2 playerBackgroundSprite = new _TableItem_sprite2();
			playerBackground = playerBackgroundSprite.playerBackground;
			_h.put("playerBackground", playerBackground);
			addChildAt(playerBackgroundSprite, _j++);
			GridLayout allDataLayout = new GridLayout();
			allDataLayout._set_positionsAreBeforeScreenAdjust(true);
			allDataLayout._set_x(-188.0);
			allDataLayout._set_y(8.0);
			allDataLayout._set_width(326.0);
			allDataLayout._set_rightToLeftDictionaryLanguage("a");
			SpriteAttributes pictureAttributes = new SpriteAttributes();
			pictureAttributes.nxName = "picture";
			pictureAttributes.nxSprite = this;
			pictureAttributes.setScreenAdjust(1);
			pictureAttributes.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
			Picture tileItemPicture;
			if(picture == null){
				tileItemPicture = new Picture();
				_h.put("picture", tileItemPicture);
				addChildAt(tileItemPicture, _j++);
			}else{
				tileItemPicture = picture;
				picture._reinitializeVariables(true);
				_h.put("picture", picture);
				addChildAt(picture, _j++);
			}
			picture = tileItemPicture;
			allDataLayout.addItem(tileItemPicture);
			GridLayout nameLayout = new GridLayout();
			nameLayout._set_positionsAreBeforeScreenAdjust(true);
			nameLayout._set_x(-1.0 * (260/2));
			nameLayout._set_y(15.0);
			nameLayout._set_width(260.0);
			nameLayout._set_itemYs(NumArray._newArray(new double[]{0.0, 18.0}));
			nameLayout._set_rightToLeftDictionaryLanguage("a");
			TextAttributes rankTextAttributes = new TextAttributes();
			rankTextAttributes.nxName = "rankText";
			rankTextAttributes.nxSprite = this;
			rankTextAttributes.setScreenAdjust(1);
			rankTextAttributes.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
			rankTextAttributes.setAlign(1);
			rankTextAttributes.setValign(6);
			rankTextAttributes.rightToLeftDictionaryLanguage = "a";
			TextFormat rankTextTextFormat = new TextFormat();
			rankTextTextFormat.font = new NGBlack5(false, false);
			rankTextTextFormat.size = 14.0;
			rankTextTextFormat.color = 0xffffffff;
			rankTextTextFormat.align = 1;
			rankTextTextFormat.letterSpacing = 0.0;
			rankTextTextFormat.lineSpacing = 2.0;
			rankTextAttributes.append(Dictionary.getEntry("leaderboardRankText"), rankTextTextFormat);
			Text tileItemRankText;
			if(rankText == null){
				tileItemRankText = new Text();
				_h.put("rankText", tileItemRankText);
				addChildAt(tileItemRankText, _j++);
			}else{
				tileItemRankText = rankText;
				rankText._reinitializeVariables(true);
				_h.put("rankText", rankText);
				addChildAt(rankText, _j++);
			}
			rankText = tileItemRankText;
			nameLayout.addItem(tileItemRankText);
			TextAttributes nameTextAttributes = new TextAttributes();
			nameTextAttributes.nxName = "nameText";
			nameTextAttributes.nxSprite = this;
			nameTextAttributes.setScreenAdjust(1);
			nameTextAttributes.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
			nameTextAttributes.setMaxHeight(18.0);
			nameTextAttributes.setAlign(1);
			nameTextAttributes.setValign(6);
			nameTextAttributes.rightToLeftDictionaryLanguage = "a";
			TextFormat nameTextTextFormat = new TextFormat();
			nameTextTextFormat.size = 18.0;
			nameTextTextFormat.color = 0xffffffff;
			nameTextTextFormat.align = 1;
			nameTextTextFormat.letterSpacing = 0.0;
			nameTextTextFormat.lineSpacing = 2.0;
			nameTextAttributes.append("Alex Sample", nameTextTextFormat);
			Text tileItemNameText;
			if(nameText == null){
				tileItemNameText = new Text();
				_h.put("nameText", tileItemNameText);
				addChildAt(tileItemNameText, _j++);
			}else{
				tileItemNameText = nameText;
				nameText._reinitializeVariables(true);
				_h.put("nameText", nameText);
				addChildAt(nameText, _j++);
			}
			nameText = tileItemNameText;
			nameLayout.addItem(tileItemNameText);
			GridLayout pointsLayout = new GridLayout();
			pointsLayout._set_positionsAreBeforeScreenAdjust(true);
			pointsLayout._set_x(-1.0 * (244/2));
			pointsLayout._set_y(51.0);
			pointsLayout._set_width(244.0);
			pointsLayout._set_itemXs(NumArray._newArray(new double[]{0.0, 12.0}));
			pointsLayout._set_rightToLeftDictionaryLanguage("a");
			SpriteAttributes totalStarsIconAttributes = new SpriteAttributes();
			totalStarsIconAttributes.nxName = "totalStarsIcon";
			totalStarsIconAttributes.nxSprite = this;
			totalStarsIconAttributes.setScaleX(0.13);
			totalStarsIconAttributes.setScaleY(0.13);
			totalStarsIconAttributes.setScreenAdjust(1);
			totalStarsIconAttributes.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
			TableItemStars tileItemTotalStarsIcon;
			if(totalStarsIcon == null){
				tileItemTotalStarsIcon = new TableItemStars();
				_h.put("totalStarsIcon", tileItemTotalStarsIcon);
				addChildAt(tileItemTotalStarsIcon, _j++);
			}else{
				tileItemTotalStarsIcon = (TableItemStars)totalStarsIcon;
				totalStarsIcon._reinitializeVariables(true);
				_h.put("totalStarsIcon", totalStarsIcon);
				addChildAt(totalStarsIcon, _j++);
			}
			totalStarsIcon = tileItemTotalStarsIcon;
			pointsLayout.addItem(tileItemTotalStarsIcon);
			TextAttributes totalStarsTextAttributes = new TextAttributes();
			totalStarsTextAttributes.nxName = "totalStarsText";
			totalStarsTextAttributes.nxSprite = this;
			totalStarsTextAttributes.setScreenAdjust(1);
			totalStarsTextAttributes.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
			totalStarsTextAttributes.setAlign(1);
			totalStarsTextAttributes.setValign(6);
			totalStarsTextAttributes.rightToLeftDictionaryLanguage = "a";
			TextFormat totalStarsTextTextFormat = new TextFormat();
			totalStarsTextTextFormat.font = new NGBlack5(false, false);
			totalStarsTextTextFormat.size = 14.0;
			totalStarsTextTextFormat.color = 0xffffffff;
			totalStarsTextTextFormat.align = 1;
			totalStarsTextTextFormat.letterSpacing = 0.0;
			totalStarsTextTextFormat.lineSpacing = 2.0;
			totalStarsTextAttributes.append("8888", totalStarsTextTextFormat);
			Text tileItemTotalStarsText;
			if(totalStarsText == null){
				tileItemTotalStarsText = new Text();
				_h.put("totalStarsText", tileItemTotalStarsText);
				addChildAt(tileItemTotalStarsText, _j++);
			}else{
				tileItemTotalStarsText = totalStarsText;
				totalStarsText._reinitializeVariables(true);
				_h.put("totalStarsText", totalStarsText);
				addChildAt(totalStarsText, _j++);
			}
			totalStarsText = tileItemTotalStarsText;
			pointsLayout.addItem(tileItemTotalStarsText);
			GridLayout resultTextsLayout = new GridLayout();
			resultTextsLayout._set_positionsAreBeforeScreenAdjust(true);
			resultTextsLayout._set_x(-1.0 * (400/2));
			resultTextsLayout._set_y(35.0);
			resultTextsLayout._set_width(400.0);
			// In the narrower variant the result text and stars sit at x offsets 230 and 340.
			resultTextsLayout._set_itemXs(NumArray._newArray(new double[]{230.0, 340.0}));
			resultTextsLayout._set_rightToLeftDictionaryLanguage("a");
			SpriteAttributes resultTextAttributes = new SpriteAttributes();
			resultTextAttributes.nxName = "resultText";
			resultTextAttributes.nxSprite = this;
			resultTextAttributes.setScreenAdjust(4);
			resultTextAttributes.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
			TableItemResultText tileItemResultText;
			if(resultText == null){
				tileItemResultText = new TableItemResultText();
				_h.put("resultText", tileItemResultText);
				addChildAt(tileItemResultText, _j++);
			}else{
				tileItemResultText = resultText;
				resultText._reinitializeVariables(true);
				_h.put("resultText", resultText);
				addChildAt(resultText, _j++);
			}
			resultText = tileItemResultText;
			resultTextsLayout.addItem(tileItemResultText);
			SpriteAttributes starsAttributes = new SpriteAttributes();
			starsAttributes.nxName = "stars";
			starsAttributes.nxSprite = this;
			// The stars start at scale 0.17 instead of 0.2; updateColumnWidths overrides this
			// scale once widths are applied.
			starsAttributes.setScaleX(0.17);
			starsAttributes.setScaleY(0.17);
			starsAttributes.setScreenAdjust(4);
			starsAttributes.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
			TableItemStars tileItemStars;
			if(stars == null){
				tileItemStars = new TableItemStars();
				_h.put("stars", tileItemStars);
				addChildAt(tileItemStars, _j++);
			}else{
				tileItemStars = stars;
				stars._reinitializeVariables(true);
				_h.put("stars", stars);
				addChildAt(stars, _j++);
			}
			stars = tileItemStars;
			resultTextsLayout.addItem(tileItemStars);
			SpriteAttributes resultTextsHolderAttributes = new SpriteAttributes();
			resultTextsHolderAttributes.nxName = "resultTextsHolder";
			resultTextsHolderAttributes.nxSprite = this;
			Sprite tileItemResultTextsHolder;
			if(resultTextsHolder == null){
				tileItemResultTextsHolder = new _TableItem_sprite3();
				_h.put("resultTextsHolder", tileItemResultTextsHolder);
				addChildAt(tileItemResultTextsHolder, _j++);
			}else{
				tileItemResultTextsHolder = resultTextsHolder;
				resultTextsHolder._reinitializeVariables(true);
				_h.put("resultTextsHolder", resultTextsHolder);
				addChildAt(resultTextsHolder, _j++);
			}
			resultTextsHolder = tileItemResultTextsHolder;
		}
		break;
		case 2:{
			// grandMastery
			resultText = null;
			resultTextsHolder = null;
			stars = null;
			SpriteAttributes backgroundAttributes = new SpriteAttributes();
			backgroundAttributes.nxName = "background";
			backgroundAttributes.nxSprite = this;
			backgroundAttributes.setScaleX(1.0);
			backgroundAttributes.setScreenAdjust(16);
			TableItemBackground tileItemBackground;
			if(background == null){
				tileItemBackground = new TableItemBackground();
				_h.put("background", tileItemBackground);
				addChildAt(tileItemBackground, _j++);
			}else{
				tileItemBackground = background;
				background._reinitializeVariables(true);
				_h.put("background", background);
				addChildAt(background, _j++);
			}
			background = tileItemBackground;
			new SpriteAttributes().nxSprite = this;
			_TableItem_sprite4 playerBackgroundSprite = new _TableItem_sprite4();
			playerBackground = playerBackgroundSprite.playerBackground;
			_h.put("playerBackground", playerBackground);
			addChildAt(playerBackgroundSprite, _j++);
			GridLayout allDataLayout = new GridLayout();
			allDataLayout._set_positionsAreBeforeScreenAdjust(true);
			allDataLayout._set_x(-288.0);
			allDataLayout._set_y(8.0);
			allDataLayout._set_width(526.0);
			allDataLayout._set_rightToLeftDictionaryLanguage("a");
			SpriteAttributes pictureAttributes = new SpriteAttributes();
			pictureAttributes.nxName = "picture";
			pictureAttributes.nxSprite = this;
			pictureAttributes.setScreenAdjust(1);
			pictureAttributes.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
			Picture tileItemPicture;
			if(picture == null){
				tileItemPicture = new Picture();
				_h.put("picture", tileItemPicture);
				addChildAt(tileItemPicture, _j++);
			}else{
				tileItemPicture = picture;
				picture._reinitializeVariables(true);
				_h.put("picture", picture);
				addChildAt(picture, _j++);
			}
			picture = tileItemPicture;
			allDataLayout.addItem(tileItemPicture);
			GridLayout nameLayout = new GridLayout();
			nameLayout._set_positionsAreBeforeScreenAdjust(true);
			nameLayout._set_x(-1.0 * (460/2));
			nameLayout._set_y(15.0);
			nameLayout._set_width(460.0);
			nameLayout._set_itemYs(NumArray._newArray(new double[]{0.0, 18.0}));
			nameLayout._set_rightToLeftDictionaryLanguage("a");
			TextAttributes rankTextAttributes = new TextAttributes();
			rankTextAttributes.nxName = "rankText";
			rankTextAttributes.nxSprite = this;
			rankTextAttributes.setScreenAdjust(1);
			rankTextAttributes.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
			rankTextAttributes.setAlign(1);
			rankTextAttributes.setValign(6);
			rankTextAttributes.rightToLeftDictionaryLanguage = "a";
			TextFormat rankTextTextFormat = new TextFormat();
			rankTextTextFormat.font = new NGBlack5(false, false);
			rankTextTextFormat.size = 14.0;
			rankTextTextFormat.color = 0xffffffff;
			rankTextTextFormat.align = 1;
			rankTextTextFormat.letterSpacing = 0.0;
			rankTextTextFormat.lineSpacing = 2.0;
			rankTextAttributes.append(Dictionary.getEntry("leaderboardRankText"), rankTextTextFormat);
			Text tileItemRankText;
			if(rankText == null){
				tileItemRankText = new Text();
				_h.put("rankText", tileItemRankText);
				addChildAt(tileItemRankText, _j++);
			}else{
				tileItemRankText = rankText;
				rankText._reinitializeVariables(true);
				_h.put("rankText", rankText);
				addChildAt(rankText, _j++);
			}
			rankText = tileItemRankText;
			nameLayout.addItem(tileItemRankText);
			TextAttributes nameTextAttributes = new TextAttributes();
			nameTextAttributes.nxName = "nameText";
			nameTextAttributes.nxSprite = this;
			nameTextAttributes.setScreenAdjust(1);
			nameTextAttributes.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
			nameTextAttributes.setMaxHeight(18.0);
			nameTextAttributes.setAlign(1);
			nameTextAttributes.setValign(6);
			nameTextAttributes.rightToLeftDictionaryLanguage = "a";
			TextFormat nameTextTextFormat = new TextFormat();
			nameTextTextFormat.size = 18.0;
			nameTextTextFormat.color = 0xffffffff;
			nameTextTextFormat.align = 1;
			nameTextTextFormat.letterSpacing = 0.0;
			nameTextTextFormat.lineSpacing = 2.0;
			nameTextAttributes.append("Alex Sample", nameTextTextFormat);
			Text tileItemNameText;
			if(nameText == null){
				tileItemNameText = new Text();
				_h.put("nameText", tileItemNameText);
				addChildAt(tileItemNameText, _j++);
			}else{
				tileItemNameText = nameText;
				nameText._reinitializeVariables(true);
				_h.put("nameText", nameText);
				addChildAt(nameText, _j++);
			}
			nameText = tileItemNameText;
			nameLayout.addItem(tileItemNameText);
			GridLayout pointsLayout = new GridLayout();
			pointsLayout._set_positionsAreBeforeScreenAdjust(true);
			pointsLayout._set_x(-1.0 * (444/2));
			pointsLayout._set_y(51.0);
			pointsLayout._set_width(444.0);
			pointsLayout._set_itemXs(NumArray._newArray(new double[]{0.0, 12.0}));
			pointsLayout._set_rightToLeftDictionaryLanguage("a");
			SpriteAttributes totalStarsIconAttributes = new SpriteAttributes();
			totalStarsIconAttributes.nxName = "totalStarsIcon";
			totalStarsIconAttributes.nxSprite = this;
			totalStarsIconAttributes.setScaleX(0.13);
			totalStarsIconAttributes.setScaleY(0.13);
			totalStarsIconAttributes.setScreenAdjust(1);
			totalStarsIconAttributes.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
			TableItemStars tileItemTotalStarsIcon;
			if(totalStarsIcon == null){
				tileItemTotalStarsIcon = new TableItemStars();
				_h.put("totalStarsIcon", tileItemTotalStarsIcon);
				addChildAt(tileItemTotalStarsIcon, _j++);
			}else{
				tileItemTotalStarsIcon = (TableItemStars)totalStarsIcon;
				totalStarsIcon._reinitializeVariables(true);
				_h.put("totalStarsIcon", totalStarsIcon);
				addChildAt(totalStarsIcon, _j++);
			}
			totalStarsIcon = tileItemTotalStarsIcon;
			pointsLayout.addItem(tileItemTotalStarsIcon);
			TextAttributes totalStarsTextAttributes = new TextAttributes();
			totalStarsTextAttributes.nxName = "totalStarsText";
			totalStarsTextAttributes.nxSprite = this;
			totalStarsTextAttributes.setScreenAdjust(1);
			totalStarsTextAttributes.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
			totalStarsTextAttributes.setAlign(1);
			totalStarsTextAttributes.setValign(6);
			totalStarsTextAttributes.rightToLeftDictionaryLanguage = "a";
			TextFormat totalStarsTextTextFormat = new TextFormat();
			totalStarsTextTextFormat.font = new NGBlack5(false, false);
			totalStarsTextTextFormat.size = 14.0;
			totalStarsTextTextFormat.color = 0xffffffff;
			totalStarsTextTextFormat.align = 1;
			totalStarsTextTextFormat.letterSpacing = 0.0;
			totalStarsTextTextFormat.lineSpacing = 2.0;
			totalStarsTextAttributes.append("8888", totalStarsTextTextFormat);
			Text tileItemTotalStarsText;
			if(totalStarsText == null){
				tileItemTotalStarsText = new Text();
				_h.put("totalStarsText", tileItemTotalStarsText);
				addChildAt(tileItemTotalStarsText, _j++);
			}else{
				tileItemTotalStarsText = totalStarsText;
				totalStarsText._reinitializeVariables(true);
				_h.put("totalStarsText", totalStarsText);
				addChildAt(totalStarsText, _j++);
			}
			totalStarsText = tileItemTotalStarsText;
			pointsLayout.addItem(tileItemTotalStarsText);
			GridLayout grandMasteryLayout = new GridLayout();
			grandMasteryLayout._set_positionsAreBeforeScreenAdjust(true);
			grandMasteryLayout._set_x(-1.0 * (600/2));
			grandMasteryLayout._set_y(35.0);
			grandMasteryLayout._set_width(600.0);
			// grandMasteryLayout places a second star icon and subTotalStarsText at x offsets 520
			// and 560.
			grandMasteryLayout._set_itemXs(NumArray._newArray(new double[]{520.0, 560.0}));
			grandMasteryLayout._set_rightToLeftDictionaryLanguage("a");
			SpriteAttributes totalStarsIcon2Attributes = new SpriteAttributes();
			totalStarsIcon2Attributes.nxSprite = this;
			totalStarsIcon2Attributes.setScaleX(0.2);
			totalStarsIcon2Attributes.setScaleY(0.2);
			totalStarsIcon2Attributes.setScreenAdjust(4);
			totalStarsIcon2Attributes.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
			// This second star icon is a local object with no field and no _h entry, so nothing
			// can look it up by name, and it is created anew on every pass.
			TableItemStars totalStarsIcon2 = new TableItemStars();
			addChildAt(totalStarsIcon2, _j++);
			grandMasteryLayout.addItem(totalStarsIcon2);
			TextAttributes subTotalStarsTextAttributes = new TextAttributes();
			subTotalStarsTextAttributes.nxName = "subTotalStarsText";
			subTotalStarsTextAttributes.nxSprite = this;
			subTotalStarsTextAttributes.setScreenAdjust(4);
			subTotalStarsTextAttributes.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
			// Unlike the other texts, subTotalStarsText is single-line, capped at 100 by 20, and
			// uses overflow mode 7 and align 3; its placeholder is replaced by the record's
			// subtotal or "?".
			subTotalStarsTextAttributes.setMaxWidth(100.0);
			subTotalStarsTextAttributes.setMaxHeight(20.0);
			subTotalStarsTextAttributes.setAlign(3);
			subTotalStarsTextAttributes.setValign(6);
			subTotalStarsTextAttributes.setSingleLine(true);
			subTotalStarsTextAttributes.setOverflow(7);
			subTotalStarsTextAttributes.rightToLeftDictionaryLanguage = "a";
			TextFormat subTotalStarsTextTextFormat = new TextFormat();
			subTotalStarsTextTextFormat.font = new NGBlack5(false, false);
			subTotalStarsTextTextFormat.size = 20.0;
			subTotalStarsTextTextFormat.color = 0xff003399;
			subTotalStarsTextTextFormat.align = 3;
			subTotalStarsTextTextFormat.letterSpacing = 0.0;
			subTotalStarsTextTextFormat.lineSpacing = 2.0;
			subTotalStarsTextAttributes.append("8888", subTotalStarsTextTextFormat);
			Text tileItemSubTotalStarsText;
			if(subTotalStarsText == null){
				tileItemSubTotalStarsText = new Text();
				_h.put("subTotalStarsText", tileItemSubTotalStarsText);
				addChildAt(tileItemSubTotalStarsText, _j++);
			}else{
				tileItemSubTotalStarsText = subTotalStarsText;
				subTotalStarsText._reinitializeVariables(true);
				_h.put("subTotalStarsText", subTotalStarsText);
				addChildAt(subTotalStarsText, _j++);
			}
			subTotalStarsText = tileItemSubTotalStarsText;
			grandMasteryLayout.addItem(tileItemSubTotalStarsText);
		}
		break;
		// Narrower grandMastery variant with the same children as case 2; only the widths,
		// background scale, player background sprite and item x offsets 320 and 360 differ.
		case 3:{
			// grandMastery
			resultText = null;
			resultTextsHolder = null;
			stars = null;
			SpriteAttributes backgroundAttributes = new SpriteAttributes();
			backgroundAttributes.nxName = "background";
			backgroundAttributes.nxSprite = this;
			backgroundAttributes.setScaleX(0.67);
			backgroundAttributes.setScreenAdjust(16);
			TableItemBackground tileItemBackground;
			if(background == null){
				tileItemBackground = new TableItemBackground();
				_h.put("background", tileItemBackground);
				addChildAt(tileItemBackground, _j++);
			}else{
				tileItemBackground = background;
				background._reinitializeVariables(true);
				_h.put("background", background);
				addChildAt(background, _j++);
			}
			background = tileItemBackground;
			new SpriteAttributes().nxSprite = this;
			_TableItem_sprite5 playerBackgroundSprite = new _TableItem_sprite5();
			playerBackground = playerBackgroundSprite.playerBackground;
			_h.put("playerBackground", playerBackground);
			addChildAt(playerBackgroundSprite, _j++);
			GridLayout allDataLayout = new GridLayout();
			allDataLayout._set_positionsAreBeforeScreenAdjust(true);
			allDataLayout._set_x(-188.0);
			allDataLayout._set_y(8.0);
			allDataLayout._set_width(326.0);
			allDataLayout._set_rightToLeftDictionaryLanguage("a");
			SpriteAttributes pictureAttributes = new SpriteAttributes();
			pictureAttributes.nxName = "picture";
			pictureAttributes.nxSprite = this;
			pictureAttributes.setScreenAdjust(1);
			pictureAttributes.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
			Picture tileItemPicture;
			if(picture == null){
				tileItemPicture = new Picture();
				_h.put("picture", tileItemPicture);
				addChildAt(tileItemPicture, _j++);
			}else{
				tileItemPicture = picture;
				picture._reinitializeVariables(true);
				_h.put("picture", picture);
				addChildAt(picture, _j++);
			}
			picture = tileItemPicture;
			allDataLayout.addItem(tileItemPicture);
			GridLayout nameLayout = new GridLayout();
			nameLayout._set_positionsAreBeforeScreenAdjust(true);
			nameLayout._set_x(-1.0 * (260/2));
			nameLayout._set_y(15.0);
			nameLayout._set_width(260.0);
			nameLayout._set_itemYs(NumArray._newArray(new double[]{0.0, 18.0}));
			nameLayout._set_rightToLeftDictionaryLanguage("a");
			TextAttributes rankTextAttributes = new TextAttributes();
			rankTextAttributes.nxName = "rankText";
			rankTextAttributes.nxSprite = this;
			rankTextAttributes.setScreenAdjust(1);
			rankTextAttributes.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
			rankTextAttributes.setAlign(1);
			rankTextAttributes.setValign(6);
			rankTextAttributes.rightToLeftDictionaryLanguage = "a";
			TextFormat rankTextTextFormat = new TextFormat();
			rankTextTextFormat.font = new NGBlack5(false, false);
			rankTextTextFormat.size = 14.0;
			rankTextTextFormat.color = 0xffffffff;
			rankTextTextFormat.align = 1;
			rankTextTextFormat.letterSpacing = 0.0;
			rankTextTextFormat.lineSpacing = 2.0;
			rankTextAttributes.append(Dictionary.getEntry("leaderboardRankText"), rankTextTextFormat);
			Text tileItemRankText;
			if(rankText == null){
				tileItemRankText = new Text();
				_h.put("rankText", tileItemRankText);
				addChildAt(tileItemRankText, _j++);
			}else{
				tileItemRankText = rankText;
				rankText._reinitializeVariables(true);
				_h.put("rankText", rankText);
				addChildAt(rankText, _j++);
			}
			rankText = tileItemRankText;
			nameLayout.addItem(tileItemRankText);
			TextAttributes nameTextAttributes = new TextAttributes();
			nameTextAttributes.nxName = "nameText";
			nameTextAttributes.nxSprite = this;
			nameTextAttributes.setScreenAdjust(1);
			nameTextAttributes.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
			nameTextAttributes.setMaxHeight(18.0);
			nameTextAttributes.setAlign(1);
			nameTextAttributes.setValign(6);
			nameTextAttributes.rightToLeftDictionaryLanguage = "a";
			TextFormat nameTextTextFormat = new TextFormat();
			nameTextTextFormat.size = 18.0;
			nameTextTextFormat.color = 0xffffffff;
			nameTextTextFormat.align = 1;
			nameTextTextFormat.letterSpacing = 0.0;
			nameTextTextFormat.lineSpacing = 2.0;
			nameTextAttributes.append("Alex Sample", nameTextTextFormat);
			Text tileItemNameText;
			if(nameText == null){
				tileItemNameText = new Text();
				_h.put("nameText", tileItemNameText);
				addChildAt(tileItemNameText, _j++);
			}else{
				tileItemNameText = nameText;
				nameText._reinitializeVariables(true);
				_h.put("nameText", nameText);
				addChildAt(nameText, _j++);
			}
			nameText = tileItemNameText;
			nameLayout.addItem(tileItemNameText);
			GridLayout pointsLayout = new GridLayout();
			pointsLayout._set_positionsAreBeforeScreenAdjust(true);
			pointsLayout._set_x(-1.0 * (244/2));
			pointsLayout._set_y(51.0);
			pointsLayout._set_width(244.0);
			pointsLayout._set_itemXs(NumArray._newArray(new double[]{0.0, 12.0}));
			pointsLayout._set_rightToLeftDictionaryLanguage("a");
			SpriteAttributes totalStarsIconAttributes = new SpriteAttributes();
			totalStarsIconAttributes.nxName = "totalStarsIcon";
			totalStarsIconAttributes.nxSprite = this;
			totalStarsIconAttributes.setScaleX(0.13);
			totalStarsIconAttributes.setScaleY(0.13);
			totalStarsIconAttributes.setScreenAdjust(1);
			totalStarsIconAttributes.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
			TableItemStars tileItemTotalStarsIcon;
			if(totalStarsIcon == null){
				tileItemTotalStarsIcon = new TableItemStars();
				_h.put("totalStarsIcon", tileItemTotalStarsIcon);
				addChildAt(tileItemTotalStarsIcon, _j++);
			}else{
				tileItemTotalStarsIcon = (TableItemStars)totalStarsIcon;
				totalStarsIcon._reinitializeVariables(true);
				_h.put("totalStarsIcon", totalStarsIcon);
				addChildAt(totalStarsIcon, _j++);
			}
			totalStarsIcon = tileItemTotalStarsIcon;
			pointsLayout.addItem(tileItemTotalStarsIcon);
			TextAttributes totalStarsTextAttributes = new TextAttributes();
			totalStarsTextAttributes.nxName = "totalStarsText";
			totalStarsTextAttributes.nxSprite = this;
			totalStarsTextAttributes.setScreenAdjust(1);
			totalStarsTextAttributes.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
			totalStarsTextAttributes.setAlign(1);
			totalStarsTextAttributes.setValign(6);
			totalStarsTextAttributes.rightToLeftDictionaryLanguage = "a";
			TextFormat totalStarsTextTextFormat = new TextFormat();
			totalStarsTextTextFormat.font = new NGBlack5(false, false);
			totalStarsTextTextFormat.size = 14.0;
			totalStarsTextTextFormat.color = 0xffffffff;
			totalStarsTextTextFormat.align = 1;
			totalStarsTextTextFormat.letterSpacing = 0.0;
			totalStarsTextTextFormat.lineSpacing = 2.0;
			totalStarsTextAttributes.append("8888", totalStarsTextTextFormat);
			Text tileItemTotalStarsText;
			if(totalStarsText == null){
				tileItemTotalStarsText = new Text();
				_h.put("totalStarsText", tileItemTotalStarsText);
				addChildAt(tileItemTotalStarsText, _j++);
			}else{
				tileItemTotalStarsText = totalStarsText;
				totalStarsText._reinitializeVariables(true);
				_h.put("totalStarsText", totalStarsText);
				addChildAt(totalStarsText, _j++);
			}
			totalStarsText = tileItemTotalStarsText;
			pointsLayout.addItem(tileItemTotalStarsText);
			GridLayout grandMasteryLayout = new GridLayout();
			grandMasteryLayout._set_positionsAreBeforeScreenAdjust(true);
			grandMasteryLayout._set_x(-1.0 * (400/2));
			grandMasteryLayout._set_y(35.0);
			grandMasteryLayout._set_width(400.0);
			grandMasteryLayout._set_itemXs(NumArray._newArray(new double[]{320.0, 360.0}));
			grandMasteryLayout._set_rightToLeftDictionaryLanguage("a");
			SpriteAttributes totalStarsIcon2Attributes = new SpriteAttributes();
			totalStarsIcon2Attributes.nxSprite = this;
			totalStarsIcon2Attributes.setScaleX(0.2);
			totalStarsIcon2Attributes.setScaleY(0.2);
			totalStarsIcon2Attributes.setScreenAdjust(4);
			totalStarsIcon2Attributes.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
			TableItemStars totalStarsIcon2 = new TableItemStars();
			addChildAt(totalStarsIcon2, _j++);
			grandMasteryLayout.addItem(totalStarsIcon2);
			TextAttributes subTotalStarsTextAttributes = new TextAttributes();
			subTotalStarsTextAttributes.nxName = "subTotalStarsText";
			subTotalStarsTextAttributes.nxSprite = this;
			subTotalStarsTextAttributes.setScreenAdjust(4);
			subTotalStarsTextAttributes.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
			subTotalStarsTextAttributes.setMaxWidth(100.0);
			subTotalStarsTextAttributes.setMaxHeight(20.0);
			subTotalStarsTextAttributes.setAlign(3);
			subTotalStarsTextAttributes.setValign(6);
			subTotalStarsTextAttributes.setSingleLine(true);
			subTotalStarsTextAttributes.setOverflow(7);
			subTotalStarsTextAttributes.rightToLeftDictionaryLanguage = "a";
			TextFormat subTotalStarsTextTextFormat = new TextFormat();
			subTotalStarsTextTextFormat.font = new NGBlack5(false, false);
			subTotalStarsTextTextFormat.size = 20.0;
			subTotalStarsTextTextFormat.color = 0xff003399;
			subTotalStarsTextTextFormat.align = 3;
			subTotalStarsTextTextFormat.letterSpacing = 0.0;
			subTotalStarsTextTextFormat.lineSpacing = 2.0;
			subTotalStarsTextAttributes.append("8888", subTotalStarsTextTextFormat);
			Text tileItemSubTotalStarsText;
			if(subTotalStarsText == null){
				tileItemSubTotalStarsText = new Text();
				_h.put("subTotalStarsText", tileItemSubTotalStarsText);
				addChildAt(tileItemSubTotalStarsText, _j++);
			}else{
				tileItemSubTotalStarsText = subTotalStarsText;
				subTotalStarsText._reinitializeVariables(true);
				_h.put("subTotalStarsText", subTotalStarsText);
				addChildAt(subTotalStarsText, _j++);
			}
			subTotalStarsText = tileItemSubTotalStarsText;
			grandMasteryLayout.addItem(tileItemSubTotalStarsText);
		}
		break;
		}
		// Deletes children from the end until exactly _j remain, the number placed in this pass.
		while(_get_noOfChildren() > _j){
			ObjectHelper.deleteObject(getChildAt(_get_noOfChildren() - 1));
		}
		// The name map is replaced whole, so it holds no entries from the previous state, such as
		// stars after a switch to grandMastery.
		_nxDisplayObjects = _h;
	}
}
