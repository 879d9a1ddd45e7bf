/*
 * Lays copies of a display object out in a grid that covers a target rectangle, shifted by a
 * scroll offset. The children present at initialization become the sources. Each setter for source
 * bounds, tile bounds, tileX or tileY reruns _updateTiles. That method places the sources first,
 * then Mirror objects of the first source, which it creates and adds as needed, and hides whatever
 * is left over. Layout does nothing until tile bounds are set and at least one source exists.
 */
package bririvia.display;

import java.util.ArrayList;
import java.util.List;

import bririvia.math.Rectangle;

public class Tiles extends Sprite
{
  private Rectangle _sourceBounds;
  public Rectangle _get_sourceBounds() { return _sourceBounds; }
  /**
   * Stores a clone and relays the tiles out, but returns the argument rather than the stored
   * clone; a null argument fails at clone(), so the bounds cannot be cleared this way.
   */
  public Rectangle _set_sourceBounds(Rectangle value) {
    _sourceBounds = value.clone();
    _updateTiles();
    return value;
  }
  
  private Rectangle _tilesBounds;
  public Rectangle _get_tilesBounds() { return _tilesBounds; }
  public Rectangle _set_tilesBounds(Rectangle value) {
    _tilesBounds = value.clone();
    _updateTiles();
    return value;
  }
  
  private double _tileX;
  public double _get_tileX() { return _tileX; }
  public double _set_tileX(double value) {
    _tileX = value;
    _updateTiles();
    return value;
  }
  /**
   * Every compound-assignment helper goes through the setter, so each change triggers a full
   * relayout.
   */
  public double _addAssign_tileX(double value) { _set_tileX(_tileX + value); return _tileX; }
  public double _subtractAssign_tileX(double value) { _set_tileX(_tileX - value); return _tileX; }
  public double _multiplyAssign_tileX(double value) { _set_tileX(_tileX * value); return _tileX; }
  public double _divideAssign_tileX(double value) { _set_tileX(_tileX / value); return _tileX; }
  public double _modAssign_tileX(double value) { _set_tileX(_tileX % value); return _tileX; }
  public double _preIncrement_tileX() { _set_tileX(_tileX + 1); return _tileX; }
  /**
   * Returns the value from before the change, as a post-increment does.
   */
  public double _postIncrement_tileX() { double temp; temp = _tileX; _set_tileX(_tileX + 1); return temp; }
  public double _preDecrement_tileX() { _set_tileX(_tileX - 1); return _tileX; }
  public double _postDecrement_tileX() { double temp; temp = _tileX; _set_tileX(_tileX - 1); return temp; }
  
  private double _tileY;
  public double _get_tileY() { return _tileY; }
  public double _set_tileY(double value) {
    _tileY = value;
    _updateTiles();
    return value;
  }
  public double _addAssign_tileY(double value) { _set_tileY(_tileY + value); return _tileY; }
  public double _subtractAssign_tileY(double value) { _set_tileY(_tileY - value); return _tileY; }
  public double _multiplyAssign_tileY(double value) { _set_tileY(_tileY * value); return _tileY; }
  public double _divideAssign_tileY(double value) { _set_tileY(_tileY / value); return _tileY; }
  public double _modAssign_tileY(double value) { _set_tileY(_tileY % value); return _tileY; }
  public double _preIncrement_tileY() { _set_tileY(_tileY + 1); return _tileY; }
  public double _postIncrement_tileY() { double temp; temp = _tileY; _set_tileY(_tileY + 1); return temp; }
  public double _preDecrement_tileY() { _set_tileY(_tileY - 1); return _tileY; }
  public double _postDecrement_tileY() { double temp; temp = _tileY; _set_tileY(_tileY - 1); return temp; }
  
  private List<DisplayObject> _sources;
  private List<Mirror> _sourceMirrors;
  
  private void _updateTiles() {
    if (_tilesBounds == null) { return; }
    if (_sources.size() == 0) { return; }
    
    Rectangle sourceBounds;
    // Without explicit source bounds, each update uses the current bounds of the first source.
    if (_sourceBounds != null) { sourceBounds = _sourceBounds; }
    else { sourceBounds = _sources.get(0).getBounds(); }
    
    double offsetX = (_tileX + sourceBounds._get_left() - _tilesBounds._get_left()) % sourceBounds._get_width();
    double offsetY = (_tileY + sourceBounds._get_top() - _tilesBounds._get_top()) % sourceBounds._get_height();
    if (offsetX > 0) { offsetX -= sourceBounds._get_width(); }
    if (offsetY > 0) { offsetY -= sourceBounds._get_height(); }
    // Subtracting the source's left converts a bounds position into an object position, because x
    // places the object's origin rather than its bounds edge.
    double startX = offsetX + (_tilesBounds._get_left() - sourceBounds._get_left());
    double startY = offsetY + (_tilesBounds._get_top() - sourceBounds._get_top());
    
    double x = startX;
    double y = startY;
    DisplayObject currentObject;
    int i = 0;
    while (true) {
      // The index walks the sources first and then continues into the mirrors; i - _sources.size()
      // is the mirror index.
      if (i < _sources.size()) { currentObject = _sources.get(i); }
      else if (i - _sources.size() < _sourceMirrors.size()) { currentObject = _sourceMirrors.get(i - _sources.size()); }
      else {
        // Tiles beyond the sources are filled with mirrors of the first source.
        Mirror mirror = new Mirror();
        mirror._set_source(_sources.get(0));
        
        try {
        addChild(mirror);
        } catch (Exception e) {}
        
        // Keeping the mirror lets later layouts reuse it instead of creating another.
        _sourceMirrors.add(mirror);
        currentObject = mirror;
      }
      
      currentObject._set_x(x);
      currentObject._set_y(y);
      currentObject._set_visible(true);
      
      x += sourceBounds._get_width();
      // Wraps to a new row once the next tile's left edge would reach the right bound.
      if (x + sourceBounds._get_left() >= _tilesBounds._get_right()) {
        x = startX;
        y += sourceBounds._get_height();
        if (y + sourceBounds._get_top() >= _tilesBounds._get_bottom()) {
          // Hide all unused objects.
          int objectI;
          // Hides every object past the last one placed, so shrinking the area hides the surplus
          // while the mirrors stay as children.
          for (objectI = i + 1; objectI < _sources.size(); objectI++) {
            _sources.get(objectI)._set_visible(false);
          }
          for (; objectI - _sources.size() < _sourceMirrors.size(); objectI++) {
            _sourceMirrors.get(objectI - _sources.size())._set_visible(false);
          }
          return;
        }
      }
      i++;
    }
  }
  
  public Tiles() throws Exception
  {
    super();
  }
  
  @Override
  protected void _initializeVariables() {
    super._initializeVariables();
    _tileX = 0;
    _tileY = 0;
    // Only children present at this point become sources; nothing else in this class assigns
    // _sources.
    _sources = (List<DisplayObject>)(_children.clone());
    
    _sourceMirrors = new ArrayList<Mirror>();
  }
  
  @Override
  public void _reinitializeVariables(boolean deep) { super._reinitializeVariables(deep); }
  
}
