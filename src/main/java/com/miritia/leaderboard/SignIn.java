package com.miritia.leaderboard;

import com.miritia.leaderboard.fonts.NGCasualBlack;
import com.miritia.leaderboard.images.SignInBackground;
import com.miritia.leaderboard.images.SignInBackgroundTop;

import java.util.HashMap;

import bririvia.controls.Keyboard;
import bririvia.controls.KeyboardEvent;
import bririvia.controls.MouseEvent;
import bririvia.core.Array;
import bririvia.core.Event;
import bririvia.core.Hashtable;
import bririvia.display.GridLayout;
import bririvia.display.ImageAttributes;
import bririvia.display.OutlineEffect;
import bririvia.display.Sprite;
import bririvia.display.SpriteAttributes;
import bririvia.display.StateInfo;
import bririvia.display.Text;
import bririvia.display.TextAttributes;
import bririvia.display.TextEvent;
import bririvia.display.TextFormat;
import bririvia.encode.JsonEncoder;
import bririvia.encode.UrlEncoder;
import bririvia.language.Cast;
import bririvia.language.EventListenerInfo;
import bririvia.language.Function;
import bririvia.language.NumArray;
import bririvia.language.ObjectHelper;
import bririvia.math.Point;
import bririvia.net.Browser;
import bririvia.net.BrowserWindowFeatures;
import bririvia.net.HttpEvent;
import bririvia.net.HttpRequest;
import bririvia.net.HttpResponse;
import bririvia.util.Dictionary;

/**
 * Each state name set through _set_stateName has a matching pair of entries in
 * _initializeStateInfos. The fields below that hold child sprites are only valid while a state
 * that builds them is shown.
 */
public class SignIn extends Sprite
{
	/**
	 * Provider codes stored in socialLoginType. The same code picks the login URL in
	 * startSocialLogin and checkSocialLogin and also picks the checking and failed state names, so
	 * the three switches must stay in step.
	 */
	private static final int SOCIALLOGIN_FACEBOOK = 1;
	private static final int SOCIALLOGIN_TWITTER = 2;
	private static final int SOCIALLOGIN_GOOGLE = 3;

	/**
	 * Owner panel. It supplies the URLs, siteID and button sound, receives the signed-in player's
	 * details, and is told through hideSignIn to close the panel.
	 */
	private Leaderboard leaderboard;
	
	/**
	 * Assigned only by _showStateContentByIndex. form, orText, signInThrough and closeButton exist
	 * only in the form state and are null after any other state is shown, so a handler that may
	 * run later has to check form for null.
	 */
	private SignInForm form;
	private Text orText;
	private SignInThrough signInThrough;
	private CloseButton closeButton;
	/**
	 * continueButton is built only by the clickContinue layouts and okButton only by the three
	 * failed layouts; their listeners are added right after those states are set.
	 */
	private ContinueButton continueButton;
	private OKButton okButton;

	/**
	 * Login variant 1 to 4 as passed to initialize. It picks the form state, the listeners that
	 * get wired, and, in signInButtonClicked, which fields are read and which request is sent. Any
	 * other value wires no field listeners.
	 */
	private int loginType;
	/**
	 * Which social buttons to show; when all three are false the social panel is hidden entirely.
	 */
	private boolean loginShowFacebook;
	private boolean loginShowTwitter;
	private boolean loginShowGoogle;
	/**
	 * finishedCallback runs after every successful sign-in path. cancelledCallback runs only from
	 * the close button and may be null.
	 */
	private Function finishedCallback;
	private Function cancelledCallback;
	/**
	 * Text each field held right after the form was built. The focus handlers treat a field that
	 * still holds this text as showing a hint: they clear it on focus and restore it when the
	 * field is left empty.
	 */
	private String originalName;
	private String originalEmail;
	private String originalUsername;
	private String originalPassword;
	/**
	 * Values the player submitted. The failure handlers use them to refill the rebuilt form, and
	 * on success name and email are stored on the leaderboard.
	 */
	private String name;
	private String email;
	private String username;
	private String password;
	/**
	 * Remember-me flag read from the form checkbox for the username and password request.
	 * startSocialLogin keeps its own local copy taken from the social panel instead.
	 */
	private boolean rememberMe;
	/**
	 * Provider of the social login in progress. startSocialLogin sets it, and the continue, check
	 * and failure steps that follow read it.
	 */
	private int socialLoginType;

	/**
	 * Only keeps the owner; initialize or initializePredefined then sets the panel up.
	 */
	public SignIn(Leaderboard leaderboard) throws Exception
	{
		this.leaderboard = leaderboard;
	}

	/**
	 * Variant with no cancel callback; closing the panel then only hides it.
	 */
	public void initialize(int loginType, boolean loginShowFacebook, boolean loginShowTwitter, boolean loginShowGoogle, Function finishedCallback) throws Exception
	{
		initialize(loginType, loginShowFacebook, loginShowTwitter, loginShowGoogle, finishedCallback, null);
	}

	/**
	 * Stores the options, switches to the form state and wires the fields for the chosen login
	 * type. The failure handlers and okButtonClicked call it again with the saved options to
	 * rebuild the form from scratch. Listeners are added on every call to whatever sprites the
	 * form state has just produced.
	 */
	public void initialize(int loginType, boolean loginShowFacebook, boolean loginShowTwitter, boolean loginShowGoogle, Function finishedCallback, Function cancelledCallback) throws Exception
	{
		this.loginType = loginType;
		this.loginShowFacebook = loginShowFacebook;
		this.loginShowTwitter = loginShowTwitter;
		this.loginShowGoogle = loginShowGoogle;
		this.finishedCallback = finishedCallback;
		this.cancelledCallback = cancelledCallback;

		// Must come first: form, orText and signInThrough are assigned only by the form layouts,
		// and everything below reads them.
		_set_stateName("form");

		// Type 1 asks for a name only. Enter in the name field submits when the form has no email
		// field.
		if (loginType == 1)
		{
			form._set_stateName("name");

			// Captured before any listener can fire, so it holds the field's built-in text;
			// nameTextFocusIn compares the field against it.
			originalName = form.nameText._get_text();
			EventListenerInfo.addEventListener(form.nameText, new bririvia.core.Class(TextEvent.class), 1, _function_nameTextFocusIn);
			EventListenerInfo.addEventListener(form.nameText, new bririvia.core.Class(TextEvent.class), 2, _function_nameTextFocusOut);
			EventListenerInfo.addEventListener(form.nameText, new bririvia.core.Class(KeyboardEvent.class), 2, _function_nameTextKeyDown);
			// All three form types share this handler; signInButtonClicked decides by loginType
			// which fields to read and which request to send.
			EventListenerInfo.addEventListener(form.signInButton, new bririvia.core.Class(MouseEvent.class), 3, _function_signInButtonClicked);
		}
		else if (loginType == 2)
		{
			// Type 2 asks for a name and an email. Enter in the name field moves to the email
			// field, and Enter in the email field submits.
			form._set_stateName("nameEmail");

			originalName = form.nameText._get_text();
			originalEmail = form.emailText._get_text();

			EventListenerInfo.addEventListener(form.nameText, new bririvia.core.Class(TextEvent.class), 1, _function_nameTextFocusIn);
			EventListenerInfo.addEventListener(form.nameText, new bririvia.core.Class(TextEvent.class), 2, _function_nameTextFocusOut);
			EventListenerInfo.addEventListener(form.nameText, new bririvia.core.Class(KeyboardEvent.class), 2, _function_nameTextKeyDown);

			EventListenerInfo.addEventListener(form.emailText, new bririvia.core.Class(TextEvent.class), 1, _function_emailTextFocusIn);
			EventListenerInfo.addEventListener(form.emailText, new bririvia.core.Class(TextEvent.class), 2, _function_emailTextFocusOut);
			EventListenerInfo.addEventListener(form.emailText, new bririvia.core.Class(KeyboardEvent.class), 2, _function_emailTextKeyDown);

			EventListenerInfo.addEventListener(form.signInButton, new bririvia.core.Class(MouseEvent.class), 3, _function_signInButtonClicked);
		}
		else if (loginType == 3)
		{
			// Type 3 is a username and password login with remember-me, a forgotten-password link
			// and a create-account link; performSignIn posts it.
			form._set_stateName("login");

			originalUsername = form.usernameText._get_text();
			originalPassword = form.passwordText._get_text();

			EventListenerInfo.addEventListener(form.usernameText, new bririvia.core.Class(TextEvent.class), 1, _function_usernameTextFocusIn);
			EventListenerInfo.addEventListener(form.usernameText, new bririvia.core.Class(TextEvent.class), 2, _function_usernameTextFocusOut);
			EventListenerInfo.addEventListener(form.usernameText, new bririvia.core.Class(KeyboardEvent.class), 2, _function_usernameTextKeyDown);

			EventListenerInfo.addEventListener(form.passwordText, new bririvia.core.Class(TextEvent.class), 1, _function_passwordTextFocusIn);
			EventListenerInfo.addEventListener(form.passwordText, new bririvia.core.Class(TextEvent.class), 2, _function_passwordTextFocusOut);
			EventListenerInfo.addEventListener(form.passwordText, new bririvia.core.Class(KeyboardEvent.class), 2, _function_passwordTextKeyDown);

			// The checkbox and its label toggle the flag through the same handler, and both get
			// cursor 3.
			EventListenerInfo.addEventListener(form.rememberMeCheckbox, new bririvia.core.Class(MouseEvent.class), 1, _function_rememberMeCheckboxMouseDown);
			EventListenerInfo.addEventListener(form.rememberMeText, new bririvia.core.Class(MouseEvent.class), 1, _function_rememberMeCheckboxMouseDown);
			form.rememberMeCheckbox._set_mouseCursor(3);
			form.rememberMeText._set_mouseCursor(3);

			EventListenerInfo.addEventListener(form.forgetPasswordButton, new bririvia.core.Class(MouseEvent.class), 3, _function_forgetPasswordButtonClicked);

			EventListenerInfo.addEventListener(form.signInButton, new bririvia.core.Class(MouseEvent.class), 3, _function_signInButtonClicked);

			EventListenerInfo.addEventListener(form.createAccountButton, new bririvia.core.Class(MouseEvent.class), 3, _function_createAccountButtonClicked);
		}
		else if (loginType == 4)
		{
			// Social sign-in only: hide the form and move the social buttons into its place
			form._set_visible(false);
			orText._set_visible(false);
			// localToTarget converts orText's origin into this sprite's coordinates. orText is the
			// middle of the three items in the form layout's second grid, so the social panel
			// takes that middle spot.
			signInThrough._set_x(orText.localToTarget(new Point(0, 0), this).x);
		}

		// With no provider enabled, the social panel and the separator text are hidden and the
		// form moves to the separator's x.
		if (!loginShowFacebook && !loginShowTwitter && !loginShowGoogle)
		{
			signInThrough._set_visible(false);
			orText._set_visible(false);
			form._set_x(orText.localToTarget(new Point(0, 0), this).x);
		}
		else
		{
			// The three flags go to resetThingsPositions on the social panel. The listeners below
			// are added to all three buttons whatever the flags say.
			signInThrough.resetThingsPositions(loginShowFacebook, loginShowTwitter, loginShowGoogle);

			EventListenerInfo.addEventListener(signInThrough.facebookButton, new bririvia.core.Class(MouseEvent.class), 3, _function_facebookButtonClicked);
			EventListenerInfo.addEventListener(signInThrough.twitterButton, new bririvia.core.Class(MouseEvent.class), 3, _function_twitterButtonClicked);
			EventListenerInfo.addEventListener(signInThrough.googleButton, new bririvia.core.Class(MouseEvent.class), 3, _function_googleButtonClicked);

			// The social panel has its own remember-me box. It shares a handler with the form's
			// box, so a click on either toggles both.
			EventListenerInfo.addEventListener(signInThrough.rememberMeCheckbox, new bririvia.core.Class(MouseEvent.class), 1, _function_rememberMeCheckboxMouseDown);
			EventListenerInfo.addEventListener(signInThrough.rememberMeText, new bririvia.core.Class(MouseEvent.class), 1, _function_rememberMeCheckboxMouseDown);
			signInThrough.rememberMeCheckbox._set_mouseCursor(3);
			signInThrough.rememberMeText._set_mouseCursor(3);
		}

		// Close is wired for every login type. closeButtonClicked hides the panel and then calls
		// cancelledCallback if one was given.
		EventListenerInfo.addEventListener(closeButton, new bririvia.core.Class(MouseEvent.class), 3, _function_closeButtonClicked);
	}
	
	/**
	 * Clears the hint text on focus. If the player has already typed something else, the text is
	 * left alone, so focusing the field again never wipes input.
	 */
	private void nameTextFocusIn(TextEvent event) throws Exception
	{
		if (bririvia.language.String.notEquals(form.nameText._get_text(), originalName))
			return;

		form.nameText._set_text("");
	}

	/**
	 * Puts the hint back when the player leaves the field empty.
	 */
	private void nameTextFocusOut(TextEvent event) throws Exception
	{
		// form is null in every state except the form state, for example once signingIn is shown,
		// so the handler returns instead of touching a field that no longer exists.
		if (form == null || bririvia.language.String.notEquals(form.nameText._get_text(), ""))
			return;

		form.nameText._set_text(originalName);
	}

	/**
	 * Handles Enter in the name field. Focus moves on when there is an email field; otherwise the
	 * form is submitted as if the button had been clicked.
	 */
	private void nameTextKeyDown(KeyboardEvent event) throws Exception
	{
		// 13 is carriage return and 10 is line feed. Either the key code or the character code
		// counts, so Enter is caught however the event reports it.
		if (event.keyCode == 13 || event.charCode == 13 || event.charCode == 10)
		{
			if (form.emailText != null)
				Keyboard._set_focus(form.emailText);
			else
				signInButtonClicked();
		}
	}

	/**
	 * Same hint handling as the name field, compared against originalEmail.
	 */
	private void emailTextFocusIn(TextEvent event) throws Exception
	{
		if (bririvia.language.String.notEquals(form.emailText._get_text(), originalEmail))
			return;

		form.emailText._set_text("");
	}

	/**
	 * Puts the email hint back if the field is left empty; returns early once form is null.
	 */
	private void emailTextFocusOut(TextEvent event) throws Exception
	{
		if (form == null || bririvia.language.String.notEquals(form.emailText._get_text(), ""))
			return;

		form.emailText._set_text(originalEmail);
	}

	/**
	 * Enter in the email field, the last field of the name-and-email form, submits directly.
	 */
	private void emailTextKeyDown(KeyboardEvent event) throws Exception
	{
		if (event.keyCode == 13 || event.charCode == 13 || event.charCode == 10)
		{
			signInButtonClicked();
		}
	}

	/**
	 * Hint handling for the username field, compared against originalUsername.
	 */
	private void usernameTextFocusIn(TextEvent event) throws Exception
	{
		if (bririvia.language.String.notEquals(form.usernameText._get_text(), originalUsername))
			return;

		form.usernameText._set_text("");
	}

	/**
	 * Restores originalUsername when the field is empty, with the same null form check as the name
	 * field.
	 */
	private void usernameTextFocusOut(TextEvent event) throws Exception
	{
		if (form == null || bririvia.language.String.notEquals(form.usernameText._get_text(), ""))
			return;

		form.usernameText._set_text(originalUsername);
	}

	/**
	 * Enter moves to the password field when there is one; otherwise it submits.
	 */
	private void usernameTextKeyDown(KeyboardEvent event) throws Exception
	{
		if (event.keyCode == 13 || event.charCode == 13 || event.charCode == 10)
		{
			if (form.passwordText != null)
				Keyboard._set_focus(form.passwordText);
			else
				signInButtonClicked();
		}
	}

	/**
	 * Besides clearing the hint, this switches the field to password mode so typed characters are
	 * masked. The hint itself stays unmasked until this point.
	 */
	private void passwordTextFocusIn(TextEvent event) throws Exception
	{
		if (bririvia.language.String.notEquals(form.passwordText._get_text(), originalPassword))
			return;

		form.passwordText._set_text("");
		form.passwordText._set_isPassword(true);
	}

	/**
	 * Reverse of focus-in: an empty field gets its hint back, and masking is turned off so the
	 * hint shows as plain text.
	 */
	private void passwordTextFocusOut(TextEvent event) throws Exception
	{
		if (form == null || bririvia.language.String.notEquals(form.passwordText._get_text(), ""))
			return;

		form.passwordText._set_text(originalPassword);
		form.passwordText._set_isPassword(false);
	}

	/**
	 * Enter in the password field submits the login.
	 */
	private void passwordTextKeyDown(KeyboardEvent event) throws Exception
	{
		if (event.keyCode == 13 || event.charCode == 13 || event.charCode == 10)
		{
			signInButtonClicked();
		}
	}

	/**
	 * Keeps the form's remember-me box and the social panel's box in the same state, because each
	 * click toggles both. The form's box may be null, hence the check.
	 */
	private void rememberMeCheckboxMouseDown(MouseEvent event) throws Exception
	{
		if (form.rememberMeCheckbox != null)
			form.rememberMeCheckbox.toggleChecked();
		signInThrough.rememberMeCheckbox.toggleChecked();
	}
	
	/**
	 * Used by the Enter handlers, which have no mouse event to pass.
	 */
	private void signInButtonClicked() throws Exception
	{
		signInButtonClicked(null);
	}

	/**
	 * Plays the button sound, copies the current field values into this object's fields and starts
	 * the request for the login type. Type 4 has no form, so nothing is sent. Type 1 reads only
	 * the name, so email keeps whatever it held before.
	 */
	private void signInButtonClicked(MouseEvent event) throws Exception
	{
		leaderboard.soundButton.play();

		switch (loginType)
		{
			case 1: name = form.nameText._get_text();  performNameSignIn(); break;
			case 2: name = form.nameText._get_text(); email = form.emailText._get_text(); performNameSignIn(); break;
			// rememberMe comes from the form's checkbox here. rememberMeCheckboxMouseDown toggles
			// the social panel's box together with it, so the two agree.
			case 3: username = form.usernameText._get_text(); password = form.passwordText._get_text(); rememberMe = form.rememberMeCheckbox.checked; performSignIn(); break;
		}
	}

	/**
	 * Posts siteID, name and email to loginURL. The state switch comes first: it replaces the form
	 * with the signing-in screen, which also clears the form field, and the failure handlers
	 * rebuild it later.
	 */
	private void performNameSignIn() throws Exception
	{
		HttpRequest httpRequest = null;

		_set_stateName("signingIn");

		httpRequest = new HttpRequest();
		httpRequest.setPost(leaderboard.loginURL, Hashtable._newHashtable(new String[] { "siteID", "name", "email" }, new String[] { leaderboard.siteID, name, email }), true);
		// Event type 4 goes to the success handler and types 1, 2 and 3 go to the failure handler.
		// Every request in this class uses the same split.
		EventListenerInfo.addEventListener(httpRequest, new bririvia.core.Class(HttpEvent.class), 4, _function_nameSignInFinished);
		EventListenerInfo.addEventListener(httpRequest, new bririvia.core.Class(HttpEvent.class), 1, _function_nameSignInFailed);
		EventListenerInfo.addEventListener(httpRequest, new bririvia.core.Class(HttpEvent.class), 2, _function_nameSignInFailed);
		EventListenerInfo.addEventListener(httpRequest, new bririvia.core.Class(HttpEvent.class), 3, _function_nameSignInFailed);
		httpRequest.send();
	}

	/**
	 * Succeeds only when the reply is JSON whose success value casts to true. Any exception inside
	 * the try ends in nameSignInFailed: a failed decode, a reply that is not a map, a missing
	 * success flag or a value of the wrong type.
	 */
	private void nameSignInFinished(HttpEvent httpEvent) throws Exception
	{
		HttpResponse httpResponse = httpEvent._get_response();
		Hashtable response = null;
		int coins = 0;
		Array powerUps = null;
		Array powerUpsPrices = null;
		Hashtable coinsPrices = null;

		try
		{
			response = (Hashtable)JsonEncoder.decode(httpResponse.getContentAsString());
			if (!Cast.toBoolean(response._get("success")))
				throw new Exception();

			// Player name and email come from this object's own fields, not from the reply.
			leaderboard.playerLoggedIn = true;
			leaderboard.playerName = name;
			leaderboard.playerEmail = email;

			coins = Cast.toInt(response._get("coins"));
			powerUps = (Array)response._get("powerUps");
			powerUpsPrices = (Array)response._get("powerUpsPrices");
			coinsPrices = (Hashtable)response._get("coinsPrices");
			// The reply's coins, powerUps, powerUpsPrices and coinsPrices are handed to the
			// leaderboard before the panel is hidden.
			leaderboard.coinsPowerUpsUpdated(coins, powerUps, powerUpsPrices, coinsPrices);

			// hideSignIn runs before the callback, so the callback sees the panel already closed.
			leaderboard.hideSignIn();
			finishedCallback.call();
		}
		catch (Exception e)
		{
			nameSignInFailed();
		}
	}

	/**
	 * Entry used from the catch block, which has no event to pass.
	 */
	private void nameSignInFailed() throws Exception
	{
		nameSignInFailed(null);
	}

	/**
	 * Rebuilds the form and shows its failed variant with the submitted values filled back in.
	 */
	private void nameSignInFailed(HttpEvent httpEvent) throws Exception
	{
		// initialize must come first: the signingIn state left form null, and this call rebuilds
		// it, recaptures the hint texts from the fresh fields and adds the listeners again.
		// Refilling before it would touch a null form, and capturing after the refill would make
		// the refilled values count as hints.
		initialize(loginType, loginShowFacebook, loginShowTwitter, loginShowGoogle, finishedCallback, cancelledCallback);
		// performNameSignIn is started from types 1 and 2, so any type other than 1 shows
		// nameEmailFailed.
		form._set_stateName(loginType == 1 ? "nameFailed" : "nameEmailFailed");
		// Restores what the player typed. Because that text differs from the captured hint,
		// focusing the field will not clear it; if the player had submitted the hint text
		// unchanged, focusing would clear it like a fresh hint.
		form.nameText._set_text(name);
		if (form.emailText != null)
			form.emailText._set_text(email);
	}

	/**
	 * Posts siteID, username, password and the remember-me flag to loginURL after switching to the
	 * signing-in screen. The flag is sent as the string true or false.
	 */
	private void performSignIn() throws Exception
	{
		HttpRequest httpRequest = null;

		_set_stateName("signingIn");

		httpRequest = new HttpRequest();
		httpRequest.setPost(leaderboard.loginURL, Hashtable._newHashtable(new String[] { "siteID", "username", "password", "rememberMe" }, new String[] { leaderboard.siteID, username, password, rememberMe ? "true" : "false" }), true);
		EventListenerInfo.addEventListener(httpRequest, new bririvia.core.Class(HttpEvent.class), 4, _function_signInFinished);
		EventListenerInfo.addEventListener(httpRequest, new bririvia.core.Class(HttpEvent.class), 1, _function_signInFailed);
		EventListenerInfo.addEventListener(httpRequest, new bririvia.core.Class(HttpEvent.class), 2, _function_signInFailed);
		EventListenerInfo.addEventListener(httpRequest, new bririvia.core.Class(HttpEvent.class), 3, _function_signInFailed);
		httpRequest.send();
	}

	/**
	 * Unlike the name login there is no success flag. The reply counts as a login when it carries
	 * an id or a username, and it supplies the player's username, name and picture. Any exception
	 * inside the try leads to signInFailed.
	 */
	private void signInFinished(HttpEvent httpEvent) throws Exception
	{
		HttpResponse httpResponse = httpEvent._get_response();
		Hashtable response = null;
		int coins = 0;
		Array powerUps = null;
		Array powerUpsPrices = null;
		Hashtable coinsPrices = null;

		try
		{
			response = (Hashtable)JsonEncoder.decode(httpResponse.getContentAsString());
			// Fails only when both values are absent, so a reply with just an id still succeeds
			// and leaves playerUsername null.
			if (response._get("id") == null && response._get("username") == null)
				throw new Exception();

			leaderboard.playerLoggedIn = true;
			leaderboard.playerUsername = (String)response._get("username");
			leaderboard.playerName = (String)response._get("name");
			leaderboard.playerPictureURL = (String)response._get("picture");

			coins = Cast.toInt(response._get("coins"));
			powerUps = (Array)response._get("powerUps");
			powerUpsPrices = (Array)response._get("powerUpsPrices");
			coinsPrices = (Hashtable)response._get("coinsPrices");
			leaderboard.coinsPowerUpsUpdated(coins, powerUps, powerUpsPrices, coinsPrices);

			leaderboard.hideSignIn();
			finishedCallback.call();
		}
		catch (Exception e)
		{
			signInFailed();
		}
	}

	private void signInFailed() throws Exception
	{
		signInFailed(null);
	}

	/**
	 * Rebuilds the form through initialize, for the same ordering reason as nameSignInFailed, then
	 * shows loginFailed with the username and password refilled.
	 */
	private void signInFailed(HttpEvent httpEvent) throws Exception
	{
		initialize(loginType, loginShowFacebook, loginShowTwitter, loginShowGoogle, finishedCallback, cancelledCallback);
		form._set_stateName("loginFailed");
		form.usernameText._set_text(username);
		form.passwordText._set_text(password);
		// Masking is turned on explicitly so the refilled password is never shown as plain text,
		// whatever mode the rebuilt field starts in.
		form.passwordText._set_isPassword(true);
	}

	/**
	 * Opens the forgotten-password URL with target _blank; the panel stays as it is.
	 */
	private void forgetPasswordButtonClicked(MouseEvent event) throws Exception
	{
		leaderboard.soundButton.play();

		Browser.open(leaderboard.forgetPasswordURL, "_blank");
	}
	
	/**
	 * Opens the registration URL the same way; no state changes.
	 */
	private void createAccountButtonClicked(MouseEvent event) throws Exception
	{
		leaderboard.soundButton.play();

		Browser.open(leaderboard.registerURL, "_blank");
	}

	/**
	 * The three provider buttons differ only in the code they pass to startSocialLogin.
	 */
	private void facebookButtonClicked(MouseEvent event) throws Exception
	{
		startSocialLogin(SOCIALLOGIN_FACEBOOK);
	}

	private void twitterButtonClicked(MouseEvent event) throws Exception
	{
		startSocialLogin(SOCIALLOGIN_TWITTER);
	}

	private void googleButtonClicked(MouseEvent event) throws Exception
	{
		startSocialLogin(SOCIALLOGIN_GOOGLE);
	}

	/**
	 * Starts a popup login. It shows a screen asking the player to click Continue, then opens a
	 * 400 by 400 window named SocialLoginWindow on the provider's URL with action=login. The
	 * outcome is not read from the popup; continueButtonClicked later asks the same URL whether
	 * the login went through.
	 */
	private void startSocialLogin(int socialLoginType) throws Exception
	{
		boolean rememberMe = false;
		String url = null;
		Hashtable parameters = null;
		BrowserWindowFeatures windowFeatures = null;

		// Saved for checkSocialLogin and the failure handler, which run after this method returns.
		this.socialLoginType = socialLoginType;

		leaderboard.soundButton.play();

		// Read before the state changes, because the clickContinue layout clears signInThrough.
		rememberMe = signInThrough.rememberMeCheckbox.checked;

		_set_stateName("clickContinue");
		// continueButton exists only after the state switch above, so the listener is added here.
		EventListenerInfo.addEventListener(continueButton, new bririvia.core.Class(MouseEvent.class), 3, _function_continueButtonClicked);

		parameters = new Hashtable();
		parameters._set("action", "login");
		// rememberMe is sent only when the box is checked. With the box ticked the query holds
		// action=login and rememberMe=true; unticked it holds action=login alone.
		if (rememberMe)
			parameters._set("rememberMe", "true");

		windowFeatures = new BrowserWindowFeatures();
		windowFeatures.width = 400.0;
		windowFeatures.height = 400.0;

		// Picks the provider's login URL; checkSocialLogin repeats this mapping for the check
		// request.
		switch (socialLoginType)
		{
			case SOCIALLOGIN_FACEBOOK: url = leaderboard.facebookLoginURL; break;
			case SOCIALLOGIN_TWITTER: url = leaderboard.twitterLoginURL; break;
			case SOCIALLOGIN_GOOGLE: url = leaderboard.googleLoginURL; break;
		}
		// The encoded parameters are appended after a fixed question mark, which assumes the
		// configured URL has no query of its own.
		Browser.openWindow(url + "?" + UrlEncoder.encodeParameters(parameters), "SocialLoginWindow", windowFeatures);
	}
	
	/**
	 * The player clicks this after finishing in the popup; it starts the check request.
	 */
	private void continueButtonClicked(MouseEvent event) throws Exception
	{
		leaderboard.soundButton.play();

		checkSocialLogin();
	}

	/**
	 * Asks the provider URL whether the popup login succeeded. It sends a GET with action=check
	 * and siteID while showing the checking screen for that provider.
	 */
	private void checkSocialLogin() throws Exception
	{
		HttpRequest httpRequest = null;
		String url = null;

		httpRequest = new HttpRequest();

		// The state change removes the continue button and shows a loading bar while the request
		// runs.
		switch (socialLoginType)
		{
			case SOCIALLOGIN_FACEBOOK: _set_stateName("checkingFacebook"); url = leaderboard.facebookLoginURL; break;
			case SOCIALLOGIN_TWITTER: _set_stateName("checkingTwitter"); url = leaderboard.twitterLoginURL; break;
			case SOCIALLOGIN_GOOGLE: _set_stateName("checkingGoogle"); url = leaderboard.googleLoginURL; break;
		}

		// Remember-me is not sent again here; it went only with the popup's action=login request.
		httpRequest.setGet(url, Hashtable._newHashtable(new String[] { "action", "siteID" }, new String[] { "check", leaderboard.siteID }), true);
		EventListenerInfo.addEventListener(httpRequest, new bririvia.core.Class(HttpEvent.class), 4, _function_checkSocialLoginFinished);
		EventListenerInfo.addEventListener(httpRequest, new bririvia.core.Class(HttpEvent.class), 1, _function_checkSocialLoginFailed);
		EventListenerInfo.addEventListener(httpRequest, new bririvia.core.Class(HttpEvent.class), 2, _function_checkSocialLoginFailed);
		EventListenerInfo.addEventListener(httpRequest, new bririvia.core.Class(HttpEvent.class), 3, _function_checkSocialLoginFailed);
		httpRequest.send();
	}

	/**
	 * A reply with an id counts as logged in. The id goes to the provider's own field on the
	 * leaderboard along with name and picture, and coins and power-ups are reported as in the
	 * other paths.
	 */
	private void checkSocialLoginFinished(HttpEvent httpEvent) throws Exception
	{
		HttpResponse httpResponse = httpEvent._get_response();
		Hashtable response = null;
		int coins = 0;
		Array powerUps = null;
		Array powerUpsPrices = null;
		Hashtable coinsPrices = null;

		try
		{
			response = (Hashtable)JsonEncoder.decode(httpResponse.getContentAsString());

			if (response._get("id") == null)
				throw new Exception();

			leaderboard.playerLoggedIn = true;

			// Only the field that matches socialLoginType is written; the other two provider ids
			// keep their previous values.
			switch (socialLoginType)
			{
				case SOCIALLOGIN_FACEBOOK: leaderboard.playerFacebookUserID = (String)response._get("id"); break;
				case SOCIALLOGIN_TWITTER: leaderboard.playerTwitterUserID = (String)response._get("id"); break;
				case SOCIALLOGIN_GOOGLE: leaderboard.playerGoogleUserID = (String)response._get("id"); break;
			}
			leaderboard.playerName = (String)response._get("name");
			leaderboard.playerPictureURL = (String)response._get("picture");
			
			coins = Cast.toInt(response._get("coins"));
			powerUps = (Array)response._get("powerUps");
			powerUpsPrices = (Array)response._get("powerUpsPrices");
			coinsPrices = (Hashtable)response._get("coinsPrices");
			leaderboard.coinsPowerUpsUpdated(coins, powerUps, powerUpsPrices, coinsPrices);

			leaderboard.hideSignIn();
			finishedCallback.call();
		}
		catch (Exception e)
		{
			checkSocialLoginFailed();
		}
	}

	private void checkSocialLoginFailed() throws Exception
	{
		checkSocialLoginFailed(null);
	}

	/**
	 * Shows the failure message for the provider whose check failed and wires the OK button. The
	 * parameter is a plain Event and is never read.
	 */
	private void checkSocialLoginFailed(Event event) throws Exception
	{
		switch (socialLoginType)
		{
			case SOCIALLOGIN_FACEBOOK: _set_stateName("facebookFailed"); break;
			case SOCIALLOGIN_TWITTER: _set_stateName("twitterFailed"); break;
			case SOCIALLOGIN_GOOGLE: _set_stateName("googleFailed"); break;
		}

		// okButton is created by the failed layouts set just above, so the listener is added after
		// the switch.
		EventListenerInfo.addEventListener(okButton, new bririvia.core.Class(MouseEvent.class), 3, _function_okButtonClicked);
	}

	/**
	 * Returns to the form by running initialize again with the saved options, so the fields start
	 * over from their built-in text.
	 */
	private void okButtonClicked(MouseEvent event) throws Exception
	{
		leaderboard.soundButton.play();

		initialize(loginType, loginShowFacebook, loginShowTwitter, loginShowGoogle, finishedCallback, cancelledCallback);
	}

	/**
	 * Hides the panel first, then calls cancelledCallback when there is one. Unlike the other
	 * buttons, this one plays no sound.
	 */
	private void closeButtonClicked(MouseEvent event) throws Exception
	{
		leaderboard.hideSignIn();
		if (cancelledCallback != null)
			cancelledCallback.call();
	}

	/**
	 * Signs in without showing a form. It posts player details already stored on the leaderboard
	 * to predefinedLoginURL. Only finishedCallback is set; loginType and the other options keep
	 * whatever they held, and the signing-in screen offers no close button.
	 */
	public void initializePredefined(Function finishedCallback) throws Exception
	{
		HttpRequest httpRequest = null;
		Hashtable parameters = null;

		// Kept in the field so the retry wrapper can pass the same callback back in.
		this.finishedCallback = finishedCallback;

		_set_stateName("signingIn");

		httpRequest = new HttpRequest();
		// Every value is read from the leaderboard at call time, so each retry sends the current
		// values rather than those of the first attempt.
		parameters = Hashtable._newHashtable(new String[] { "siteID", "username", "name", "email", "pictureURL", "facebookUserID", "twitterUserID", "googleUserID" }, new String[] { leaderboard.siteID, leaderboard.playerUsername, leaderboard.playerName, leaderboard.playerEmail, leaderboard.playerPictureURL, leaderboard.playerFacebookUserID, leaderboard.playerTwitterUserID, leaderboard.playerGoogleUserID });
		httpRequest.setPost(leaderboard.predefinedLoginURL, parameters, true);
		EventListenerInfo.addEventListener(httpRequest, new bririvia.core.Class(HttpEvent.class), 4, _function_predefinedSignInFinished);
		EventListenerInfo.addEventListener(httpRequest, new bririvia.core.Class(HttpEvent.class), 1, _function_predefinedSignInFailed);
		EventListenerInfo.addEventListener(httpRequest, new bririvia.core.Class(HttpEvent.class), 2, _function_predefinedSignInFailed);
		EventListenerInfo.addEventListener(httpRequest, new bririvia.core.Class(HttpEvent.class), 3, _function_predefinedSignInFailed);
		httpRequest.send();
	}

	/**
	 * Succeeds only when the body decodes to a map whose success value casts to true. The reply
	 * carries no coins or power-ups, so those loaded at start are kept. Anything thrown inside the
	 * try goes to predefinedSignInFailed.
	 */
	private void predefinedSignInFinished(HttpEvent httpEvent) throws Exception
	{
		HttpResponse httpResponse = httpEvent._get_response();
		Hashtable response = null;

		try
		{
			response = (Hashtable)JsonEncoder.decode(httpResponse.getContentAsString());
			if (!Cast.toBoolean(response._get("success")))
				throw new Exception();

			leaderboard.playerLoggedIn = true;

			leaderboard.hideSignIn();
			finishedCallback.call();
		}
		catch (Exception e)
		{
			predefinedSignInFailed();
		}
	}

	private void predefinedSignInFailed() throws Exception
	{
		predefinedSignInFailed(null);
	}

	/**
	 * A failure sends the same request again a second later, and keeps doing so for as long as
	 * requests fail.
	 */
	private void predefinedSignInFailed(HttpEvent httpEvent) throws Exception
	{
		// startTimer calls _function_retryPredefinedSignIn after 1000 ms. That wrapper runs
		// initializePredefined again, which switches to signingIn and builds a new request.
		startTimer(_function_retryPredefinedSignIn, 1000.0);
	}

	/**
	 * Declares nine states, each with two entries that differ only in the size pair, 600, 400 or
	 * 400, 600. Entries come in pairs, so entries 2k and 2k+1 both carry state number k. The cases
	 * of _showStateContentByIndex follow the same order, with even cases built for the 600-wide
	 * layout and odd cases for the 400-wide one.
	 */
	@Override
	protected void _initializeStateInfos()
	{
		// The array length of 18 must equal the number of entries added below, and _totalStates
		// must equal the number of distinct state numbers, 9.
		_stateInfos = new StateInfo[18];
		int no = 0;
		_stateInfos[no++] = new StateInfo(0, "form", -1, 600, 400, null);
		_stateInfos[no++] = new StateInfo(0, "form", -1, 400, 600, null);
		_stateInfos[no++] = new StateInfo(1, "signingIn", -1, 600, 400, null);
		_stateInfos[no++] = new StateInfo(1, "signingIn", -1, 400, 600, null);
		_stateInfos[no++] = new StateInfo(2, "clickContinue", -1, 600, 400, null);
		_stateInfos[no++] = new StateInfo(2, "clickContinue", -1, 400, 600, null);
		_stateInfos[no++] = new StateInfo(3, "checkingFacebook", -1, 600, 400, null);
		_stateInfos[no++] = new StateInfo(3, "checkingFacebook", -1, 400, 600, null);
		_stateInfos[no++] = new StateInfo(4, "checkingTwitter", -1, 600, 400, null);
		_stateInfos[no++] = new StateInfo(4, "checkingTwitter", -1, 400, 600, null);
		_stateInfos[no++] = new StateInfo(5, "checkingGoogle", -1, 600, 400, null);
		_stateInfos[no++] = new StateInfo(5, "checkingGoogle", -1, 400, 600, null);
		_stateInfos[no++] = new StateInfo(6, "facebookFailed", -1, 600, 400, null);
		_stateInfos[no++] = new StateInfo(6, "facebookFailed", -1, 400, 600, null);
		_stateInfos[no++] = new StateInfo(7, "twitterFailed", -1, 600, 400, null);
		_stateInfos[no++] = new StateInfo(7, "twitterFailed", -1, 400, 600, null);
		_stateInfos[no++] = new StateInfo(8, "googleFailed", -1, 600, 400, null);
		_stateInfos[no++] = new StateInfo(8, "googleFailed", -1, 400, 600, null);
		_totalStates = 9;

	}

	/**
	 * Each _function_ field wraps one method as a Function so it can be registered as a listener
	 * or timer callback. call casts its arguments to the method's types and returns null.
	 */
	public Function _function_initialize = new Function(this)
	{
		@Override
		public Object call(Object ... params) throws Exception
		{
			// Picks the overload by argument count; any other count does nothing. The Integer and
			// Boolean casts unbox, so a null in those positions throws NullPointerException.
			switch (params.length)
			{
				case 5: initialize((Integer)params[0], (Boolean)params[1], (Boolean)params[2], (Boolean)params[3], (Function)params[4]); break;
				case 6: initialize((Integer)params[0], (Boolean)params[1], (Boolean)params[2], (Boolean)params[3], (Function)params[4], (Function)params[5]); break;

			}
			return null;
			
		}
	};
	
	/**
	 * Single-argument wrappers like this one cast params[0] to the event type the listener was
	 * registered for; a call with no arguments would throw ArrayIndexOutOfBoundsException.
	 */
	public Function _function_nameTextFocusIn = new Function(this)
	{
		@Override
		public Object call(Object ... params) throws Exception
		{
			nameTextFocusIn((TextEvent)params[0]);
			return null;
			
		}
	};
	
	public Function _function_nameTextFocusOut = new Function(this)
	{
		@Override
		public Object call(Object ... params) throws Exception
		{
			nameTextFocusOut((TextEvent)params[0]);
			return null;
			
		}
	};
	
	public Function _function_nameTextKeyDown = new Function(this)
	{
		@Override
		public Object call(Object ... params) throws Exception
		{
			nameTextKeyDown((KeyboardEvent)params[0]);
			return null;
			
		}
	};
	
	public Function _function_emailTextFocusIn = new Function(this)
	{
		@Override
		public Object call(Object ... params) throws Exception
		{
			emailTextFocusIn((TextEvent)params[0]);
			return null;
			
		}
	};
	
	public Function _function_emailTextFocusOut = new Function(this)
	{
		@Override
		public Object call(Object ... params) throws Exception
		{
			emailTextFocusOut((TextEvent)params[0]);
			return null;
			
		}
	};
	
	public Function _function_emailTextKeyDown = new Function(this)
	{
		@Override
		public Object call(Object ... params) throws Exception
		{
			emailTextKeyDown((KeyboardEvent)params[0]);
			return null;
			
		}
	};
	
	public Function _function_usernameTextFocusIn = new Function(this)
	{
		@Override
		public Object call(Object ... params) throws Exception
		{
			usernameTextFocusIn((TextEvent)params[0]);
			return null;
			
		}
	};
	
	public Function _function_usernameTextFocusOut = new Function(this)
	{
		@Override
		public Object call(Object ... params) throws Exception
		{
			usernameTextFocusOut((TextEvent)params[0]);
			return null;
			
		}
	};
	
	public Function _function_usernameTextKeyDown = new Function(this)
	{
		@Override
		public Object call(Object ... params) throws Exception
		{
			usernameTextKeyDown((KeyboardEvent)params[0]);
			return null;
			
		}
	};
	
	public Function _function_passwordTextFocusIn = new Function(this)
	{
		@Override
		public Object call(Object ... params) throws Exception
		{
			passwordTextFocusIn((TextEvent)params[0]);
			return null;
			
		}
	};
	
	public Function _function_passwordTextFocusOut = new Function(this)
	{
		@Override
		public Object call(Object ... params) throws Exception
		{
			passwordTextFocusOut((TextEvent)params[0]);
			return null;
			
		}
	};
	
	public Function _function_passwordTextKeyDown = new Function(this)
	{
		@Override
		public Object call(Object ... params) throws Exception
		{
			passwordTextKeyDown((KeyboardEvent)params[0]);
			return null;
			
		}
	};
	
	/**
	 * Registered on the checkboxes and labels of both the form and the social panel, always with a
	 * MouseEvent.
	 */
	public Function _function_rememberMeCheckboxMouseDown = new Function(this)
	{
		@Override
		public Object call(Object ... params) throws Exception
		{
			rememberMeCheckboxMouseDown((MouseEvent)params[0]);
			return null;
			
		}
	};
	
	/**
	 * Zero arguments is the Enter-key path and one argument is the mouse path; both end in the
	 * same method.
	 */
	public Function _function_signInButtonClicked = new Function(this)
	{
		@Override
		public Object call(Object ... params) throws Exception
		{
			switch (params.length)
			{
				case 0: signInButtonClicked(); break;
				case 1: signInButtonClicked((MouseEvent)params[0]); break;

			}
			return null;
			
		}
	};
	
	public Function _function_performNameSignIn = new Function(this)
	{
		@Override
		public Object call(Object ... params) throws Exception
		{
			performNameSignIn();
			return null;
			
		}
	};
	
	public Function _function_nameSignInFinished = new Function(this)
	{
		@Override
		public Object call(Object ... params) throws Exception
		{
			nameSignInFinished((HttpEvent)params[0]);
			return null;
			
		}
	};
	
	public Function _function_nameSignInFailed = new Function(this)
	{
		@Override
		public Object call(Object ... params) throws Exception
		{
			switch (params.length)
			{
				case 0: nameSignInFailed(); break;
				case 1: nameSignInFailed((HttpEvent)params[0]); break;

			}
			return null;
			
		}
	};
	
	public Function _function_performSignIn = new Function(this)
	{
		@Override
		public Object call(Object ... params) throws Exception
		{
			performSignIn();
			return null;
			
		}
	};
	
	public Function _function_signInFinished = new Function(this)
	{
		@Override
		public Object call(Object ... params) throws Exception
		{
			signInFinished((HttpEvent)params[0]);
			return null;
			
		}
	};
	
	public Function _function_signInFailed = new Function(this)
	{
		@Override
		public Object call(Object ... params) throws Exception
		{
			switch (params.length)
			{
				case 0: signInFailed(); break;
				case 1: signInFailed((HttpEvent)params[0]); break;

			}
			return null;
			
		}
	};
	
	public Function _function_forgetPasswordButtonClicked = new Function(this)
	{
		@Override
		public Object call(Object ... params) throws Exception
		{
			forgetPasswordButtonClicked((MouseEvent)params[0]);
			return null;
			
		}
	};
	
	public Function _function_createAccountButtonClicked = new Function(this)
	{
		@Override
		public Object call(Object ... params) throws Exception
		{
			createAccountButtonClicked((MouseEvent)params[0]);
			return null;
			
		}
	};
	
	public Function _function_facebookButtonClicked = new Function(this)
	{
		@Override
		public Object call(Object ... params) throws Exception
		{
			facebookButtonClicked((MouseEvent)params[0]);
			return null;
			
		}
	};
	
	public Function _function_twitterButtonClicked = new Function(this)
	{
		@Override
		public Object call(Object ... params) throws Exception
		{
			twitterButtonClicked((MouseEvent)params[0]);
			return null;
			
		}
	};
	
	public Function _function_googleButtonClicked = new Function(this)
	{
		@Override
		public Object call(Object ... params) throws Exception
		{
			googleButtonClicked((MouseEvent)params[0]);
			return null;
			
		}
	};
	
	public Function _function_startSocialLogin = new Function(this)
	{
		@Override
		public Object call(Object ... params) throws Exception
		{
			startSocialLogin((Integer)params[0]);
			return null;
			
		}
	};
	
	public Function _function_continueButtonClicked = new Function(this)
	{
		@Override
		public Object call(Object ... params) throws Exception
		{
			continueButtonClicked((MouseEvent)params[0]);
			return null;
			
		}
	};
	
	public Function _function_checkSocialLogin = new Function(this)
	{
		@Override
		public Object call(Object ... params) throws Exception
		{
			checkSocialLogin();
			return null;
			
		}
	};
	
	public Function _function_checkSocialLoginFinished = new Function(this)
	{
		@Override
		public Object call(Object ... params) throws Exception
		{
			checkSocialLoginFinished((HttpEvent)params[0]);
			return null;
			
		}
	};
	
	public Function _function_checkSocialLoginFailed = new Function(this)
	{
		@Override
		public Object call(Object ... params) throws Exception
		{
			switch (params.length)
			{
				case 0: checkSocialLoginFailed(); break;
				case 1: checkSocialLoginFailed((Event)params[0]); break;

			}
			return null;
			
		}
	};
	
	public Function _function_okButtonClicked = new Function(this)
	{
		@Override
		public Object call(Object ... params) throws Exception
		{
			okButtonClicked((MouseEvent)params[0]);
			return null;
			
		}
	};
	
	public Function _function_closeButtonClicked = new Function(this)
	{
		@Override
		public Object call(Object ... params) throws Exception
		{
			closeButtonClicked((MouseEvent)params[0]);
			return null;
			
		}
	};
	
	public Function _function_initializePredefined = new Function(this)
	{
		@Override
		public Object call(Object ... params) throws Exception
		{
			initializePredefined((Function)params[0]);
			return null;
			
		}
	};
	
	/**
	 * Unlike the other wrappers, this one ignores its arguments and reuses the stored
	 * finishedCallback, so startTimer can take it as it is.
	 */
	public Function _function_retryPredefinedSignIn = new Function(this)
	{
		@Override
		public Object call(Object ... params) throws Exception
		{
			initializePredefined(finishedCallback);
			return null;
			
		}
	};
	
	public Function _function_predefinedSignInFinished = new Function(this)
	{
		@Override
		public Object call(Object ... params) throws Exception
		{
			predefinedSignInFinished((HttpEvent)params[0]);
			return null;
			
		}
	};
	
	/**
	 * Failure wrapper registered for the three failing HTTP event types; called with no arguments,
	 * it is the catch-block path.
	 */
	public Function _function_predefinedSignInFailed = new Function(this)
	{
		@Override
		public Object call(Object ... params) throws Exception
		{
			switch (params.length)
			{
				case 0: predefinedSignInFailed(); break;
				case 1: predefinedSignInFailed((HttpEvent)params[0]); break;

			}
			return null;
			
		}
	};
	
	/**
	 * Builds the children for one layout entry. Children are added at consecutive positions from
	 * zero, counted by nxObjectAddIndex. Named children that already exist are reinitialised and
	 * added again rather than recreated, and every name used goes into tempSprites. After the
	 * switch, children past nxObjectAddIndex are deleted and tempSprites becomes
	 * _nxDisplayObjects.
	 */
	@Override
	protected void _showStateContentByIndex(int index) throws Exception
	{
		int nxObjectAddIndex = 0;
		GridLayout nxTempGridLayout_ = null;
		GridLayout nxTempGridLayout2_ = null;
		SpriteAttributes nxTempSpriteAttributes_ = null;
		TextAttributes nxTempTextAttributes_ = null;
		TextFormat nxTempTextFormat_ = null;
		SignInForm formTempSprite_ = null;
		ImageAttributes nxTempImageAttributes_ = null;
		CloseButton closeButtonTempSprite_ = null;
		ImageAttributes nxTempImageAttributes2_ = null;
		Text orTextTempSprite_ = null;
		SignInThrough signInThroughTempSprite_ = null;
		// Collects only named children; the backgrounds, the title text and the loading bars are
		// added without names and stay out of it.
		HashMap tempSprites = new HashMap<>();
		nxObjectAddIndex = 0;
		switch (index)
		{
			// Wide form layout: two background images, the close button, the title, then the form,
			// the or text and the social panel in one row.
			case 0:
			{
				// These two exist only in other states, so they are cleared before the form layout
				// is built.
				okButton = null;
				continueButton = null;
				nxTempImageAttributes_ = new ImageAttributes();
				nxTempImageAttributes_.nxSprite = this;
				nxTempImageAttributes_.setScreenAdjust(51);
				addChildAt(new SignInBackground(), nxObjectAddIndex++);
				nxTempImageAttributes2_ = new ImageAttributes();
				nxTempImageAttributes2_.nxSprite = this;
				nxTempImageAttributes2_.setY(72.0);
				nxTempImageAttributes2_.setScreenAdjust(19);
				addChildAt(new SignInBackgroundTop(), nxObjectAddIndex++);
				// The first grid holds just the close button. Its x of 30 plus the single item x
				// of 540 gives 570, the same x the close button's attributes use.
				nxTempGridLayout_ = new GridLayout();
				nxTempGridLayout_._set_positionsAreBeforeScreenAdjust(true);
				nxTempGridLayout_._set_x(30.0);
				nxTempGridLayout_._set_y(30.0);
				nxTempGridLayout_._set_width(540.0);
				nxTempGridLayout_._set_itemXs(NumArray._newArray(new double[]{540.0}));
				nxTempGridLayout_._set_rightToLeftDictionaryLanguage("a");
				nxTempSpriteAttributes_ = new SpriteAttributes();
				nxTempSpriteAttributes_.nxName = "closeButton";
				nxTempSpriteAttributes_.nxSprite = this;
				nxTempSpriteAttributes_.setX(570.0);
				nxTempSpriteAttributes_.setY(30.0);
				nxTempSpriteAttributes_.setScreenAdjust(6);
				nxTempSpriteAttributes_.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
				nxTempSpriteAttributes_.setIsButton(true);
				// Reuse pattern repeated for every named child: a null field means the child was
				// cleared or never built, so a new one is made; otherwise the existing object is
				// reinitialised and added again at the next position.
				if (closeButton == null)
				{
					closeButtonTempSprite_ = new CloseButton();
					tempSprites.put("closeButton", closeButtonTempSprite_);
					addChildAt(closeButtonTempSprite_, nxObjectAddIndex++);
				}
				else
				{
					closeButtonTempSprite_ = closeButton;
					closeButton._reinitializeVariables(true);
					tempSprites.put("closeButton", closeButton);
					addChildAt(closeButton, nxObjectAddIndex++);
				}
				// The field is reassigned either way, so after this step closeButton refers to the
				// child just added.
				closeButton = closeButtonTempSprite_;
				nxTempGridLayout_.addItem(closeButtonTempSprite_);
				nxTempTextAttributes_ = new TextAttributes();
				nxTempTextAttributes_.nxSprite = this;
				// x 300 is half the 600-wide layout; case 1 uses 200 for the 400-wide one.
				nxTempTextAttributes_.setX(300.0);
				nxTempTextAttributes_.setY(36.0);
				nxTempTextAttributes_.setScreenAdjust(2);
				Array nxTempOutlineEffectList_ = new Array<>();
				nxTempOutlineEffectList_.push(new OutlineEffect(0x4C000000, 0.0, 90.0, 2.0, false));
				nxTempTextAttributes_.outlineEffects = nxTempOutlineEffectList_;
				nxTempTextAttributes_.setAlign(3);
				nxTempTextAttributes_.setValign(6);
				nxTempTextAttributes_.rightToLeftDictionaryLanguage = "a";
				nxTempTextFormat_ = new TextFormat();
				nxTempTextFormat_.font = new NGCasualBlack(false, false);
				nxTempTextFormat_.size = 32.0;
				nxTempTextFormat_.color = 0xFFFFFFFF;
				nxTempTextFormat_.align = 3;
				nxTempTextFormat_.letterSpacing = 0.0;
				nxTempTextFormat_.lineSpacing = 2.0;
				// The title string is looked up by key in Dictionary; both form layouts use the
				// same key.
				nxTempTextAttributes_.append(Dictionary.getEntry("leaderboardSignIn"), nxTempTextFormat_);
				addChildAt(new Text(), nxObjectAddIndex++);
				// The second grid places form, orText and signInThrough at item x offsets 0, 150
				// and 300, starting at x 150.
				nxTempGridLayout2_ = new GridLayout();
				nxTempGridLayout2_._set_positionsAreBeforeScreenAdjust(true);
				nxTempGridLayout2_._set_x(150.0);
				nxTempGridLayout2_._set_y(230.0);
				nxTempGridLayout2_._set_width(300.0);
				nxTempGridLayout2_._set_itemXs(NumArray._newArray(new double[]{0.0,150.0,300.0}));
				nxTempGridLayout2_._set_rightToLeftDictionaryLanguage("a");
				nxTempSpriteAttributes_ = new SpriteAttributes();
				nxTempSpriteAttributes_.nxName = "form";
				nxTempSpriteAttributes_.nxSprite = this;
				nxTempSpriteAttributes_.setX(150.0);
				nxTempSpriteAttributes_.setY(110.0);
				// A reused form keeps its object identity; initialize reads its fields and adds
				// listeners to whatever object ends up here.
				if (form == null)
				{
					formTempSprite_ = new SignInForm();
					tempSprites.put("form", formTempSprite_);
					addChildAt(formTempSprite_, nxObjectAddIndex++);
				}
				else
				{
					formTempSprite_ = form;
					form._reinitializeVariables(true);
					tempSprites.put("form", form);
					addChildAt(form, nxObjectAddIndex++);
				}
				form = formTempSprite_;
				nxTempGridLayout2_.addItem(formTempSprite_);
				nxTempTextAttributes_ = new TextAttributes();
				nxTempTextAttributes_.nxName = "orText";
				nxTempTextAttributes_.nxSprite = this;
				nxTempTextAttributes_.setY(74.0);
				nxTempTextAttributes_.setAlign(3);
				nxTempTextAttributes_.setValign(6);
				nxTempTextAttributes_.rightToLeftDictionaryLanguage = "a";
				nxTempTextFormat_ = new TextFormat();
				nxTempTextFormat_.font = new NGCasualBlack(false, false);
				nxTempTextFormat_.size = 24.0;
				nxTempTextFormat_.color = 0xFF004D84;
				nxTempTextFormat_.align = 3;
				nxTempTextFormat_.letterSpacing = 0.0;
				nxTempTextFormat_.lineSpacing = 2.0;
				nxTempTextAttributes_.append(Dictionary.getEntry("leaderboardOr"), nxTempTextFormat_);
				// orText is added between form and signInThrough; initialize borrows its position
				// when one of the other two is hidden.
				if (orText == null)
				{
					orTextTempSprite_ = new Text();
					tempSprites.put("orText", orTextTempSprite_);
					addChildAt(orTextTempSprite_, nxObjectAddIndex++);
				}
				else
				{
					orTextTempSprite_ = orText;
					orText._reinitializeVariables(true);
					tempSprites.put("orText", orText);
					addChildAt(orText, nxObjectAddIndex++);
				}
				orText = orTextTempSprite_;
				nxTempGridLayout2_.addItem(orTextTempSprite_);
				nxTempSpriteAttributes_ = new SpriteAttributes();
				nxTempSpriteAttributes_.nxName = "signInThrough";
				nxTempSpriteAttributes_.nxSprite = this;
				nxTempSpriteAttributes_.setY(90.0);
				if (signInThrough == null)
				{
					signInThroughTempSprite_ = new SignInThrough();
					tempSprites.put("signInThrough", signInThroughTempSprite_);
					addChildAt(signInThroughTempSprite_, nxObjectAddIndex++);
				}
				else
				{
					signInThroughTempSprite_ = signInThrough;
					signInThrough._reinitializeVariables(true);
					tempSprites.put("signInThrough", signInThrough);
					addChildAt(signInThrough, nxObjectAddIndex++);
				}
				signInThrough = signInThroughTempSprite_;
				nxTempGridLayout2_.addItem(signInThroughTempSprite_);
				break;
			}
			// Tall form layout: the same children as case 0, with the backgrounds scaled and the
			// three panels stacked in a column.
			case 1:
			{
				okButton = null;
				continueButton = null;
				nxTempImageAttributes_ = new ImageAttributes();
				nxTempImageAttributes_.nxSprite = this;
				// Scale 0.67 by 1.5 fits the wide background to the tall entries: if it fills 600
				// by 400, this gives about 402 by 600, matching the 400 by 600 size pair.
				nxTempImageAttributes_.setScaleX(0.67);
				nxTempImageAttributes_.setScaleY(1.5);
				nxTempImageAttributes_.setScreenAdjust(51);
				addChildAt(new SignInBackground(), nxObjectAddIndex++);
				nxTempImageAttributes2_ = new ImageAttributes();
				nxTempImageAttributes2_.nxSprite = this;
				nxTempImageAttributes2_.setY(72.0);
				nxTempImageAttributes2_.setScaleX(0.67);
				nxTempImageAttributes2_.setScreenAdjust(19);
				addChildAt(new SignInBackgroundTop(), nxObjectAddIndex++);
				nxTempGridLayout_ = new GridLayout();
				nxTempGridLayout_._set_positionsAreBeforeScreenAdjust(true);
				nxTempGridLayout_._set_x(30.0);
				nxTempGridLayout_._set_y(30.0);
				// Width and item x shrink from 540 to 340 for the narrower layout.
				nxTempGridLayout_._set_width(340.0);
				nxTempGridLayout_._set_itemXs(NumArray._newArray(new double[]{340.0}));
				nxTempGridLayout_._set_rightToLeftDictionaryLanguage("a");
				nxTempSpriteAttributes_ = new SpriteAttributes();
				nxTempSpriteAttributes_.nxName = "closeButton";
				nxTempSpriteAttributes_.nxSprite = this;
				nxTempSpriteAttributes_.setX(570.0);
				nxTempSpriteAttributes_.setY(30.0);
				nxTempSpriteAttributes_.setScreenAdjust(6);
				nxTempSpriteAttributes_.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
				nxTempSpriteAttributes_.setIsButton(true);
				if (closeButton == null)
				{
					closeButtonTempSprite_ = new CloseButton();
					tempSprites.put("closeButton", closeButtonTempSprite_);
					addChildAt(closeButtonTempSprite_, nxObjectAddIndex++);
				}
				else
				{
					closeButtonTempSprite_ = closeButton;
					closeButton._reinitializeVariables(true);
					tempSprites.put("closeButton", closeButton);
					addChildAt(closeButton, nxObjectAddIndex++);
				}
				closeButton = closeButtonTempSprite_;
				nxTempGridLayout_.addItem(closeButtonTempSprite_);
				nxTempTextAttributes_ = new TextAttributes();
				nxTempTextAttributes_.nxSprite = this;
				nxTempTextAttributes_.setX(200.0);
				nxTempTextAttributes_.setY(36.0);
				nxTempTextAttributes_.setScreenAdjust(2);
				Array nxTempOutlineEffectList2_ = new Array<>();
				nxTempOutlineEffectList2_.push(new OutlineEffect(0x4C000000, 0.0, 90.0, 2.0, false));
				nxTempTextAttributes_.outlineEffects = nxTempOutlineEffectList2_;
				nxTempTextAttributes_.setAlign(3);
				nxTempTextAttributes_.setValign(6);
				nxTempTextAttributes_.rightToLeftDictionaryLanguage = "a";
				nxTempTextFormat_ = new TextFormat();
				nxTempTextFormat_.font = new NGCasualBlack(false, false);
				nxTempTextFormat_.size = 32.0;
				nxTempTextFormat_.color = 0xFFFFFFFF;
				nxTempTextFormat_.align = 3;
				nxTempTextFormat_.letterSpacing = 0.0;
				nxTempTextFormat_.lineSpacing = 2.0;
				nxTempTextAttributes_.append(Dictionary.getEntry("leaderboardSignIn"), nxTempTextFormat_);
				addChildAt(new Text(), nxObjectAddIndex++);
				// A column instead of a row: item y values 0, 145 and 270 from y 220 at x 200,
				// with width 0.
				nxTempGridLayout2_ = new GridLayout();
				nxTempGridLayout2_._set_positionsAreBeforeScreenAdjust(true);
				nxTempGridLayout2_._set_x(200.0);
				nxTempGridLayout2_._set_y(220.0);
				nxTempGridLayout2_._set_width(0.0);
				nxTempGridLayout2_._set_itemYs(NumArray._newArray(new double[]{0.0,145.0,270.0}));
				nxTempGridLayout2_._set_rightToLeftDictionaryLanguage("a");
				nxTempSpriteAttributes_ = new SpriteAttributes();
				nxTempSpriteAttributes_.nxName = "form";
				nxTempSpriteAttributes_.nxSprite = this;
				nxTempSpriteAttributes_.setX(150.0);
				nxTempSpriteAttributes_.setY(110.0);
				if (form == null)
				{
					formTempSprite_ = new SignInForm();
					tempSprites.put("form", formTempSprite_);
					addChildAt(formTempSprite_, nxObjectAddIndex++);
				}
				else
				{
					formTempSprite_ = form;
					form._reinitializeVariables(true);
					tempSprites.put("form", form);
					addChildAt(form, nxObjectAddIndex++);
				}
				form = formTempSprite_;
				nxTempGridLayout2_.addItem(formTempSprite_);
				nxTempTextAttributes_ = new TextAttributes();
				nxTempTextAttributes_.nxName = "orText";
				nxTempTextAttributes_.nxSprite = this;
				nxTempTextAttributes_.setY(74.0);
				nxTempTextAttributes_.setAlign(3);
				nxTempTextAttributes_.setValign(6);
				nxTempTextAttributes_.rightToLeftDictionaryLanguage = "a";
				nxTempTextFormat_ = new TextFormat();
				nxTempTextFormat_.font = new NGCasualBlack(false, false);
				nxTempTextFormat_.size = 24.0;
				nxTempTextFormat_.color = 0xFF004D84;
				nxTempTextFormat_.align = 3;
				nxTempTextFormat_.letterSpacing = 0.0;
				nxTempTextFormat_.lineSpacing = 2.0;
				nxTempTextAttributes_.append(Dictionary.getEntry("leaderboardOr"), nxTempTextFormat_);
				if (orText == null)
				{
					orTextTempSprite_ = new Text();
					tempSprites.put("orText", orTextTempSprite_);
					addChildAt(orTextTempSprite_, nxObjectAddIndex++);
				}
				else
				{
					orTextTempSprite_ = orText;
					orText._reinitializeVariables(true);
					tempSprites.put("orText", orText);
					addChildAt(orText, nxObjectAddIndex++);
				}
				orText = orTextTempSprite_;
				nxTempGridLayout2_.addItem(orTextTempSprite_);
				nxTempSpriteAttributes_ = new SpriteAttributes();
				nxTempSpriteAttributes_.nxName = "signInThrough";
				nxTempSpriteAttributes_.nxSprite = this;
				nxTempSpriteAttributes_.setY(90.0);
				if (signInThrough == null)
				{
					signInThroughTempSprite_ = new SignInThrough();
					tempSprites.put("signInThrough", signInThroughTempSprite_);
					addChildAt(signInThroughTempSprite_, nxObjectAddIndex++);
				}
				else
				{
					signInThroughTempSprite_ = signInThrough;
					signInThrough._reinitializeVariables(true);
					tempSprites.put("signInThrough", signInThrough);
					addChildAt(signInThrough, nxObjectAddIndex++);
				}
				signInThrough = signInThroughTempSprite_;
				nxTempGridLayout2_.addItem(signInThroughTempSprite_);
				break;
			}
			// Wide signing-in screen. Every named child field is set to null, and no close button
			// is added, so the panel cannot be closed from here while a request runs.
			case 2:
			{
				form = null;
				closeButton = null;
				orText = null;
				okButton = null;
				signInThrough = null;
				continueButton = null;
				nxTempImageAttributes_ = new ImageAttributes();
				nxTempImageAttributes_.nxSprite = this;
				nxTempImageAttributes_.setScreenAdjust(51);
				addChildAt(new SignInBackground(), nxObjectAddIndex++);
				nxTempTextAttributes_ = new TextAttributes();
				nxTempTextAttributes_.nxSprite = this;
				nxTempTextAttributes_.setX(300.0);
				nxTempTextAttributes_.setY(180.0);
				// The message is limited to 400 by 60 through max width and height, with overflow
				// 8 and shrinkWidth turned on.
				nxTempTextAttributes_.setMaxWidth(400.0);
				nxTempTextAttributes_.setMaxHeight(60.0);
				nxTempTextAttributes_.setAlign(3);
				nxTempTextAttributes_.setValign(6);
				nxTempTextAttributes_.setOverflow(8);
				nxTempTextAttributes_.setShrinkWidth(true);
				nxTempTextAttributes_.rightToLeftDictionaryLanguage = "a";
				nxTempTextFormat_ = new TextFormat();
				nxTempTextFormat_.font = new NGCasualBlack(false, false);
				nxTempTextFormat_.size = 24.0;
				nxTempTextFormat_.color = 0xFF004D84;
				nxTempTextFormat_.align = 3;
				nxTempTextFormat_.letterSpacing = 0.0;
				nxTempTextFormat_.lineSpacing = 2.0;
				nxTempTextAttributes_.append(Dictionary.getEntry("leaderboardSigningIn"), nxTempTextFormat_);
				addChildAt(new Text(), nxObjectAddIndex++);
				nxTempSpriteAttributes_ = new SpriteAttributes();
				nxTempSpriteAttributes_.nxSprite = this;
				nxTempSpriteAttributes_.setX(300.0);
				nxTempSpriteAttributes_.setY(240.0);
				// LoadingBar has no name, so neither a field nor tempSprites refers to it.
				addChildAt(new LoadingBar(), nxObjectAddIndex++);
				break;
			}
			// Tall signing-in screen: the same content at x 200, with the text at y 280 and the
			// bar at 340.
			case 3:
			{
				form = null;
				closeButton = null;
				orText = null;
				okButton = null;
				signInThrough = null;
				continueButton = null;
				nxTempImageAttributes_ = new ImageAttributes();
				nxTempImageAttributes_.nxSprite = this;
				nxTempImageAttributes_.setScaleX(0.67);
				nxTempImageAttributes_.setScaleY(1.5);
				nxTempImageAttributes_.setScreenAdjust(51);
				addChildAt(new SignInBackground(), nxObjectAddIndex++);
				nxTempTextAttributes_ = new TextAttributes();
				nxTempTextAttributes_.nxSprite = this;
				nxTempTextAttributes_.setX(200.0);
				nxTempTextAttributes_.setY(280.0);
				nxTempTextAttributes_.setMaxWidth(380.0);
				nxTempTextAttributes_.setMaxHeight(60.0);
				nxTempTextAttributes_.setAlign(3);
				nxTempTextAttributes_.setValign(6);
				nxTempTextAttributes_.setOverflow(8);
				nxTempTextAttributes_.setShrinkWidth(true);
				nxTempTextAttributes_.rightToLeftDictionaryLanguage = "a";
				nxTempTextFormat_ = new TextFormat();
				nxTempTextFormat_.font = new NGCasualBlack(false, false);
				nxTempTextFormat_.size = 24.0;
				nxTempTextFormat_.color = 0xFF004D84;
				nxTempTextFormat_.align = 3;
				nxTempTextFormat_.letterSpacing = 0.0;
				nxTempTextFormat_.lineSpacing = 2.0;
				nxTempTextAttributes_.append(Dictionary.getEntry("leaderboardSigningIn"), nxTempTextFormat_);
				addChildAt(new Text(), nxObjectAddIndex++);
				nxTempSpriteAttributes_ = new SpriteAttributes();
				nxTempSpriteAttributes_.nxSprite = this;
				nxTempSpriteAttributes_.setX(200.0);
				nxTempSpriteAttributes_.setY(340.0);
				addChildAt(new LoadingBar(), nxObjectAddIndex++);
				break;
			}
			// Wide Continue screen, shown by startSocialLogin. continueButton is not cleared here,
			// so an existing button would be reused; okButton and all form children are cleared.
			case 4:
			{
				form = null;
				closeButton = null;
				orText = null;
				okButton = null;
				signInThrough = null;
				nxTempImageAttributes_ = new ImageAttributes();
				nxTempImageAttributes_.nxSprite = this;
				nxTempImageAttributes_.setScreenAdjust(51);
				addChildAt(new SignInBackground(), nxObjectAddIndex++);
				nxTempTextAttributes_ = new TextAttributes();
				nxTempTextAttributes_.nxSprite = this;
				nxTempTextAttributes_.setX(300.0);
				nxTempTextAttributes_.setY(180.0);
				nxTempTextAttributes_.setMaxWidth(400.0);
				nxTempTextAttributes_.setMaxHeight(60.0);
				nxTempTextAttributes_.setAlign(3);
				nxTempTextAttributes_.setValign(6);
				nxTempTextAttributes_.setOverflow(8);
				nxTempTextAttributes_.setShrinkWidth(true);
				nxTempTextAttributes_.rightToLeftDictionaryLanguage = "a";
				nxTempTextFormat_ = new TextFormat();
				nxTempTextFormat_.font = new NGCasualBlack(false, false);
				nxTempTextFormat_.size = 24.0;
				nxTempTextFormat_.color = 0xFF004D84;
				nxTempTextFormat_.align = 3;
				nxTempTextFormat_.letterSpacing = 0.0;
				nxTempTextFormat_.lineSpacing = 2.0;
				// Prompt text from leaderboardClickContinueText, above the continue button at 300,
				// 260.
				nxTempTextAttributes_.append(Dictionary.getEntry("leaderboardClickContinueText"), nxTempTextFormat_);
				addChildAt(new Text(), nxObjectAddIndex++);
				nxTempSpriteAttributes_ = new SpriteAttributes();
				nxTempSpriteAttributes_.nxName = "continueButton";
				nxTempSpriteAttributes_.nxSprite = this;
				nxTempSpriteAttributes_.setX(300.0);
				nxTempSpriteAttributes_.setY(260.0);
				nxTempSpriteAttributes_.setIsButton(true);
				ContinueButton continueButtonTempSprite_ = null;
				// startSocialLogin adds its listener to the object assigned in this step.
				if (continueButton == null)
				{
					continueButtonTempSprite_ = new ContinueButton();
					tempSprites.put("continueButton", continueButtonTempSprite_);
					addChildAt(continueButtonTempSprite_, nxObjectAddIndex++);
				}
				else
				{
					continueButtonTempSprite_ = continueButton;
					continueButton._reinitializeVariables(true);
					tempSprites.put("continueButton", continueButton);
					addChildAt(continueButton, nxObjectAddIndex++);
				}
				continueButton = continueButtonTempSprite_;
				break;
			}
			// Tall Continue screen, with the button at 200, 360.
			case 5:
			{
				form = null;
				closeButton = null;
				orText = null;
				okButton = null;
				signInThrough = null;
				nxTempImageAttributes_ = new ImageAttributes();
				nxTempImageAttributes_.nxSprite = this;
				nxTempImageAttributes_.setScaleX(0.67);
				nxTempImageAttributes_.setScaleY(1.5);
				nxTempImageAttributes_.setScreenAdjust(51);
				addChildAt(new SignInBackground(), nxObjectAddIndex++);
				nxTempTextAttributes_ = new TextAttributes();
				nxTempTextAttributes_.nxSprite = this;
				nxTempTextAttributes_.setX(200.0);
				nxTempTextAttributes_.setY(280.0);
				nxTempTextAttributes_.setMaxWidth(380.0);
				nxTempTextAttributes_.setMaxHeight(60.0);
				nxTempTextAttributes_.setAlign(3);
				nxTempTextAttributes_.setValign(6);
				nxTempTextAttributes_.setOverflow(8);
				nxTempTextAttributes_.setShrinkWidth(true);
				nxTempTextAttributes_.rightToLeftDictionaryLanguage = "a";
				nxTempTextFormat_ = new TextFormat();
				nxTempTextFormat_.font = new NGCasualBlack(false, false);
				nxTempTextFormat_.size = 24.0;
				nxTempTextFormat_.color = 0xFF004D84;
				nxTempTextFormat_.align = 3;
				nxTempTextFormat_.letterSpacing = 0.0;
				nxTempTextFormat_.lineSpacing = 2.0;
				nxTempTextAttributes_.append(Dictionary.getEntry("leaderboardClickContinueText"), nxTempTextFormat_);
				addChildAt(new Text(), nxObjectAddIndex++);
				nxTempSpriteAttributes_ = new SpriteAttributes();
				nxTempSpriteAttributes_.nxName = "continueButton";
				nxTempSpriteAttributes_.nxSprite = this;
				nxTempSpriteAttributes_.setX(200.0);
				nxTempSpriteAttributes_.setY(360.0);
				nxTempSpriteAttributes_.setIsButton(true);
				ContinueButton continueButtonTempSprite_ = null;
				if (continueButton == null)
				{
					continueButtonTempSprite_ = new ContinueButton();
					tempSprites.put("continueButton", continueButtonTempSprite_);
					addChildAt(continueButtonTempSprite_, nxObjectAddIndex++);
				}
				else
				{
					continueButtonTempSprite_ = continueButton;
					continueButton._reinitializeVariables(true);
					tempSprites.put("continueButton", continueButton);
					addChildAt(continueButton, nxObjectAddIndex++);
				}
				continueButton = continueButtonTempSprite_;
				break;
			}
			// Cases 6 to 11 are the checking screens for checkingFacebook, checkingTwitter and
			// checkingGoogle. Each clears every named child and shows a message and a loading bar
			// like the signing-in screen.
			case 6:
			{
				form = null;
				closeButton = null;
				orText = null;
				okButton = null;
				signInThrough = null;
				continueButton = null;
				nxTempImageAttributes_ = new ImageAttributes();
				nxTempImageAttributes_.nxSprite = this;
				nxTempImageAttributes_.setScreenAdjust(51);
				addChildAt(new SignInBackground(), nxObjectAddIndex++);
				nxTempTextAttributes_ = new TextAttributes();
				nxTempTextAttributes_.nxSprite = this;
				nxTempTextAttributes_.setX(300.0);
				nxTempTextAttributes_.setY(180.0);
				nxTempTextAttributes_.setMaxWidth(400.0);
				nxTempTextAttributes_.setMaxHeight(60.0);
				nxTempTextAttributes_.setAlign(3);
				nxTempTextAttributes_.setValign(6);
				nxTempTextAttributes_.setOverflow(8);
				nxTempTextAttributes_.setShrinkWidth(true);
				nxTempTextAttributes_.rightToLeftDictionaryLanguage = "a";
				nxTempTextFormat_ = new TextFormat();
				nxTempTextFormat_.font = new NGCasualBlack(false, false);
				nxTempTextFormat_.size = 24.0;
				nxTempTextFormat_.color = 0xFF004D84;
				nxTempTextFormat_.align = 3;
				nxTempTextFormat_.letterSpacing = 0.0;
				nxTempTextFormat_.lineSpacing = 2.0;
				nxTempTextAttributes_.append(Dictionary.getEntry("leaderboardCheckingFacebook"), nxTempTextFormat_);
				addChildAt(new Text(), nxObjectAddIndex++);
				nxTempSpriteAttributes_ = new SpriteAttributes();
				nxTempSpriteAttributes_.nxSprite = this;
				nxTempSpriteAttributes_.setX(300.0);
				nxTempSpriteAttributes_.setY(240.0);
				addChildAt(new LoadingBar(), nxObjectAddIndex++);
				break;
			}
			// Tall checkingFacebook layout.
			case 7:
			{
				form = null;
				closeButton = null;
				orText = null;
				okButton = null;
				signInThrough = null;
				continueButton = null;
				nxTempImageAttributes_ = new ImageAttributes();
				nxTempImageAttributes_.nxSprite = this;
				nxTempImageAttributes_.setScaleX(0.67);
				nxTempImageAttributes_.setScaleY(1.5);
				nxTempImageAttributes_.setScreenAdjust(51);
				addChildAt(new SignInBackground(), nxObjectAddIndex++);
				nxTempTextAttributes_ = new TextAttributes();
				nxTempTextAttributes_.nxSprite = this;
				nxTempTextAttributes_.setX(200.0);
				nxTempTextAttributes_.setY(280.0);
				nxTempTextAttributes_.setMaxWidth(380.0);
				nxTempTextAttributes_.setMaxHeight(60.0);
				nxTempTextAttributes_.setAlign(3);
				nxTempTextAttributes_.setValign(6);
				nxTempTextAttributes_.setOverflow(8);
				nxTempTextAttributes_.setShrinkWidth(true);
				nxTempTextAttributes_.rightToLeftDictionaryLanguage = "a";
				nxTempTextFormat_ = new TextFormat();
				nxTempTextFormat_.font = new NGCasualBlack(false, false);
				nxTempTextFormat_.size = 24.0;
				nxTempTextFormat_.color = 0xFF004D84;
				nxTempTextFormat_.align = 3;
				nxTempTextFormat_.letterSpacing = 0.0;
				nxTempTextFormat_.lineSpacing = 2.0;
				nxTempTextAttributes_.append(Dictionary.getEntry("leaderboardCheckingFacebook"), nxTempTextFormat_);
				addChildAt(new Text(), nxObjectAddIndex++);
				nxTempSpriteAttributes_ = new SpriteAttributes();
				nxTempSpriteAttributes_.nxSprite = this;
				nxTempSpriteAttributes_.setX(200.0);
				nxTempSpriteAttributes_.setY(340.0);
				addChildAt(new LoadingBar(), nxObjectAddIndex++);
				break;
			}
			// Wide checkingTwitter layout, using key leaderboardCheckingTwitter.
			case 8:
			{
				form = null;
				closeButton = null;
				orText = null;
				okButton = null;
				signInThrough = null;
				continueButton = null;
				nxTempImageAttributes_ = new ImageAttributes();
				nxTempImageAttributes_.nxSprite = this;
				nxTempImageAttributes_.setScreenAdjust(51);
				addChildAt(new SignInBackground(), nxObjectAddIndex++);
				nxTempTextAttributes_ = new TextAttributes();
				nxTempTextAttributes_.nxSprite = this;
				nxTempTextAttributes_.setX(300.0);
				nxTempTextAttributes_.setY(180.0);
				nxTempTextAttributes_.setMaxWidth(400.0);
				nxTempTextAttributes_.setMaxHeight(60.0);
				nxTempTextAttributes_.setAlign(3);
				nxTempTextAttributes_.setValign(6);
				nxTempTextAttributes_.setOverflow(8);
				nxTempTextAttributes_.setShrinkWidth(true);
				nxTempTextAttributes_.rightToLeftDictionaryLanguage = "a";
				nxTempTextFormat_ = new TextFormat();
				nxTempTextFormat_.font = new NGCasualBlack(false, false);
				nxTempTextFormat_.size = 24.0;
				nxTempTextFormat_.color = 0xFF004D84;
				nxTempTextFormat_.align = 3;
				nxTempTextFormat_.letterSpacing = 0.0;
				nxTempTextFormat_.lineSpacing = 2.0;
				nxTempTextAttributes_.append(Dictionary.getEntry("leaderboardCheckingTwitter"), nxTempTextFormat_);
				addChildAt(new Text(), nxObjectAddIndex++);
				nxTempSpriteAttributes_ = new SpriteAttributes();
				nxTempSpriteAttributes_.nxSprite = this;
				nxTempSpriteAttributes_.setX(300.0);
				nxTempSpriteAttributes_.setY(240.0);
				addChildAt(new LoadingBar(), nxObjectAddIndex++);
				break;
			}
			// Tall checkingTwitter layout.
			case 9:
			{
				form = null;
				closeButton = null;
				orText = null;
				okButton = null;
				signInThrough = null;
				continueButton = null;
				nxTempImageAttributes_ = new ImageAttributes();
				nxTempImageAttributes_.nxSprite = this;
				nxTempImageAttributes_.setScaleX(0.67);
				nxTempImageAttributes_.setScaleY(1.5);
				nxTempImageAttributes_.setScreenAdjust(51);
				addChildAt(new SignInBackground(), nxObjectAddIndex++);
				nxTempTextAttributes_ = new TextAttributes();
				nxTempTextAttributes_.nxSprite = this;
				nxTempTextAttributes_.setX(200.0);
				nxTempTextAttributes_.setY(280.0);
				nxTempTextAttributes_.setMaxWidth(380.0);
				nxTempTextAttributes_.setMaxHeight(60.0);
				nxTempTextAttributes_.setAlign(3);
				nxTempTextAttributes_.setValign(6);
				nxTempTextAttributes_.setOverflow(8);
				nxTempTextAttributes_.setShrinkWidth(true);
				nxTempTextAttributes_.rightToLeftDictionaryLanguage = "a";
				nxTempTextFormat_ = new TextFormat();
				nxTempTextFormat_.font = new NGCasualBlack(false, false);
				nxTempTextFormat_.size = 24.0;
				nxTempTextFormat_.color = 0xFF004D84;
				nxTempTextFormat_.align = 3;
				nxTempTextFormat_.letterSpacing = 0.0;
				nxTempTextFormat_.lineSpacing = 2.0;
				nxTempTextAttributes_.append(Dictionary.getEntry("leaderboardCheckingTwitter"), nxTempTextFormat_);
				addChildAt(new Text(), nxObjectAddIndex++);
				nxTempSpriteAttributes_ = new SpriteAttributes();
				nxTempSpriteAttributes_.nxSprite = this;
				nxTempSpriteAttributes_.setX(200.0);
				nxTempSpriteAttributes_.setY(340.0);
				addChildAt(new LoadingBar(), nxObjectAddIndex++);
				break;
			}
			// Wide checkingGoogle layout.
			case 10:
			{
				form = null;
				closeButton = null;
				orText = null;
				okButton = null;
				signInThrough = null;
				continueButton = null;
				nxTempImageAttributes_ = new ImageAttributes();
				nxTempImageAttributes_.nxSprite = this;
				nxTempImageAttributes_.setScreenAdjust(51);
				addChildAt(new SignInBackground(), nxObjectAddIndex++);
				nxTempTextAttributes_ = new TextAttributes();
				nxTempTextAttributes_.nxSprite = this;
				nxTempTextAttributes_.setX(300.0);
				nxTempTextAttributes_.setY(180.0);
				nxTempTextAttributes_.setMaxWidth(400.0);
				nxTempTextAttributes_.setMaxHeight(60.0);
				nxTempTextAttributes_.setAlign(3);
				nxTempTextAttributes_.setValign(6);
				nxTempTextAttributes_.setOverflow(8);
				nxTempTextAttributes_.setShrinkWidth(true);
				nxTempTextAttributes_.rightToLeftDictionaryLanguage = "a";
				nxTempTextFormat_ = new TextFormat();
				nxTempTextFormat_.font = new NGCasualBlack(false, false);
				nxTempTextFormat_.size = 24.0;
				nxTempTextFormat_.color = 0xFF004D84;
				nxTempTextFormat_.align = 3;
				nxTempTextFormat_.letterSpacing = 0.0;
				nxTempTextFormat_.lineSpacing = 2.0;
				nxTempTextAttributes_.append(Dictionary.getEntry("leaderboardCheckingGoogle"), nxTempTextFormat_);
				addChildAt(new Text(), nxObjectAddIndex++);
				nxTempSpriteAttributes_ = new SpriteAttributes();
				nxTempSpriteAttributes_.nxSprite = this;
				nxTempSpriteAttributes_.setX(300.0);
				nxTempSpriteAttributes_.setY(240.0);
				addChildAt(new LoadingBar(), nxObjectAddIndex++);
				break;
			}
			// Tall checkingGoogle layout.
			case 11:
			{
				form = null;
				closeButton = null;
				orText = null;
				okButton = null;
				signInThrough = null;
				continueButton = null;
				nxTempImageAttributes_ = new ImageAttributes();
				nxTempImageAttributes_.nxSprite = this;
				nxTempImageAttributes_.setScaleX(0.67);
				nxTempImageAttributes_.setScaleY(1.5);
				nxTempImageAttributes_.setScreenAdjust(51);
				addChildAt(new SignInBackground(), nxObjectAddIndex++);
				nxTempTextAttributes_ = new TextAttributes();
				nxTempTextAttributes_.nxSprite = this;
				nxTempTextAttributes_.setX(200.0);
				nxTempTextAttributes_.setY(280.0);
				nxTempTextAttributes_.setMaxWidth(380.0);
				nxTempTextAttributes_.setMaxHeight(60.0);
				nxTempTextAttributes_.setAlign(3);
				nxTempTextAttributes_.setValign(6);
				nxTempTextAttributes_.setOverflow(8);
				nxTempTextAttributes_.setShrinkWidth(true);
				nxTempTextAttributes_.rightToLeftDictionaryLanguage = "a";
				nxTempTextFormat_ = new TextFormat();
				nxTempTextFormat_.font = new NGCasualBlack(false, false);
				nxTempTextFormat_.size = 24.0;
				nxTempTextFormat_.color = 0xFF004D84;
				nxTempTextFormat_.align = 3;
				nxTempTextFormat_.letterSpacing = 0.0;
				nxTempTextFormat_.lineSpacing = 2.0;
				nxTempTextAttributes_.append(Dictionary.getEntry("leaderboardCheckingGoogle"), nxTempTextFormat_);
				addChildAt(new Text(), nxObjectAddIndex++);
				nxTempSpriteAttributes_ = new SpriteAttributes();
				nxTempSpriteAttributes_.nxSprite = this;
				nxTempSpriteAttributes_.setX(200.0);
				nxTempSpriteAttributes_.setY(340.0);
				addChildAt(new LoadingBar(), nxObjectAddIndex++);
				break;
			}
			// Cases 12 to 17 are the failed screens for facebookFailed, twitterFailed and
			// googleFailed. okButton is kept rather than cleared, and okButtonClicked returns to
			// the form.
			case 12:
			{
				form = null;
				closeButton = null;
				orText = null;
				signInThrough = null;
				continueButton = null;
				nxTempImageAttributes_ = new ImageAttributes();
				nxTempImageAttributes_.nxSprite = this;
				nxTempImageAttributes_.setScreenAdjust(51);
				addChildAt(new SignInBackground(), nxObjectAddIndex++);
				nxTempTextAttributes_ = new TextAttributes();
				nxTempTextAttributes_.nxSprite = this;
				nxTempTextAttributes_.setX(300.0);
				nxTempTextAttributes_.setY(180.0);
				nxTempTextAttributes_.setMaxWidth(400.0);
				nxTempTextAttributes_.setMaxHeight(60.0);
				nxTempTextAttributes_.setAlign(3);
				nxTempTextAttributes_.setValign(6);
				nxTempTextAttributes_.setOverflow(8);
				nxTempTextAttributes_.setShrinkWidth(true);
				nxTempTextAttributes_.rightToLeftDictionaryLanguage = "a";
				nxTempTextFormat_ = new TextFormat();
				nxTempTextFormat_.font = new NGCasualBlack(false, false);
				nxTempTextFormat_.size = 24.0;
				nxTempTextFormat_.color = 0xFF004D84;
				nxTempTextFormat_.align = 3;
				nxTempTextFormat_.letterSpacing = 0.0;
				nxTempTextFormat_.lineSpacing = 2.0;
				nxTempTextAttributes_.append(Dictionary.getEntry("leaderboardFacebookFailed"), nxTempTextFormat_);
				nxTempTextFormat_ = new TextFormat();
				nxTempTextFormat_.font = new NGCasualBlack(false, false);
				nxTempTextFormat_.size = 24.0;
				nxTempTextFormat_.color = 0xFF004D84;
				nxTempTextFormat_.align = 3;
				nxTempTextFormat_.letterSpacing = 0.0;
				nxTempTextFormat_.lineSpacing = 2.0;
				// The message is three runs with the same format: the provider's failure text, a
				// line break, then leaderboardTryAgain, giving two lines inside the 400 by 60 box.
				nxTempTextAttributes_.append("\n", nxTempTextFormat_);
				nxTempTextFormat_ = new TextFormat();
				nxTempTextFormat_.font = new NGCasualBlack(false, false);
				nxTempTextFormat_.size = 24.0;
				nxTempTextFormat_.color = 0xFF004D84;
				nxTempTextFormat_.align = 3;
				nxTempTextFormat_.letterSpacing = 0.0;
				nxTempTextFormat_.lineSpacing = 2.0;
				nxTempTextAttributes_.append(Dictionary.getEntry("leaderboardTryAgain"), nxTempTextFormat_);
				addChildAt(new Text(), nxObjectAddIndex++);
				nxTempSpriteAttributes_ = new SpriteAttributes();
				nxTempSpriteAttributes_.nxName = "okButton";
				nxTempSpriteAttributes_.nxSprite = this;
				nxTempSpriteAttributes_.setX(300.0);
				nxTempSpriteAttributes_.setY(260.0);
				nxTempSpriteAttributes_.setIsButton(true);
				OKButton okButtonTempSprite_ = null;
				// checkSocialLoginFailed adds the OK listener to this button after the state
				// switch.
				if (okButton == null)
				{
					okButtonTempSprite_ = new OKButton();
					tempSprites.put("okButton", okButtonTempSprite_);
					addChildAt(okButtonTempSprite_, nxObjectAddIndex++);
				}
				else
				{
					okButtonTempSprite_ = okButton;
					okButton._reinitializeVariables(true);
					tempSprites.put("okButton", okButton);
					addChildAt(okButton, nxObjectAddIndex++);
				}
				okButton = okButtonTempSprite_;
				break;
			}
			// Tall facebookFailed layout, with OK at 200, 360.
			case 13:
			{
				form = null;
				closeButton = null;
				orText = null;
				signInThrough = null;
				continueButton = null;
				nxTempImageAttributes_ = new ImageAttributes();
				nxTempImageAttributes_.nxSprite = this;
				nxTempImageAttributes_.setScaleX(0.67);
				nxTempImageAttributes_.setScaleY(1.5);
				nxTempImageAttributes_.setScreenAdjust(51);
				addChildAt(new SignInBackground(), nxObjectAddIndex++);
				nxTempTextAttributes_ = new TextAttributes();
				nxTempTextAttributes_.nxSprite = this;
				nxTempTextAttributes_.setX(200.0);
				nxTempTextAttributes_.setY(280.0);
				nxTempTextAttributes_.setMaxWidth(380.0);
				nxTempTextAttributes_.setMaxHeight(60.0);
				nxTempTextAttributes_.setAlign(3);
				nxTempTextAttributes_.setValign(6);
				nxTempTextAttributes_.setOverflow(8);
				nxTempTextAttributes_.setShrinkWidth(true);
				nxTempTextAttributes_.rightToLeftDictionaryLanguage = "a";
				nxTempTextFormat_ = new TextFormat();
				nxTempTextFormat_.font = new NGCasualBlack(false, false);
				nxTempTextFormat_.size = 24.0;
				nxTempTextFormat_.color = 0xFF004D84;
				nxTempTextFormat_.align = 3;
				nxTempTextFormat_.letterSpacing = 0.0;
				nxTempTextFormat_.lineSpacing = 2.0;
				nxTempTextAttributes_.append(Dictionary.getEntry("leaderboardFacebookFailed"), nxTempTextFormat_);
				nxTempTextFormat_ = new TextFormat();
				nxTempTextFormat_.font = new NGCasualBlack(false, false);
				nxTempTextFormat_.size = 24.0;
				nxTempTextFormat_.color = 0xFF004D84;
				nxTempTextFormat_.align = 3;
				nxTempTextFormat_.letterSpacing = 0.0;
				nxTempTextFormat_.lineSpacing = 2.0;
				nxTempTextAttributes_.append("\n", nxTempTextFormat_);
				nxTempTextFormat_ = new TextFormat();
				nxTempTextFormat_.font = new NGCasualBlack(false, false);
				nxTempTextFormat_.size = 24.0;
				nxTempTextFormat_.color = 0xFF004D84;
				nxTempTextFormat_.align = 3;
				nxTempTextFormat_.letterSpacing = 0.0;
				nxTempTextFormat_.lineSpacing = 2.0;
				nxTempTextAttributes_.append(Dictionary.getEntry("leaderboardTryAgain"), nxTempTextFormat_);
				addChildAt(new Text(), nxObjectAddIndex++);
				nxTempSpriteAttributes_ = new SpriteAttributes();
				nxTempSpriteAttributes_.nxName = "okButton";
				nxTempSpriteAttributes_.nxSprite = this;
				nxTempSpriteAttributes_.setX(200.0);
				nxTempSpriteAttributes_.setY(360.0);
				nxTempSpriteAttributes_.setIsButton(true);
				OKButton okButtonTempSprite_ = null;
				if (okButton == null)
				{
					okButtonTempSprite_ = new OKButton();
					tempSprites.put("okButton", okButtonTempSprite_);
					addChildAt(okButtonTempSprite_, nxObjectAddIndex++);
				}
				else
				{
					okButtonTempSprite_ = okButton;
					okButton._reinitializeVariables(true);
					tempSprites.put("okButton", okButton);
					addChildAt(okButton, nxObjectAddIndex++);
				}
				okButton = okButtonTempSprite_;
				break;
			}
			// Wide twitterFailed layout.
			case 14:
			{
				form = null;
				closeButton = null;
				orText = null;
				signInThrough = null;
				continueButton = null;
				nxTempImageAttributes_ = new ImageAttributes();
				nxTempImageAttributes_.nxSprite = this;
				nxTempImageAttributes_.setScreenAdjust(51);
				addChildAt(new SignInBackground(), nxObjectAddIndex++);
				nxTempTextAttributes_ = new TextAttributes();
				nxTempTextAttributes_.nxSprite = this;
				nxTempTextAttributes_.setX(300.0);
				nxTempTextAttributes_.setY(180.0);
				nxTempTextAttributes_.setMaxWidth(400.0);
				nxTempTextAttributes_.setMaxHeight(60.0);
				nxTempTextAttributes_.setAlign(3);
				nxTempTextAttributes_.setValign(6);
				nxTempTextAttributes_.setOverflow(8);
				nxTempTextAttributes_.setShrinkWidth(true);
				nxTempTextAttributes_.rightToLeftDictionaryLanguage = "a";
				nxTempTextFormat_ = new TextFormat();
				nxTempTextFormat_.font = new NGCasualBlack(false, false);
				nxTempTextFormat_.size = 24.0;
				nxTempTextFormat_.color = 0xFF004D84;
				nxTempTextFormat_.align = 3;
				nxTempTextFormat_.letterSpacing = 0.0;
				nxTempTextFormat_.lineSpacing = 2.0;
				nxTempTextAttributes_.append(Dictionary.getEntry("leaderboardTwitterFailed"), nxTempTextFormat_);
				nxTempTextFormat_ = new TextFormat();
				nxTempTextFormat_.font = new NGCasualBlack(false, false);
				nxTempTextFormat_.size = 24.0;
				nxTempTextFormat_.color = 0xFF004D84;
				nxTempTextFormat_.align = 3;
				nxTempTextFormat_.letterSpacing = 0.0;
				nxTempTextFormat_.lineSpacing = 2.0;
				nxTempTextAttributes_.append("\n", nxTempTextFormat_);
				nxTempTextFormat_ = new TextFormat();
				nxTempTextFormat_.font = new NGCasualBlack(false, false);
				nxTempTextFormat_.size = 24.0;
				nxTempTextFormat_.color = 0xFF004D84;
				nxTempTextFormat_.align = 3;
				nxTempTextFormat_.letterSpacing = 0.0;
				nxTempTextFormat_.lineSpacing = 2.0;
				nxTempTextAttributes_.append(Dictionary.getEntry("leaderboardTryAgain"), nxTempTextFormat_);
				addChildAt(new Text(), nxObjectAddIndex++);
				nxTempSpriteAttributes_ = new SpriteAttributes();
				nxTempSpriteAttributes_.nxName = "okButton";
				nxTempSpriteAttributes_.nxSprite = this;
				nxTempSpriteAttributes_.setX(300.0);
				nxTempSpriteAttributes_.setY(260.0);
				nxTempSpriteAttributes_.setIsButton(true);
				OKButton okButtonTempSprite_ = null;
				if (okButton == null)
				{
					okButtonTempSprite_ = new OKButton();
					tempSprites.put("okButton", okButtonTempSprite_);
					addChildAt(okButtonTempSprite_, nxObjectAddIndex++);
				}
				else
				{
					okButtonTempSprite_ = okButton;
					okButton._reinitializeVariables(true);
					tempSprites.put("okButton", okButton);
					addChildAt(okButton, nxObjectAddIndex++);
				}
				okButton = okButtonTempSprite_;
				break;
			}
			// Tall twitterFailed layout.
			case 15:
			{
				form = null;
				closeButton = null;
				orText = null;
				signInThrough = null;
				continueButton = null;
				nxTempImageAttributes_ = new ImageAttributes();
				nxTempImageAttributes_.nxSprite = this;
				nxTempImageAttributes_.setScaleX(0.67);
				nxTempImageAttributes_.setScaleY(1.5);
				nxTempImageAttributes_.setScreenAdjust(51);
				addChildAt(new SignInBackground(), nxObjectAddIndex++);
				nxTempTextAttributes_ = new TextAttributes();
				nxTempTextAttributes_.nxSprite = this;
				nxTempTextAttributes_.setX(200.0);
				nxTempTextAttributes_.setY(280.0);
				nxTempTextAttributes_.setMaxWidth(380.0);
				nxTempTextAttributes_.setMaxHeight(60.0);
				nxTempTextAttributes_.setAlign(3);
				nxTempTextAttributes_.setValign(6);
				nxTempTextAttributes_.setOverflow(8);
				nxTempTextAttributes_.setShrinkWidth(true);
				nxTempTextAttributes_.rightToLeftDictionaryLanguage = "a";
				nxTempTextFormat_ = new TextFormat();
				nxTempTextFormat_.font = new NGCasualBlack(false, false);
				nxTempTextFormat_.size = 24.0;
				nxTempTextFormat_.color = 0xFF004D84;
				nxTempTextFormat_.align = 3;
				nxTempTextFormat_.letterSpacing = 0.0;
				nxTempTextFormat_.lineSpacing = 2.0;
				nxTempTextAttributes_.append(Dictionary.getEntry("leaderboardTwitterFailed"), nxTempTextFormat_);
				nxTempTextFormat_ = new TextFormat();
				nxTempTextFormat_.font = new NGCasualBlack(false, false);
				nxTempTextFormat_.size = 24.0;
				nxTempTextFormat_.color = 0xFF004D84;
				nxTempTextFormat_.align = 3;
				nxTempTextFormat_.letterSpacing = 0.0;
				nxTempTextFormat_.lineSpacing = 2.0;
				nxTempTextAttributes_.append("\n", nxTempTextFormat_);
				nxTempTextFormat_ = new TextFormat();
				nxTempTextFormat_.font = new NGCasualBlack(false, false);
				nxTempTextFormat_.size = 24.0;
				nxTempTextFormat_.color = 0xFF004D84;
				nxTempTextFormat_.align = 3;
				nxTempTextFormat_.letterSpacing = 0.0;
				nxTempTextFormat_.lineSpacing = 2.0;
				nxTempTextAttributes_.append(Dictionary.getEntry("leaderboardTryAgain"), nxTempTextFormat_);
				addChildAt(new Text(), nxObjectAddIndex++);
				nxTempSpriteAttributes_ = new SpriteAttributes();
				nxTempSpriteAttributes_.nxName = "okButton";
				nxTempSpriteAttributes_.nxSprite = this;
				nxTempSpriteAttributes_.setX(200.0);
				nxTempSpriteAttributes_.setY(360.0);
				nxTempSpriteAttributes_.setIsButton(true);
				OKButton okButtonTempSprite_ = null;
				if (okButton == null)
				{
					okButtonTempSprite_ = new OKButton();
					tempSprites.put("okButton", okButtonTempSprite_);
					addChildAt(okButtonTempSprite_, nxObjectAddIndex++);
				}
				else
				{
					okButtonTempSprite_ = okButton;
					okButton._reinitializeVariables(true);
					tempSprites.put("okButton", okButton);
					addChildAt(okButton, nxObjectAddIndex++);
				}
				okButton = okButtonTempSprite_;
				break;
			}
			// Wide googleFailed layout.
			case 16:
			{
				form = null;
				closeButton = null;
				orText = null;
				signInThrough = null;
				continueButton = null;
				nxTempImageAttributes_ = new ImageAttributes();
				nxTempImageAttributes_.nxSprite = this;
				nxTempImageAttributes_.setScreenAdjust(51);
				addChildAt(new SignInBackground(), nxObjectAddIndex++);
				nxTempTextAttributes_ = new TextAttributes();
				nxTempTextAttributes_.nxSprite = this;
				nxTempTextAttributes_.setX(300.0);
				nxTempTextAttributes_.setY(180.0);
				nxTempTextAttributes_.setMaxWidth(400.0);
				nxTempTextAttributes_.setMaxHeight(60.0);
				nxTempTextAttributes_.setAlign(3);
				nxTempTextAttributes_.setValign(6);
				nxTempTextAttributes_.setOverflow(8);
				nxTempTextAttributes_.setShrinkWidth(true);
				nxTempTextAttributes_.rightToLeftDictionaryLanguage = "a";
				nxTempTextFormat_ = new TextFormat();
				nxTempTextFormat_.font = new NGCasualBlack(false, false);
				nxTempTextFormat_.size = 24.0;
				nxTempTextFormat_.color = 0xFF004D84;
				nxTempTextFormat_.align = 3;
				nxTempTextFormat_.letterSpacing = 0.0;
				nxTempTextFormat_.lineSpacing = 2.0;
				nxTempTextAttributes_.append(Dictionary.getEntry("leaderboardGoogleFailed"), nxTempTextFormat_);
				nxTempTextFormat_ = new TextFormat();
				nxTempTextFormat_.font = new NGCasualBlack(false, false);
				nxTempTextFormat_.size = 24.0;
				nxTempTextFormat_.color = 0xFF004D84;
				nxTempTextFormat_.align = 3;
				nxTempTextFormat_.letterSpacing = 0.0;
				nxTempTextFormat_.lineSpacing = 2.0;
				nxTempTextAttributes_.append("\n", nxTempTextFormat_);
				nxTempTextFormat_ = new TextFormat();
				nxTempTextFormat_.font = new NGCasualBlack(false, false);
				nxTempTextFormat_.size = 24.0;
				nxTempTextFormat_.color = 0xFF004D84;
				nxTempTextFormat_.align = 3;
				nxTempTextFormat_.letterSpacing = 0.0;
				nxTempTextFormat_.lineSpacing = 2.0;
				nxTempTextAttributes_.append(Dictionary.getEntry("leaderboardTryAgain"), nxTempTextFormat_);
				addChildAt(new Text(), nxObjectAddIndex++);
				nxTempSpriteAttributes_ = new SpriteAttributes();
				nxTempSpriteAttributes_.nxName = "okButton";
				nxTempSpriteAttributes_.nxSprite = this;
				nxTempSpriteAttributes_.setX(300.0);
				nxTempSpriteAttributes_.setY(260.0);
				nxTempSpriteAttributes_.setIsButton(true);
				OKButton okButtonTempSprite_ = null;
				if (okButton == null)
				{
					okButtonTempSprite_ = new OKButton();
					tempSprites.put("okButton", okButtonTempSprite_);
					addChildAt(okButtonTempSprite_, nxObjectAddIndex++);
				}
				else
				{
					okButtonTempSprite_ = okButton;
					okButton._reinitializeVariables(true);
					tempSprites.put("okButton", okButton);
					addChildAt(okButton, nxObjectAddIndex++);
				}
				okButton = okButtonTempSprite_;
				break;
			}
			// Tall googleFailed layout.
			case 17:
			{
				form = null;
				closeButton = null;
				orText = null;
				signInThrough = null;
				continueButton = null;
				nxTempImageAttributes_ = new ImageAttributes();
				nxTempImageAttributes_.nxSprite = this;
				nxTempImageAttributes_.setScaleX(0.67);
				nxTempImageAttributes_.setScaleY(1.5);
				nxTempImageAttributes_.setScreenAdjust(51);
				addChildAt(new SignInBackground(), nxObjectAddIndex++);
				nxTempTextAttributes_ = new TextAttributes();
				nxTempTextAttributes_.nxSprite = this;
				nxTempTextAttributes_.setX(200.0);
				nxTempTextAttributes_.setY(280.0);
				nxTempTextAttributes_.setMaxWidth(380.0);
				nxTempTextAttributes_.setMaxHeight(60.0);
				nxTempTextAttributes_.setAlign(3);
				nxTempTextAttributes_.setValign(6);
				nxTempTextAttributes_.setOverflow(8);
				nxTempTextAttributes_.setShrinkWidth(true);
				nxTempTextAttributes_.rightToLeftDictionaryLanguage = "a";
				nxTempTextFormat_ = new TextFormat();
				nxTempTextFormat_.font = new NGCasualBlack(false, false);
				nxTempTextFormat_.size = 24.0;
				nxTempTextFormat_.color = 0xFF004D84;
				nxTempTextFormat_.align = 3;
				nxTempTextFormat_.letterSpacing = 0.0;
				nxTempTextFormat_.lineSpacing = 2.0;
				nxTempTextAttributes_.append(Dictionary.getEntry("leaderboardGoogleFailed"), nxTempTextFormat_);
				nxTempTextFormat_ = new TextFormat();
				nxTempTextFormat_.font = new NGCasualBlack(false, false);
				nxTempTextFormat_.size = 24.0;
				nxTempTextFormat_.color = 0xFF004D84;
				nxTempTextFormat_.align = 3;
				nxTempTextFormat_.letterSpacing = 0.0;
				nxTempTextFormat_.lineSpacing = 2.0;
				nxTempTextAttributes_.append("\n", nxTempTextFormat_);
				nxTempTextFormat_ = new TextFormat();
				nxTempTextFormat_.font = new NGCasualBlack(false, false);
				nxTempTextFormat_.size = 24.0;
				nxTempTextFormat_.color = 0xFF004D84;
				nxTempTextFormat_.align = 3;
				nxTempTextFormat_.letterSpacing = 0.0;
				nxTempTextFormat_.lineSpacing = 2.0;
				nxTempTextAttributes_.append(Dictionary.getEntry("leaderboardTryAgain"), nxTempTextFormat_);
				addChildAt(new Text(), nxObjectAddIndex++);
				nxTempSpriteAttributes_ = new SpriteAttributes();
				nxTempSpriteAttributes_.nxName = "okButton";
				nxTempSpriteAttributes_.nxSprite = this;
				nxTempSpriteAttributes_.setX(200.0);
				nxTempSpriteAttributes_.setY(360.0);
				nxTempSpriteAttributes_.setIsButton(true);
				OKButton okButtonTempSprite_ = null;
				if (okButton == null)
				{
					okButtonTempSprite_ = new OKButton();
					tempSprites.put("okButton", okButtonTempSprite_);
					addChildAt(okButtonTempSprite_, nxObjectAddIndex++);
				}
				else
				{
					okButtonTempSprite_ = okButton;
					okButton._reinitializeVariables(true);
					tempSprites.put("okButton", okButton);
					addChildAt(okButton, nxObjectAddIndex++);
				}
				okButton = okButtonTempSprite_;
				break;
			}
		}
		// Remove children left over from the previous state
		while (_get_noOfChildren() > nxObjectAddIndex)
		{
			// Deleting the last child on each pass trims the list back to this state's count. For
			// example, the wide form adds seven children and the signing-in screen three, so after
			// a switch from form to signingIn the loop removes children until three remain.
			ObjectHelper.deleteObject(getChildAt(_get_noOfChildren() - 1));
		}
		// Replaces the name map with the one built above, so it lists only the named children of
		// the current state.
		_nxDisplayObjects = tempSprites;
	}

}
