/*
 * Displays a picture fetched over HTTP in one of three states: loading (a background and a ring of
 * animated dots), noPicture (a background and a placeholder image) and picture. startLoadPicture
 * records the URL as current and looks it up in a cache shared by every instance. On a hit the
 * picture is shown at once; on a miss a request is sent, either directly or when a timer fires.
 * The completion handler copies the image into a bitmap, caches it and shows it only if that URL
 * is still current, while any of the failure events switches to noPicture. showPicture scales the
 * bitmap to fit the bounds measured in the loading state.
 */
package com.miritia.leaderboard;

import bririvia.core.Hashtable;

public class Picture extends bririvia.display.Sprite
{
	// Static properties
	private static Hashtable<bririvia.display.BitmapData> bitmapDataByPictureURLs;

	// Properties
	private String pictureURL;
	/**
	 * Id returned by startTimer in the timer path of startLoadPicture, which stopLoadPicture
	 * passes to stopTimer. It is only written on that path and never reset after the timer fires
	 * or is stopped.
	 */
	private int loadPictureTimerID;

	// Constructor
	public Picture() throws Exception
	{
	}

	// Public functions
	public void startLoadPicture(String url) throws Exception
	{
		// Delegates with useTimer true, so an uncached URL is fetched only after the
		// Config.TABLE_ITEMLOADPICTUREWAIT wait.
		startLoadPicture(url, true);
	}

	/**
	 * Stores url as the current URL before anything else, so a response for an earlier URL that
	 * arrives later is cached but not shown. A null or empty url changes only the stored URL: no
	 * state switch happens and no request is sent.
	 */
	public void startLoadPicture(String url, boolean useTimer) throws Exception
	{
		bririvia.display.BitmapData data = null;
		pictureURL = url;
		if (pictureURL != null && !bririvia.language.String.equals(pictureURL, ""))
		{
			// A cache hit skips the network entirely. The cache stays null until the first
			// successful download by any instance.
			data = (bitmapDataByPictureURLs == null) ? null : (bitmapDataByPictureURLs._get(pictureURL));
			if (data != null)
			{
				showPicture(data);
			}
			else if (useTimer)
			{
				// The timer reaches loadPicture through _function_loadPicture, and loadPicture
				// reads pictureURL when it runs, so the URL fetched is whatever is current at that
				// moment, not necessarily this url.
				loadPictureTimerID = startTimer(_function_loadPicture, Config.TABLE_ITEMLOADPICTUREWAIT);
			}
			else
			{
				// With useTimer false the request goes out immediately and no timer id is stored.
				loadPicture();
			}
		}
	}

	public void stopLoadPicture() throws Exception
	{
		// Only the pending timer is cancelled. Once loadPicture has sent a request, nothing here
		// holds it, so its handlers still run when it finishes.
		stopTimer(loadPictureTimerID);
	}

	public void showNoPicture() throws Exception
	{
		// State index 1 shows the background and the placeholder image, with no dots.
		_set_stateName("noPicture");
	}

	// Private functions
	private void loadPicture() throws Exception
	{
		// Entry point for callers that have no timer event. The overload below never reads its
		// event argument.
		loadPicture(null);
	}

	/**
	 * Fetches pictureURL as it stands at this call, using a new request object each time. Event
	 * type 4 goes to the completion handler, and types 1, 2 and 3 all go to the failure handler.
	 */
	private void loadPicture(bririvia.display.TimerEvent event) throws Exception
	{
		bririvia.net.HttpRequest request = null;
		request = new bririvia.net.HttpRequest();
		request.setGet(pictureURL, null, false, 1);
		bririvia.language.EventListenerInfo.addEventListener(request, new bririvia.core.Class(bririvia.net.HttpEvent.class), 4, _function_onLoadPictureCompleted);
		bririvia.language.EventListenerInfo.addEventListener(request, new bririvia.core.Class(bririvia.net.HttpEvent.class), 1, _function_onLoadPictureFailed);
		bririvia.language.EventListenerInfo.addEventListener(request, new bririvia.core.Class(bririvia.net.HttpEvent.class), 2, _function_onLoadPictureFailed);
		bririvia.language.EventListenerInfo.addEventListener(request, new bririvia.core.Class(bririvia.net.HttpEvent.class), 3, _function_onLoadPictureFailed);
		// The listeners are registered first so they are in place whenever the request raises its
		// events.
		request.send();
	}

	private void onLoadPictureCompleted(bririvia.net.HttpEvent event) throws Exception
	{
		// The key comes from the response's own request rather than from pictureURL, so the cache
		// entry matches what was actually fetched even if pictureURL has changed since.
		String url = event._get_response()._get_request()._get_url();
		bririvia.display.Image image = event._get_response().getContentAsImage();
		bririvia.display.BitmapData data = null;
		// The bitmap takes the image's width and height cast to int, and image.paint copies the
		// pixels into it. The cache then holds this bitmap rather than the response.
		data = new bririvia.display.BitmapData((int)image._get_width(), (int)image._get_height());
		image.paint(data);
		if (bitmapDataByPictureURLs == null)
		{
			// Created lazily on the first successful load; the field is static, so every Picture
			// shares it.
			bitmapDataByPictureURLs = new Hashtable<bririvia.display.BitmapData>();
		}
		// The entry is keyed by the URL the request was sent for, and the picture is shown only if
		// that URL is still current. Failures are never cached, so a later call for the same URL
		// downloads it again.
		bitmapDataByPictureURLs._set(url, data);
		if (bririvia.language.String.equals(url, pictureURL))
		{
			showPicture(data);
		}
	}

	/**
	 * Wraps the bitmap in a new Drawing, scales it uniformly to fit the current bounds, centres
	 * it, then switches to the picture state and adds the drawing as a child.
	 */
	private void showPicture(bririvia.display.BitmapData data) throws Exception
	{
		bririvia.display.Drawing drawing = null;
		bririvia.math.Rectangle bounds = null;
		double scale = 0;
		drawing = new bririvia.display.Drawing();
		drawing.drawBitmap(data);
		// Bounds are measured from the loading state's children, before the switch to the picture
		// state.
		_set_stateName("loading");
		bounds = getBounds();
		// For a uniform fit the smaller ratio wins, so neither side overflows the bounds. Example:
		// with 50 x 50 bounds and a 100 x 200 bitmap, min(50/100, 50/200) = min(0.5, 0.25) = 0.25.
		scale = Math.min(bounds._get_width() / data._get_width(), bounds._get_height() / data._get_height());
		drawing._set_scaleX(scale);
		drawing._set_scaleY(scale);
		// Each offset is half the space left over in that axis, taken from the drawing's width or
		// height multiplied by scale.
		drawing._set_x((bounds._get_width() - (drawing._get_width() * scale)) / 2);
		drawing._set_y((bounds._get_height() - (drawing._get_height() * scale)) / 2);
		// The drawing is added only after this switch. State index 2 builds no children, and its
		// cleanup loop deletes whatever the sprite holds at that point.
		_set_stateName("picture");
		addChild(drawing);
	}

	private void onLoadPictureFailed(bririvia.net.HttpEvent event) throws Exception
	{
		// All three failure event types end here, and the event itself is ignored.
		showNoPicture();
	}

	// Other objects
	public bririvia.language.Function _function_startLoadPicture = new bririvia.language.Function(this)
	{
		@Override
		public Object call(Object... parameters) throws Exception
		{
			// Picks the overload by argument count; any other count does nothing and returns null.
			// A second argument must be a Boolean.
			switch (parameters.length)
			{
				case 1:
					startLoadPicture((String)parameters[0]);
					break;
				case 2:
					startLoadPicture((String)parameters[0], ((Boolean)parameters[1]).booleanValue());
					break;
			}
			return null;
		}
	};
	/**
	 * Callable form of stopLoadPicture; any arguments are ignored.
	 */
	public bririvia.language.Function _function_stopLoadPicture = new bririvia.language.Function(this)
	{
		@Override
		public Object call(Object... parameters) throws Exception
		{
			stopLoadPicture();
			return null;
		}
	};
	public bririvia.language.Function _function_showNoPicture = new bririvia.language.Function(this)
	{
		@Override
		public Object call(Object... parameters) throws Exception
		{
			showNoPicture();
			return null;
		}
	};
	/**
	 * Passed to startTimer by startLoadPicture. It accepts zero or one argument, and a non-null
	 * single argument must be a TimerEvent or the cast throws.
	 */
	public bririvia.language.Function _function_loadPicture = new bririvia.language.Function(this)
	{
		@Override
		public Object call(Object... parameters) throws Exception
		{
			switch (parameters.length)
			{
				case 0:
					loadPicture();
					break;
				case 1:
					loadPicture((bririvia.display.TimerEvent)parameters[0]);
					break;
			}
			return null;
		}
	};
	/**
	 * Registered for event type 4 in loadPicture; the first argument must be the HttpEvent.
	 */
	public bririvia.language.Function _function_onLoadPictureCompleted = new bririvia.language.Function(this)
	{
		@Override
		public Object call(Object... parameters) throws Exception
		{
			onLoadPictureCompleted((bririvia.net.HttpEvent)(parameters[0]));
			return null;
		}
	};
	/**
	 * Callable form of showPicture; the first argument must be a BitmapData.
	 */
	public bririvia.language.Function _function_showPicture = new bririvia.language.Function(this)
	{
		@Override
		public Object call(Object... parameters) throws Exception
		{
			showPicture((bririvia.display.BitmapData)(parameters[0]));
			return null;
		}
	};
	/**
	 * Shared by event types 1, 2 and 3 in loadPicture.
	 */
	public bririvia.language.Function _function_onLoadPictureFailed = new bririvia.language.Function(this)
	{
		@Override
		public Object call(Object... parameters) throws Exception
		{
			onLoadPictureFailed((bririvia.net.HttpEvent)(parameters[0]));
			return null;
		}
	};
	@Override
	protected void _initializeStateInfos()
	{
		// Declares the three states. Their indexes 0, 1 and 2 select the cases of
		// _showStateContentByIndex, and their names are the ones passed to _set_stateName
		// elsewhere in this class.
		_stateInfos = new bririvia.display.StateInfo[] {new bririvia.display.StateInfo(0, "loading", -1, -1, -1, null), new bririvia.display.StateInfo(1, "noPicture", -1, -1, -1, null), new bririvia.display.StateInfo(2, "picture", -1, -1, -1, null)	};
		_totalStates = 3;
	}

	@Override
	protected void _showStateContentByIndex(int NX_STATEINDEX) throws Exception
	{
		// Each case inserts new children from index 0 upward. That pushes the previous state's
		// children past childIndex, where the loop at the end deletes them, so every state switch
		// replaces the children with fresh instances.
		java.util.HashMap nxDisplayObjects = new java.util.HashMap();
		int childIndex = 0;
		switch (NX_STATEINDEX)
		{
			case 0:
				{
					//##### nxVarIndex -1 | var background
					bririvia.display.ImageAttributes background;
					background = new bririvia.display.ImageAttributes();

					background.nxSprite = this;
					// The background goes in at index 0 of the loading state, ahead of the dots.
					addChildAt(new com.miritia.leaderboard.images.PictureBackground(), childIndex++);

					//##### nxVarIndex -1 | var dot0
					bririvia.display.SpriteAttributes dot0;
					// Twelve dots follow, dot0 to dot11, placed on a circle of radius 15 around
					// (25, 25): dot0 at the top (25, 10), dot3 at the right (40, 25), dot6 at the
					// bottom (25, 40) and dot9 at the left (10, 25).
					dot0 = new bririvia.display.SpriteAttributes();

					dot0.nxSprite = this;
					dot0.setX(25);
					dot0.setY(10);

					//##### nxVarIndex -1 | dot0 | var ag0
					bririvia.animation.AnimationGroup ag0;
					ag0 = new bririvia.animation.AnimationGroup(0);
					ag0.autoTranslateStart = true;
					ag0.repeatCount = -1;

					//##### nxVarIndex -1 | dot0 | ag0 | var animation0
					bririvia.animation.ValuesAnimation animation0;
					animation0 = new bririvia.animation.ValuesAnimation(-4);
					// Each dot gets two animations that share the same value list and key-time
					// list, here key times 0, 500 and 1000. Only the ValuesAnimation constructor
					// argument differs between the two.
					animation0.addMulti(bririvia.language.NumArray._newArray(new double[] {0,-1,0}), bririvia.language.NumArray._newArray(new double[] {0d,500d,1000d}));
					ag0.add(animation0);

					//##### nxVarIndex -1 | dot0 | ag0 | var animation1
					bririvia.animation.ValuesAnimation animation1;
					animation1 = new bririvia.animation.ValuesAnimation(-5);
					animation1.addMulti(bririvia.language.NumArray._newArray(new double[] {0,-1,0}), bririvia.language.NumArray._newArray(new double[] {0d,500d,1000d}));
					ag0.add(animation1);

					dot0.animation = ag0;
					addChildAt(new PictureDot(), childIndex++);

					//##### nxVarIndex -1 | var dot1
					bririvia.display.SpriteAttributes dot1;
					dot1 = new bririvia.display.SpriteAttributes();

					dot1.nxSprite = this;
					dot1.setX(32.5);
					dot1.setY(12);
					dot1.setScaleX(0.84);
					// Start scales fall by about a sixth per dot, through 0.84, 0.67, 0.5, 0.34
					// and 0.17 to 0 at dot6, then rise again in the same steps through dot11.
					dot1.setScaleY(0.84);

					//##### nxVarIndex -1 | dot1 | var ag0
					bririvia.animation.AnimationGroup ag0_2;
					ag0_2 = new bririvia.animation.AnimationGroup(0);
					ag0_2.autoTranslateStart = true;
					ag0_2.repeatCount = -1;

					//##### nxVarIndex -1 | dot1 | ag0 | var animation0
					bririvia.animation.ValuesAnimation animation0_2;
					animation0_2 = new bririvia.animation.ValuesAnimation(-4);
					// For dots 1 to 5, the start scale plus the second value is 1 and plus the
					// third is 0; here 0.84 + 0.16 and 0.84 - 0.84. The middle key times move
					// about 83 later with each dot, one twelfth of the 1000 span.
					animation0_2.addMulti(bririvia.language.NumArray._newArray(new double[] {0,0.16,-0.84,0}), bririvia.language.NumArray._newArray(new double[] {0d,83d,583d,1000d}));
					ag0_2.add(animation0_2);

					//##### nxVarIndex -1 | dot1 | ag0 | var animation1
					bririvia.animation.ValuesAnimation animation1_2;
					animation1_2 = new bririvia.animation.ValuesAnimation(-5);
					animation1_2.addMulti(bririvia.language.NumArray._newArray(new double[] {0,0.16,-0.84,0}), bririvia.language.NumArray._newArray(new double[] {0d,83d,583d,1000d}));
					ag0_2.add(animation1_2);

					dot1.animation = ag0_2;
					addChildAt(new PictureDot(), childIndex++);

					//##### nxVarIndex -1 | var dot2
					bririvia.display.SpriteAttributes dot2;
					dot2 = new bririvia.display.SpriteAttributes();

					dot2.nxSprite = this;
					dot2.setX(38);
					dot2.setY(17.5);
					dot2.setScaleX(0.67);
					dot2.setScaleY(0.67);

					//##### nxVarIndex -1 | dot2 | var ag0
					bririvia.animation.AnimationGroup ag0_3;
					ag0_3 = new bririvia.animation.AnimationGroup(0);
					ag0_3.autoTranslateStart = true;
					ag0_3.repeatCount = -1;

					//##### nxVarIndex -1 | dot2 | ag0 | var animation0
					bririvia.animation.ValuesAnimation animation0_3;
					animation0_3 = new bririvia.animation.ValuesAnimation(-4);
					// One step after dot1: 0.67 + 0.33 and 0.67 - 0.67, with key times 167 and
					// 667.
					animation0_3.addMulti(bririvia.language.NumArray._newArray(new double[] {0,0.33,-0.67,0}), bririvia.language.NumArray._newArray(new double[] {0d,167d,667d,1000d}));
					ag0_3.add(animation0_3);

					//##### nxVarIndex -1 | dot2 | ag0 | var animation1
					bririvia.animation.ValuesAnimation animation1_3;
					animation1_3 = new bririvia.animation.ValuesAnimation(-5);
					animation1_3.addMulti(bririvia.language.NumArray._newArray(new double[] {0,0.33,-0.67,0}), bririvia.language.NumArray._newArray(new double[] {0d,167d,667d,1000d}));
					ag0_3.add(animation1_3);

					dot2.animation = ag0_3;
					addChildAt(new PictureDot(), childIndex++);

					//##### nxVarIndex -1 | var dot3
					bririvia.display.SpriteAttributes dot3;
					dot3 = new bririvia.display.SpriteAttributes();

					dot3.nxSprite = this;
					dot3.setX(40);
					dot3.setY(25);
					dot3.setScaleX(0.5);
					dot3.setScaleY(0.5);

					//##### nxVarIndex -1 | dot3 | var ag0
					bririvia.animation.AnimationGroup ag0_4;
					ag0_4 = new bririvia.animation.AnimationGroup(0);
					ag0_4.autoTranslateStart = true;
					ag0_4.repeatCount = -1;

					//##### nxVarIndex -1 | dot3 | ag0 | var animation0
					bririvia.animation.ValuesAnimation animation0_4;
					animation0_4 = new bririvia.animation.ValuesAnimation(-4);
					animation0_4.addMulti(bririvia.language.NumArray._newArray(new double[] {0,0.5,-0.5,0}), bririvia.language.NumArray._newArray(new double[] {0d,250d,750d,1000d}));
					ag0_4.add(animation0_4);

					//##### nxVarIndex -1 | dot3 | ag0 | var animation1
					bririvia.animation.ValuesAnimation animation1_4;
					animation1_4 = new bririvia.animation.ValuesAnimation(-5);
					animation1_4.addMulti(bririvia.language.NumArray._newArray(new double[] {0,0.5,-0.5,0}), bririvia.language.NumArray._newArray(new double[] {0d,250d,750d,1000d}));
					ag0_4.add(animation1_4);

					dot3.animation = ag0_4;
					addChildAt(new PictureDot(), childIndex++);

					//##### nxVarIndex -1 | var dot4
					bririvia.display.SpriteAttributes dot4;
					dot4 = new bririvia.display.SpriteAttributes();

					dot4.nxSprite = this;
					dot4.setX(38);
					dot4.setY(32.5);
					dot4.setScaleX(0.34);
					dot4.setScaleY(0.34);

					//##### nxVarIndex -1 | dot4 | var ag0
					bririvia.animation.AnimationGroup ag0_5;
					ag0_5 = new bririvia.animation.AnimationGroup(0);
					ag0_5.autoTranslateStart = true;
					ag0_5.repeatCount = -1;

					//##### nxVarIndex -1 | dot4 | ag0 | var animation0
					bririvia.animation.ValuesAnimation animation0_5;
					animation0_5 = new bririvia.animation.ValuesAnimation(-4);
					animation0_5.addMulti(bririvia.language.NumArray._newArray(new double[] {0,0.66,-0.34,0}), bririvia.language.NumArray._newArray(new double[] {0d,333d,833d,1000d}));
					ag0_5.add(animation0_5);

					//##### nxVarIndex -1 | dot4 | ag0 | var animation1
					bririvia.animation.ValuesAnimation animation1_5;
					animation1_5 = new bririvia.animation.ValuesAnimation(-5);
					animation1_5.addMulti(bririvia.language.NumArray._newArray(new double[] {0,0.66,-0.34,0}), bririvia.language.NumArray._newArray(new double[] {0d,333d,833d,1000d}));
					ag0_5.add(animation1_5);

					dot4.animation = ag0_5;
					addChildAt(new PictureDot(), childIndex++);

					//##### nxVarIndex -1 | var dot5
					bririvia.display.SpriteAttributes dot5;
					dot5 = new bririvia.display.SpriteAttributes();

					dot5.nxSprite = this;
					dot5.setX(32.5);
					dot5.setY(38);
					dot5.setScaleX(0.17);
					dot5.setScaleY(0.17);

					//##### nxVarIndex -1 | dot5 | var ag0
					bririvia.animation.AnimationGroup ag0_6;
					ag0_6 = new bririvia.animation.AnimationGroup(0);
					ag0_6.autoTranslateStart = true;
					ag0_6.repeatCount = -1;

					//##### nxVarIndex -1 | dot5 | ag0 | var animation0
					bririvia.animation.ValuesAnimation animation0_6;
					animation0_6 = new bririvia.animation.ValuesAnimation(-4);
					animation0_6.addMulti(bririvia.language.NumArray._newArray(new double[] {0,0.83,-0.17,0}), bririvia.language.NumArray._newArray(new double[] {0d,417d,917d,1000d}));
					ag0_6.add(animation0_6);

					//##### nxVarIndex -1 | dot5 | ag0 | var animation1
					bririvia.animation.ValuesAnimation animation1_6;
					animation1_6 = new bririvia.animation.ValuesAnimation(-5);
					animation1_6.addMulti(bririvia.language.NumArray._newArray(new double[] {0,0.83,-0.17,0}), bririvia.language.NumArray._newArray(new double[] {0d,417d,917d,1000d}));
					ag0_6.add(animation1_6);

					dot5.animation = ag0_6;
					addChildAt(new PictureDot(), childIndex++);

					//##### nxVarIndex -1 | var dot6
					bririvia.display.SpriteAttributes dot6;
					dot6 = new bririvia.display.SpriteAttributes();

					dot6.nxSprite = this;
					dot6.setX(25);
					dot6.setY(40);
					dot6.setScaleX(0);
					dot6.setScaleY(0);

					//##### nxVarIndex -1 | dot6 | var ag0
					bririvia.animation.AnimationGroup ag0_7;
					ag0_7 = new bririvia.animation.AnimationGroup(0);
					ag0_7.autoTranslateStart = true;
					ag0_7.repeatCount = -1;

					//##### nxVarIndex -1 | dot6 | ag0 | var animation0
					bririvia.animation.ValuesAnimation animation0_7;
					animation0_7 = new bririvia.animation.ValuesAnimation(-4);
					// dot6 mirrors dot0. It starts at scale 0, and its value list rises by 1 at
					// key time 500 where dot0's falls by 1.
					animation0_7.addMulti(bririvia.language.NumArray._newArray(new double[] {0,1,0}), bririvia.language.NumArray._newArray(new double[] {0d,500d,1000d}));
					ag0_7.add(animation0_7);

					//##### nxVarIndex -1 | dot6 | ag0 | var animation1
					bririvia.animation.ValuesAnimation animation1_7;
					animation1_7 = new bririvia.animation.ValuesAnimation(-5);
					animation1_7.addMulti(bririvia.language.NumArray._newArray(new double[] {0,1,0}), bririvia.language.NumArray._newArray(new double[] {0d,500d,1000d}));
					ag0_7.add(animation1_7);

					dot6.animation = ag0_7;
					addChildAt(new PictureDot(), childIndex++);

					//##### nxVarIndex -1 | var dot7
					bririvia.display.SpriteAttributes dot7;
					dot7 = new bririvia.display.SpriteAttributes();

					dot7.nxSprite = this;
					dot7.setX(17.5);
					dot7.setY(38);
					dot7.setScaleX(0.17);
					dot7.setScaleY(0.17);

					//##### nxVarIndex -1 | dot7 | var ag0
					bririvia.animation.AnimationGroup ag0_8;
					ag0_8 = new bririvia.animation.AnimationGroup(0);
					ag0_8.autoTranslateStart = true;
					ag0_8.repeatCount = -1;

					//##### nxVarIndex -1 | dot7 | ag0 | var animation0
					bririvia.animation.ValuesAnimation animation0_8;
					animation0_8 = new bririvia.animation.ValuesAnimation(-4);
					// From dot7 on, the key times restart at 83 and 583 and the signs flip. Here
					// 0.17 - 0.17 gives 0 at the earlier key time and 0.17 + 0.83 gives 1 at the
					// later one, the reverse of dot1.
					animation0_8.addMulti(bririvia.language.NumArray._newArray(new double[] {0,-0.17,0.83,0}), bririvia.language.NumArray._newArray(new double[] {0d,83d,583d,1000d}));
					ag0_8.add(animation0_8);

					//##### nxVarIndex -1 | dot7 | ag0 | var animation1
					bririvia.animation.ValuesAnimation animation1_8;
					animation1_8 = new bririvia.animation.ValuesAnimation(-5);
					animation1_8.addMulti(bririvia.language.NumArray._newArray(new double[] {0,-0.17,0.83,0}), bririvia.language.NumArray._newArray(new double[] {0d,83d,583d,1000d}));
					ag0_8.add(animation1_8);

					dot7.animation = ag0_8;
					addChildAt(new PictureDot(), childIndex++);

					//##### nxVarIndex -1 | var dot8
					bririvia.display.SpriteAttributes dot8;
					dot8 = new bririvia.display.SpriteAttributes();

					dot8.nxSprite = this;
					dot8.setX(12);
					dot8.setY(32.5);
					dot8.setScaleX(0.34);
					dot8.setScaleY(0.34);

					//##### nxVarIndex -1 | dot8 | var ag0
					bririvia.animation.AnimationGroup ag0_9;
					ag0_9 = new bririvia.animation.AnimationGroup(0);
					ag0_9.autoTranslateStart = true;
					ag0_9.repeatCount = -1;

					//##### nxVarIndex -1 | dot8 | ag0 | var animation0
					bririvia.animation.ValuesAnimation animation0_9;
					animation0_9 = new bririvia.animation.ValuesAnimation(-4);
					animation0_9.addMulti(bririvia.language.NumArray._newArray(new double[] {0,-0.34,0.66,0}), bririvia.language.NumArray._newArray(new double[] {0d,167d,667d,1000d}));
					ag0_9.add(animation0_9);

					//##### nxVarIndex -1 | dot8 | ag0 | var animation1
					bririvia.animation.ValuesAnimation animation1_9;
					animation1_9 = new bririvia.animation.ValuesAnimation(-5);
					animation1_9.addMulti(bririvia.language.NumArray._newArray(new double[] {0,-0.34,0.66,0}), bririvia.language.NumArray._newArray(new double[] {0d,167d,667d,1000d}));
					ag0_9.add(animation1_9);

					dot8.animation = ag0_9;
					addChildAt(new PictureDot(), childIndex++);

					//##### nxVarIndex -1 | var dot9
					bririvia.display.SpriteAttributes dot9;
					dot9 = new bririvia.display.SpriteAttributes();

					dot9.nxSprite = this;
					dot9.setX(10);
					dot9.setY(25);
					dot9.setScaleX(0.5);
					dot9.setScaleY(0.5);

					//##### nxVarIndex -1 | dot9 | var ag0
					bririvia.animation.AnimationGroup ag0_10;
					ag0_10 = new bririvia.animation.AnimationGroup(0);
					ag0_10.autoTranslateStart = true;
					ag0_10.repeatCount = -1;

					//##### nxVarIndex -1 | dot9 | ag0 | var animation0
					bririvia.animation.ValuesAnimation animation0_10;
					animation0_10 = new bririvia.animation.ValuesAnimation(-4);
					animation0_10.addMulti(bririvia.language.NumArray._newArray(new double[] {0,-0.5,0.5,0}), bririvia.language.NumArray._newArray(new double[] {0d,250d,750d,1000d}));
					ag0_10.add(animation0_10);

					//##### nxVarIndex -1 | dot9 | ag0 | var animation1
					bririvia.animation.ValuesAnimation animation1_10;
					animation1_10 = new bririvia.animation.ValuesAnimation(-5);
					animation1_10.addMulti(bririvia.language.NumArray._newArray(new double[] {0,-0.5,0.5,0}), bririvia.language.NumArray._newArray(new double[] {0d,250d,750d,1000d}));
					ag0_10.add(animation1_10);

					dot9.animation = ag0_10;
					addChildAt(new PictureDot(), childIndex++);

					//##### nxVarIndex -1 | var dot10
					bririvia.display.SpriteAttributes dot10;
					dot10 = new bririvia.display.SpriteAttributes();

					dot10.nxSprite = this;
					dot10.setX(12);
					dot10.setY(17.5);
					dot10.setScaleX(0.67);
					dot10.setScaleY(0.67);

					//##### nxVarIndex -1 | dot10 | var ag0
					bririvia.animation.AnimationGroup ag0_11;
					ag0_11 = new bririvia.animation.AnimationGroup(0);
					ag0_11.autoTranslateStart = true;
					ag0_11.repeatCount = -1;

					//##### nxVarIndex -1 | dot10 | ag0 | var animation0
					bririvia.animation.ValuesAnimation animation0_11;
					animation0_11 = new bririvia.animation.ValuesAnimation(-4);
					animation0_11.addMulti(bririvia.language.NumArray._newArray(new double[] {0,-0.67,0.33,0}), bririvia.language.NumArray._newArray(new double[] {0d,333d,833d,1000d}));
					ag0_11.add(animation0_11);

					//##### nxVarIndex -1 | dot10 | ag0 | var animation1
					bririvia.animation.ValuesAnimation animation1_11;
					animation1_11 = new bririvia.animation.ValuesAnimation(-5);
					animation1_11.addMulti(bririvia.language.NumArray._newArray(new double[] {0,-0.67,0.33,0}), bririvia.language.NumArray._newArray(new double[] {0d,333d,833d,1000d}));
					ag0_11.add(animation1_11);

					dot10.animation = ag0_11;
					addChildAt(new PictureDot(), childIndex++);

					//##### nxVarIndex -1 | var dot11
					bririvia.display.SpriteAttributes dot11;
					dot11 = new bririvia.display.SpriteAttributes();

					dot11.nxSprite = this;
					dot11.setX(17.5);
					dot11.setY(12);
					dot11.setScaleX(0.84);
					dot11.setScaleY(0.84);

					//##### nxVarIndex -1 | dot11 | var ag0
					bririvia.animation.AnimationGroup ag0_12;
					ag0_12 = new bririvia.animation.AnimationGroup(0);
					ag0_12.autoTranslateStart = true;
					ag0_12.repeatCount = -1;

					//##### nxVarIndex -1 | dot11 | ag0 | var animation0
					bririvia.animation.ValuesAnimation animation0_12;
					animation0_12 = new bririvia.animation.ValuesAnimation(-4);
					animation0_12.addMulti(bririvia.language.NumArray._newArray(new double[] {0,-0.84,0.16,0}), bririvia.language.NumArray._newArray(new double[] {0d,417d,917d,1000d}));
					ag0_12.add(animation0_12);

					//##### nxVarIndex -1 | dot11 | ag0 | var animation1
					bririvia.animation.ValuesAnimation animation1_12;
					animation1_12 = new bririvia.animation.ValuesAnimation(-5);
					animation1_12.addMulti(bririvia.language.NumArray._newArray(new double[] {0,-0.84,0.16,0}), bririvia.language.NumArray._newArray(new double[] {0d,417d,917d,1000d}));
					ag0_12.add(animation1_12);

					dot11.animation = ag0_12;
					// The loading state ends with thirteen children: the background and twelve
					// dots.
					addChildAt(new PictureDot(), childIndex++);
				}

				break;
			case 1:
				{
					//##### nxVarIndex -1 | var background
					bririvia.display.ImageAttributes background;
					background = new bririvia.display.ImageAttributes();

					background.nxSprite = this;
					// In the noPicture state the background sits at index 0 and the placeholder
					// image at index 1, with no dots.
					addChildAt(new com.miritia.leaderboard.images.PictureBackground(), childIndex++);

					//##### nxVarIndex -1 | var picture
					bririvia.display.ImageAttributes picture;
					picture = new bririvia.display.ImageAttributes();

					picture.nxSprite = this;
					addChildAt(new com.miritia.leaderboard.images.PicturePicture(), childIndex++);
				}

				break;
			case 2:
				{
				}

				// Adds no children, so the loop below deletes every child; showPicture adds its
				// drawing after switching here.
				break;
		}
		// Remove any children left over from the previous state
		for (;_get_noOfChildren() > childIndex;)
		{
			// Deletes from the end so the lower indexes stay in place. Example: switching from
			// loading to noPicture inserts 2 children ahead of the 13 old ones, and 13 deletions
			// leave the 2 new ones.
			bririvia.language.ObjectHelper.deleteObject(getChildAt(_get_noOfChildren() - 1));
		}
		// No case puts an entry in this map, so the stored map is empty in every state.
		_nxDisplayObjects = nxDisplayObjects;
	}
}
