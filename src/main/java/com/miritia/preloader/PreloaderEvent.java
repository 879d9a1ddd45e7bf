/*
 * Event raised by Preloader. The type is one of the constants below, and stage carries a stage
 * index for STAGECOMPLETE and is 0 otherwise.
 */
package com.miritia.preloader;

import bririvia.core.Event;

public class PreloaderEvent extends Event {
	
	public static final int COMPLETE = 1;
	public static final int STAGECOMPLETE = 2;
	public static final int FAILED = 3;
	public static final int LOADLOGOCOMPLETE = 4;
	public int stage;
	
	public PreloaderEvent(int type) throws Exception {
		this(type, 0);
	}
	
	public PreloaderEvent(int type, int stage) throws Exception {
		super(type);
		this.stage = stage;
	}
}
