/*
 * Builds the child display objects of a six-state sign-in form, one state at a time.
 * _initializeStateInfos registers the six states by index and name. _showStateContentByIndex
 * rebuilds the children for one index: it lays out the input rows, error text and buttons, and
 * deletes leftover children from the previous state. The public fields carry named controls from
 * one call to the next, so a control shown in both the old and the new state stays the same
 * object. Each state first clears the fields for controls it does not show, so those are built
 * fresh the next time they appear.
 */
package com.miritia.leaderboard;

import com.miritia.leaderboard.fonts.NGCasualBlack;
import com.miritia.leaderboard.images.Input;
import com.miritia.leaderboard.images.InputEmailIcon;
import com.miritia.leaderboard.images.InputPasswordIcon;
import com.miritia.leaderboard.images.InputUsernameIcon;

import java.util.HashMap;

import bririvia.display.GridLayout;
import bririvia.display.ImageAttributes;
import bririvia.display.Sprite;
import bririvia.display.SpriteAttributes;
import bririvia.display.StateInfo;
import bririvia.display.Text;
import bririvia.display.TextAttributes;
import bririvia.display.TextFormat;
import bririvia.language.NumArray;
import bririvia.language.ObjectHelper;
import bririvia.util.Dictionary;

/**
 * Display object whose children change with the current state. The public fields below are the
 * only references that outlive a single call to _showStateContentByIndex.
 */
public class SignInForm extends Sprite
{	
	/**
	 * Name input. States 0–3 show and reuse it; states 4 and 5 set it to null.
	 */
	public Text nameText;
	/**
	 * Sign-in button. Every state shows it and no state sets it to null, so one instance survives
	 * every state change once it exists.
	 */
	public SignInButton signInButton;
	/**
	 * Email input. Only states 2 and 3 show it; states 0, 1, 4 and 5 set it to null.
	 */
	public Text emailText;
	/**
	 * Username input. Only states 4 and 5 show it; states 0–3 set it to null.
	 */
	public Text usernameText;
	/**
	 * Password input. Like usernameText, it is shown only in states 4 and 5 and set to null in
	 * states 0–3.
	 */
	public Text passwordText;
	/**
	 * Remember-me checkbox. Only states 4 and 5 build it; states 0–3 set it to null.
	 */
	public Checkbox rememberMeCheckbox;
	/**
	 * Label next to rememberMeCheckbox. It follows the same states as the checkbox.
	 */
	public Text rememberMeText;
	/**
	 * Forgot-password button. It is shown only in states 4 and 5, below the remember-me row.
	 */
	public ForgetPasswordButton forgetPasswordButton;
	/**
	 * Create-account button. It is shown only in states 4 and 5, placed at y 100 below the sign-in
	 * button.
	 */
	public CreateAccountButton createAccountButton;
	
	/**
	 * The body is empty, so no child exists here. Children appear only after
	 * _showStateContentByIndex runs for some index.
	 */
	public SignInForm() throws Exception
	{
	}
	
	/**
	 * Registers the six states this form knows. Each StateInfo's first argument equals its array
	 * slot, and that slot is also the case label that _showStateContentByIndex uses to draw the
	 * state.
	 */
	protected  void _initializeStateInfos()
	{
		// The array size, the six entries and _totalStates must all agree. A new state needs an
		// entry here and a matching case in _showStateContentByIndex.
		this._stateInfos = new StateInfo[6];
		// States come in pairs, a normal one followed by its failure one: 0/1 for name only, 2/3
		// for name and email, 4/5 for username and password login. Each failure state adds a red
		// error line and shifts the layout.
		_stateInfos[0] = new StateInfo(0,"name",-1,-1,-1,null);
		_stateInfos[1] = new StateInfo(1,"nameFailed",-1,-1,-1,null);
		_stateInfos[2] = new StateInfo(2,"nameEmail",-1,-1,-1,null);
		_stateInfos[3] = new StateInfo(3,"nameEmailFailed",-1,-1,-1,null);
		_stateInfos[4] = new StateInfo(4,"login",-1,-1,-1,null);
		_stateInfos[5] = new StateInfo(5,"loginFailed",-1,-1,-1,null);
		// Kept equal to the array length, so the state count is 6.
		this._totalStates = 6;
	};
	/**
	 * Rebuilds the children for the given state index. Each control is added with addChildAt at
	 * the running position childrenOffset. A named control reuses its field instance if one
	 * exists, and is built new otherwise. After the switch, any child past the last position
	 * filled is deleted, and the map of named controls replaces _nxDisplayObjects. An index
	 * outside 0–5 matches no case: childrenOffset stays 0, every child is deleted, and the map
	 * stays empty.
	 */
	protected void _showStateContentByIndex(int index)throws Exception 
	{
		// Collects only named controls under their field name. The unnamed Input backgrounds,
		// icons and error texts are added as children but never put in this map.
		HashMap   currentDisplayObjects = new HashMap();
		// Both the insertion index for the next child and the count of children this state keeps.
		// Each addChildAt uses childrenOffset++ and so advances it by one.
		int childrenOffset = 0;
		switch(index)
		{
			// Name-only state, with four children in order: input background, username icon,
			// nameText, signInButton.
			case 0:
				{
					// Clears every field this state does not show. If a later state shows one of
					// these controls again, the null check there builds a new instance instead of
					// reusing a stale one.
					createAccountButton = null;
					rememberMeCheckbox = null;
					passwordText = null;
					rememberMeText = null;
					usernameText = null;
					forgetPasswordButton = null;
					emailText = null;
					// Row of three items (background, icon, text field) placed relative to the
					// form. Its grid origin is y -30, and the button below sits at y 30.
					GridLayout GridLayout0 = new GridLayout();
					GridLayout0._set_positionsAreBeforeScreenAdjust(true);
					GridLayout0._set_x(-100);
					GridLayout0._set_y(-30);
					GridLayout0._set_width(200);
					// Three x values. Exactly three items are added to this layout afterwards, in
					// the order Input0, InputUsernameIcon0, Text0.
					GridLayout0._set_itemXs(NumArray._newArray(new double[]{100.000000,179.000000,15.000000}));
					GridLayout0._set_rightToLeftDictionaryLanguage("a");
					// Position record for the background image, tied to this sprite through
					// nxSprite. Its y of 57 matches the icon and text in the same row.
					ImageAttributes ImageAttributes0 = new ImageAttributes();
					ImageAttributes0.nxSprite = this;
					ImageAttributes0.setX(0);
					ImageAttributes0.setY(57);
					Input Input0 = new Input();
					// An unnamed decoration: it is created new on every call and is not recorded
					// in currentDisplayObjects.
					this.addChildAt(Input0, childrenOffset++);
					GridLayout0.addItem(Input0);
					ImageAttributes ImageAttributes1 = new ImageAttributes();
					ImageAttributes1.nxSprite = this;
					ImageAttributes1.setX(79);
					ImageAttributes1.setY(57);
					InputUsernameIcon InputUsernameIcon0 = new InputUsernameIcon();
					this.addChildAt(InputUsernameIcon0, childrenOffset++);
					GridLayout0.addItem(InputUsernameIcon0);
					// The attributes carry nxName "nameText", the same key used for the map entry
					// and the field below. Keep the three spellings identical when renaming.
					TextAttributes TextAttributes0 = new TextAttributes();
					TextAttributes0.nxName = "nameText";
					TextAttributes0.nxSprite = this;
					TextAttributes0.setX(-85);
					TextAttributes0.setY(57);
					TextAttributes0.setMaxWidth(140);
					TextAttributes0.setMaxHeight(20);
					TextAttributes0.setAlign(1);
					TextAttributes0.setValign(6);
					TextAttributes0.setSingleLine(true);
					TextAttributes0.setOverflow(9);
					// Marks this text as editable. Without tabFocus there is no tab target,
					// because this state has a single field.
					TextAttributes0.isInput = true;
					TextAttributes0.rightToLeftDictionaryLanguage = "a";
					TextFormat TextFormat0 = new TextFormat();
					TextFormat0.size = 20.000000;
					TextFormat0.color = -6710887;
					TextFormat0.align = 1;
					TextFormat0.letterSpacing = 0.000000;
					TextFormat0.lineSpacing = 2.000000;
					// The shown string comes from the Dictionary entry for the key, not from a
					// literal, so the text follows whatever Dictionary returns for that key.
					TextAttributes0.append(Dictionary.getEntry("leaderboardName"), TextFormat0);
					Text Text0;
					// The reuse check: the first time, a new Text is made. After that, the
					// existing object is kept, reset with _reinitializeVariables(true) and placed
					// at the current position. Either branch advances childrenOffset once, so the
					// count stays correct on both paths.
					if (nameText == null)
					{
						Text0 = new Text();
						currentDisplayObjects.put("nameText",Text0);
						this.addChildAt(Text0, childrenOffset++);
					}
					else
					{
						Text0 = nameText;
						// Called only on a reused instance; a freshly built Text skips it.
						Text0._reinitializeVariables(true);
						currentDisplayObjects.put("nameText",nameText);
						this.addChildAt(nameText, childrenOffset++);
					}
					// Stores the chosen instance, so the next call to this method, for states 0–3,
					// takes the reuse branch.
					nameText = Text0;
					GridLayout0.addItem(Text0);
					// Button attributes: scale 0.9 on both axes and a button flag. The y of 30
					// mirrors the grid's y of -30 on the other side of the origin.
					SpriteAttributes SpriteAttributes0 = new SpriteAttributes();
					SpriteAttributes0.nxName = "signInButton";
					SpriteAttributes0.nxSprite = this;
					SpriteAttributes0.setX(0);
					SpriteAttributes0.setY(30);
					SpriteAttributes0.setScaleX(0.900000);
					SpriteAttributes0.setScaleY(0.900000);
					SpriteAttributes0.setIsButton(true);
					// Same reuse pattern as nameText. signInButton is never set to null, so once
					// created it is reused in all six states.
					SignInButton SignInButton0;
					if (signInButton == null)
					{
						SignInButton0 = new SignInButton();
						currentDisplayObjects.put("signInButton",SignInButton0);
						this.addChildAt(SignInButton0, childrenOffset++);
					}
					else
					{
						SignInButton0 = signInButton;
						SignInButton0._reinitializeVariables(true);
						currentDisplayObjects.put("signInButton",signInButton);
						this.addChildAt(signInButton, childrenOffset++);
					}
					// The last child of state 0, so childrenOffset ends at 4 and the trimming loop
					// keeps exactly four children.
					signInButton = SignInButton0;


				}
			break;
			// Name state with a rejection message, five children in order: background, icon,
			// nameText, error text, signInButton.
			case 1:
				{
					// Nulls the same fields as state 0, so nameText and signInButton carry over
					// when moving between states 0 and 1.
					createAccountButton = null;
					rememberMeCheckbox = null;
					passwordText = null;
					rememberMeText = null;
					usernameText = null;
					forgetPasswordButton = null;
					emailText = null;
					GridLayout GridLayout0 = new GridLayout();
					GridLayout0._set_positionsAreBeforeScreenAdjust(true);
					GridLayout0._set_x(-100);
					// Compared with state 0, the row moves up from -30 to -36 and the button down
					// from 30 to 36. The gap between them grows by 12 units, which holds the
					// one-line error text.
					GridLayout0._set_y(-36);
					GridLayout0._set_width(200);
					GridLayout0._set_itemXs(NumArray._newArray(new double[]{100.000000,179.000000,15.000000}));
					GridLayout0._set_rightToLeftDictionaryLanguage("a");
					ImageAttributes ImageAttributes0 = new ImageAttributes();
					ImageAttributes0.nxSprite = this;
					ImageAttributes0.setX(0);
					ImageAttributes0.setY(57);
					Input Input0 = new Input();
					this.addChildAt(Input0, childrenOffset++);
					GridLayout0.addItem(Input0);
					ImageAttributes ImageAttributes1 = new ImageAttributes();
					ImageAttributes1.nxSprite = this;
					ImageAttributes1.setX(79);
					ImageAttributes1.setY(57);
					InputUsernameIcon InputUsernameIcon0 = new InputUsernameIcon();
					this.addChildAt(InputUsernameIcon0, childrenOffset++);
					GridLayout0.addItem(InputUsernameIcon0);
					TextAttributes TextAttributes0 = new TextAttributes();
					TextAttributes0.nxName = "nameText";
					TextAttributes0.nxSprite = this;
					TextAttributes0.setX(-85);
					TextAttributes0.setY(57);
					TextAttributes0.setMaxWidth(140);
					TextAttributes0.setMaxHeight(20);
					TextAttributes0.setAlign(1);
					TextAttributes0.setValign(6);
					TextAttributes0.setSingleLine(true);
					TextAttributes0.setOverflow(9);
					TextAttributes0.isInput = true;
					TextAttributes0.rightToLeftDictionaryLanguage = "a";
					TextFormat TextFormat0 = new TextFormat();
					TextFormat0.size = 20.000000;
					TextFormat0.color = -6710887;
					TextFormat0.align = 1;
					TextFormat0.letterSpacing = 0.000000;
					TextFormat0.lineSpacing = 2.000000;
					TextAttributes0.append(Dictionary.getEntry("leaderboardName"), TextFormat0);
					Text Text0;
					if (nameText == null)
					{
						Text0 = new Text();
						currentDisplayObjects.put("nameText",Text0);
						this.addChildAt(Text0, childrenOffset++);
					}
					else
					{
						Text0 = nameText;
						Text0._reinitializeVariables(true);
						currentDisplayObjects.put("nameText",nameText);
						this.addChildAt(nameText, childrenOffset++);
					}
					nameText = Text0;
					GridLayout0.addItem(Text0);
					// A second single-item layout for the error line at y -5, with no itemXs,
					// unlike the input row.
					GridLayout GridLayout1 = new GridLayout();
					GridLayout1._set_positionsAreBeforeScreenAdjust(true);
					GridLayout1._set_x(-100);
					GridLayout1._set_y(-5);
					GridLayout1._set_width(200);
					GridLayout1._set_rightToLeftDictionaryLanguage("a");
					TextAttributes TextAttributes1 = new TextAttributes();
					TextAttributes1.nxSprite = this;
					// The width of 200 matches the layout width; height 15 with single-line set
					// keeps the message to one line. It uses overflow mode 8, where the inputs use
					// 9.
					TextAttributes1.setMaxWidth(200);
					TextAttributes1.setMaxHeight(15);
					TextAttributes1.setAlign(1);
					TextAttributes1.setValign(6);
					TextAttributes1.setSingleLine(true);
					TextAttributes1.setOverflow(8);
					TextAttributes1.rightToLeftDictionaryLanguage = "a";
					TextFormat TextFormat1 = new TextFormat();
					// Error text uses the NGCasualBlack font at size 12 with its own colour,
					// unlike the inputs, which set no font.
					TextFormat1.font = new NGCasualBlack(false,false);
					TextFormat1.size = 12.000000;
					TextFormat1.color = -3801088;
					TextFormat1.align = 1;
					TextFormat1.letterSpacing = 0.000000;
					TextFormat1.lineSpacing = 2.000000;
					// The message comes from the Dictionary entry for leaderboardNameRejected.
					TextAttributes1.append(Dictionary.getEntry("leaderboardNameRejected"), TextFormat1);
					// The error text is built new on every call and has no field or map entry, so
					// leaving this state deletes it through the trimming loop.
					Text Text1 = new Text();
					this.addChildAt(Text1, childrenOffset++);
					GridLayout1.addItem(Text1);
					SpriteAttributes SpriteAttributes0 = new SpriteAttributes();
					SpriteAttributes0.nxName = "signInButton";
					SpriteAttributes0.nxSprite = this;
					SpriteAttributes0.setX(0);
					// Moved down 6 from state 0's 30 to clear the error line.
					SpriteAttributes0.setY(36);
					SpriteAttributes0.setScaleX(0.900000);
					SpriteAttributes0.setScaleY(0.900000);
					SpriteAttributes0.setIsButton(true);
					SignInButton SignInButton0;
					if (signInButton == null)
					{
						SignInButton0 = new SignInButton();
						currentDisplayObjects.put("signInButton",SignInButton0);
						this.addChildAt(SignInButton0, childrenOffset++);
					}
					else
					{
						SignInButton0 = signInButton;
						SignInButton0._reinitializeVariables(true);
						currentDisplayObjects.put("signInButton",signInButton);
						this.addChildAt(signInButton, childrenOffset++);
					}
					signInButton = SignInButton0;


				}
			break;
			// Name and email state, seven children: background, icon, nameText, background, email
			// icon, emailText, signInButton.
			case 2:
				{
					// emailText is not cleared here because this state shows it. nameText and
					// emailText both carry over between states 2 and 3.
					createAccountButton = null;
					rememberMeCheckbox = null;
					passwordText = null;
					rememberMeText = null;
					usernameText = null;
					forgetPasswordButton = null;
					GridLayout GridLayout0 = new GridLayout();
					GridLayout0._set_positionsAreBeforeScreenAdjust(true);
					GridLayout0._set_x(-100);
					// The grid origin is 0 here, with itemYs set below; states 0 and 1 set no
					// itemYs.
					GridLayout0._set_y(0);
					GridLayout0._set_width(200);
					GridLayout0._set_itemXs(NumArray._newArray(new double[]{100.000000,179.000000,15.000000}));
					// Two y values, while six items are added to this layout. The input rows
					// differ by 45 in y (37 and 82).
					GridLayout0._set_itemYs(NumArray._newArray(new double[]{-60.000000,-10.000000}));
					GridLayout0._set_rightToLeftDictionaryLanguage("a");
					ImageAttributes ImageAttributes0 = new ImageAttributes();
					ImageAttributes0.nxSprite = this;
					ImageAttributes0.setX(0);
					ImageAttributes0.setY(37);
					Input Input0 = new Input();
					this.addChildAt(Input0, childrenOffset++);
					GridLayout0.addItem(Input0);
					ImageAttributes ImageAttributes1 = new ImageAttributes();
					ImageAttributes1.nxSprite = this;
					ImageAttributes1.setX(79);
					ImageAttributes1.setY(37);
					InputUsernameIcon InputUsernameIcon0 = new InputUsernameIcon();
					this.addChildAt(InputUsernameIcon0, childrenOffset++);
					GridLayout0.addItem(InputUsernameIcon0);
					TextAttributes TextAttributes0 = new TextAttributes();
					TextAttributes0.nxName = "nameText";
					TextAttributes0.nxSprite = this;
					TextAttributes0.setX(-85);
					TextAttributes0.setY(37);
					TextAttributes0.setMaxWidth(140);
					TextAttributes0.setMaxHeight(20);
					TextAttributes0.setAlign(1);
					TextAttributes0.setValign(6);
					TextAttributes0.setSingleLine(true);
					TextAttributes0.setOverflow(9);
					TextAttributes0.isInput = true;
					// Tab from the name field goes to emailText, and the email field points back,
					// so tab cycles between the two inputs.
					TextAttributes0.tabFocus = "emailText";
					TextAttributes0.rightToLeftDictionaryLanguage = "a";
					TextFormat TextFormat0 = new TextFormat();
					TextFormat0.size = 20.000000;
					TextFormat0.color = -6710887;
					TextFormat0.align = 1;
					TextFormat0.letterSpacing = 0.000000;
					TextFormat0.lineSpacing = 2.000000;
					TextAttributes0.append(Dictionary.getEntry("leaderboardName"), TextFormat0);
					Text Text0;
					if (nameText == null)
					{
						Text0 = new Text();
						currentDisplayObjects.put("nameText",Text0);
						this.addChildAt(Text0, childrenOffset++);
					}
					else
					{
						Text0 = nameText;
						Text0._reinitializeVariables(true);
						currentDisplayObjects.put("nameText",nameText);
						this.addChildAt(nameText, childrenOffset++);
					}
					nameText = Text0;
					GridLayout0.addItem(Text0);
					// The second row repeats the first row's three parts 45 units lower, at y 82
					// instead of 37.
					ImageAttributes ImageAttributes2 = new ImageAttributes();
					ImageAttributes2.nxSprite = this;
					ImageAttributes2.setX(0);
					ImageAttributes2.setY(82);
					Input Input1 = new Input();
					this.addChildAt(Input1, childrenOffset++);
					GridLayout0.addItem(Input1);
					ImageAttributes ImageAttributes3 = new ImageAttributes();
					ImageAttributes3.nxSprite = this;
					ImageAttributes3.setX(79);
					ImageAttributes3.setY(82);
					InputEmailIcon InputEmailIcon0 = new InputEmailIcon();
					this.addChildAt(InputEmailIcon0, childrenOffset++);
					GridLayout0.addItem(InputEmailIcon0);
					TextAttributes TextAttributes1 = new TextAttributes();
					TextAttributes1.nxName = "emailText";
					TextAttributes1.nxSprite = this;
					TextAttributes1.setX(-85);
					TextAttributes1.setY(82);
					TextAttributes1.setMaxWidth(140);
					TextAttributes1.setMaxHeight(20);
					TextAttributes1.setAlign(1);
					TextAttributes1.setValign(6);
					TextAttributes1.setSingleLine(true);
					TextAttributes1.setOverflow(9);
					TextAttributes1.isInput = true;
					// Closes the two-field tab cycle started on nameText.
					TextAttributes1.tabFocus = "nameText";
					TextAttributes1.rightToLeftDictionaryLanguage = "a";
					TextFormat TextFormat1 = new TextFormat();
					TextFormat1.size = 20.000000;
					TextFormat1.color = -6710887;
					TextFormat1.align = 1;
					TextFormat1.letterSpacing = 0.000000;
					TextFormat1.lineSpacing = 2.000000;
					TextAttributes1.append(Dictionary.getEntry("leaderboardEmail"), TextFormat1);
					// Same reuse branch as nameText. When coming from state 3 the existing
					// emailText is kept; when coming from 0, 1, 4 or 5 it was set to null there,
					// so a new one is built.
					Text Text1;
					if (emailText == null)
					{
						Text1 = new Text();
						currentDisplayObjects.put("emailText",Text1);
						this.addChildAt(Text1, childrenOffset++);
					}
					else
					{
						Text1 = emailText;
						Text1._reinitializeVariables(true);
						currentDisplayObjects.put("emailText",emailText);
						this.addChildAt(emailText, childrenOffset++);
					}
					emailText = Text1;
					GridLayout0.addItem(Text1);
					SpriteAttributes SpriteAttributes0 = new SpriteAttributes();
					SpriteAttributes0.nxName = "signInButton";
					SpriteAttributes0.nxSprite = this;
					SpriteAttributes0.setX(0);
					// The button sits at y 50, below the taller two-row block.
					SpriteAttributes0.setY(50);
					SpriteAttributes0.setScaleX(0.900000);
					SpriteAttributes0.setScaleY(0.900000);
					SpriteAttributes0.setIsButton(true);
					SignInButton SignInButton0;
					if (signInButton == null)
					{
						SignInButton0 = new SignInButton();
						currentDisplayObjects.put("signInButton",SignInButton0);
						this.addChildAt(SignInButton0, childrenOffset++);
					}
					else
					{
						SignInButton0 = signInButton;
						SignInButton0._reinitializeVariables(true);
						currentDisplayObjects.put("signInButton",signInButton);
						this.addChildAt(signInButton, childrenOffset++);
					}
					signInButton = SignInButton0;


				}
			break;
			// Name and email state with a rejection message, eight children: the seven of state 2
			// plus an error text before signInButton.
			case 3:
				{
					createAccountButton = null;
					rememberMeCheckbox = null;
					passwordText = null;
					rememberMeText = null;
					usernameText = null;
					forgetPasswordButton = null;
					GridLayout GridLayout0 = new GridLayout();
					GridLayout0._set_positionsAreBeforeScreenAdjust(true);
					GridLayout0._set_x(-100);
					// Shifted up 6 from state 2's origin of 0, and the button moves from 50 to 56,
					// again widening the gap by 12 units for the error line.
					GridLayout0._set_y(-6);
					GridLayout0._set_width(200);
					GridLayout0._set_itemXs(NumArray._newArray(new double[]{100.000000,179.000000,15.000000}));
					GridLayout0._set_itemYs(NumArray._newArray(new double[]{-60.000000,-10.000000}));
					GridLayout0._set_rightToLeftDictionaryLanguage("a");
					ImageAttributes ImageAttributes0 = new ImageAttributes();
					ImageAttributes0.nxSprite = this;
					ImageAttributes0.setX(0);
					ImageAttributes0.setY(37);
					Input Input0 = new Input();
					this.addChildAt(Input0, childrenOffset++);
					GridLayout0.addItem(Input0);
					ImageAttributes ImageAttributes1 = new ImageAttributes();
					ImageAttributes1.nxSprite = this;
					ImageAttributes1.setX(79);
					ImageAttributes1.setY(37);
					InputUsernameIcon InputUsernameIcon0 = new InputUsernameIcon();
					this.addChildAt(InputUsernameIcon0, childrenOffset++);
					GridLayout0.addItem(InputUsernameIcon0);
					TextAttributes TextAttributes0 = new TextAttributes();
					TextAttributes0.nxName = "nameText";
					TextAttributes0.nxSprite = this;
					TextAttributes0.setX(-85);
					TextAttributes0.setY(37);
					TextAttributes0.setMaxWidth(140);
					TextAttributes0.setMaxHeight(20);
					TextAttributes0.setAlign(1);
					TextAttributes0.setValign(6);
					TextAttributes0.setSingleLine(true);
					TextAttributes0.setOverflow(9);
					TextAttributes0.isInput = true;
					TextAttributes0.tabFocus = "emailText";
					TextAttributes0.rightToLeftDictionaryLanguage = "a";
					TextFormat TextFormat0 = new TextFormat();
					TextFormat0.size = 20.000000;
					TextFormat0.color = -6710887;
					TextFormat0.align = 1;
					TextFormat0.letterSpacing = 0.000000;
					TextFormat0.lineSpacing = 2.000000;
					TextAttributes0.append(Dictionary.getEntry("leaderboardName"), TextFormat0);
					Text Text0;
					if (nameText == null)
					{
						Text0 = new Text();
						currentDisplayObjects.put("nameText",Text0);
						this.addChildAt(Text0, childrenOffset++);
					}
					else
					{
						Text0 = nameText;
						Text0._reinitializeVariables(true);
						currentDisplayObjects.put("nameText",nameText);
						this.addChildAt(nameText, childrenOffset++);
					}
					nameText = Text0;
					GridLayout0.addItem(Text0);
					ImageAttributes ImageAttributes2 = new ImageAttributes();
					ImageAttributes2.nxSprite = this;
					ImageAttributes2.setX(0);
					ImageAttributes2.setY(82);
					Input Input1 = new Input();
					this.addChildAt(Input1, childrenOffset++);
					GridLayout0.addItem(Input1);
					ImageAttributes ImageAttributes3 = new ImageAttributes();
					ImageAttributes3.nxSprite = this;
					ImageAttributes3.setX(79);
					ImageAttributes3.setY(82);
					InputEmailIcon InputEmailIcon0 = new InputEmailIcon();
					this.addChildAt(InputEmailIcon0, childrenOffset++);
					GridLayout0.addItem(InputEmailIcon0);
					TextAttributes TextAttributes1 = new TextAttributes();
					TextAttributes1.nxName = "emailText";
					TextAttributes1.nxSprite = this;
					TextAttributes1.setX(-85);
					TextAttributes1.setY(82);
					TextAttributes1.setMaxWidth(140);
					TextAttributes1.setMaxHeight(20);
					TextAttributes1.setAlign(1);
					TextAttributes1.setValign(6);
					TextAttributes1.setSingleLine(true);
					TextAttributes1.setOverflow(9);
					TextAttributes1.isInput = true;
					TextAttributes1.tabFocus = "nameText";
					TextAttributes1.rightToLeftDictionaryLanguage = "a";
					TextFormat TextFormat1 = new TextFormat();
					TextFormat1.size = 20.000000;
					TextFormat1.color = -6710887;
					TextFormat1.align = 1;
					TextFormat1.letterSpacing = 0.000000;
					TextFormat1.lineSpacing = 2.000000;
					TextAttributes1.append(Dictionary.getEntry("leaderboardEmail"), TextFormat1);
					Text Text1;
					if (emailText == null)
					{
						Text1 = new Text();
						currentDisplayObjects.put("emailText",Text1);
						this.addChildAt(Text1, childrenOffset++);
					}
					else
					{
						Text1 = emailText;
						Text1._reinitializeVariables(true);
						currentDisplayObjects.put("emailText",emailText);
						this.addChildAt(emailText, childrenOffset++);
					}
					emailText = Text1;
					GridLayout0.addItem(Text1);
					// The error line's layout at y 13, below both input rows.
					GridLayout GridLayout1 = new GridLayout();
					GridLayout1._set_positionsAreBeforeScreenAdjust(true);
					GridLayout1._set_x(-100);
					GridLayout1._set_y(13);
					GridLayout1._set_width(200);
					GridLayout1._set_rightToLeftDictionaryLanguage("a");
					TextAttributes TextAttributes2 = new TextAttributes();
					TextAttributes2.nxSprite = this;
					TextAttributes2.setMaxWidth(200);
					TextAttributes2.setMaxHeight(15);
					TextAttributes2.setAlign(1);
					TextAttributes2.setValign(6);
					TextAttributes2.setSingleLine(true);
					TextAttributes2.setOverflow(8);
					TextAttributes2.rightToLeftDictionaryLanguage = "a";
					TextFormat TextFormat2 = new TextFormat();
					TextFormat2.font = new NGCasualBlack(false,false);
					TextFormat2.size = 12.000000;
					TextFormat2.color = -3801088;
					TextFormat2.align = 1;
					TextFormat2.letterSpacing = 0.000000;
					TextFormat2.lineSpacing = 2.000000;
					// The same leaderboardNameRejected entry as state 1; there is no separate
					// email rejection text.
					TextAttributes2.append(Dictionary.getEntry("leaderboardNameRejected"), TextFormat2);
					// An unnamed, rebuilt-every-call child, like the state 1 error text.
					Text Text2 = new Text();
					this.addChildAt(Text2, childrenOffset++);
					GridLayout1.addItem(Text2);
					SpriteAttributes SpriteAttributes0 = new SpriteAttributes();
					SpriteAttributes0.nxName = "signInButton";
					SpriteAttributes0.nxSprite = this;
					SpriteAttributes0.setX(0);
					// 6 below state 2's button y of 50.
					SpriteAttributes0.setY(56);
					SpriteAttributes0.setScaleX(0.900000);
					SpriteAttributes0.setScaleY(0.900000);
					SpriteAttributes0.setIsButton(true);
					SignInButton SignInButton0;
					if (signInButton == null)
					{
						SignInButton0 = new SignInButton();
						currentDisplayObjects.put("signInButton",SignInButton0);
						this.addChildAt(SignInButton0, childrenOffset++);
					}
					else
					{
						SignInButton0 = signInButton;
						SignInButton0._reinitializeVariables(true);
						currentDisplayObjects.put("signInButton",signInButton);
						this.addChildAt(signInButton, childrenOffset++);
					}
					signInButton = SignInButton0;


				}
			break;
			// Username and password login state, eleven children: two input rows (six children),
			// checkbox, remember-me label, forgot-password button, sign-in button and
			// create-account button.
			case 4:
				{
					// Only the name-flow inputs are cleared; all other named controls are shown
					// here and so are reused when moving between states 4 and 5.
					emailText = null;
					nameText = null;
					GridLayout GridLayout0 = new GridLayout();
					GridLayout0._set_positionsAreBeforeScreenAdjust(true);
					GridLayout0._set_x(-100);
					// The grid origin is -100, with itemYs 0 and 45, so the input rows sit at y 17
					// and 62, 45 apart.
					GridLayout0._set_y(-100);
					GridLayout0._set_width(200);
					GridLayout0._set_itemXs(NumArray._newArray(new double[]{100.000000,179.000000,15.000000}));
					GridLayout0._set_itemYs(NumArray._newArray(new double[]{0.000000,45.000000}));
					GridLayout0._set_rightToLeftDictionaryLanguage("a");
					ImageAttributes ImageAttributes0 = new ImageAttributes();
					ImageAttributes0.nxSprite = this;
					ImageAttributes0.setX(0);
					ImageAttributes0.setY(17);
					Input Input0 = new Input();
					this.addChildAt(Input0, childrenOffset++);
					GridLayout0.addItem(Input0);
					ImageAttributes ImageAttributes1 = new ImageAttributes();
					ImageAttributes1.nxSprite = this;
					ImageAttributes1.setX(79);
					ImageAttributes1.setY(17);
					InputUsernameIcon InputUsernameIcon0 = new InputUsernameIcon();
					this.addChildAt(InputUsernameIcon0, childrenOffset++);
					GridLayout0.addItem(InputUsernameIcon0);
					TextAttributes TextAttributes0 = new TextAttributes();
					TextAttributes0.nxName = "usernameText";
					TextAttributes0.nxSprite = this;
					TextAttributes0.setX(-85);
					TextAttributes0.setY(17);
					TextAttributes0.setMaxWidth(140);
					TextAttributes0.setMaxHeight(20);
					TextAttributes0.setAlign(1);
					TextAttributes0.setValign(6);
					TextAttributes0.setSingleLine(true);
					TextAttributes0.setOverflow(9);
					TextAttributes0.isInput = true;
					// Tab goes from username to password, and the password field points back to
					// username.
					TextAttributes0.tabFocus = "passwordText";
					TextAttributes0.rightToLeftDictionaryLanguage = "a";
					TextFormat TextFormat0 = new TextFormat();
					TextFormat0.size = 20.000000;
					TextFormat0.color = -6710887;
					TextFormat0.align = 1;
					TextFormat0.letterSpacing = 0.000000;
					TextFormat0.lineSpacing = 2.000000;
					// Entry keys here are leaderboardUsername and leaderboardPassword, not the
					// name and email keys of states 0–3.
					TextAttributes0.append(Dictionary.getEntry("leaderboardUsername"), TextFormat0);
					Text Text0;
					// The field was set to null by any of states 0–3, so coming from them builds a
					// new usernameText. Coming from state 5 reuses it.
					if (usernameText == null)
					{
						Text0 = new Text();
						currentDisplayObjects.put("usernameText",Text0);
						this.addChildAt(Text0, childrenOffset++);
					}
					else
					{
						Text0 = usernameText;
						Text0._reinitializeVariables(true);
						currentDisplayObjects.put("usernameText",usernameText);
						this.addChildAt(usernameText, childrenOffset++);
					}
					usernameText = Text0;
					GridLayout0.addItem(Text0);
					ImageAttributes ImageAttributes2 = new ImageAttributes();
					ImageAttributes2.nxSprite = this;
					ImageAttributes2.setX(0);
					ImageAttributes2.setY(62);
					Input Input1 = new Input();
					this.addChildAt(Input1, childrenOffset++);
					GridLayout0.addItem(Input1);
					ImageAttributes ImageAttributes3 = new ImageAttributes();
					ImageAttributes3.nxSprite = this;
					ImageAttributes3.setX(79);
					ImageAttributes3.setY(62);
					InputPasswordIcon InputPasswordIcon0 = new InputPasswordIcon();
					this.addChildAt(InputPasswordIcon0, childrenOffset++);
					GridLayout0.addItem(InputPasswordIcon0);
					TextAttributes TextAttributes1 = new TextAttributes();
					TextAttributes1.nxName = "passwordText";
					TextAttributes1.nxSprite = this;
					TextAttributes1.setX(-85);
					TextAttributes1.setY(62);
					TextAttributes1.setMaxWidth(140);
					TextAttributes1.setMaxHeight(20);
					TextAttributes1.setAlign(1);
					TextAttributes1.setValign(6);
					TextAttributes1.setSingleLine(true);
					TextAttributes1.setOverflow(9);
					TextAttributes1.isInput = true;
					TextAttributes1.tabFocus = "usernameText";
					TextAttributes1.rightToLeftDictionaryLanguage = "a";
					TextFormat TextFormat1 = new TextFormat();
					TextFormat1.size = 20.000000;
					TextFormat1.color = -6710887;
					TextFormat1.align = 1;
					TextFormat1.letterSpacing = 0.000000;
					TextFormat1.lineSpacing = 2.000000;
					TextAttributes1.append(Dictionary.getEntry("leaderboardPassword"), TextFormat1);
					Text Text1;
					if (passwordText == null)
					{
						Text1 = new Text();
						currentDisplayObjects.put("passwordText",Text1);
						this.addChildAt(Text1, childrenOffset++);
					}
					else
					{
						Text1 = passwordText;
						Text1._reinitializeVariables(true);
						currentDisplayObjects.put("passwordText",passwordText);
						this.addChildAt(passwordText, childrenOffset++);
					}
					passwordText = Text1;
					GridLayout0.addItem(Text1);
					// A two-item row at y -20 for the checkbox and its label. Its two itemXs, 8
					// and 22, match the two items added to it.
					GridLayout GridLayout1 = new GridLayout();
					GridLayout1._set_positionsAreBeforeScreenAdjust(true);
					GridLayout1._set_x(-100);
					GridLayout1._set_y(-20);
					GridLayout1._set_width(200);
					GridLayout1._set_itemXs(NumArray._newArray(new double[]{8.000000,22.000000}));
					GridLayout1._set_rightToLeftDictionaryLanguage("a");
					SpriteAttributes SpriteAttributes0 = new SpriteAttributes();
					SpriteAttributes0.nxName = "rememberMeCheckbox";
					SpriteAttributes0.nxSprite = this;
					// The checkbox is named and carries over between states 4 and 5 through the
					// same reuse branch as the text fields.
					Checkbox Checkbox0;
					if (rememberMeCheckbox == null)
					{
						Checkbox0 = new Checkbox();
						currentDisplayObjects.put("rememberMeCheckbox",Checkbox0);
						this.addChildAt(Checkbox0, childrenOffset++);
					}
					else
					{
						Checkbox0 = rememberMeCheckbox;
						Checkbox0._reinitializeVariables(true);
						currentDisplayObjects.put("rememberMeCheckbox",rememberMeCheckbox);
						this.addChildAt(rememberMeCheckbox, childrenOffset++);
					}
					rememberMeCheckbox = Checkbox0;
					GridLayout1.addItem(Checkbox0);
					TextAttributes TextAttributes2 = new TextAttributes();
					TextAttributes2.nxName = "rememberMeText";
					TextAttributes2.nxSprite = this;
					// The label uses the NGCasualBlack font at 16, larger than the 12 used for
					// error lines, with its own colour.
					TextAttributes2.setMaxWidth(200);
					TextAttributes2.setMaxHeight(15);
					TextAttributes2.setAlign(1);
					TextAttributes2.setValign(6);
					TextAttributes2.setSingleLine(true);
					TextAttributes2.setOverflow(8);
					TextAttributes2.rightToLeftDictionaryLanguage = "a";
					TextFormat TextFormat2 = new TextFormat();
					TextFormat2.font = new NGCasualBlack(false,false);
					TextFormat2.size = 16.000000;
					TextFormat2.color = -10066330;
					TextFormat2.align = 1;
					TextFormat2.letterSpacing = 0.000000;
					TextFormat2.lineSpacing = 2.000000;
					TextAttributes2.append(Dictionary.getEntry("leaderboardRememberMe"), TextFormat2);
					Text Text2;
					if (rememberMeText == null)
					{
						Text2 = new Text();
						currentDisplayObjects.put("rememberMeText",Text2);
						this.addChildAt(Text2, childrenOffset++);
					}
					else
					{
						Text2 = rememberMeText;
						Text2._reinitializeVariables(true);
						currentDisplayObjects.put("rememberMeText",rememberMeText);
						this.addChildAt(rememberMeText, childrenOffset++);
					}
					rememberMeText = Text2;
					GridLayout1.addItem(Text2);
					// A single-column row at y 5. Its one itemXs value of 200 equals the layout
					// width.
					GridLayout GridLayout2 = new GridLayout();
					GridLayout2._set_positionsAreBeforeScreenAdjust(true);
					GridLayout2._set_x(-100);
					GridLayout2._set_y(5);
					GridLayout2._set_width(200);
					GridLayout2._set_itemXs(NumArray._newArray(new double[]{200.000000}));
					GridLayout2._set_rightToLeftDictionaryLanguage("a");
					SpriteAttributes SpriteAttributes1 = new SpriteAttributes();
					SpriteAttributes1.nxName = "forgetPasswordButton";
					SpriteAttributes1.nxSprite = this;
					// Marked as a button but with no position or scale set, unlike the sign-in and
					// create-account buttons.
					SpriteAttributes1.setIsButton(true);
					ForgetPasswordButton ForgetPasswordButton0;
					if (forgetPasswordButton == null)
					{
						ForgetPasswordButton0 = new ForgetPasswordButton();
						currentDisplayObjects.put("forgetPasswordButton",ForgetPasswordButton0);
						this.addChildAt(ForgetPasswordButton0, childrenOffset++);
					}
					else
					{
						ForgetPasswordButton0 = forgetPasswordButton;
						ForgetPasswordButton0._reinitializeVariables(true);
						currentDisplayObjects.put("forgetPasswordButton",forgetPasswordButton);
						this.addChildAt(forgetPasswordButton, childrenOffset++);
					}
					forgetPasswordButton = ForgetPasswordButton0;
					GridLayout2.addItem(ForgetPasswordButton0);
					// The sign-in button keeps its y of 50 in states 4 and 5; only the rows above
					// it differ between them.
					SpriteAttributes SpriteAttributes2 = new SpriteAttributes();
					SpriteAttributes2.nxName = "signInButton";
					SpriteAttributes2.nxSprite = this;
					SpriteAttributes2.setX(0);
					SpriteAttributes2.setY(50);
					SpriteAttributes2.setScaleX(0.900000);
					SpriteAttributes2.setScaleY(0.900000);
					SpriteAttributes2.setIsButton(true);
					SignInButton SignInButton0;
					if (signInButton == null)
					{
						SignInButton0 = new SignInButton();
						currentDisplayObjects.put("signInButton",SignInButton0);
						this.addChildAt(SignInButton0, childrenOffset++);
					}
					else
					{
						SignInButton0 = signInButton;
						SignInButton0._reinitializeVariables(true);
						currentDisplayObjects.put("signInButton",signInButton);
						this.addChildAt(signInButton, childrenOffset++);
					}
					signInButton = SignInButton0;
					// The last child of this state, at y 100 and scale 0.9, making childrenOffset
					// 11.
					SpriteAttributes SpriteAttributes3 = new SpriteAttributes();
					SpriteAttributes3.nxName = "createAccountButton";
					SpriteAttributes3.nxSprite = this;
					SpriteAttributes3.setX(0);
					SpriteAttributes3.setY(100);
					SpriteAttributes3.setScaleX(0.900000);
					SpriteAttributes3.setScaleY(0.900000);
					SpriteAttributes3.setIsButton(true);
					CreateAccountButton CreateAccountButton0;
					if (createAccountButton == null)
					{
						CreateAccountButton0 = new CreateAccountButton();
						currentDisplayObjects.put("createAccountButton",CreateAccountButton0);
						this.addChildAt(CreateAccountButton0, childrenOffset++);
					}
					else
					{
						CreateAccountButton0 = createAccountButton;
						CreateAccountButton0._reinitializeVariables(true);
						currentDisplayObjects.put("createAccountButton",createAccountButton);
						this.addChildAt(createAccountButton, childrenOffset++);
					}
					createAccountButton = CreateAccountButton0;


				}
			break;
			// Login state with a sign-in failure message, twelve children: those of state 4 plus
			// an unnamed error text inserted before the forgot-password button.
			case 5:
				{
					// Clears the same two fields as state 4, so every login control carries over
					// when moving between states 4 and 5.
					emailText = null;
					nameText = null;
					GridLayout GridLayout0 = new GridLayout();
					GridLayout0._set_positionsAreBeforeScreenAdjust(true);
					GridLayout0._set_x(-100);
					GridLayout0._set_y(-100);
					GridLayout0._set_width(200);
					GridLayout0._set_itemXs(NumArray._newArray(new double[]{100.000000,179.000000,15.000000}));
					GridLayout0._set_itemYs(NumArray._newArray(new double[]{0.000000,45.000000}));
					GridLayout0._set_rightToLeftDictionaryLanguage("a");
					ImageAttributes ImageAttributes0 = new ImageAttributes();
					ImageAttributes0.nxSprite = this;
					ImageAttributes0.setX(0);
					ImageAttributes0.setY(17);
					Input Input0 = new Input();
					this.addChildAt(Input0, childrenOffset++);
					GridLayout0.addItem(Input0);
					ImageAttributes ImageAttributes1 = new ImageAttributes();
					ImageAttributes1.nxSprite = this;
					ImageAttributes1.setX(79);
					ImageAttributes1.setY(17);
					InputUsernameIcon InputUsernameIcon0 = new InputUsernameIcon();
					this.addChildAt(InputUsernameIcon0, childrenOffset++);
					GridLayout0.addItem(InputUsernameIcon0);
					TextAttributes TextAttributes0 = new TextAttributes();
					TextAttributes0.nxName = "usernameText";
					TextAttributes0.nxSprite = this;
					TextAttributes0.setX(-85);
					TextAttributes0.setY(17);
					TextAttributes0.setMaxWidth(140);
					TextAttributes0.setMaxHeight(20);
					TextAttributes0.setAlign(1);
					TextAttributes0.setValign(6);
					TextAttributes0.setSingleLine(true);
					TextAttributes0.setOverflow(9);
					TextAttributes0.isInput = true;
					TextAttributes0.tabFocus = "passwordText";
					TextAttributes0.rightToLeftDictionaryLanguage = "a";
					TextFormat TextFormat0 = new TextFormat();
					TextFormat0.size = 20.000000;
					TextFormat0.color = -6710887;
					TextFormat0.align = 1;
					TextFormat0.letterSpacing = 0.000000;
					TextFormat0.lineSpacing = 2.000000;
					TextAttributes0.append(Dictionary.getEntry("leaderboardUsername"), TextFormat0);
					Text Text0;
					if (usernameText == null)
					{
						Text0 = new Text();
						currentDisplayObjects.put("usernameText",Text0);
						this.addChildAt(Text0, childrenOffset++);
					}
					else
					{
						Text0 = usernameText;
						Text0._reinitializeVariables(true);
						currentDisplayObjects.put("usernameText",usernameText);
						this.addChildAt(usernameText, childrenOffset++);
					}
					usernameText = Text0;
					GridLayout0.addItem(Text0);
					ImageAttributes ImageAttributes2 = new ImageAttributes();
					ImageAttributes2.nxSprite = this;
					ImageAttributes2.setX(0);
					ImageAttributes2.setY(62);
					Input Input1 = new Input();
					this.addChildAt(Input1, childrenOffset++);
					GridLayout0.addItem(Input1);
					ImageAttributes ImageAttributes3 = new ImageAttributes();
					ImageAttributes3.nxSprite = this;
					ImageAttributes3.setX(79);
					ImageAttributes3.setY(62);
					InputPasswordIcon InputPasswordIcon0 = new InputPasswordIcon();
					this.addChildAt(InputPasswordIcon0, childrenOffset++);
					GridLayout0.addItem(InputPasswordIcon0);
					TextAttributes TextAttributes1 = new TextAttributes();
					TextAttributes1.nxName = "passwordText";
					TextAttributes1.nxSprite = this;
					TextAttributes1.setX(-85);
					TextAttributes1.setY(62);
					TextAttributes1.setMaxWidth(140);
					TextAttributes1.setMaxHeight(20);
					TextAttributes1.setAlign(1);
					TextAttributes1.setValign(6);
					TextAttributes1.setSingleLine(true);
					TextAttributes1.setOverflow(9);
					TextAttributes1.isInput = true;
					TextAttributes1.tabFocus = "usernameText";
					TextAttributes1.rightToLeftDictionaryLanguage = "a";
					TextFormat TextFormat1 = new TextFormat();
					TextFormat1.size = 20.000000;
					TextFormat1.color = -6710887;
					TextFormat1.align = 1;
					TextFormat1.letterSpacing = 0.000000;
					TextFormat1.lineSpacing = 2.000000;
					TextAttributes1.append(Dictionary.getEntry("leaderboardPassword"), TextFormat1);
					Text Text1;
					if (passwordText == null)
					{
						Text1 = new Text();
						currentDisplayObjects.put("passwordText",Text1);
						this.addChildAt(Text1, childrenOffset++);
					}
					else
					{
						Text1 = passwordText;
						Text1._reinitializeVariables(true);
						currentDisplayObjects.put("passwordText",passwordText);
						this.addChildAt(passwordText, childrenOffset++);
					}
					passwordText = Text1;
					GridLayout0.addItem(Text1);
					GridLayout GridLayout1 = new GridLayout();
					GridLayout1._set_positionsAreBeforeScreenAdjust(true);
					GridLayout1._set_x(-100);
					GridLayout1._set_y(-20);
					GridLayout1._set_width(200);
					GridLayout1._set_itemXs(NumArray._newArray(new double[]{8.000000,22.000000}));
					GridLayout1._set_rightToLeftDictionaryLanguage("a");
					SpriteAttributes SpriteAttributes0 = new SpriteAttributes();
					SpriteAttributes0.nxName = "rememberMeCheckbox";
					SpriteAttributes0.nxSprite = this;
					Checkbox Checkbox0;
					if (rememberMeCheckbox == null)
					{
						Checkbox0 = new Checkbox();
						currentDisplayObjects.put("rememberMeCheckbox",Checkbox0);
						this.addChildAt(Checkbox0, childrenOffset++);
					}
					else
					{
						Checkbox0 = rememberMeCheckbox;
						Checkbox0._reinitializeVariables(true);
						currentDisplayObjects.put("rememberMeCheckbox",rememberMeCheckbox);
						this.addChildAt(rememberMeCheckbox, childrenOffset++);
					}
					rememberMeCheckbox = Checkbox0;
					GridLayout1.addItem(Checkbox0);
					TextAttributes TextAttributes2 = new TextAttributes();
					TextAttributes2.nxName = "rememberMeText";
					TextAttributes2.nxSprite = this;
					TextAttributes2.setMaxWidth(200);
					TextAttributes2.setMaxHeight(15);
					TextAttributes2.setAlign(1);
					TextAttributes2.setValign(6);
					TextAttributes2.setSingleLine(true);
					TextAttributes2.setOverflow(8);
					TextAttributes2.rightToLeftDictionaryLanguage = "a";
					TextFormat TextFormat2 = new TextFormat();
					TextFormat2.font = new NGCasualBlack(false,false);
					TextFormat2.size = 16.000000;
					TextFormat2.color = -10066330;
					TextFormat2.align = 1;
					TextFormat2.letterSpacing = 0.000000;
					TextFormat2.lineSpacing = 2.000000;
					TextAttributes2.append(Dictionary.getEntry("leaderboardRememberMe"), TextFormat2);
					Text Text2;
					if (rememberMeText == null)
					{
						Text2 = new Text();
						currentDisplayObjects.put("rememberMeText",Text2);
						this.addChildAt(Text2, childrenOffset++);
					}
					else
					{
						Text2 = rememberMeText;
						Text2._reinitializeVariables(true);
						currentDisplayObjects.put("rememberMeText",rememberMeText);
						this.addChildAt(rememberMeText, childrenOffset++);
					}
					rememberMeText = Text2;
					GridLayout1.addItem(Text2);
					// A new layout at y 0 for the failure line, placed between the remember-me row
					// at -20 and the forgot-password row.
					GridLayout GridLayout2 = new GridLayout();
					GridLayout2._set_positionsAreBeforeScreenAdjust(true);
					GridLayout2._set_x(-100);
					GridLayout2._set_y(0);
					GridLayout2._set_width(200);
					GridLayout2._set_rightToLeftDictionaryLanguage("a");
					TextAttributes TextAttributes3 = new TextAttributes();
					TextAttributes3.nxSprite = this;
					TextAttributes3.setMaxWidth(200);
					TextAttributes3.setMaxHeight(15);
					TextAttributes3.setAlign(1);
					TextAttributes3.setValign(6);
					TextAttributes3.setSingleLine(true);
					TextAttributes3.setOverflow(8);
					TextAttributes3.rightToLeftDictionaryLanguage = "a";
					TextFormat TextFormat3 = new TextFormat();
					TextFormat3.font = new NGCasualBlack(false,false);
					TextFormat3.size = 12.000000;
					TextFormat3.color = -3801088;
					TextFormat3.align = 1;
					TextFormat3.letterSpacing = 0.000000;
					TextFormat3.lineSpacing = 2.000000;
					// The failure text comes from leaderboardSignInFailed, not from the
					// name-rejected entry used in states 1 and 3.
					TextAttributes3.append(Dictionary.getEntry("leaderboardSignInFailed"), TextFormat3);
					// Built new on every call, unnamed and unmapped; moving back to state 4
					// deletes it during trimming.
					Text Text3 = new Text();
					this.addChildAt(Text3, childrenOffset++);
					GridLayout2.addItem(Text3);
					GridLayout GridLayout3 = new GridLayout();
					GridLayout3._set_positionsAreBeforeScreenAdjust(true);
					GridLayout3._set_x(-100);
					// The forgot-password row moves from y 5 in state 4 to 15, making room for the
					// failure line at 0.
					GridLayout3._set_y(15);
					GridLayout3._set_width(200);
					GridLayout3._set_itemXs(NumArray._newArray(new double[]{200.000000}));
					GridLayout3._set_rightToLeftDictionaryLanguage("a");
					SpriteAttributes SpriteAttributes1 = new SpriteAttributes();
					SpriteAttributes1.nxName = "forgetPasswordButton";
					SpriteAttributes1.nxSprite = this;
					SpriteAttributes1.setIsButton(true);
					ForgetPasswordButton ForgetPasswordButton0;
					if (forgetPasswordButton == null)
					{
						ForgetPasswordButton0 = new ForgetPasswordButton();
						currentDisplayObjects.put("forgetPasswordButton",ForgetPasswordButton0);
						this.addChildAt(ForgetPasswordButton0, childrenOffset++);
					}
					else
					{
						ForgetPasswordButton0 = forgetPasswordButton;
						ForgetPasswordButton0._reinitializeVariables(true);
						currentDisplayObjects.put("forgetPasswordButton",forgetPasswordButton);
						this.addChildAt(forgetPasswordButton, childrenOffset++);
					}
					forgetPasswordButton = ForgetPasswordButton0;
					GridLayout3.addItem(ForgetPasswordButton0);
					SpriteAttributes SpriteAttributes2 = new SpriteAttributes();
					SpriteAttributes2.nxName = "signInButton";
					SpriteAttributes2.nxSprite = this;
					SpriteAttributes2.setX(0);
					// The same y of 50 as in state 4, so the sign-in and create-account buttons do
					// not move when the failure message appears.
					SpriteAttributes2.setY(50);
					SpriteAttributes2.setScaleX(0.900000);
					SpriteAttributes2.setScaleY(0.900000);
					SpriteAttributes2.setIsButton(true);
					SignInButton SignInButton0;
					if (signInButton == null)
					{
						SignInButton0 = new SignInButton();
						currentDisplayObjects.put("signInButton",SignInButton0);
						this.addChildAt(SignInButton0, childrenOffset++);
					}
					else
					{
						SignInButton0 = signInButton;
						SignInButton0._reinitializeVariables(true);
						currentDisplayObjects.put("signInButton",signInButton);
						this.addChildAt(signInButton, childrenOffset++);
					}
					signInButton = SignInButton0;
					SpriteAttributes SpriteAttributes3 = new SpriteAttributes();
					SpriteAttributes3.nxName = "createAccountButton";
					SpriteAttributes3.nxSprite = this;
					SpriteAttributes3.setX(0);
					SpriteAttributes3.setY(100);
					SpriteAttributes3.setScaleX(0.900000);
					SpriteAttributes3.setScaleY(0.900000);
					SpriteAttributes3.setIsButton(true);
					CreateAccountButton CreateAccountButton0;
					if (createAccountButton == null)
					{
						CreateAccountButton0 = new CreateAccountButton();
						currentDisplayObjects.put("createAccountButton",CreateAccountButton0);
						this.addChildAt(CreateAccountButton0, childrenOffset++);
					}
					else
					{
						CreateAccountButton0 = createAccountButton;
						CreateAccountButton0._reinitializeVariables(true);
						currentDisplayObjects.put("createAccountButton",createAccountButton);
						this.addChildAt(createAccountButton, childrenOffset++);
					}
					createAccountButton = CreateAccountButton0;


				}
			break;
		}

		// Deletes children from the end until only the childrenOffset children placed by this
		// state remain. For example, going from state 5 (12 children) to state 0 (childrenOffset
		// 4) deletes the last child eight times, provided no extra children were added from
		// elsewhere.
		while (this._get_noOfChildren()> childrenOffset        )
		{
			// Always removes the current last child, and the count is read again on each pass, so
			// the loop ends when the count equals childrenOffset.
			ObjectHelper.deleteObject(this.getChildAt(this._get_noOfChildren()-1));
		}


		// Replaces the previous map wholesale, so names from the old state that this state did not
		// add are no longer listed. For an index outside 0–5, the map is empty.
		this._nxDisplayObjects = currentDisplayObjects;
	}
	
}
