/*
 * Holds optional sprite settings and records which of them were set. A stateIndex of -1 and a null
 * stateName mean unset, while isButton needs the isButton_defined flag because a boolean has no
 * spare value. The getInitial methods fall back to the default_ fields when a value is unset.
 */
package bririvia.display;

public class SpriteAttributes extends DisplayObjectAttributes
{
	public boolean isButton = false;
	/**
	 * A stateIndex of -1 cannot be requested explicitly, because it reads as unset.
	 */
	public int stateIndex = -1;
	public String stateName = null;
	public boolean default_isButton = false;
	public int default_stateIndex = 0;
	public String default_stateName = null;
	
	public boolean isButton_defined = false;
	
	public SpriteAttributes()
	{
		
	}
	
	public void setIsButton(boolean isButton)
	{
		this.isButton = isButton;
		isButton_defined = true;
	}
	
	public void setStateIndex(int stateIndex)
	{
		this.stateIndex = stateIndex;
	}
	
	public void setStateName(String stateName)
	{
		this.stateName = stateName;
	}
	
	public boolean getIsButtonIsDefined()
	{
		return this.isButton_defined;
	}
	
	public boolean getStateIndexIsDefined()
	{
		return this.stateIndex != -1;
	}
	
	public boolean getStateNameIsDefined()
	{
		return this.stateName != null;
	}
	
	public boolean getInitialIsButton()
	{
		return this.isButton_defined ? this.isButton : this.default_isButton;
	}
	
	public int getInitialStateIndex()
	{
		return this.stateIndex == -1 ? this.default_stateIndex : this.stateIndex;
	}
	
	public String getInitialStateName()
	{
		return this.stateName == null ? this.default_stateName : this.stateName;
	}
}
