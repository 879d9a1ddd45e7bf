/*
 * Describes one variant of a sprite state: its logical index, optional name, button mouse state,
 * and the screen size and dictionary language it targets. A width and height of -1 mark a
 * resolution-independent variant. Sprite uses the two methods to rank variants against the current
 * screen and language.
 */
package bririvia.display;

public class StateInfo
{
	public int index;
	public String name;
	public int mouseState;
	public int screenWidth;
	public int screenHeight;
	public String dictionaryLanguage;
	
	public StateInfo(int index, String name, int mouseState, int screenWidth, int screenHeight, String dictionaryLanguage)
	{
		this.index = index;
		this.name = name;
		this.mouseState = mouseState;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		this.dictionaryLanguage = dictionaryLanguage;
	}
	
	/**
	 * An exact match needs equal width, height and language, and a null current language never
	 * matches.
	 */
	public boolean getIsMostSuitable(int screenWidth, int screenHeight, String dictionaryLanguage)
	{
		if(this.screenWidth != screenWidth)
			{ return false; }
		
		if(this.screenHeight != screenHeight)
			{ return false; }
		
		if(dictionaryLanguage == null)
			{ return false; }
		
		return dictionaryLanguage.equals(this.dictionaryLanguage);
	}
	
	/**
	 * Ranking by example: at 800x600 with language "en", a variant at 800x600 with "de" beats one
	 * at -1x-1 with "en". A -1x-1 variant beats one sized 1024x768, and a variant with only one
	 * dimension set to -1 beats nothing it is compared with.
	 */
	public boolean getIsMoreSuitable(StateInfo stateInfo, int screenWidth, int screenHeight, String dictionaryLanguage)
	{
		// returns: "this" is more suitable then "stateInfo"
		
		if(this.screenWidth == screenWidth && this.screenHeight == screenHeight)
		{
			// "this" is matching
			
			if(stateInfo.screenWidth != screenWidth || stateInfo.screenHeight != screenHeight)
				{ return true; }
			
			// "stateinfo" is matching too
			// depends on language
			if(dictionaryLanguage == null)
				{ return false; }
			
			// Ties keep the other entry: if it already has the current language, this one cannot
			// beat it.
			if(dictionaryLanguage.equals(stateInfo.dictionaryLanguage))
				{ return false; }
			
			return dictionaryLanguage.equals(this.dictionaryLanguage);
		}
		else if(stateInfo.screenWidth == screenWidth && stateInfo.screenHeight == screenHeight)
		{
			// "stateInfo" is matching
			return false;
		}
		
		// "this" mismatches
		
		else if(this.screenWidth == -1 && this.screenHeight == -1)
		{
			// "this" is resolution independent
			
			if(stateInfo.screenWidth != -1 || stateInfo.screenHeight != -1)
				{ return true; }
			
			// "stateinfo" is resolution independent too
			// depends on language
			if(dictionaryLanguage == null)
				{ return false; }
			
			if(dictionaryLanguage.equals(stateInfo.dictionaryLanguage))
				{ return false; }
			
			return dictionaryLanguage.equals(this.dictionaryLanguage);
		}
		
		// "this" not matching
		
		return false;
	}
}
