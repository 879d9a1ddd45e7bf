package com.miritia.leaderboard;

import com.miritia.leaderboard.fonts.NGCasualBlack;
import com.miritia.leaderboard.images.TableItemMask;

import java.util.HashMap;

import bririvia.controls.MouseEvent;
import bririvia.core.Array;
import bririvia.display.ColorEffect;
import bririvia.display.DisplayObject;
import bririvia.display.GridLayout;
import bririvia.display.Image;
import bririvia.display.ImageAttributes;
import bririvia.display.Mirror;
import bririvia.display.OutlineEffect;
import bririvia.display.Screen;
import bririvia.display.ScreenEvent;
import bririvia.display.Sprite;
import bririvia.display.SpriteAttributes;
import bririvia.display.StateInfo;
import bririvia.display.Text;
import bririvia.display.TextAttributes;
import bririvia.display.TextFormat;
import bririvia.display.TimerEvent;
import bririvia.language.EventListenerInfo;
import bririvia.language.Function;
import bririvia.language.NumArray;
import bririvia.language.ObjectHelper;
import bririvia.math.Rectangle;
import bririvia.util.Debug;
import bririvia.util.Dictionary;

/**
 * Sprite that owns every child of the leaderboard panel. _showStateContentByIndex fills the
 * component fields; the rest hold the tab list and its cached records, the rows currently built,
 * the column layout, and progress values for dragging, flicking, delayed loading, scroll-to-player
 * and rank-up. Nearly every data method reads the current tab as tabInfos._get(tabs.tabInfoIndex),
 * so tabs and tabInfos must both be set before any of them runs.
 */
public class Table extends Sprite
{
    /**
     * Message made visible by showItems only when the current tab's records array has length zero;
     * every other showItems call hides it again.
     */
    private Text noRecordsText;
    /**
     * Sits at the same position as noRecordsText in both table layouts; showItems hides it on
     * every redraw.
     */
    private Text noPlayerRecordText;
    /**
     * Scrolling container for TableItem rows. Its y is the scroll offset in Table coordinates,
     * each row sits inside it at index × TABLE_ITEMHEIGHT, and itemsMask clips it.
     * updateItemsHolderY is the only method that sets its y, so every scroll goes through that
     * method's clamp.
     */
    private Sprite itemsHolder;
    private Scrollbar scrollbar;
    /**
     * Hidden image used as the clip of itemsHolder. The visible row window runs from its y to y +
     * height × scaleY; many methods recompute that bottom inline, so showItems or onScreenResized
     * must already have set scaleY. Public, unlike the other component fields.
     */
    public DisplayObject itemsMask;
    /**
     * Marker whose y, after screen adjustment, is the bottom of the row window; only its y is ever
     * read.
     */
    private Sprite itemsMaskRightBottom;
    /**
     * Marker whose y is the top of the row window; its y subtracted from itemsMaskRightBottom's y
     * gives the height the mask is scaled to and the basis of getNoOfItemsPerPage.
     */
    private Sprite itemsMaskLeftTop;
    /**
     * Heading template. showResultNames writes the first visible result name into it, and further
     * names get clones that copy its y and screen-adjust settings.
     */
    private TableResultName resultName;
    /**
     * Tab strip. Its tabInfoIndex selects the entry of tabInfos that nearly every method treats as
     * current; showPrevious and showNext change that index.
     */
    private TableTabs tabs;
    /**
     * Holds the cloned headings beyond the first; showResultNames clears it at the start of every
     * call so clones do not accumulate.
     */
    private Sprite resultNamesHolder;
    private LeftArrowButton leftArrowButton;
    private RightArrowButton rightArrowButton;
    private HelpButton helpButton;
    private CloseButton closeButton;
    /**
     * Visible only while getShouldShowScrollToPlayerButton returns true. Pressing it starts a
     * sign-in or animates the list to the player's row.
     */
    private ScrollToPlayerButton scrollToPlayerButton;
    /**
     * Heading for the mastery column. showResultNames appends it as the last entry of resultNames,
     * so resultNames is never empty after that call and index 0 is safe in updateColumnWidths.
     */
    private TableResultName masteryName;
    /**
     * Drawn over the player's row but kept outside itemsHolder, so its y is in Table coordinates:
     * itemsHolder y plus the row's y. It must be refreshed whenever the holder moves, which
     * updateItemsHolderY does while playerItem is set.
     */
    private DisplayObject itemHighlight;
    /**
     * Owner panel supplying the results manager, page size, sort orders, player identity fields,
     * sign-in dialogs and the rank-up sound.
     */
    private Leaderboard leaderboard;
    /**
     * Column definitions from initialize. Entries with showInResults false get no heading but are
     * still passed whole to TableItem.initialize and used when measuring the player column.
     */
    private Array<ResultInfo> resultInfos;
    /**
     * Ordered tab list built once in initialize. tabs.tabInfoIndex indexes it, and each entry
     * caches its RecordsInfo after loading; signInFinished clears every cache.
     */
    private Array<TableTabInfo> tabInfos;
    /**
     * Headings in column order as laid out by updateColumnWidths: cloned result headings first,
     * masteryName last. columnWidths holds their widths at the same indices, and
     * TableItem.updateColumnWidths receives both width values.
     */
    private Array<Heading> resultNames;
    private Array<Double> columnWidths;
    /**
     * Player-column width chosen by updateColumnWidths and passed to every row by
     * updateItemColumns.
     */
    private double playerColumnWidth;
    /**
     * Rows currently built, in creation order rather than index order. updateItems rebuilds the
     * array on each scroll, so code that loops over it must look at each row's index instead of
     * its position.
     */
    private Array<TableItem> items;
    /**
     * Row of the signed-in player, created first by showItems and exempt from removal in
     * updateItems, so it survives scrolling out of view and the highlight and rank-up code can
     * still use it. It is null when the tab has no player record.
     */
    private TableItem playerItem;
    /**
     * Record index of playerItem, or -1 when the tab has no player record.
     */
    private int playerItemIndex;
    /**
     * Rank-up animation endpoints for playerItem's y: showRankUpAnimation sets the start to the
     * old rank's slot and the end to the current slot.
     */
    private double playerItemStartY;
    private double playerItemEndY;
    /**
     * Mirror created on the first rank-up frame and reused afterwards. Each frame it copies the
     * row at the slot the player is passing and draws it at that slot.
     */
    private Mirror halfItem;
    /**
     * Latest pointer y and time during an item drag; the fields ending in 2 hold the sample before
     * it. onDragItemMouseUp derives the flick speed from the two samples.
     */
    private double lastItemDownMouseY;
    private double lastItemDownMouseY2;
    private double lastItemDownTime;
    private double lastItemDownTime2;
    /**
     * Timer driving the flick; unsetScrollControl stops it, so any new gesture cancels a running
     * flick.
     */
    private int flickScrollTimerID;
    /**
     * Signed flick speed, scaled by 1000 against timeSinceLast / 1000 in onFlickScrollTime.
     * Positive values scroll the content up, toward higher row indices.
     */
    private double flickScrollSpeed;
    /**
     * Holder y values at the start and end of the scroll-to-player animation; onScrollToPlayerTime
     * interpolates between them by timer progress.
     */
    private double scrollToPlayerFromY;
    private double scrollToPlayerToY;
    /**
     * Pending delayed fetch: the timer ID plus the half-open record range [begin, end) that
     * loadExtraRecords requests when the timer fires. updateItems may retarget the range while the
     * timer is still pending.
     */
    private int loadExtraRecordsTimerID;
    private int loadExtraRecordsBeginIndex;
    private int loadExtraRecordsEndIndex;
    
    /**
     * The body adds nothing; children come from the state methods and data from initialize.
     */
    public Table() throws Exception
    {
    }
    
    /**
     * Registers six entries for three named states, each listed twice with the size pairs (600,
     * 400) and (400, 600). Cases 0 to 5 of _showStateContentByIndex build matching layouts in this
     * order: even cases use coordinates centered on x 300, odd ones on x 200. _totalStates counts
     * the distinct names, not the entries.
     */
    protected void _initializeStateInfos()
    {
        _stateInfos = new StateInfo[6];
        _stateInfos[0] = new StateInfo(0, "loading", -1, 600, 400, null);
        _stateInfos[1] = new StateInfo(0, "loading", -1, 400, 600, null);
        _stateInfos[2] = new StateInfo(1, "loadFailed", -1, 600, 400, null);
        _stateInfos[3] = new StateInfo(1, "loadFailed", -1, 400, 600, null);
        _stateInfos[4] = new StateInfo(2, "table", -1, 600, 400, null);
        _stateInfos[5] = new StateInfo(2, "table", -1, 400, 600, null);
        _totalStates = 3;
    }
    
    /**
     * Rebuilds the child list for one state entry. Children are inserted at increasing indices
     * from 0. A named component is reused from its field when the field is set, reset with
     * _reinitializeVariables(true), and recorded in oldComponents_ under its name. Unnamed
     * decorations are built fresh every time. After the switch, children beyond the inserted count
     * are deleted, and the name map becomes _nxDisplayObjects.
     */
    protected void _showStateContentByIndex(int args_) throws Exception
    {
        HashMap<String, DisplayObject> oldComponents_;
        {
            oldComponents_ = new HashMap<String, DisplayObject>();
        }
        // Next insertion slot; its final value is the number of children this state keeps, which
        // the cleanup loop after the switch depends on.
        int nxDisplayObjectIndex_ = 0;
        switch (args_)
        {
            // Loading state, first size variant. The twelve table-only fields are nulled so that
            // the next table state builds them anew; their old instances are not reinserted and
            // fall to the cleanup loop. tabs and the four header buttons are not nulled, so the
            // same instances carry over between all states.
            case 0:
            {
                this.itemsHolder = null;
                this.noRecordsText = null;
                this.noPlayerRecordText = null;
                this.scrollbar = null;
                this.itemsMask = null;
                this.masteryName = null;
                this.scrollToPlayerButton = null;
                this.resultNamesHolder = null;
                this.resultName = null;
                this.itemsMaskRightBottom = null;
                this.itemHighlight = null;
                this.itemsMaskLeftTop = null;
                {
                    SpriteAttributes attributes_;
                    {
                        attributes_ = new SpriteAttributes();
                    }
                    attributes_.nxSprite = this;
                    attributes_.setScreenAdjust(51);
                    // Unnamed decoration: a new instance on every call, never stored in a field or
                    // recorded in oldComponents_.
                    this.addChildAt( new _Table_sprite0(), nxDisplayObjectIndex_ ++);
                }
                {
                    SpriteAttributes attributes_;
                    {
                        attributes_ = new SpriteAttributes();
                    }
                    attributes_.nxSprite = this;
                    attributes_.setScreenAdjust(19);
                    this.addChildAt( new _Table_sprite1(), nxDisplayObjectIndex_ ++);
                }
                {
                    // The reuse pattern applied to every named component. Keeping the existing
                    // TableTabs instance means tabs.tabInfoIndex, the selected tab, survives the
                    // switch from loading to table, which showResults and the load callbacks
                    // depend on.
                    SpriteAttributes attributes_;
                    {
                        attributes_ = new SpriteAttributes();
                    }
                    attributes_.nxName = "tabs";
                    attributes_.nxSprite = this;
                    attributes_.setX( 300.0);
                    attributes_.setY( 55.0);
                    attributes_.setScreenAdjust(2);
                    TableTabs _component_;
                    // A new component is recorded in oldComponents_ just like a reused one; both
                    // branches end with the instance at the next child slot and assigned back to
                    // the field.
                    if (this.tabs == null)
                    {
                        _component_ = new TableTabs();
                        oldComponents_.put("tabs", _component_);
                        this.addChildAt( _component_, nxDisplayObjectIndex_ ++);
                    }
                    else
                    {
                        _component_ = this.tabs;
                        _component_._reinitializeVariables(true);
                        oldComponents_.put("tabs", this.tabs);
                        this.addChildAt( this.tabs, nxDisplayObjectIndex_ ++);
                    }
                    this.tabs = _component_;
                }
                {
                    // Places the four header buttons. The positions in itemXs are taken in addItem
                    // order, so the blocks below must keep adding left arrow, right arrow, help
                    // and close in that sequence to land at 30, 75, 525 and 570.
                    GridLayout layout_;
                    {
                        layout_ = new GridLayout();
                    }
                    layout_._set_positionsAreBeforeScreenAdjust(true);
                    
                    layout_._set_x( 0.0);
                    layout_._set_y( 30.0);
                    layout_._set_width( 450.0);
                    
                    layout_._set_itemXs( NumArray._newArray(new double[]{
                        30.0,
                        75.0,
                        525.0,
                        570.0
                    }));
                    {
                        layout_._set_rightToLeftDictionaryLanguage( "a");
                    }
                    {
                        SpriteAttributes attributes_;
                        {
                            attributes_ = new SpriteAttributes();
                        }
                        attributes_.nxName = "leftArrowButton";
                        attributes_.nxSprite = this;
                        attributes_.setScreenAdjust(3);
                        attributes_.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
                        attributes_.setIsButton(true);
                        LeftArrowButton _component_;
                        if (this.leftArrowButton == null)
                        {
                            _component_ = new LeftArrowButton();
                            oldComponents_.put("leftArrowButton", _component_);
                            this.addChildAt( _component_, nxDisplayObjectIndex_ ++);
                        }
                        else
                        {
                            _component_ = this.leftArrowButton;
                            _component_._reinitializeVariables(true);
                            oldComponents_.put("leftArrowButton", this.leftArrowButton);
                            this.addChildAt( this.leftArrowButton, nxDisplayObjectIndex_ ++);
                        }
                        this.leftArrowButton = _component_;
                    }
                    layout_.addItem(this.leftArrowButton);
                    {
                        SpriteAttributes attributes_;
                        {
                            attributes_ = new SpriteAttributes();
                        }
                        attributes_.nxName = "rightArrowButton";
                        attributes_.nxSprite = this;
                        attributes_.setScreenAdjust(3);
                        attributes_.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
                        attributes_.setIsButton(true);
                        RightArrowButton _component_;
                        if (this.rightArrowButton == null)
                        {
                            _component_ = new RightArrowButton();
                            oldComponents_.put("rightArrowButton", _component_);
                            this.addChildAt( _component_, nxDisplayObjectIndex_ ++);
                        }
                        else
                        {
                            _component_ = this.rightArrowButton;
                            _component_._reinitializeVariables(true);
                            oldComponents_.put("rightArrowButton", this.rightArrowButton);
                            this.addChildAt( this.rightArrowButton, nxDisplayObjectIndex_ ++);
                        }
                        this.rightArrowButton = _component_;
                    }
                    layout_.addItem(this.rightArrowButton);
                    {
                        SpriteAttributes attributes_;
                        {
                            attributes_ = new SpriteAttributes();
                        }
                        attributes_.nxName = "helpButton";
                        attributes_.nxSprite = this;
                        // The explicit x 525 and y 30 repeat the third layout slot and layout y,
                        // so the button's own position and the layout agree.
                        attributes_.setX( 525.0);
                        attributes_.setY( 30.0);
                        attributes_.setScreenAdjust(6);
                        attributes_.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
                        attributes_.setIsButton(true);
                        HelpButton _component_;
                        if (this.helpButton == null)
                        {
                            _component_ = new HelpButton();
                            oldComponents_.put("helpButton", _component_);
                            this.addChildAt( _component_, nxDisplayObjectIndex_ ++);
                        }
                        else
                        {
                            _component_ = this.helpButton;
                            _component_._reinitializeVariables(true);
                            oldComponents_.put("helpButton", this.helpButton);
                            this.addChildAt( this.helpButton, nxDisplayObjectIndex_ ++);
                        }
                        this.helpButton = _component_;
                    }
                    layout_.addItem(this.helpButton);
                    {
                        SpriteAttributes attributes_;
                        {
                            attributes_ = new SpriteAttributes();
                        }
                        attributes_.nxName = "closeButton";
                        attributes_.nxSprite = this;
                        attributes_.setX( 570.0);
                        attributes_.setY( 30.0);
                        attributes_.setScreenAdjust(6);
                        attributes_.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
                        attributes_.setIsButton(true);
                        CloseButton _component_;
                        if (this.closeButton == null)
                        {
                            _component_ = new CloseButton();
                            oldComponents_.put("closeButton", _component_);
                            this.addChildAt( _component_, nxDisplayObjectIndex_ ++);
                        }
                        else
                        {
                            _component_ = this.closeButton;
                            _component_._reinitializeVariables(true);
                            oldComponents_.put("closeButton", this.closeButton);
                            this.addChildAt( this.closeButton, nxDisplayObjectIndex_ ++);
                        }
                        this.closeButton = _component_;
                    }
                    layout_.addItem(this.closeButton);
                }
                {
                    // Loading message at (300, 230), above the loading bar at y 270, using the
                    // dictionary entry leaderboardLoading.
                    TextAttributes attributes_;
                    {
                        attributes_ = new TextAttributes();
                    }
                    attributes_.nxSprite = this;
                    attributes_.setX( 300.0);
                    attributes_.setY( 230.0);
                    attributes_.setAlign(3);
                    attributes_.setValign(6);
                    attributes_.rightToLeftDictionaryLanguage = "a";
                    {
                        TextFormat format_;
                        {
                            format_ = new TextFormat();
                        }
                        format_.font = new NGCasualBlack(false, false);
                        format_.size = 20.0;
                        format_.color = -16764007;
                        format_.align = 3;
                        format_.letterSpacing = 0.0;
                        format_.lineSpacing = 2.0;
                        attributes_.append(Dictionary.getEntry("leaderboardLoading"), format_);
                    }
                    this.addChildAt( new Text(), nxDisplayObjectIndex_ ++);
                }
                {
                    SpriteAttributes attributes_;
                    {
                        attributes_ = new SpriteAttributes();
                    }
                    attributes_.nxSprite = this;
                    attributes_.setX( 300.0);
                    attributes_.setY( 270.0);
                    this.addChildAt( new LoadingBar(), nxDisplayObjectIndex_ ++);
                }
            }
            break;
            // Loading state, second size variant. It has the same children as case 0 with 400-wide
            // coordinates (center x 200, text at y 330, bar at y 370). The background sprites are
            // scaled by 0.67 ≈ 400 / 600 horizontally, and the first also by 1.5 = 600 / 400
            // vertically.
            case 1:
            {
                this.itemsHolder = null;
                this.noRecordsText = null;
                this.noPlayerRecordText = null;
                this.scrollbar = null;
                this.itemsMask = null;
                this.masteryName = null;
                this.scrollToPlayerButton = null;
                this.resultNamesHolder = null;
                this.resultName = null;
                this.itemsMaskRightBottom = null;
                this.itemHighlight = null;
                this.itemsMaskLeftTop = null;
                {
                    SpriteAttributes attributes_;
                    {
                        attributes_ = new SpriteAttributes();
                    }
                    attributes_.nxSprite = this;
                    attributes_.setScaleX( 0.67);
                    attributes_.setScaleY( 1.5);
                    attributes_.setScreenAdjust(51);
                    this.addChildAt( new _Table_sprite2(), nxDisplayObjectIndex_ ++);
                }
                {
                    SpriteAttributes attributes_;
                    {
                        attributes_ = new SpriteAttributes();
                    }
                    attributes_.nxSprite = this;
                    attributes_.setScaleX( 0.67);
                    attributes_.setScreenAdjust(19);
                    this.addChildAt( new _Table_sprite3(), nxDisplayObjectIndex_ ++);
                }
                {
                    SpriteAttributes attributes_;
                    {
                        attributes_ = new SpriteAttributes();
                    }
                    attributes_.nxName = "tabs";
                    attributes_.nxSprite = this;
                    attributes_.setX( 200.0);
                    attributes_.setY( 55.0);
                    attributes_.setScreenAdjust(2);
                    TableTabs _component_;
                    if (this.tabs == null)
                    {
                        _component_ = new TableTabs();
                        oldComponents_.put("tabs", _component_);
                        this.addChildAt( _component_, nxDisplayObjectIndex_ ++);
                    }
                    else
                    {
                        _component_ = this.tabs;
                        _component_._reinitializeVariables(true);
                        oldComponents_.put("tabs", this.tabs);
                        this.addChildAt( this.tabs, nxDisplayObjectIndex_ ++);
                    }
                    this.tabs = _component_;
                }
                {
                    GridLayout layout_;
                    {
                        layout_ = new GridLayout();
                    }
                    layout_._set_positionsAreBeforeScreenAdjust(true);
                    
                    layout_._set_x( 0.0);
                    layout_._set_y( 30.0);
                    layout_._set_width( 400.0);
                    
                    // Narrower button slots 20, 60, 340 and 380 across a 400 width. Unlike case 0,
                    // help and close get no explicit x and y here and rely on this layout alone.
                    layout_._set_itemXs( NumArray._newArray(new double[]{
                        20.0,
                        60.0,
                        340.0,
                        380.0
                    }));
                    {
                        layout_._set_rightToLeftDictionaryLanguage( "a");
                    }
                    {
                        SpriteAttributes attributes_;
                        {
                            attributes_ = new SpriteAttributes();
                        }
                        attributes_.nxName = "leftArrowButton";
                        attributes_.nxSprite = this;
                        attributes_.setScreenAdjust(3);
                        attributes_.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
                        attributes_.setIsButton(true);
                        LeftArrowButton _component_;
                        if (this.leftArrowButton == null)
                        {
                            _component_ = new LeftArrowButton();
                            oldComponents_.put("leftArrowButton", _component_);
                            this.addChildAt( _component_, nxDisplayObjectIndex_ ++);
                        }
                        else
                        {
                            _component_ = this.leftArrowButton;
                            _component_._reinitializeVariables(true);
                            oldComponents_.put("leftArrowButton", this.leftArrowButton);
                            this.addChildAt( this.leftArrowButton, nxDisplayObjectIndex_ ++);
                        }
                        this.leftArrowButton = _component_;
                    }
                    layout_.addItem(this.leftArrowButton);
                    {
                        SpriteAttributes attributes_;
                        {
                            attributes_ = new SpriteAttributes();
                        }
                        attributes_.nxName = "rightArrowButton";
                        attributes_.nxSprite = this;
                        attributes_.setScreenAdjust(3);
                        attributes_.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
                        attributes_.setIsButton(true);
                        RightArrowButton _component_;
                        if (this.rightArrowButton == null)
                        {
                            _component_ = new RightArrowButton();
                            oldComponents_.put("rightArrowButton", _component_);
                            this.addChildAt( _component_, nxDisplayObjectIndex_ ++);
                        }
                        else
                        {
                            _component_ = this.rightArrowButton;
                            _component_._reinitializeVariables(true);
                            oldComponents_.put("rightArrowButton", this.rightArrowButton);
                            this.addChildAt( this.rightArrowButton, nxDisplayObjectIndex_ ++);
                        }
                        this.rightArrowButton = _component_;
                    }
                    layout_.addItem(this.rightArrowButton);
                    {
                        SpriteAttributes attributes_;
                        {
                            attributes_ = new SpriteAttributes();
                        }
                        attributes_.nxName = "helpButton";
                        attributes_.nxSprite = this;
                        attributes_.setScreenAdjust(6);
                        attributes_.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
                        attributes_.setIsButton(true);
                        HelpButton _component_;
                        if (this.helpButton == null)
                        {
                            _component_ = new HelpButton();
                            oldComponents_.put("helpButton", _component_);
                            this.addChildAt( _component_, nxDisplayObjectIndex_ ++);
                        }
                        else
                        {
                            _component_ = this.helpButton;
                            _component_._reinitializeVariables(true);
                            oldComponents_.put("helpButton", this.helpButton);
                            this.addChildAt( this.helpButton, nxDisplayObjectIndex_ ++);
                        }
                        this.helpButton = _component_;
                    }
                    layout_.addItem(this.helpButton);
                    {
                        SpriteAttributes attributes_;
                        {
                            attributes_ = new SpriteAttributes();
                        }
                        attributes_.nxName = "closeButton";
                        attributes_.nxSprite = this;
                        attributes_.setScreenAdjust(6);
                        attributes_.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
                        attributes_.setIsButton(true);
                        CloseButton _component_;
                        if (this.closeButton == null)
                        {
                            _component_ = new CloseButton();
                            oldComponents_.put("closeButton", _component_);
                            this.addChildAt( _component_, nxDisplayObjectIndex_ ++);
                        }
                        else
                        {
                            _component_ = this.closeButton;
                            _component_._reinitializeVariables(true);
                            oldComponents_.put("closeButton", this.closeButton);
                            this.addChildAt( this.closeButton, nxDisplayObjectIndex_ ++);
                        }
                        this.closeButton = _component_;
                    }
                    layout_.addItem(this.closeButton);
                }
                {
                    TextAttributes attributes_;
                    {
                        attributes_ = new TextAttributes();
                    }
                    attributes_.nxSprite = this;
                    attributes_.setX( 200.0);
                    attributes_.setY( 330.0);
                    attributes_.setAlign(3);
                    attributes_.setValign(6);
                    attributes_.rightToLeftDictionaryLanguage = "a";
                    {
                        TextFormat format_;
                        {
                            format_ = new TextFormat();
                        }
                        format_.font = new NGCasualBlack(false, false);
                        format_.size = 20.0;
                        format_.color = -16764007;
                        format_.align = 3;
                        format_.letterSpacing = 0.0;
                        format_.lineSpacing = 2.0;
                        attributes_.append(Dictionary.getEntry("leaderboardLoading"), format_);
                    }
                    this.addChildAt( new Text(), nxDisplayObjectIndex_ ++);
                }
                {
                    SpriteAttributes attributes_;
                    {
                        attributes_ = new SpriteAttributes();
                    }
                    attributes_.nxSprite = this;
                    attributes_.setX( 200.0);
                    attributes_.setY( 370.0);
                    this.addChildAt( new LoadingBar(), nxDisplayObjectIndex_ ++);
                }
            }
            break;
            // Load-failed state, first variant. The header matches loading, and the message is
            // built from three runs in one format: failure text, a newline, then try-again text.
            // No loading bar is added, so when arriving from loading the old bar lies beyond the
            // inserted count and the cleanup loop deletes it.
            case 2:
            {
                this.itemsHolder = null;
                this.noRecordsText = null;
                this.noPlayerRecordText = null;
                this.scrollbar = null;
                this.itemsMask = null;
                this.masteryName = null;
                this.scrollToPlayerButton = null;
                this.resultNamesHolder = null;
                this.resultName = null;
                this.itemsMaskRightBottom = null;
                this.itemHighlight = null;
                this.itemsMaskLeftTop = null;
                {
                    SpriteAttributes attributes_;
                    {
                        attributes_ = new SpriteAttributes();
                    }
                    attributes_.nxSprite = this;
                    attributes_.setScreenAdjust(51);
                    this.addChildAt( new _Table_sprite4(), nxDisplayObjectIndex_ ++);
                }
                {
                    SpriteAttributes attributes_;
                    {
                        attributes_ = new SpriteAttributes();
                    }
                    attributes_.nxSprite = this;
                    attributes_.setScreenAdjust(19);
                    this.addChildAt( new _Table_sprite5(), nxDisplayObjectIndex_ ++);
                }
                {
                    SpriteAttributes attributes_;
                    {
                        attributes_ = new SpriteAttributes();
                    }
                    attributes_.nxName = "tabs";
                    attributes_.nxSprite = this;
                    attributes_.setX( 300.0);
                    attributes_.setY( 55.0);
                    attributes_.setScreenAdjust(2);
                    TableTabs _component_;
                    if (this.tabs == null)
                    {
                        _component_ = new TableTabs();
                        oldComponents_.put("tabs", _component_);
                        this.addChildAt( _component_, nxDisplayObjectIndex_ ++);
                    }
                    else
                    {
                        _component_ = this.tabs;
                        _component_._reinitializeVariables(true);
                        oldComponents_.put("tabs", this.tabs);
                        this.addChildAt( this.tabs, nxDisplayObjectIndex_ ++);
                    }
                    this.tabs = _component_;
                }
                {
                    GridLayout layout_;
                    {
                        layout_ = new GridLayout();
                    }
                    layout_._set_positionsAreBeforeScreenAdjust(true);
                    
                    layout_._set_x( 0.0);
                    layout_._set_y( 30.0);
                    layout_._set_width( 450.0);
                    
                    layout_._set_itemXs( NumArray._newArray(new double[]{
                        30.0,
                        75.0,
                        525.0,
                        570.0
                    }));
                    {
                        layout_._set_rightToLeftDictionaryLanguage( "a");
                    }
                    {
                        SpriteAttributes attributes_;
                        {
                            attributes_ = new SpriteAttributes();
                        }
                        attributes_.nxName = "leftArrowButton";
                        attributes_.nxSprite = this;
                        attributes_.setScreenAdjust(3);
                        attributes_.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
                        attributes_.setIsButton(true);
                        LeftArrowButton _component_;
                        if (this.leftArrowButton == null)
                        {
                            _component_ = new LeftArrowButton();
                            oldComponents_.put("leftArrowButton", _component_);
                            this.addChildAt( _component_, nxDisplayObjectIndex_ ++);
                        }
                        else
                        {
                            _component_ = this.leftArrowButton;
                            _component_._reinitializeVariables(true);
                            oldComponents_.put("leftArrowButton", this.leftArrowButton);
                            this.addChildAt( this.leftArrowButton, nxDisplayObjectIndex_ ++);
                        }
                        this.leftArrowButton = _component_;
                    }
                    layout_.addItem(this.leftArrowButton);
                    {
                        SpriteAttributes attributes_;
                        {
                            attributes_ = new SpriteAttributes();
                        }
                        attributes_.nxName = "rightArrowButton";
                        attributes_.nxSprite = this;
                        attributes_.setScreenAdjust(3);
                        attributes_.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
                        attributes_.setIsButton(true);
                        RightArrowButton _component_;
                        if (this.rightArrowButton == null)
                        {
                            _component_ = new RightArrowButton();
                            oldComponents_.put("rightArrowButton", _component_);
                            this.addChildAt( _component_, nxDisplayObjectIndex_ ++);
                        }
                        else
                        {
                            _component_ = this.rightArrowButton;
                            _component_._reinitializeVariables(true);
                            oldComponents_.put("rightArrowButton", this.rightArrowButton);
                            this.addChildAt( this.rightArrowButton, nxDisplayObjectIndex_ ++);
                        }
                        this.rightArrowButton = _component_;
                    }
                    layout_.addItem(this.rightArrowButton);
                    {
                        SpriteAttributes attributes_;
                        {
                            attributes_ = new SpriteAttributes();
                        }
                        attributes_.nxName = "helpButton";
                        attributes_.nxSprite = this;
                        attributes_.setX( 525.0);
                        attributes_.setY( 30.0);
                        attributes_.setScreenAdjust(6);
                        attributes_.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
                        attributes_.setIsButton(true);
                        HelpButton _component_;
                        if (this.helpButton == null)
                        {
                            _component_ = new HelpButton();
                            oldComponents_.put("helpButton", _component_);
                            this.addChildAt( _component_, nxDisplayObjectIndex_ ++);
                        }
                        else
                        {
                            _component_ = this.helpButton;
                            _component_._reinitializeVariables(true);
                            oldComponents_.put("helpButton", this.helpButton);
                            this.addChildAt( this.helpButton, nxDisplayObjectIndex_ ++);
                        }
                        this.helpButton = _component_;
                    }
                    layout_.addItem(this.helpButton);
                    {
                        SpriteAttributes attributes_;
                        {
                            attributes_ = new SpriteAttributes();
                        }
                        attributes_.nxName = "closeButton";
                        attributes_.nxSprite = this;
                        attributes_.setX( 570.0);
                        attributes_.setY( 30.0);
                        attributes_.setScreenAdjust(6);
                        attributes_.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
                        attributes_.setIsButton(true);
                        CloseButton _component_;
                        if (this.closeButton == null)
                        {
                            _component_ = new CloseButton();
                            oldComponents_.put("closeButton", _component_);
                            this.addChildAt( _component_, nxDisplayObjectIndex_ ++);
                        }
                        else
                        {
                            _component_ = this.closeButton;
                            _component_._reinitializeVariables(true);
                            oldComponents_.put("closeButton", this.closeButton);
                            this.addChildAt( this.closeButton, nxDisplayObjectIndex_ ++);
                        }
                        this.closeButton = _component_;
                    }
                    layout_.addItem(this.closeButton);
                }
                {
                    TextAttributes attributes_;
                    {
                        attributes_ = new TextAttributes();
                    }
                    attributes_.nxSprite = this;
                    attributes_.setX( 300.0);
                    attributes_.setY( 250.0);
                    attributes_.setAlign(3);
                    attributes_.setValign(6);
                    attributes_.rightToLeftDictionaryLanguage = "a";
                    {
                        TextFormat format_;
                        {
                            format_ = new TextFormat();
                        }
                        format_.font = new NGCasualBlack(false, false);
                        format_.size = 20.0;
                        format_.color = -16764007;
                        format_.align = 3;
                        format_.letterSpacing = 0.0;
                        format_.lineSpacing = 2.0;
                        attributes_.append(Dictionary.getEntry("leaderboardLoadFailed"), format_);
                    }
                    {
                        TextFormat format_;
                        {
                            format_ = new TextFormat();
                        }
                        format_.font = new NGCasualBlack(false, false);
                        format_.size = 20.0;
                        format_.color = -16764007;
                        format_.align = 3;
                        format_.letterSpacing = 0.0;
                        format_.lineSpacing = 2.0;
                        attributes_.append("\n", format_);
                    }
                    {
                        TextFormat format_;
                        {
                            format_ = new TextFormat();
                        }
                        format_.font = new NGCasualBlack(false, false);
                        format_.size = 20.0;
                        format_.color = -16764007;
                        format_.align = 3;
                        format_.letterSpacing = 0.0;
                        format_.lineSpacing = 2.0;
                        attributes_.append(Dictionary.getEntry("leaderboardTryAgain"), format_);
                    }
                    this.addChildAt( new Text(), nxDisplayObjectIndex_ ++);
                }
            }
            break;
            // Load-failed state, second variant: the case 2 content with 400-wide coordinates, the
            // message centered at (200, 350), and the same 0.67 and 1.5 background scaling as case
            // 1.
            case 3:
            {
                this.itemsHolder = null;
                this.noRecordsText = null;
                this.noPlayerRecordText = null;
                this.scrollbar = null;
                this.itemsMask = null;
                this.masteryName = null;
                this.scrollToPlayerButton = null;
                this.resultNamesHolder = null;
                this.resultName = null;
                this.itemsMaskRightBottom = null;
                this.itemHighlight = null;
                this.itemsMaskLeftTop = null;
                {
                    SpriteAttributes attributes_;
                    {
                        attributes_ = new SpriteAttributes();
                    }
                    attributes_.nxSprite = this;
                    attributes_.setScaleX( 0.67);
                    attributes_.setScaleY( 1.5);
                    attributes_.setScreenAdjust(51);
                    this.addChildAt( new _Table_sprite6(), nxDisplayObjectIndex_ ++);
                }
                {
                    SpriteAttributes attributes_;
                    {
                        attributes_ = new SpriteAttributes();
                    }
                    attributes_.nxSprite = this;
                    attributes_.setScaleX( 0.67);
                    attributes_.setScreenAdjust(19);
                    this.addChildAt( new _Table_sprite7(), nxDisplayObjectIndex_ ++);
                }
                {
                    SpriteAttributes attributes_;
                    {
                        attributes_ = new SpriteAttributes();
                    }
                    attributes_.nxName = "tabs";
                    attributes_.nxSprite = this;
                    attributes_.setX( 200.0);
                    attributes_.setY( 55.0);
                    attributes_.setScreenAdjust(2);
                    TableTabs _component_;
                    if (this.tabs == null)
                    {
                        _component_ = new TableTabs();
                        oldComponents_.put("tabs", _component_);
                        this.addChildAt( _component_, nxDisplayObjectIndex_ ++);
                    }
                    else
                    {
                        _component_ = this.tabs;
                        _component_._reinitializeVariables(true);
                        oldComponents_.put("tabs", this.tabs);
                        this.addChildAt( this.tabs, nxDisplayObjectIndex_ ++);
                    }
                    this.tabs = _component_;
                }
                {
                    GridLayout layout_;
                    {
                        layout_ = new GridLayout();
                    }
                    layout_._set_positionsAreBeforeScreenAdjust(true);
                    
                    layout_._set_x( 0.0);
                    layout_._set_y( 30.0);
                    layout_._set_width( 400.0);
                    
                    layout_._set_itemXs( NumArray._newArray(new double[]{
                        20.0,
                        60.0,
                        340.0,
                        380.0
                    }));
                    {
                        layout_._set_rightToLeftDictionaryLanguage( "a");
                    }
                    {
                        SpriteAttributes attributes_;
                        {
                            attributes_ = new SpriteAttributes();
                        }
                        attributes_.nxName = "leftArrowButton";
                        attributes_.nxSprite = this;
                        attributes_.setScreenAdjust(3);
                        attributes_.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
                        attributes_.setIsButton(true);
                        LeftArrowButton _component_;
                        if (this.leftArrowButton == null)
                        {
                            _component_ = new LeftArrowButton();
                            oldComponents_.put("leftArrowButton", _component_);
                            this.addChildAt( _component_, nxDisplayObjectIndex_ ++);
                        }
                        else
                        {
                            _component_ = this.leftArrowButton;
                            _component_._reinitializeVariables(true);
                            oldComponents_.put("leftArrowButton", this.leftArrowButton);
                            this.addChildAt( this.leftArrowButton, nxDisplayObjectIndex_ ++);
                        }
                        this.leftArrowButton = _component_;
                    }
                    layout_.addItem(this.leftArrowButton);
                    {
                        SpriteAttributes attributes_;
                        {
                            attributes_ = new SpriteAttributes();
                        }
                        attributes_.nxName = "rightArrowButton";
                        attributes_.nxSprite = this;
                        attributes_.setScreenAdjust(3);
                        attributes_.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
                        attributes_.setIsButton(true);
                        RightArrowButton _component_;
                        if (this.rightArrowButton == null)
                        {
                            _component_ = new RightArrowButton();
                            oldComponents_.put("rightArrowButton", _component_);
                            this.addChildAt( _component_, nxDisplayObjectIndex_ ++);
                        }
                        else
                        {
                            _component_ = this.rightArrowButton;
                            _component_._reinitializeVariables(true);
                            oldComponents_.put("rightArrowButton", this.rightArrowButton);
                            this.addChildAt( this.rightArrowButton, nxDisplayObjectIndex_ ++);
                        }
                        this.rightArrowButton = _component_;
                    }
                    layout_.addItem(this.rightArrowButton);
                    {
                        SpriteAttributes attributes_;
                        {
                            attributes_ = new SpriteAttributes();
                        }
                        attributes_.nxName = "helpButton";
                        attributes_.nxSprite = this;
                        attributes_.setScreenAdjust(6);
                        attributes_.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
                        attributes_.setIsButton(true);
                        HelpButton _component_;
                        if (this.helpButton == null)
                        {
                            _component_ = new HelpButton();
                            oldComponents_.put("helpButton", _component_);
                            this.addChildAt( _component_, nxDisplayObjectIndex_ ++);
                        }
                        else
                        {
                            _component_ = this.helpButton;
                            _component_._reinitializeVariables(true);
                            oldComponents_.put("helpButton", this.helpButton);
                            this.addChildAt( this.helpButton, nxDisplayObjectIndex_ ++);
                        }
                        this.helpButton = _component_;
                    }
                    layout_.addItem(this.helpButton);
                    {
                        SpriteAttributes attributes_;
                        {
                            attributes_ = new SpriteAttributes();
                        }
                        attributes_.nxName = "closeButton";
                        attributes_.nxSprite = this;
                        attributes_.setScreenAdjust(6);
                        attributes_.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
                        attributes_.setIsButton(true);
                        CloseButton _component_;
                        if (this.closeButton == null)
                        {
                            _component_ = new CloseButton();
                            oldComponents_.put("closeButton", _component_);
                            this.addChildAt( _component_, nxDisplayObjectIndex_ ++);
                        }
                        else
                        {
                            _component_ = this.closeButton;
                            _component_._reinitializeVariables(true);
                            oldComponents_.put("closeButton", this.closeButton);
                            this.addChildAt( this.closeButton, nxDisplayObjectIndex_ ++);
                        }
                        this.closeButton = _component_;
                    }
                    layout_.addItem(this.closeButton);
                }
                {
                    TextAttributes attributes_;
                    {
                        attributes_ = new TextAttributes();
                    }
                    attributes_.nxSprite = this;
                    attributes_.setX( 200.0);
                    attributes_.setY( 350.0);
                    attributes_.setAlign(3);
                    attributes_.setValign(6);
                    attributes_.rightToLeftDictionaryLanguage = "a";
                    {
                        TextFormat format_;
                        {
                            format_ = new TextFormat();
                        }
                        format_.font = new NGCasualBlack(false, false);
                        format_.size = 20.0;
                        format_.color = -16764007;
                        format_.align = 3;
                        format_.letterSpacing = 0.0;
                        format_.lineSpacing = 2.0;
                        attributes_.append(Dictionary.getEntry("leaderboardLoadFailed"), format_);
                    }
                    {
                        TextFormat format_;
                        {
                            format_ = new TextFormat();
                        }
                        format_.font = new NGCasualBlack(false, false);
                        format_.size = 20.0;
                        format_.color = -16764007;
                        format_.align = 3;
                        format_.letterSpacing = 0.0;
                        format_.lineSpacing = 2.0;
                        attributes_.append("\n", format_);
                    }
                    {
                        TextFormat format_;
                        {
                            format_ = new TextFormat();
                        }
                        format_.font = new NGCasualBlack(false, false);
                        format_.size = 20.0;
                        format_.color = -16764007;
                        format_.align = 3;
                        format_.letterSpacing = 0.0;
                        format_.lineSpacing = 2.0;
                        attributes_.append(Dictionary.getEntry("leaderboardTryAgain"), format_);
                    }
                    this.addChildAt( new Text(), nxDisplayObjectIndex_ ++);
                }
            }
            break;
            // Table state, first variant. No fields are nulled here, so showing the table state
            // again reuses every named child. The children are added in this order: background,
            // two message texts, mask corner markers, hidden mask, masked row holder, highlight,
            // scroll-to-player button, scrollbar, overlay sprite, tabs, header buttons, heading
            // row, extra-headings holder.
            case 4:
            {
                {
                    SpriteAttributes attributes_;
                    {
                        attributes_ = new SpriteAttributes();
                    }
                    attributes_.nxSprite = this;
                    attributes_.setScreenAdjust(51);
                    this.addChildAt( new _Table_sprite8(), nxDisplayObjectIndex_ ++);
                }
                {
                    TextAttributes attributes_;
                    {
                        attributes_ = new TextAttributes();
                    }
                    // Both message texts use (300, 231) with left-aligned runs (format align 1),
                    // unlike the loading text, which uses 3.
                    attributes_.nxName = "noRecordsText";
                    attributes_.nxSprite = this;
                    attributes_.setX( 300.0);
                    attributes_.setY( 231.0);
                    attributes_.setAlign(3);
                    attributes_.setValign(6);
                    attributes_.rightToLeftDictionaryLanguage = "a";
                    {
                        TextFormat format_;
                        {
                            format_ = new TextFormat();
                        }
                        format_.font = new NGCasualBlack(false, false);
                        format_.size = 20.0;
                        format_.color = -16764007;
                        format_.align = 1;
                        format_.letterSpacing = 0.0;
                        format_.lineSpacing = 2.0;
                        attributes_.append(Dictionary.getEntry("leaderboardNoRecords"), format_);
                    }
                    Text _component_;
                    if (this.noRecordsText == null)
                    {
                        _component_ = new Text();
                        oldComponents_.put("noRecordsText", _component_);
                        this.addChildAt( _component_, nxDisplayObjectIndex_ ++);
                    }
                    else
                    {
                        _component_ = this.noRecordsText;
                        _component_._reinitializeVariables(true);
                        oldComponents_.put("noRecordsText", this.noRecordsText);
                        this.addChildAt( this.noRecordsText, nxDisplayObjectIndex_ ++);
                    }
                    this.noRecordsText = _component_;
                }
                {
                    TextAttributes attributes_;
                    {
                        attributes_ = new TextAttributes();
                    }
                    attributes_.nxName = "noPlayerRecordText";
                    attributes_.nxSprite = this;
                    attributes_.setX( 300.0);
                    attributes_.setY( 231.0);
                    attributes_.setAlign(3);
                    attributes_.setValign(6);
                    attributes_.rightToLeftDictionaryLanguage = "a";
                    {
                        TextFormat format_;
                        {
                            format_ = new TextFormat();
                        }
                        format_.font = new NGCasualBlack(false, false);
                        format_.size = 20.0;
                        format_.color = -16764007;
                        format_.align = 1;
                        format_.letterSpacing = 0.0;
                        format_.lineSpacing = 2.0;
                        attributes_.append(Dictionary.getEntry("leaderboardNoPlayerRecord"), format_);
                    }
                    Text _component_;
                    if (this.noPlayerRecordText == null)
                    {
                        _component_ = new Text();
                        oldComponents_.put("noPlayerRecordText", _component_);
                        this.addChildAt( _component_, nxDisplayObjectIndex_ ++);
                    }
                    else
                    {
                        _component_ = this.noPlayerRecordText;
                        _component_._reinitializeVariables(true);
                        oldComponents_.put("noPlayerRecordText", this.noPlayerRecordText);
                        this.addChildAt( this.noPlayerRecordText, nxDisplayObjectIndex_ ++);
                    }
                    this.noPlayerRecordText = _component_;
                }
                {
                    // With the unadjusted positions, this marker at y 100 and itemsMaskRightBottom
                    // at y 400 give a window 300 high. The two use different screen-adjust codes,
                    // so their adjusted gap can change with the screen, and showItems and
                    // onScreenResized rescale the mask from it.
                    SpriteAttributes attributes_;
                    {
                        attributes_ = new SpriteAttributes();
                    }
                    attributes_.nxName = "itemsMaskLeftTop";
                    attributes_.nxSprite = this;
                    attributes_.setX( 0.0);
                    attributes_.setY( 100.0);
                    attributes_.setScreenAdjust(3);
                    Sprite _component_;
                    if (this.itemsMaskLeftTop == null)
                    {
                        _component_ = new _Table_sprite9();
                        oldComponents_.put("itemsMaskLeftTop", _component_);
                        this.addChildAt( _component_, nxDisplayObjectIndex_ ++);
                    }
                    else
                    {
                        _component_ = this.itemsMaskLeftTop;
                        _component_._reinitializeVariables(true);
                        oldComponents_.put("itemsMaskLeftTop", this.itemsMaskLeftTop);
                        this.addChildAt( this.itemsMaskLeftTop, nxDisplayObjectIndex_ ++);
                    }
                    this.itemsMaskLeftTop = _component_;
                }
                {
                    SpriteAttributes attributes_;
                    {
                        attributes_ = new SpriteAttributes();
                    }
                    attributes_.nxName = "itemsMaskRightBottom";
                    attributes_.nxSprite = this;
                    attributes_.setX( 600.0);
                    attributes_.setY( 400.0);
                    attributes_.setScreenAdjust(12);
                    Sprite _component_;
                    if (this.itemsMaskRightBottom == null)
                    {
                        _component_ = new _Table_sprite10();
                        oldComponents_.put("itemsMaskRightBottom", _component_);
                        this.addChildAt( _component_, nxDisplayObjectIndex_ ++);
                    }
                    else
                    {
                        _component_ = this.itemsMaskRightBottom;
                        _component_._reinitializeVariables(true);
                        oldComponents_.put("itemsMaskRightBottom", this.itemsMaskRightBottom);
                        this.addChildAt( this.itemsMaskRightBottom, nxDisplayObjectIndex_ ++);
                    }
                    this.itemsMaskRightBottom = _component_;
                }
                {
                    // The mask is created invisible yet still serves as the clip. It must be
                    // assigned before the next block, which reads this.itemsMask into
                    // attributes_.mask; on a first build that field would otherwise still be null.
                    ImageAttributes attributes_;
                    {
                        attributes_ = new ImageAttributes();
                    }
                    attributes_.nxName = "itemsMask";
                    attributes_.nxSprite = this;
                    attributes_.setVisible(false);
                    attributes_.setY( 100.0);
                    attributes_.setScreenAdjust(19);
                    Image _component_;
                    if (this.itemsMask == null)
                    {
                        _component_ = new TableItemMask();
                        oldComponents_.put("itemsMask", _component_);
                        this.addChildAt( _component_, nxDisplayObjectIndex_ ++);
                    }
                    else
                    {
                        // The cast is needed because the field is typed DisplayObject; a non-Image
                        // value here would throw ClassCastException.
                        _component_ = (Image) this.itemsMask;
                        _component_._reinitializeVariables(true);
                        oldComponents_.put("itemsMask", _component_);
                        this.addChildAt( _component_, nxDisplayObjectIndex_ ++);
                    }
                    this.itemsMask = _component_;
                }
                {
                    SpriteAttributes attributes_;
                    {
                        attributes_ = new SpriteAttributes();
                    }
                    // Row holder centered at x 300 with no explicit y; updateItemsHolderY sets its
                    // y once data is shown.
                    attributes_.nxName = "itemsHolder";
                    attributes_.nxSprite = this;
                    attributes_.mask = this.itemsMask;
                    attributes_.setX( 300.0);
                    attributes_.setScreenAdjust(2);
                    Sprite _component_;
                    if (this.itemsHolder == null)
                    {
                        _component_ = new _Table_sprite11();
                        oldComponents_.put("itemsHolder", _component_);
                        this.addChildAt( _component_, nxDisplayObjectIndex_ ++);
                    }
                    else
                    {
                        _component_ = this.itemsHolder;
                        _component_._reinitializeVariables(true);
                        oldComponents_.put("itemsHolder", this.itemsHolder);
                        this.addChildAt( this.itemsHolder, nxDisplayObjectIndex_ ++);
                    }
                    this.itemsHolder = _component_;
                }
                {
                    // The highlight is added after the holder and mouse-disabled, so it does not
                    // take presses aimed at the rows beneath it.
                    SpriteAttributes attributes_;
                    {
                        attributes_ = new SpriteAttributes();
                    }
                    attributes_.nxName = "itemHighlight";
                    attributes_.nxSprite = this;
                    attributes_.setY( 100.0);
                    attributes_.setMouseEnabled(false);
                    attributes_.setScreenAdjust(3);
                    TableItemHighlight _component_;
                    if (this.itemHighlight == null)
                    {
                        _component_ = new TableItemHighlight();
                        oldComponents_.put("itemHighlight", _component_);
                        this.addChildAt( _component_, nxDisplayObjectIndex_ ++);
                    }
                    else
                    {
                        _component_ = (TableItemHighlight) this.itemHighlight;
                        _component_._reinitializeVariables(true);
                        oldComponents_.put("itemHighlight", this.itemHighlight);
                        this.addChildAt( this.itemHighlight, nxDisplayObjectIndex_ ++);
                    }
                    this.itemHighlight = _component_;
                }
                {
                    SpriteAttributes attributes_;
                    {
                        attributes_ = new SpriteAttributes();
                    }
                    // Placed at (550, 350) with its own screen-adjust code;
                    // setScrollToPlayerButtonControl decides its visibility after each scroll.
                    attributes_.nxName = "scrollToPlayerButton";
                    attributes_.nxSprite = this;
                    attributes_.setX( 550.0);
                    attributes_.setY( 350.0);
                    attributes_.setScreenAdjust(12);
                    attributes_.colorEffect = new ColorEffect( 0.7, 0, 1.0, 0, 1.0, 0, 1.0, 0);
                    attributes_.setIsButton(true);
                    ScrollToPlayerButton _component_;
                    if (this.scrollToPlayerButton == null)
                    {
                        _component_ = new ScrollToPlayerButton();
                        oldComponents_.put("scrollToPlayerButton", _component_);
                        this.addChildAt( _component_, nxDisplayObjectIndex_ ++);
                    }
                    else
                    {
                        _component_ = this.scrollToPlayerButton;
                        _component_._reinitializeVariables(true);
                        oldComponents_.put("scrollToPlayerButton", this.scrollToPlayerButton);
                        this.addChildAt( this.scrollToPlayerButton, nxDisplayObjectIndex_ ++);
                    }
                    this.scrollToPlayerButton = _component_;
                }
                {
                    SpriteAttributes attributes_;
                    {
                        attributes_ = new SpriteAttributes();
                    }
                    // Scrollbar at x 595 with no y; Scrollbar.initialize receives its track bounds
                    // from showItems and onScreenResized.
                    attributes_.nxName = "scrollbar";
                    attributes_.nxSprite = this;
                    attributes_.setX( 595.0);
                    attributes_.setScreenAdjust(4);
                    Scrollbar _component_;
                    if (this.scrollbar == null)
                    {
                        _component_ = new Scrollbar();
                        oldComponents_.put("scrollbar", _component_);
                        this.addChildAt( _component_, nxDisplayObjectIndex_ ++);
                    }
                    else
                    {
                        _component_ = this.scrollbar;
                        _component_._reinitializeVariables(true);
                        oldComponents_.put("scrollbar", this.scrollbar);
                        this.addChildAt( this.scrollbar, nxDisplayObjectIndex_ ++);
                    }
                    this.scrollbar = _component_;
                }
                {
                    SpriteAttributes attributes_;
                    {
                        attributes_ = new SpriteAttributes();
                    }
                    attributes_.nxSprite = this;
                    attributes_.setScreenAdjust(19);
                    this.addChildAt( new _Table_sprite12(), nxDisplayObjectIndex_ ++);
                }
                {
                    SpriteAttributes attributes_;
                    {
                        attributes_ = new SpriteAttributes();
                    }
                    attributes_.nxName = "tabs";
                    attributes_.nxSprite = this;
                    attributes_.setX( 300.0);
                    attributes_.setY( 55.0);
                    attributes_.setScreenAdjust(2);
                    TableTabs _component_;
                    if (this.tabs == null)
                    {
                        _component_ = new TableTabs();
                        oldComponents_.put("tabs", _component_);
                        this.addChildAt( _component_, nxDisplayObjectIndex_ ++);
                    }
                    else
                    {
                        _component_ = this.tabs;
                        _component_._reinitializeVariables(true);
                        oldComponents_.put("tabs", this.tabs);
                        this.addChildAt( this.tabs, nxDisplayObjectIndex_ ++);
                    }
                    this.tabs = _component_;
                }
                {
                    GridLayout layout_;
                    {
                        layout_ = new GridLayout();
                    }
                    layout_._set_positionsAreBeforeScreenAdjust(true);
                    
                    layout_._set_x( 0.0);
                    layout_._set_y( 30.0);
                    layout_._set_width( 450.0);
                    
                    layout_._set_itemXs( NumArray._newArray(new double[]{
                        30.0,
                        75.0,
                        525.0,
                        570.0
                    }));
                    {
                        layout_._set_rightToLeftDictionaryLanguage( "a");
                    }
                    {
                        SpriteAttributes attributes_;
                        {
                            attributes_ = new SpriteAttributes();
                        }
                        attributes_.nxName = "leftArrowButton";
                        attributes_.nxSprite = this;
                        attributes_.setScreenAdjust(3);
                        attributes_.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
                        attributes_.setIsButton(true);
                        LeftArrowButton _component_;
                        if (this.leftArrowButton == null)
                        {
                            _component_ = new LeftArrowButton();
                            oldComponents_.put("leftArrowButton", _component_);
                            this.addChildAt( _component_, nxDisplayObjectIndex_ ++);
                        }
                        else
                        {
                            _component_ = this.leftArrowButton;
                            _component_._reinitializeVariables(true);
                            oldComponents_.put("leftArrowButton", this.leftArrowButton);
                            this.addChildAt( this.leftArrowButton, nxDisplayObjectIndex_ ++);
                        }
                        this.leftArrowButton = _component_;
                    }
                    layout_.addItem(this.leftArrowButton);
                    {
                        SpriteAttributes attributes_;
                        {
                            attributes_ = new SpriteAttributes();
                        }
                        attributes_.nxName = "rightArrowButton";
                        attributes_.nxSprite = this;
                        attributes_.setScreenAdjust(3);
                        attributes_.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
                        attributes_.setIsButton(true);
                        RightArrowButton _component_;
                        if (this.rightArrowButton == null)
                        {
                            _component_ = new RightArrowButton();
                            oldComponents_.put("rightArrowButton", _component_);
                            this.addChildAt( _component_, nxDisplayObjectIndex_ ++);
                        }
                        else
                        {
                            _component_ = this.rightArrowButton;
                            _component_._reinitializeVariables(true);
                            oldComponents_.put("rightArrowButton", this.rightArrowButton);
                            this.addChildAt( this.rightArrowButton, nxDisplayObjectIndex_ ++);
                        }
                        this.rightArrowButton = _component_;
                    }
                    layout_.addItem(this.rightArrowButton);
                    {
                        SpriteAttributes attributes_;
                        {
                            attributes_ = new SpriteAttributes();
                        }
                        attributes_.nxName = "helpButton";
                        attributes_.nxSprite = this;
                        attributes_.setX( 525.0);
                        attributes_.setY( 30.0);
                        attributes_.setScreenAdjust(6);
                        attributes_.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
                        attributes_.setIsButton(true);
                        HelpButton _component_;
                        if (this.helpButton == null)
                        {
                            _component_ = new HelpButton();
                            oldComponents_.put("helpButton", _component_);
                            this.addChildAt( _component_, nxDisplayObjectIndex_ ++);
                        }
                        else
                        {
                            _component_ = this.helpButton;
                            _component_._reinitializeVariables(true);
                            oldComponents_.put("helpButton", this.helpButton);
                            this.addChildAt( this.helpButton, nxDisplayObjectIndex_ ++);
                        }
                        this.helpButton = _component_;
                    }
                    layout_.addItem(this.helpButton);
                    {
                        SpriteAttributes attributes_;
                        {
                            attributes_ = new SpriteAttributes();
                        }
                        attributes_.nxName = "closeButton";
                        attributes_.nxSprite = this;
                        attributes_.setX( 570.0);
                        attributes_.setY( 30.0);
                        attributes_.setScreenAdjust(6);
                        attributes_.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
                        attributes_.setIsButton(true);
                        CloseButton _component_;
                        if (this.closeButton == null)
                        {
                            _component_ = new CloseButton();
                            oldComponents_.put("closeButton", _component_);
                            this.addChildAt( _component_, nxDisplayObjectIndex_ ++);
                        }
                        else
                        {
                            _component_ = this.closeButton;
                            _component_._reinitializeVariables(true);
                            oldComponents_.put("closeButton", this.closeButton);
                            this.addChildAt( this.closeButton, nxDisplayObjectIndex_ ++);
                        }
                        this.closeButton = _component_;
                    }
                    layout_.addItem(this.closeButton);
                }
                {
                    // Heading row at y 80 with three slots, 20, 430 and 540, taken in addItem
                    // order: player heading text, resultName, masteryName. updateColumnWidths
                    // later moves the headings from these initial places.
                    GridLayout layout_;
                    {
                        layout_ = new GridLayout();
                    }
                    layout_._set_positionsAreBeforeScreenAdjust(true);
                    
                    layout_._set_x( 0.0);
                    layout_._set_y( 80.0);
                    layout_._set_width( 600.0);
                    
                    layout_._set_itemXs( NumArray._newArray(new double[]{
                        20.0,
                        430.0,
                        540.0
                    }));
                    {
                        layout_._set_rightToLeftDictionaryLanguage( "a");
                    }
                    {
                        TextAttributes attributes_;
                        {
                            attributes_ = new TextAttributes();
                        }
                        attributes_.nxSprite = this;
                        attributes_.setScreenAdjust(3);
                        attributes_.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
                        {
                            Array effects_ = new Array<>();
                            {
                                effects_.push( new OutlineEffect( 1275068416, 0.0, 90.0, 2.0, false));
                            }
                            attributes_.outlineEffects = effects_;
                        }
                        attributes_.setAlign(1);
                        attributes_.setValign(6);
                        attributes_.rightToLeftDictionaryLanguage = "a";
                        {
                            TextFormat format_;
                            {
                                format_ = new TextFormat();
                            }
                            format_.font = new NGCasualBlack(false, false);
                            format_.size = 24.0;
                            format_.color = -1;
                            format_.align = 1;
                            format_.letterSpacing = 0.0;
                            format_.lineSpacing = 2.0;
                            attributes_.append(Dictionary.getEntry("leaderboardPlayerText"), format_);
                        }
                        // The player heading text is built new on each call and kept in no field,
                        // so later code cannot reach it.
                        Text _component_;
                        {
                            _component_ = new Text();
                        }
                        this.addChildAt( _component_, nxDisplayObjectIndex_ ++);
                        layout_.addItem(_component_);
                    }
                    {
                        SpriteAttributes attributes_;
                        {
                            attributes_ = new SpriteAttributes();
                        }
                        attributes_.nxName = "resultName";
                        attributes_.nxSprite = this;
                        attributes_.setScreenAdjust(6);
                        attributes_.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
                        TableResultName _component_;
                        if (this.resultName == null)
                        {
                            _component_ = new TableResultName();
                            oldComponents_.put("resultName", _component_);
                            this.addChildAt( _component_, nxDisplayObjectIndex_ ++);
                        }
                        else
                        {
                            _component_ = this.resultName;
                            _component_._reinitializeVariables(true);
                            oldComponents_.put("resultName", this.resultName);
                            this.addChildAt( this.resultName, nxDisplayObjectIndex_ ++);
                        }
                        this.resultName = _component_;
                    }
                    layout_.addItem(this.resultName);
                    {
                        SpriteAttributes attributes_;
                        {
                            attributes_ = new SpriteAttributes();
                        }
                        attributes_.nxName = "masteryName";
                        attributes_.nxSprite = this;
                        attributes_.setScreenAdjust(6);
                        attributes_.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
                        TableResultName _component_;
                        if (this.masteryName == null)
                        {
                            _component_ = new TableResultName();
                            oldComponents_.put("masteryName", _component_);
                            this.addChildAt( _component_, nxDisplayObjectIndex_ ++);
                        }
                        else
                        {
                            _component_ = this.masteryName;
                            _component_._reinitializeVariables(true);
                            oldComponents_.put("masteryName", this.masteryName);
                            this.addChildAt( this.masteryName, nxDisplayObjectIndex_ ++);
                        }
                        this.masteryName = _component_;
                    }
                    layout_.addItem(this.masteryName);
                }
                {
                    // Empty container for extra result headings; showResultNames fills it with
                    // clones of resultName.
                    SpriteAttributes attributes_;
                    {
                        attributes_ = new SpriteAttributes();
                    }
                    attributes_.nxName = "resultNamesHolder";
                    attributes_.nxSprite = this;
                    Sprite _component_;
                    if (this.resultNamesHolder == null)
                    {
                        _component_ = new _Table_sprite13();
                        oldComponents_.put("resultNamesHolder", _component_);
                        this.addChildAt( _component_, nxDisplayObjectIndex_ ++);
                    }
                    else
                    {
                        _component_ = this.resultNamesHolder;
                        _component_._reinitializeVariables(true);
                        oldComponents_.put("resultNamesHolder", this.resultNamesHolder);
                        this.addChildAt( this.resultNamesHolder, nxDisplayObjectIndex_ ++);
                    }
                    this.resultNamesHolder = _component_;
                }
            }
            break;
            // Table state, second variant. It mirrors case 4 with 400-wide coordinates. The
            // right-bottom marker sits at (400, 600), so the unadjusted window is 600 − 100 = 500
            // high instead of 300. The holder is centered at x 200, the scrollbar at 395, the
            // button at (350, 550), and the heading slots at 20, 230 and 340.
            case 5:
            {
                {
                    SpriteAttributes attributes_;
                    {
                        attributes_ = new SpriteAttributes();
                    }
                    attributes_.nxSprite = this;
                    attributes_.setScaleX( 0.67);
                    attributes_.setScaleY( 1.5);
                    attributes_.setScreenAdjust(51);
                    this.addChildAt( new _Table_sprite14(), nxDisplayObjectIndex_ ++);
                }
                {
                    TextAttributes attributes_;
                    {
                        attributes_ = new TextAttributes();
                    }
                    attributes_.nxName = "noRecordsText";
                    attributes_.nxSprite = this;
                    attributes_.setX( 200.0);
                    attributes_.setY( 331.0);
                    attributes_.setAlign(3);
                    attributes_.setValign(6);
                    attributes_.rightToLeftDictionaryLanguage = "a";
                    {
                        TextFormat format_;
                        {
                            format_ = new TextFormat();
                        }
                        format_.font = new NGCasualBlack(false, false);
                        format_.size = 20.0;
                        format_.color = -16764007;
                        format_.align = 1;
                        format_.letterSpacing = 0.0;
                        format_.lineSpacing = 2.0;
                        attributes_.append(Dictionary.getEntry("leaderboardNoRecords"), format_);
                    }
                    Text _component_;
                    if (this.noRecordsText == null)
                    {
                        _component_ = new Text();
                        oldComponents_.put("noRecordsText", _component_);
                        this.addChildAt( _component_, nxDisplayObjectIndex_ ++);
                    }
                    else
                    {
                        _component_ = this.noRecordsText;
                        _component_._reinitializeVariables(true);
                        oldComponents_.put("noRecordsText", this.noRecordsText);
                        this.addChildAt( this.noRecordsText, nxDisplayObjectIndex_ ++);
                    }
                    this.noRecordsText = _component_;
                }
                {
                    TextAttributes attributes_;
                    {
                        attributes_ = new TextAttributes();
                    }
                    attributes_.nxName = "noPlayerRecordText";
                    attributes_.nxSprite = this;
                    attributes_.setX( 200.0);
                    attributes_.setY( 331.0);
                    attributes_.setAlign(3);
                    attributes_.setValign(6);
                    attributes_.rightToLeftDictionaryLanguage = "a";
                    {
                        TextFormat format_;
                        {
                            format_ = new TextFormat();
                        }
                        format_.font = new NGCasualBlack(false, false);
                        format_.size = 20.0;
                        format_.color = -16764007;
                        format_.align = 1;
                        format_.letterSpacing = 0.0;
                        format_.lineSpacing = 2.0;
                        attributes_.append(Dictionary.getEntry("leaderboardNoPlayerRecord"), format_);
                    }
                    Text _component_;
                    if (this.noPlayerRecordText == null)
                    {
                        _component_ = new Text();
                        oldComponents_.put("noPlayerRecordText", _component_);
                        this.addChildAt( _component_, nxDisplayObjectIndex_ ++);
                    }
                    else
                    {
                        _component_ = this.noPlayerRecordText;
                        _component_._reinitializeVariables(true);
                        oldComponents_.put("noPlayerRecordText", this.noPlayerRecordText);
                        this.addChildAt( this.noPlayerRecordText, nxDisplayObjectIndex_ ++);
                    }
                    this.noPlayerRecordText = _component_;
                }
                {
                    SpriteAttributes attributes_;
                    {
                        attributes_ = new SpriteAttributes();
                    }
                    attributes_.nxName = "itemsMaskLeftTop";
                    attributes_.nxSprite = this;
                    attributes_.setX( 0.0);
                    attributes_.setY( 100.0);
                    attributes_.setScreenAdjust(3);
                    Sprite _component_;
                    if (this.itemsMaskLeftTop == null)
                    {
                        _component_ = new _Table_sprite15();
                        oldComponents_.put("itemsMaskLeftTop", _component_);
                        this.addChildAt( _component_, nxDisplayObjectIndex_ ++);
                    }
                    else
                    {
                        _component_ = this.itemsMaskLeftTop;
                        _component_._reinitializeVariables(true);
                        oldComponents_.put("itemsMaskLeftTop", this.itemsMaskLeftTop);
                        this.addChildAt( this.itemsMaskLeftTop, nxDisplayObjectIndex_ ++);
                    }
                    this.itemsMaskLeftTop = _component_;
                }
                {
                    SpriteAttributes attributes_;
                    {
                        attributes_ = new SpriteAttributes();
                    }
                    attributes_.nxName = "itemsMaskRightBottom";
                    attributes_.nxSprite = this;
                    attributes_.setX( 400.0);
                    attributes_.setY( 600.0);
                    attributes_.setScreenAdjust(12);
                    Sprite _component_;
                    if (this.itemsMaskRightBottom == null)
                    {
                        _component_ = new _Table_sprite16();
                        oldComponents_.put("itemsMaskRightBottom", _component_);
                        this.addChildAt( _component_, nxDisplayObjectIndex_ ++);
                    }
                    else
                    {
                        _component_ = this.itemsMaskRightBottom;
                        _component_._reinitializeVariables(true);
                        oldComponents_.put("itemsMaskRightBottom", this.itemsMaskRightBottom);
                        this.addChildAt( this.itemsMaskRightBottom, nxDisplayObjectIndex_ ++);
                    }
                    this.itemsMaskRightBottom = _component_;
                }
                {
                    ImageAttributes attributes_;
                    {
                        attributes_ = new ImageAttributes();
                    }
                    attributes_.nxName = "itemsMask";
                    attributes_.nxSprite = this;
                    attributes_.setVisible(false);
                    attributes_.setY( 100.0);
                    attributes_.setScreenAdjust(19);
                    Image _component_;
                    if (this.itemsMask == null)
                    {
                        _component_ = new TableItemMask();
                        oldComponents_.put("itemsMask", _component_);
                        this.addChildAt( _component_, nxDisplayObjectIndex_ ++);
                    }
                    else
                    {
                        _component_ = (Image) this.itemsMask;
                        _component_._reinitializeVariables(true);
                        oldComponents_.put("itemsMask", _component_);
                        this.addChildAt( _component_, nxDisplayObjectIndex_ ++);
                    }
                    this.itemsMask = _component_;
                }
                {
                    SpriteAttributes attributes_;
                    {
                        attributes_ = new SpriteAttributes();
                    }
                    attributes_.nxName = "itemsHolder";
                    attributes_.nxSprite = this;
                    attributes_.mask = this.itemsMask;
                    attributes_.setX( 200.0);
                    attributes_.setScreenAdjust(2);
                    Sprite _component_;
                    if (this.itemsHolder == null)
                    {
                        _component_ = new _Table_sprite17();
                        oldComponents_.put("itemsHolder", _component_);
                        this.addChildAt( _component_, nxDisplayObjectIndex_ ++);
                    }
                    else
                    {
                        _component_ = this.itemsHolder;
                        _component_._reinitializeVariables(true);
                        oldComponents_.put("itemsHolder", this.itemsHolder);
                        this.addChildAt( this.itemsHolder, nxDisplayObjectIndex_ ++);
                    }
                    this.itemsHolder = _component_;
                }
                {
                    SpriteAttributes attributes_;
                    {
                        attributes_ = new SpriteAttributes();
                    }
                    attributes_.nxName = "itemHighlight";
                    attributes_.nxSprite = this;
                    attributes_.setY( 100.0);
                    attributes_.setMouseEnabled(false);
                    attributes_.setScreenAdjust(3);
                    TableItemHighlight _component_;
                    if (this.itemHighlight == null)
                    {
                        _component_ = new TableItemHighlight();
                        oldComponents_.put("itemHighlight", _component_);
                        this.addChildAt( _component_, nxDisplayObjectIndex_ ++);
                    }
                    else
                    {
                        _component_ = (TableItemHighlight) this.itemHighlight;
                        _component_._reinitializeVariables(true);
                        oldComponents_.put("itemHighlight", this.itemHighlight);
                        this.addChildAt( this.itemHighlight, nxDisplayObjectIndex_ ++);
                    }
                    this.itemHighlight = _component_;
                }
                {
                    SpriteAttributes attributes_;
                    {
                        attributes_ = new SpriteAttributes();
                    }
                    attributes_.nxName = "scrollToPlayerButton";
                    attributes_.nxSprite = this;
                    attributes_.setX( 350.0);
                    attributes_.setY( 550.0);
                    attributes_.setScreenAdjust(12);
                    attributes_.colorEffect = new ColorEffect( 0.7, 0, 1.0, 0, 1.0, 0, 1.0, 0);
                    attributes_.setIsButton(true);
                    ScrollToPlayerButton _component_;
                    if (this.scrollToPlayerButton == null)
                    {
                        _component_ = new ScrollToPlayerButton();
                        oldComponents_.put("scrollToPlayerButton", _component_);
                        this.addChildAt( _component_, nxDisplayObjectIndex_ ++);
                    }
                    else
                    {
                        _component_ = this.scrollToPlayerButton;
                        _component_._reinitializeVariables(true);
                        oldComponents_.put("scrollToPlayerButton", this.scrollToPlayerButton);
                        this.addChildAt( this.scrollToPlayerButton, nxDisplayObjectIndex_ ++);
                    }
                    this.scrollToPlayerButton = _component_;
                }
                {
                    SpriteAttributes attributes_;
                    {
                        attributes_ = new SpriteAttributes();
                    }
                    attributes_.nxName = "scrollbar";
                    attributes_.nxSprite = this;
                    attributes_.setX( 395.0);
                    attributes_.setScreenAdjust(4);
                    Scrollbar _component_;
                    if (this.scrollbar == null)
                    {
                        _component_ = new Scrollbar();
                        oldComponents_.put("scrollbar", _component_);
                        this.addChildAt( _component_, nxDisplayObjectIndex_ ++);
                    }
                    else
                    {
                        _component_ = this.scrollbar;
                        _component_._reinitializeVariables(true);
                        oldComponents_.put("scrollbar", this.scrollbar);
                        this.addChildAt( this.scrollbar, nxDisplayObjectIndex_ ++);
                    }
                    this.scrollbar = _component_;
                }
                {
                    SpriteAttributes attributes_;
                    {
                        attributes_ = new SpriteAttributes();
                    }
                    attributes_.nxSprite = this;
                    attributes_.setScaleX( 0.67);
                    attributes_.setScreenAdjust(19);
                    this.addChildAt( new _Table_sprite18(), nxDisplayObjectIndex_ ++);
                }
                {
                    SpriteAttributes attributes_;
                    {
                        attributes_ = new SpriteAttributes();
                    }
                    attributes_.nxName = "tabs";
                    attributes_.nxSprite = this;
                    attributes_.setX( 200.0);
                    attributes_.setY( 55.0);
                    attributes_.setScreenAdjust(2);
                    TableTabs _component_;
                    if (this.tabs == null)
                    {
                        _component_ = new TableTabs();
                        oldComponents_.put("tabs", _component_);
                        this.addChildAt( _component_, nxDisplayObjectIndex_ ++);
                    }
                    else
                    {
                        _component_ = this.tabs;
                        _component_._reinitializeVariables(true);
                        oldComponents_.put("tabs", this.tabs);
                        this.addChildAt( this.tabs, nxDisplayObjectIndex_ ++);
                    }
                    this.tabs = _component_;
                }
                {
                    GridLayout layout_;
                    {
                        layout_ = new GridLayout();
                    }
                    layout_._set_positionsAreBeforeScreenAdjust(true);
                    
                    layout_._set_x( 0.0);
                    layout_._set_y( 30.0);
                    layout_._set_width( 400.0);
                    
                    layout_._set_itemXs( NumArray._newArray(new double[]{
                        20.0,
                        60.0,
                        340.0,
                        380.0
                    }));
                    {
                        layout_._set_rightToLeftDictionaryLanguage( "a");
                    }
                    {
                        SpriteAttributes attributes_;
                        {
                            attributes_ = new SpriteAttributes();
                        }
                        attributes_.nxName = "leftArrowButton";
                        attributes_.nxSprite = this;
                        attributes_.setScreenAdjust(3);
                        attributes_.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
                        attributes_.setIsButton(true);
                        LeftArrowButton _component_;
                        if (this.leftArrowButton == null)
                        {
                            _component_ = new LeftArrowButton();
                            oldComponents_.put("leftArrowButton", _component_);
                            this.addChildAt( _component_, nxDisplayObjectIndex_ ++);
                        }
                        else
                        {
                            _component_ = this.leftArrowButton;
                            _component_._reinitializeVariables(true);
                            oldComponents_.put("leftArrowButton", this.leftArrowButton);
                            this.addChildAt( this.leftArrowButton, nxDisplayObjectIndex_ ++);
                        }
                        this.leftArrowButton = _component_;
                    }
                    layout_.addItem(this.leftArrowButton);
                    {
                        SpriteAttributes attributes_;
                        {
                            attributes_ = new SpriteAttributes();
                        }
                        attributes_.nxName = "rightArrowButton";
                        attributes_.nxSprite = this;
                        attributes_.setScreenAdjust(3);
                        attributes_.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
                        attributes_.setIsButton(true);
                        RightArrowButton _component_;
                        if (this.rightArrowButton == null)
                        {
                            _component_ = new RightArrowButton();
                            oldComponents_.put("rightArrowButton", _component_);
                            this.addChildAt( _component_, nxDisplayObjectIndex_ ++);
                        }
                        else
                        {
                            _component_ = this.rightArrowButton;
                            _component_._reinitializeVariables(true);
                            oldComponents_.put("rightArrowButton", this.rightArrowButton);
                            this.addChildAt( this.rightArrowButton, nxDisplayObjectIndex_ ++);
                        }
                        this.rightArrowButton = _component_;
                    }
                    layout_.addItem(this.rightArrowButton);
                    {
                        SpriteAttributes attributes_;
                        {
                            attributes_ = new SpriteAttributes();
                        }
                        attributes_.nxName = "helpButton";
                        attributes_.nxSprite = this;
                        attributes_.setScreenAdjust(6);
                        attributes_.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
                        attributes_.setIsButton(true);
                        HelpButton _component_;
                        if (this.helpButton == null)
                        {
                            _component_ = new HelpButton();
                            oldComponents_.put("helpButton", _component_);
                            this.addChildAt( _component_, nxDisplayObjectIndex_ ++);
                        }
                        else
                        {
                            _component_ = this.helpButton;
                            _component_._reinitializeVariables(true);
                            oldComponents_.put("helpButton", this.helpButton);
                            this.addChildAt( this.helpButton, nxDisplayObjectIndex_ ++);
                        }
                        this.helpButton = _component_;
                    }
                    layout_.addItem(this.helpButton);
                    {
                        SpriteAttributes attributes_;
                        {
                            attributes_ = new SpriteAttributes();
                        }
                        attributes_.nxName = "closeButton";
                        attributes_.nxSprite = this;
                        attributes_.setScreenAdjust(6);
                        attributes_.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
                        attributes_.setIsButton(true);
                        CloseButton _component_;
                        if (this.closeButton == null)
                        {
                            _component_ = new CloseButton();
                            oldComponents_.put("closeButton", _component_);
                            this.addChildAt( _component_, nxDisplayObjectIndex_ ++);
                        }
                        else
                        {
                            _component_ = this.closeButton;
                            _component_._reinitializeVariables(true);
                            oldComponents_.put("closeButton", this.closeButton);
                            this.addChildAt( this.closeButton, nxDisplayObjectIndex_ ++);
                        }
                        this.closeButton = _component_;
                    }
                    layout_.addItem(this.closeButton);
                }
                {
                    GridLayout layout_;
                    {
                        layout_ = new GridLayout();
                    }
                    layout_._set_positionsAreBeforeScreenAdjust(true);
                    
                    layout_._set_x( 0.0);
                    layout_._set_y( 80.0);
                    layout_._set_width( 400.0);
                    
                    layout_._set_itemXs( NumArray._newArray(new double[]{
                        20.0,
                        230.0,
                        340.0
                    }));
                    {
                        layout_._set_rightToLeftDictionaryLanguage( "a");
                    }
                    {
                        TextAttributes attributes_;
                        {
                            attributes_ = new TextAttributes();
                        }
                        attributes_.nxSprite = this;
                        attributes_.setScreenAdjust(3);
                        attributes_.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
                        {
                            Array effects_ = new Array<>();
                            {
                                effects_.push( new OutlineEffect( 1275068416, 0.0, 90.0, 2.0, false));
                            }
                            attributes_.outlineEffects = effects_;
                        }
                        attributes_.setAlign(1);
                        attributes_.setValign(6);
                        attributes_.rightToLeftDictionaryLanguage = "a";
                        {
                            TextFormat format_;
                            {
                                format_ = new TextFormat();
                            }
                            format_.font = new NGCasualBlack(false, false);
                            format_.size = 24.0;
                            format_.color = -1;
                            format_.align = 1;
                            format_.letterSpacing = 0.0;
                            format_.lineSpacing = 2.0;
                            attributes_.append(Dictionary.getEntry("leaderboardPlayerText"), format_);
                        }
                        Text _component_;
                        {
                            _component_ = new Text();
                        }
                        this.addChildAt( _component_, nxDisplayObjectIndex_ ++);
                        layout_.addItem(_component_);
                    }
                    {
                        SpriteAttributes attributes_;
                        {
                            attributes_ = new SpriteAttributes();
                        }
                        attributes_.nxName = "resultName";
                        attributes_.nxSprite = this;
                        attributes_.setScreenAdjust(6);
                        attributes_.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
                        TableResultName _component_;
                        if (this.resultName == null)
                        {
                            _component_ = new TableResultName();
                            oldComponents_.put("resultName", _component_);
                            this.addChildAt( _component_, nxDisplayObjectIndex_ ++);
                        }
                        else
                        {
                            _component_ = this.resultName;
                            _component_._reinitializeVariables(true);
                            oldComponents_.put("resultName", this.resultName);
                            this.addChildAt( this.resultName, nxDisplayObjectIndex_ ++);
                        }
                        this.resultName = _component_;
                    }
                    layout_.addItem(this.resultName);
                    {
                        SpriteAttributes attributes_;
                        {
                            attributes_ = new SpriteAttributes();
                        }
                        attributes_.nxName = "masteryName";
                        attributes_.nxSprite = this;
                        attributes_.setScreenAdjust(6);
                        attributes_.setScreenAdjustFlipLeftRightDictionaryLanguage("a");
                        TableResultName _component_;
                        if (this.masteryName == null)
                        {
                            _component_ = new TableResultName();
                            oldComponents_.put("masteryName", _component_);
                            this.addChildAt( _component_, nxDisplayObjectIndex_ ++);
                        }
                        else
                        {
                            _component_ = this.masteryName;
                            _component_._reinitializeVariables(true);
                            oldComponents_.put("masteryName", this.masteryName);
                            this.addChildAt( this.masteryName, nxDisplayObjectIndex_ ++);
                        }
                        this.masteryName = _component_;
                    }
                    layout_.addItem(this.masteryName);
                }
                {
                    SpriteAttributes attributes_;
                    {
                        attributes_ = new SpriteAttributes();
                    }
                    attributes_.nxName = "resultNamesHolder";
                    attributes_.nxSprite = this;
                    Sprite _component_;
                    if (this.resultNamesHolder == null)
                    {
                        _component_ = new _Table_sprite19();
                        oldComponents_.put("resultNamesHolder", _component_);
                        this.addChildAt( _component_, nxDisplayObjectIndex_ ++);
                    }
                    else
                    {
                        _component_ = this.resultNamesHolder;
                        _component_._reinitializeVariables(true);
                        oldComponents_.put("resultNamesHolder", this.resultNamesHolder);
                        this.addChildAt( this.resultNamesHolder, nxDisplayObjectIndex_ ++);
                    }
                    this.resultNamesHolder = _component_;
                }
            }
            break;
        }
        // Deletes children from the end until only those placed by this call remain. Named
        // components were reinserted toward the front, so whatever the previous state left past
        // that count, such as its loading bar or unnamed decorations, is removed.
        while (this._get_noOfChildren() > nxDisplayObjectIndex_)
            ObjectHelper.deleteObject(this.getChildAt(this._get_noOfChildren() - 1));
        // Name map of this state's named children; unnamed decorations are not in it.
        this._nxDisplayObjects = oldComponents_;
    }
    
    /**
     * Adapter that lets initialize be handed to the library as a Function. Arguments are cast by
     * position (leaderboard, result infos, game ID, category IDs, category names), and a null
     * third argument throws when unboxed to int.
     */
    public Function _function_initialize = new Function(this)
    {
        public Object call(Object ... args_) throws Exception
        {
            Table.this.initialize((Leaderboard) args_[0], (Array<ResultInfo>) args_[1], (Integer) args_[2], (Array<String>) args_[3], (Array<String>) args_[4]);
            return null;
        }
    };
    
    /**
     * Builds the tab list, initializes the tab strip and attaches button and screen listeners.
     * this.tabs is used at once, so a state must have been shown before this call; every state
     * creates tabs. The listeners are added on each call.
     */
    public void initialize(Leaderboard leaderboard, Array<ResultInfo> resultInfos, int gameID, Array<String> categoryIDs, Array<String> categoryNames) throws Exception
    {
        TableTabInfo tabInfo = null;
        int i = 0;
        
        this.leaderboard = leaderboard;
        this.resultInfos = resultInfos;
        
        this.tabInfos = new Array<TableTabInfo>();
        
        // A game tab for gameID is added only when gameID differs from 9; a game-9 tab follows in
        // every case, so the list never holds two tabs for 9.
        if (gameID != 9)
        {
            tabInfo = new TableTabInfo();
            tabInfo.setGame(gameID);
            
            this.tabInfos.push(tabInfo);
        }
        
        tabInfo = new TableTabInfo();
        tabInfo.setGame(9);
        
        this.tabInfos.push(tabInfo);
        
        // Mastery tabs appear only when the leaderboard enables showGrandMasteryLevel.
        // categoryNames is read at the same index as categoryIDs, so it needs at least as many
        // entries. Example: gameID 4 with IDs [a, b] gives game 4, game 9, a, b, then the setAll
        // tab: five tabs.
        if (this.leaderboard.showGrandMasteryLevel)
        {
            if (categoryIDs != null)
            {
                for (i = 0; i < categoryIDs._get_length(); i ++)
                {
                    tabInfo = new TableTabInfo();
                    tabInfo.setCategory(categoryIDs._get(i), categoryNames._get(i));
                    
                    this.tabInfos.push(tabInfo);
                }
            }
            
            tabInfo = new TableTabInfo();
            tabInfo.setAll();
            
            this.tabInfos.push(tabInfo);
        }
        
        // The tab strip gets the same array instance that tabInfos holds, so later writes of
        // recordsInfo go to the entries both sides see.
        this.tabs.initialize(this.tabInfos);
        
        // With a single tab, for example gameID 9 and mastery levels off, there is nothing to page
        // through, so the arrows are hidden and get no listeners.
        if (this.tabInfos._get_length() > 1)
        {
            EventListenerInfo.addEventListener(this.leftArrowButton, new bririvia.core.Class(MouseEvent.class), 3, this._function_leftArrowButtonClicked);
            EventListenerInfo.addEventListener(this.rightArrowButton, new bririvia.core.Class(MouseEvent.class), 3, this._function_rightArrowButtonClicked);
        }
        else
        {
            this.leftArrowButton._set_visible( false);
            this.rightArrowButton._set_visible( false);
        }
        
        EventListenerInfo.addEventListener(this.helpButton, new bririvia.core.Class(MouseEvent.class), 3, this._function_helpButtonClicked);
        EventListenerInfo.addEventListener(this.closeButton, new bririvia.core.Class(MouseEvent.class), 3, this._function_closeButtonClicked);
        
        // Resizes re-run the mask, scroll clamp, scrollbar and column layout through
        // onScreenResized.
        EventListenerInfo.addEventListener(Screen._get_screen(), new bririvia.core.Class(ScreenEvent.class), 1, this._function_onScreenResized);
    }
    
    /**
     * Most methods below have a Function wrapper like this one; listeners, timers and result
     * callbacks receive these objects rather than the methods.
     */
    public Function _function_showCurrentTabRecords = new Function(this)
    {
        public Object call(Object ... args_) throws Exception
        {
            Table.this.showCurrentTabRecords();
            return null;
        }
    };
    
    /**
     * Shows the selected tab. A tab with cached records is redrawn at once by type: 1 means result
     * records, anything else grand masteries. An empty cache switches to loading and asks the
     * ResultsManager for the first page, whose callbacks are installed just before the request.
     */
    public void showCurrentTabRecords() throws Exception
    {
        TableTabInfo tabInfo = null;
        ResultsManager resultsManager = null;
        int noOfResults = 0;
        Array orderIsDescendings = null;
        String categoryID = null;
        
        // tabs.tabInfoIndex has already been moved by the arrow handlers when they call this
        // method.
        tabInfo = this.tabInfos._get(this.tabs.tabInfoIndex);
        
        if (tabInfo.recordsInfo != null)
        {
            if (tabInfo.type == 1)
                this.showResults(tabInfo.recordsInfo);
            else
                this.showGrandMasteries();
        }
        else
        {
            // The state switch replaces the table children. Those children are rebuilt when
            // showResults or showGrandMasteries later switches back to table.
            this._set_stateName( "loading");
            
            resultsManager = this.leaderboard.getResultsManager();
            
            noOfResults = this.leaderboard.getPageSize();
            
            if (tabInfo.type == 1)
            {
                orderIsDescendings = this.leaderboard.getOrderIsDescendings();
                
                resultsManager._set_loadResultsSuccessCallback( this._function_loadResultsSuccess);
                resultsManager._set_loadResultsFailedCallback( this._function_loadResultsFailed);
                
                // Requests indices starting at 0 with the page size as the second bound and the
                // final flag true; loadExtraRecords uses this call shape with its pending range
                // and false.
                resultsManager.loadResults(
                    this.leaderboard.siteID,
                    this.leaderboard.gameID,
                    this.leaderboard.playerUsername,
                    this.leaderboard.playerName,
                    this.leaderboard.playerFacebookUserID,
                    this.leaderboard.playerTwitterUserID,
                    this.leaderboard.playerGoogleUserID,
                    tabInfo.range,
                    orderIsDescendings,
                    0,
                    noOfResults,
                    true
                );
            }
            else
            {
                // Type 2 tabs ask for their own category; any other non-result tab asks with a
                // null category, which loadGrandMasteriesSuccess matches back to the type 3 tab.
                if (tabInfo.type == 2)
                    categoryID = tabInfo.categoryID;
                else
                    categoryID = null;
                
                resultsManager._set_loadGrandMasteriesSuccessCallback( this._function_loadGrandMasteriesSuccess);
                resultsManager._set_loadGrandMasteriesFailedCallback( this._function_loadGrandMasteriesFailed);
                
                resultsManager.loadGrandMasteries(
                    this.leaderboard.siteID,
                    this.leaderboard.gameID,
                    this.leaderboard.playerUsername,
                    this.leaderboard.playerName,
                    this.leaderboard.playerFacebookUserID,
                    this.leaderboard.playerTwitterUserID,
                    this.leaderboard.playerGoogleUserID,
                    categoryID,
                    0,
                    noOfResults,
                    true
                );
            }
        }
    }
    
    public Function _function_loadResultsSuccess = new Function(this)
    {
        public Object call(Object ... args_) throws Exception
        {
            Table.this.loadResultsSuccess((RecordsInfo) args_[0]);
            return null;
        }
    };
    
    /**
     * Finds the first type 1 tab whose range equals the response's range with ==, caches the
     * response there, and redraws only if that tab is still selected. A response for a tab the
     * user has since left is cached without a redraw, and one that matches no tab is dropped.
     */
    private void loadResultsSuccess(RecordsInfo recordsInfo) throws Exception
    {
        int tabIndex = 0;
        
        tabIndex = 0;
        
        while (tabIndex < this.tabInfos._get_length())
        {
            if (this.tabInfos._get(tabIndex).type == 1)
            {
                if (this.tabInfos._get(tabIndex).range == recordsInfo.range)
                {
                    break;
                }
            }
            
            tabIndex ++;
        }
        
        // The loop ran past the end without a match, so this response has no tab and is ignored.
        if (tabIndex >= this.tabInfos._get_length())
            return;
        
        this.tabInfos._get(tabIndex).recordsInfo = recordsInfo;
        
        if (this.tabs.tabInfoIndex == tabIndex)
            this.showResults(recordsInfo);
    }
    
    /**
     * Failure callbacks may arrive with or without an error string; the switch picks the matching
     * overload, and with two or more arguments nothing runs.
     */
    public Function _function_loadResultsFailed = new Function(this)
    {
        public Object call(Object ... args_) throws Exception
        {
            switch (args_.length)
            {
                case 0:
                    Table.this.loadResultsFailed();
                    break;
                
                case 1:
                    Table.this.loadResultsFailed((String) args_[0]);
                    break;
            }
            
            return null;
        }
    };
    
    private void loadResultsFailed() throws Exception
    {
        this.loadResultsFailed(null);
    }
    
    /**
     * Shows the loadFailed state and traces the error. The tab's recordsInfo stays null, so the
     * next showCurrentTabRecords for that tab, after an arrow click for instance, requests the
     * data again.
     */
    private void loadResultsFailed(String error) throws Exception
    {
        this._set_stateName( "loadFailed");
        
        Debug.trace("loadResultsFailed");
        
        Debug.trace(error);
    }
    
    public Function _function_loadGrandMasteriesSuccess = new Function(this)
    {
        public Object call(Object ... args_) throws Exception
        {
            Table.this.loadGrandMasteriesSuccess((RecordsInfo) args_[0]);
            return null;
        }
    };
    
    /**
     * Same flow as loadResultsSuccess, but the match is the first type 3 tab when the response has
     * no categoryID, or else the first type 2 tab with an equal categoryID. The type check comes
     * first, so a matching ID on a non-category tab is never picked.
     */
    private void loadGrandMasteriesSuccess(RecordsInfo recordsInfo) throws Exception
    {
        int tabIndex = 0;
        
        tabIndex = 0;
        
        while (tabIndex < this.tabInfos._get_length())
        {
            if (recordsInfo.categoryID == null)
            {
                if (this.tabInfos._get(tabIndex).type == 3)
                    break;
            }
            else
            {
                if (this.tabInfos._get(tabIndex).type == 2)
                {
                    if (bririvia.language.String.equals(this.tabInfos._get(tabIndex).categoryID, recordsInfo.categoryID))
                    {
                        break;
                    }
                }
            }
            
            tabIndex ++;
        }
        
        if (tabIndex >= this.tabInfos._get_length())
            return;
        
        this.tabInfos._get(tabIndex).recordsInfo = recordsInfo;
        
        if (this.tabs.tabInfoIndex == tabIndex)
            this.showGrandMasteries();
    }
    
    public Function _function_loadGrandMasteriesFailed = new Function(this)
    {
        public Object call(Object ... args_) throws Exception
        {
            switch (args_.length)
            {
                case 0:
                    Table.this.loadGrandMasteriesFailed();
                    break;
                
                case 1:
                    Table.this.loadGrandMasteriesFailed((String) args_[0]);
                    break;
            }
            
            return null;
        }
    };
    
    private void loadGrandMasteriesFailed() throws Exception
    {
        this.loadGrandMasteriesFailed(null);
    }
    
    private void loadGrandMasteriesFailed(String error) throws Exception
    {
        this._set_stateName( "loadFailed");
        
        Debug.trace("loadGrandMasteriesFailed");
        
        Debug.trace(error);
    }
    
    /**
     * Returns the int from getNoOfItemsPerPage boxed as an Integer.
     */
    public Function _function_getNoOfItemsPerPage = new Function(this)
    {
        public Object call(Object ... args_) throws Exception
        {
            return Table.this.getNoOfItemsPerPage();
        }
    };
    
    /**
     * Rows that can be seen at once. The table state is forced because the marker components exist
     * only there. Example: marker y values 100 and 400 with an item height of 50 give ceil(300 /
     * 50) + 1 = 7; the extra row covers a partly shown row at each edge once scrolled.
     */
    public int getNoOfItemsPerPage() throws Exception
    {
        double top = 0.0;
        double bottom = 0.0;
        
        // The table state has to be shown so the mask corners are laid out
        this._set_stateName( "table");
        
        // These y values already include screen adjustment, so the result depends on the current
        // screen size.
        top = this.itemsMaskLeftTop._get_y();
        bottom = this.itemsMaskRightBottom._get_y();
        
        return (int) Math.ceil((bottom - top) / Config.TABLE_ITEMHEIGHT) + 1;
    }
    
    public Function _function_showResults = new Function(this)
    {
        public Object call(Object ... args_) throws Exception
        {
            Table.this.showResults((RecordsInfo) args_[0]);
            return null;
        }
    };
    
    /**
     * Called from the cache path of showCurrentTabRecords and from loadResultsSuccess. The records
     * are written onto whichever tab is currently selected, so callers must pass data for that
     * tab.
     */
    public void showResults(RecordsInfo recordsInfo) throws Exception
    {
        this.tabInfos._get(this.tabs.tabInfoIndex).recordsInfo = recordsInfo;
        
        // Switching to table first makes resultNamesHolder, itemsHolder, the mask and the
        // scrollbar exist before the steps below use them.
        this._set_stateName( "table");
        
        // Order matters: headings fill resultNames, showItems builds the rows, updateColumnWidths
        // derives widths from resultNames, and updateItemColumns pushes those widths onto the
        // rows.
        this.showResultNames(this.resultInfos);
        this.showItems();
        this.updateColumnWidths();
        this.updateItemColumns();
    }
    
    public Function _function_showGrandMasteries = new Function(this)
    {
        public Object call(Object ... args_) throws Exception
        {
            Table.this.showGrandMasteries();
            return null;
        }
    };
    
    /**
     * Grand-mastery tables have no result columns, so only the mastery heading is laid out next to
     * the player column.
     */
    private void showGrandMasteries() throws Exception
    {
        this._set_stateName( "table");
        
        // An empty list leaves resultNames holding masteryName alone. The hiding below must come
        // after this call, because showResultNames makes both components visible at its end.
        this.showResultNames(new Array<ResultInfo>());
        
        this.resultName._set_visible( false);
        this.resultNamesHolder._set_visible( false);
        
        this.showItems();
        this.updateColumnWidths();
        this.updateItemColumns();
    }
    
    public Function _function_showResultNames = new Function(this)
    {
        public Object call(Object ... args_) throws Exception
        {
            Table.this.showResultNames((Array<ResultInfo>) args_[0]);
            return null;
        }
    };
    
    /**
     * Rebuilds the column headings from the result infos flagged showInResults. The first name
     * reuses resultName; each further name gets a new TableResultName in resultNamesHolder with
     * resultName's screen-adjust settings and y. masteryName always closes the list. Example:
     * three infos with the middle one hidden give [resultName, one clone, masteryName].
     */
    private void showResultNames(Array<ResultInfo> resultInfos) throws Exception
    {
        TableResultName resultNameClone = null;
        Array<String> names = null;
        int i = 0;
        
        names = new Array<String>();
        
        for (i = 0; i < resultInfos._get_length(); i ++)
        {
            if (resultInfos._get(i).showInResults)
                names.push(resultInfos._get(i).name);
        }
        
        this.resultNames = new Array<Heading>();
        
        // Clearing the holder first removes clones from earlier calls; resultName and masteryName
        // live outside the holder and survive.
        this.resultNamesHolder.deleteAllChildren();
        
        for (i = 0; i < names._get_length(); i ++)
        {
            // With zero flagged names this branch never runs, so resultName keeps its old text yet
            // is still made visible at the end.
            if (i == 0)
            {
                resultNameClone = this.resultName;
            }
            else
            {
                resultNameClone = new TableResultName();
                
                // Copying the screen-adjust settings lets clones follow the same screen
                // positioning rules as the template.
                resultNameClone._set_screenAdjust( this.resultName._get_screenAdjust());
                resultNameClone._set_screenAdjustFlipLeftRightDictionaryLanguage( this.resultName._get_screenAdjustFlipLeftRightDictionaryLanguage());
                
                this.resultNamesHolder.addChild(resultNameClone);
            }
            
            resultNameClone.text._set_text((String) names._get(i));
            
            resultNameClone._set_y( this.resultName._get_y());
            
            this.resultNames.push(resultNameClone);
        }
        
        // Pushed after the result headings so the mastery column is always the last width in
        // columnWidths.
        this.resultNames.push(this.masteryName);
        
        this.resultName._set_visible(true);
        this.resultNamesHolder._set_visible(true);
    }
    
    public Function _function_showItems = new Function(this)
    {
        public Object call(Object ... args_) throws Exception
        {
            Table.this.showItems();
            return null;
        }
    };
    
    /**
     * Clears and rebuilds the visible rows of the current tab, sizes the mask, positions the list
     * and sets up the scrollbar and scroll input. A tab with no records shows the empty message
     * and turns scrolling off instead.
     */
    private void showItems() throws Exception
    {
        RecordsInfo recordsInfo = null;
        
        this.itemsHolder.deleteAllChildren();
        
        // Stretches the mask to the marker gap. Example: markers at 100 and 400 with a mask image
        // 150 high give scaleY 2, so the window spans 300.
        this.itemsMask._set_scaleY(
            (this.itemsMaskRightBottom._get_y() - this.itemsMaskLeftTop._get_y()) / this.itemsMask._get_height()
        );
        
        this.itemHighlight._set_visible(false);
        
        this.noRecordsText._set_visible(false);
        this.noPlayerRecordText._set_visible(false);
        
        // items is reset before any createItem call, because createItem pushes onto this array.
        this.items = new Array<TableItem>();
        
        this.playerItem = null;
        this.playerItemIndex = -1;
        
        recordsInfo = this.tabInfos._get(this.tabs.tabInfoIndex).recordsInfo;
        
        // Returning here leaves items empty, which makes getShouldShowScrollToPlayerButton false
        // and makes onScreenResized return early.
        if (recordsInfo.records._get_length() == 0)
        {
            this.noRecordsText._set_visible(true);
            
            this.unsetScrollControl();
            
            this.scrollbar._set_visible(false);
            this.scrollToPlayerButton._set_visible(false);
            
            return;
        }
        
        // Without a player record the list starts at the top: updateItemsHolderY clamps any y at
        // or above the mask top to the mask top.
        if (recordsInfo.playerRecordIndex == -1)
        {
            this.updateItemsHolderY(this.itemsMask._get_y());
        }
        else
        {
            // The player's row is created first, so playerItem is set before updateItemsHolderY
            // places the highlight, and updateItems never drops it. The centering below, with mask
            // y 100, window 300, row height 50 and player index 10: 100 − (500 − 125) = −275, so
            // the row at 500 shows at 225 to 275 around the window's middle, 250.
            this.playerItem = this.createItem(recordsInfo.playerRecordIndex);
            this.playerItemIndex = recordsInfo.playerRecordIndex;
            
            // Center the player's row inside the mask
            this.updateItemsHolderY(
                this.itemsMask._get_y() - (recordsInfo.playerRecordIndex * Config.TABLE_ITEMHEIGHT - (this.itemsMask._get_height() * this.itemsMask._get_scaleY() - Config.TABLE_ITEMHEIGHT) / 2)
            );
        }
        
        // Track bounds are the window (mask top to scaled bottom) and the full list (holder y to
        // holder y + resultsTotal × row height), so the thumb reflects how much of the whole list
        // the window covers.
        this.scrollbar.initialize(
            this.itemsMask._get_y(),
            this.itemsMask._get_y() + this.itemsMask._get_height() * this.itemsMask._get_scaleY(),
            this.itemsHolder._get_y(),
            this.itemsHolder._get_y() + recordsInfo.resultsTotal * Config.TABLE_ITEMHEIGHT
        );
        
        this.scrollbar._set_visible(true);
        
        // Listeners are attached only here and when gestures end; the empty path detaches them
        // instead.
        this.setScrollControl();
        this.setScrollToPlayerButtonControl();
    }
    
    public Function _function_updateItemsHolderY = new Function(this)
    {
        public Object call(Object ... args_) throws Exception
        {
            Table.this.updateItemsHolderY((Double) args_[0]);
            return null;
        }
    };
    
    /**
     * Sets the holder's y within scroll limits. The largest y puts the first row at the mask top;
     * the smallest puts the last row at the mask bottom. A list shorter than the window is pinned
     * to the top. Example: mask y 100, window 300, row height 50, 20 results: the limits are 100
     * and 400 − 1000 = −600, so a request for −700 becomes −600.
     */
    private void updateItemsHolderY(double y) throws Exception
    {
        RecordsInfo recordsInfo = null;
        double maxY = 0.0;
        double minY = 0.0;
        
        recordsInfo = this.tabInfos._get(this.tabs.tabInfoIndex).recordsInfo;
        
        maxY = this.itemsMask._get_y();
        minY = this.itemsMask._get_y() + this.itemsMask._get_height() * this.itemsMask._get_scaleY() - recordsInfo.resultsTotal * Config.TABLE_ITEMHEIGHT;
        
        // minY ≥ maxY means the whole list fits, for example 4 rows of 50 in a 300 window (minY
        // 200 ≥ 100), so scrolling is pinned.
        if (minY >= maxY)
            this.itemsHolder._set_y( maxY);
        else if (y >= maxY)
            this.itemsHolder._set_y( maxY);
        else if (y <= minY)
            this.itemsHolder._set_y( minY);
        else
            this.itemsHolder._set_y( y);
        
        // Re-anchors the highlight on each move, because it lives outside the holder.
        if (this.playerItem != null)
        {
            this.itemHighlight._set_visible( true);
            this.itemHighlight._set_y( this.itemsHolder._get_y() + this.playerItem._get_y());
        }
        
        // Every position change goes on to rebuild the visible rows, so callers need not call
        // updateItems themselves.
        this.updateItems();
    }
    
    public Function _function_updateItems = new Function(this)
    {
        public Object call(Object ... args_) throws Exception
        {
            Table.this.updateItems();
            return null;
        }
    };
    
    /**
     * Keeps the built rows in step with the window: it drops rows that left it (except the
     * player's), creates rows that entered it, and schedules a fetch for the unloaded part.
     * Example: holder y −275, mask 100 to 400, row height 50 gives first index floor(375 / 50) = 7
     * and end index ceil(675 / 50) = 14, so rows 7 to 13 exist afterwards.
     */
    private void updateItems() throws Exception
    {
        RecordsInfo recordsInfo = null;
        int firstIndex = 0;
        int endIndex = 0;
        Array<TableItem> oldItems = null;
        int i = 0;
        int j = 0;
        int loadBeginIndex = 0;
        int loadEndIndex = 0;
        
        recordsInfo = this.tabInfos._get(this.tabs.tabInfoIndex).recordsInfo;
        
        firstIndex = (int) Math.floor((this.itemsMask._get_y() - this.itemsHolder._get_y()) / Config.TABLE_ITEMHEIGHT);
        
        if (firstIndex < 0)
            firstIndex = 0;
        
        endIndex = (int) Math.ceil((this.itemsMask._get_y() + this.itemsMask._get_height() * this.itemsMask._get_scaleY() - this.itemsHolder._get_y()) / Config.TABLE_ITEMHEIGHT);
        
        // Clamping to resultsTotal keeps createItem from building rows past the last result when
        // the list is short.
        if (endIndex > recordsInfo.resultsTotal)
            endIndex = recordsInfo.resultsTotal;
        
        // Iterating a copy lets this.items be rebuilt while deciding which old rows to keep.
        oldItems = this.items.clone();
        
        this.items = new Array<TableItem>();
        
        // Drop rows scrolled out of view, except the player's row
        for (i = 0; i < oldItems._get_length(); i ++)
        {
            // The player's row is kept even when outside the range; the highlight and rank-up
            // animation use it.
            if (oldItems._get(i) != this.playerItem)
            {
                if (oldItems._get(i).index < firstIndex || oldItems._get(i).index >= endIndex)
                {
                    // Picture loading is stopped before deletion, so a removed row has no loading
                    // still in progress.
                    oldItems._get(i).stopLoadPicture();
                    
                    ObjectHelper.deleteObject(oldItems._get(i));
                    
                    continue;
                }
            }
            
            this.items.push(oldItems._get(i));
        }
        
        // Linear search for an existing row with this index. createItem pushes onto this.items, so
        // new rows are found by later iterations and never created twice.
        for (i = firstIndex; i < endIndex; i ++)
        {
            for (j = 0; j < this.items._get_length(); j ++)
            {
                if (this.items._get(j).index == i)
                {
                    break;
                }
            }
            
            if (j >= this.items._get_length())
                this.createItem(i);
        }
        
        // Narrow the visible range to the rows whose records are not loaded yet
        i = firstIndex;
        
        // The two scans trim loaded rows off both ends of the window, leaving the span to fetch.
        // Example: window 7 to 13 with 7 to 9 and 12 to 13 loaded gives begin 10 and end 12;
        // unloaded rows between two loaded ones stay in the span.
        while (i < endIndex && recordsInfo.getRecord(i) != null)
        {
            i ++;
        }
        
        loadBeginIndex = i;
        
        i = endIndex - 1;
        
        while (i >= firstIndex && recordsInfo.getRecord(i) != null)
        {
            i --;
        }
        
        loadEndIndex = i + 1;
        
        // Every row in the window has its record, so any pending fetch is cancelled.
        if (loadBeginIndex >= loadEndIndex)
        {
            this.stopTimer(this.loadExtraRecordsTimerID);
            return;
        }
        
        // A pending timer is kept when its range overlaps the new one, and only the range is
        // updated; a disjoint range cancels it. Example: pending 10 to 12 and new 11 to 15 keep
        // the timer with range 11 to 15; new 20 to 25 stops it.
        if (this.getTimerIsRunning(this.loadExtraRecordsTimerID))
        {
            if (this.loadExtraRecordsEndIndex > loadBeginIndex && this.loadExtraRecordsBeginIndex < loadEndIndex)
            {
                this.loadExtraRecordsBeginIndex = loadBeginIndex;
                this.loadExtraRecordsEndIndex = loadEndIndex;
            }
            else
                this.stopTimer(this.loadExtraRecordsTimerID);
        }
        
        // Reached with no timer running, either first time or after cancellation; a fresh wait of
        // TABLE_LOADEXTRARECORDWAIT starts before the fetch.
        if (!this.getTimerIsRunning(this.loadExtraRecordsTimerID))
        {
            this.loadExtraRecordsBeginIndex = loadBeginIndex;
            this.loadExtraRecordsEndIndex = loadEndIndex;
            
            this.loadExtraRecordsTimerID = this.startTimer(this._function_loadExtraRecords, Config.TABLE_LOADEXTRARECORDWAIT);
        }
    }
    
    /**
     * Unlike most wrappers this one returns the created TableItem.
     */
    public Function _function_createItem = new Function(this)
    {
        public Object call(Object ... args_) throws Exception
        {
            return Table.this.createItem((Integer) args_[0]);
        }
    };
    
    /**
     * Builds the row for one record index of the current tab, starts its picture, positions it at
     * index × TABLE_ITEMHEIGHT and registers it in itemsHolder and items. Callers rely on the push
     * into items, not only on the return value.
     */
    private TableItem createItem(int itemIndex) throws Exception
    {
        RecordsInfo recordsInfo = null;
        TableTabInfo tabInfo = null;
        TableItem item = null;
        
        tabInfo = this.tabInfos._get(this.tabs.tabInfoIndex);
        recordsInfo = tabInfo.recordsInfo;
        
        item = new TableItem();
        
        // records holds only the loaded page, so the index is shifted by resultsStartIndex: with
        // start 40, row 45 reads records[5]. Rows whose record is not yet loaded are still built;
        // the loadExtra success handlers fill in rows whose record is null.
        if (tabInfo.type == 1)
            item.initialize(this.resultInfos, recordsInfo.records._get(itemIndex - recordsInfo.resultsStartIndex), itemIndex, this.leaderboard.showGrandMasteryLevel);
        else
            item.initializeGrandMastery(recordsInfo.records._get(itemIndex - recordsInfo.resultsStartIndex), itemIndex);
        
        item.startLoadPicture();
        
        item._set_y(itemIndex * Config.TABLE_ITEMHEIGHT);
        
        // Inserted at child index 0 of the holder, ahead of the rows already in it in child order.
        this.itemsHolder.addChildAt(item, 0);
        this.items.push(item);
        
        return item;
    }
    
    public Function _function_loadExtraRecords = new Function(this)
    {
        public Object call(Object ... args_) throws Exception
        {
            Table.this.loadExtraRecords((TimerEvent) args_[0]);
            return null;
        }
    };
    
    /**
     * Timer callback that requests the pending range [begin, end) for the tab selected when the
     * timer fires, with the final flag false. Installing the extra-load callbacks routes the
     * response to the merge handlers instead of the first-page handlers.
     */
    private void loadExtraRecords(TimerEvent timerEvent) throws Exception
    {
        TableTabInfo tabInfo = null;
        ResultsManager resultsManager = null;
        Array orderIsDescendings = null;
        String categoryID = null;
        
        tabInfo = this.tabInfos._get(this.tabs.tabInfoIndex);
        
        resultsManager = this.leaderboard.getResultsManager();
        
        if (tabInfo.type == 1)
        {
            orderIsDescendings = this.leaderboard.getOrderIsDescendings();
            
            resultsManager._set_loadResultsSuccessCallback( this._function_loadExtraResultsSuccess);
            resultsManager._set_loadResultsFailedCallback( this._function_loadExtraResultsFailed);
            
            resultsManager.loadResults(
                this.leaderboard.siteID,
                this.leaderboard.gameID,
                this.leaderboard.playerUsername,
                this.leaderboard.playerName,
                this.leaderboard.playerFacebookUserID,
                this.leaderboard.playerTwitterUserID,
                this.leaderboard.playerGoogleUserID,
                tabInfo.range,
                orderIsDescendings,
                this.loadExtraRecordsBeginIndex,
                this.loadExtraRecordsEndIndex,
                false
            );
        }
        else
        {
            if (tabInfo.type == 2)
                categoryID = tabInfo.categoryID;
            else
                categoryID = null;
            
            resultsManager._set_loadGrandMasteriesSuccessCallback( this._function_loadExtraGrandMasteriesSuccess);
            resultsManager._set_loadGrandMasteriesFailedCallback( this._function_loadExtraGrandMasteriesFailed);
            
            resultsManager.loadGrandMasteries(
                this.leaderboard.siteID,
                this.leaderboard.gameID,
                this.leaderboard.playerUsername,
                this.leaderboard.playerName,
                this.leaderboard.playerFacebookUserID,
                this.leaderboard.playerTwitterUserID,
                this.leaderboard.playerGoogleUserID,
                categoryID,
                this.loadExtraRecordsBeginIndex,
                this.loadExtraRecordsEndIndex,
                false
            );
        }
    }
    
    public Function _function_loadExtraResultsFailed = new Function(this)
    {
        public Object call(Object ... args_) throws Exception
        {
            switch (args_.length)
            {
                case 0:
                    Table.this.loadExtraResultsFailed();
                    break;
                
                case 1:
                    Table.this.loadExtraResultsFailed((String) args_[0]);
                    break;
            }
            
            return null;
        }
    };
    
    private void loadExtraResultsFailed() throws Exception
    {
        this.loadExtraResultsFailed(null);
    }
    
    /**
     * Only traces. The table stays as it is, and the rows keep empty records until a later
     * updateItems schedules another fetch.
     */
    private void loadExtraResultsFailed(String error) throws Exception
    {
        Debug.trace("loadExtraResultsFailed");
        
        Debug.trace(error);
    }
    
    public Function _function_loadExtraResultsSuccess = new Function(this)
    {
        public Object call(Object ... args_) throws Exception
        {
            Table.this.loadExtraResultsSuccess((RecordsInfo) args_[0]);
            return null;
        }
    };
    
    /**
     * Finds the result tab by range like loadResultsSuccess, but merges into an existing cache
     * instead of replacing it. It then fills rows still lacking a record, restarts their pictures
     * and re-runs column sizing, because newly loaded names can widen the player column.
     */
    private void loadExtraResultsSuccess(RecordsInfo recordsInfo) throws Exception
    {
        RecordsInfo tabRecordsInfo = null;
        int tabIndex = 0;
        int i = 0;
        Record record = null;
        
        tabIndex = 0;
        
        while (tabIndex < this.tabInfos._get_length())
        {
            if (this.tabInfos._get(tabIndex).type == 1)
            {
                if (this.tabInfos._get(tabIndex).range == recordsInfo.range)
                {
                    break;
                }
            }
            
            tabIndex ++;
        }
        
        if (tabIndex >= this.tabInfos._get_length())
            return;
        
        // A tab with no cache, for example after signInFinished cleared it, takes the response as
        // its whole cache.
        if (this.tabInfos._get(tabIndex).recordsInfo == null)
            this.tabInfos._get(tabIndex).recordsInfo = recordsInfo;
        else
            this.tabInfos._get(tabIndex).recordsInfo.merge(recordsInfo);
        
        tabRecordsInfo = this.tabInfos._get(tabIndex).recordsInfo;
        
        // The data for a tab that is no longer shown stays cached; nothing is redrawn.
        if (this.tabs.tabInfoIndex != tabIndex)
            return;
        
        // Only rows built without a record are touched; rows that already show a record keep it.
        for (i = 0; i < this.items._get_length(); i ++)
        {
            if (this.items._get(i).record == null)
            {
                record = tabRecordsInfo.getRecord(this.items._get(i).index);
                
                if (record != null)
                {
                    this.items._get(i).updateRecord(record);
                    this.items._get(i).startLoadPicture(false);
                }
            }
        }
        
        // Both width steps are needed: updateColumnWidths re-measures the player column over all
        // loaded records, and updateItemColumns applies the result to the rows.
        this.updateColumnWidths();
        this.updateItemColumns();
    }
    
    public Function _function_loadExtraGrandMasteriesFailed = new Function(this)
    {
        public Object call(Object ... args_) throws Exception
        {
            switch (args_.length)
            {
                case 0:
                    Table.this.loadExtraGrandMasteriesFailed();
                    break;
                
                case 1:
                    Table.this.loadExtraGrandMasteriesFailed((String) args_[0]);
                    break;
            }
            
            return null;
        }
    };
    
    private void loadExtraGrandMasteriesFailed() throws Exception
    {
        this.loadExtraGrandMasteriesFailed(null);
    }
    
    private void loadExtraGrandMasteriesFailed(String error) throws Exception
    {
        Debug.trace("loadExtraGrandMasteriesFailed");
        
        Debug.trace(error);
    }
    
    public Function _function_loadExtraGrandMasteriesSuccess = new Function(this)
    {
        public Object call(Object ... args_) throws Exception
        {
            Table.this.loadExtraGrandMasteriesSuccess((RecordsInfo) args_[0]);
            return null;
        }
    };
    
    /**
     * Grand-mastery counterpart of loadExtraResultsSuccess: the tab is matched by type 3 for a
     * null category or by type 2 and equal categoryID, and rows are refreshed with
     * updateGrandMasteryRecord.
     */
    private void loadExtraGrandMasteriesSuccess(RecordsInfo recordsInfo) throws Exception
    {
        RecordsInfo tabRecordsInfo = null;
        int tabIndex = 0;
        int i = 0;
        Record record = null;
        
        tabIndex = 0;
        
        while (tabIndex < this.tabInfos._get_length())
        {
            if (recordsInfo.categoryID == null)
            {
                if (this.tabInfos._get(tabIndex).type == 3)
                    break;
            }
            else
            {
                if (this.tabInfos._get(tabIndex).type == 2)
                {
                    if (bririvia.language.String.equals(this.tabInfos._get(tabIndex).categoryID, recordsInfo.categoryID))
                    {
                        break;
                    }
                }
            }
            
            tabIndex ++;
        }
        
        if (tabIndex >= this.tabInfos._get_length())
            return;
        
        if (this.tabInfos._get(tabIndex).recordsInfo == null)
            this.tabInfos._get(tabIndex).recordsInfo = recordsInfo;
        else
            this.tabInfos._get(tabIndex).recordsInfo.merge(recordsInfo);
        
        tabRecordsInfo = this.tabInfos._get(tabIndex).recordsInfo;
        
        if (this.tabs.tabInfoIndex != tabIndex)
            return;
        
        for (i = 0; i < this.items._get_length(); i ++)
        {
            if (this.items._get(i).record == null)
            {
                record = tabRecordsInfo.getRecord(this.items._get(i).index);
                
                if (record != null)
                {
                    this.items._get(i).updateGrandMasteryRecord(record);
                    this.items._get(i).startLoadPicture(false);
                }
            }
        }
        
        this.updateColumnWidths();
        this.updateItemColumns();
    }
    
    public Function _function_updateColumnWidths = new Function(this)
    {
        public Object call(Object ... args_) throws Exception
        {
            Table.this.updateColumnWidths();
            return null;
        }
    };
    
    /**
     * Lays out the headings between the minimum player column and the right screen edge, then sets
     * the player column and per-column widths. When the headings fit at full size, the spare space
     * on the right shifts every heading right and may widen the player column. When they were
     * shrunk, the player column stays at its minimum.
     */
    private void updateColumnWidths() throws Exception
    {
        int i = 0;
        double sharedWidth = 0.0;
        double playerColumnWidth = 0.0;
        double x = 0.0;
        int widestIndex = 0;
        boolean flipLeftRight = false;
        
        // Mirroring applies when the dictionary's default language equals the configured
        // right-to-left language.
        flipLeftRight = bririvia.language.String.equals(Config.POSITION_RIGHTTOLEFTDICTIONARYLANGUAGE, Dictionary.getDefaultLanguage());
        
        // The left bound starts TABLE_PLAYERMINWIDTH inside the screen's extra left area, so the
        // headings never cover the minimum player column.
        Heading.layoutHeadings(
            this.resultNames,
            -Screen._get_screen().getScreenExtraLeft() + Config.TABLE_PLAYERMINWIDTH,
            Screen._get_screen().getScreenWidth() + Screen._get_screen().getScreenExtraRight(),
            Config.TABLE_COLUMNPADDING,
            Config.TABLE_HEADINGMAXHEIGHT
        );
        
        // Headings had to be shrunk, so the player column keeps its minimum width
        if (this.resultNames._get(0)._get_scaleX() < 1.0)
        {
            // The headings are not shifted in this branch; only their widths are recorded, then
            // mirrored when needed.
            this.playerColumnWidth = Config.TABLE_PLAYERMINWIDTH;
            
            this.columnWidths = new Array<Double>();
            
            for (i = 0; i < this.resultNames._get_length(); i ++)
                NumArray.set(this.columnWidths, i, this.resultNames._get(i)._get_width());
            
            if (flipLeftRight)
                this.flipResultNamesLeftRight();
            
            return;
        }
        
        // Right edge of the usable screen, including the extra right area.
        x = Screen._get_screen().getScreenWidth() + Screen._get_screen().getScreenExtraRight();
        
        widestIndex = this.resultNames._get_length() - 1;
        
        // Free space to the right of the last heading
        sharedWidth = x - (this.resultNames._get(widestIndex)._get_x() + this.resultNames._get(widestIndex)._get_width() / 2 + Config.TABLE_COLUMNPADDING);
        
        // The measured widest player entry over all loaded records of the current tab.
        playerColumnWidth = this.getPlayerColumnWidth();
        
        // The player column is capped at the minimum plus the free space. Example: minimum 200,
        // free space 20, measured 250 gives 220; measured 180 gives 180.
        if (Config.TABLE_PLAYERMINWIDTH + sharedWidth < playerColumnWidth)
            this.playerColumnWidth = Config.TABLE_PLAYERMINWIDTH + sharedWidth;
        else
            this.playerColumnWidth = playerColumnWidth;
        
        this.columnWidths = new Array<Double>();
        
        for (i = 0; i < this.resultNames._get_length(); i ++)
        {
            // Shifting every heading by the free space lines the last heading up with the right
            // edge minus padding. Example: edge 600, last heading x 540 and width 60, padding 10:
            // free space 600 − (540 + 30 + 10) = 20.
            this.resultNames._get(i)._addAssign_x(sharedWidth);
            
            NumArray.set(this.columnWidths, i, this.resultNames._get(i)._get_width());
        }
        
        // Mirroring runs after the shift, so it reflects the final positions.
        if (flipLeftRight)
            this.flipResultNamesLeftRight();
    }
    
    public Function _function_flipResultNamesLeftRight = new Function(this)
    {
        public Object call(Object ... args_) throws Exception
        {
            Table.this.flipResultNamesLeftRight();
            return null;
        }
    };
    
    /**
     * Reflects each heading's x around the screen width: with width 600, x 540 becomes 60. The
     * screen's extra left and right areas are not part of this reflection.
     */
    private void flipResultNamesLeftRight() throws Exception
    {
        int i = 0;
        
        for (i = 0; i < this.resultNames._get_length(); i ++)
            this.resultNames._get(i)._set_x( Screen._get_screen().getScreenWidth() - this.resultNames._get(i)._get_x());
    }
    
    public Function _function_getPlayerColumnWidth = new Function(this)
    {
        public Object call(Object ... args_) throws Exception
        {
            return Table.this.getPlayerColumnWidth();
        }
    };
    
    /**
     * Returns the widest player entry over every non-null loaded record of the current tab, never
     * less than TABLE_PLAYERMINWIDTH. A null or empty records array gives the minimum.
     */
    private double getPlayerColumnWidth() throws Exception
    {
        TableTabInfo tabInfo = null;
        Array<Record> records = null;
        double playerColumnWidth = 0.0;
        double maxPlayerColumnWidth = 0.0;
        TableItem item = null;
        int i = 0;
        
        tabInfo = this.tabInfos._get(this.tabs.tabInfoIndex);
        
        records = tabInfo.recordsInfo.records;
        
        if (records == null || records._get_length() == 0)
        {
            maxPlayerColumnWidth = Config.TABLE_PLAYERMINWIDTH;
        }
        else
        {
            maxPlayerColumnWidth = Config.TABLE_PLAYERMINWIDTH;
            
            // Measure every loaded record with a scratch item
            item = new TableItem();
            
            // One scratch TableItem, never added to the display, is reinitialized per record with
            // index 0. Result tabs pass false where createItem passes showGrandMasteryLevel.
            for (i = 0; i < records._get_length(); i ++)
            {
                if (records._get(i) != null)
                {
                    if (tabInfo.type == 1)
                        item.initialize(this.resultInfos, (Record) records._get(i), 0, false);
                    else
                        item.initializeGrandMastery((Record) records._get(i), 0);
                    
                    playerColumnWidth = item.getPlayerColumnWidth();
                    
                    if (playerColumnWidth > maxPlayerColumnWidth)
                        maxPlayerColumnWidth = playerColumnWidth;
                }
            }
        }
        
        return maxPlayerColumnWidth;
    }
    
    public Function _function_updateItemColumns = new Function(this)
    {
        public Object call(Object ... args_) throws Exception
        {
            Table.this.updateItemColumns();
            return null;
        }
    };
    
    /**
     * Pushes the current widths onto every built row. items is null before the first showItems,
     * hence the guard.
     */
    private void updateItemColumns() throws Exception
    {
        int i = 0;
        
        if (this.items != null)
        {
            for (i = 0; i < this.items._get_length(); i ++)
                this.items._get(i).updateColumnWidths(this.playerColumnWidth, this.columnWidths);
        }
    }
    
    /**
     * A null first argument throws when unboxed to boolean.
     */
    public Function _function_onTabClicked = new Function(this)
    {
        public Object call(Object ... args_) throws Exception
        {
            Table.this.onTabClicked((Boolean) args_[0]);
            return null;
        }
    };
    
    /**
     * Routes a tab request to the same path as the arrow buttons: true goes to the previous tab,
     * false to the next.
     */
    public void onTabClicked(boolean isLeftClicked) throws Exception
    {
        if (isLeftClicked)
            this.leftArrowButtonClicked();
        else
            this.rightArrowButtonClicked();
    }
    
    /**
     * Accepts the click event or no argument; the zero-argument path is the one onTabClicked uses
     * through the private overload.
     */
    public Function _function_leftArrowButtonClicked = new Function(this)
    {
        public Object call(Object ... args_) throws Exception
        {
            switch (args_.length)
            {
                case 0:
                    Table.this.leftArrowButtonClicked();
                    break;
                
                case 1:
                    Table.this.leftArrowButtonClicked((MouseEvent) args_[0]);
                    break;
            }
            
            return null;
        }
    };
    
    private void leftArrowButtonClicked() throws Exception
    {
        this.leftArrowButtonClicked(null);
    }
    
    /**
     * Moves the tab strip back one and shows that tab, from cache or by loading. The event is not
     * read.
     */
    private void leftArrowButtonClicked(MouseEvent event) throws Exception
    {
        this.tabs.showPrevious();
        
        this.showCurrentTabRecords();
    }
    
    public Function _function_rightArrowButtonClicked = new Function(this)
    {
        public Object call(Object ... args_) throws Exception
        {
            switch (args_.length)
            {
                case 0:
                    Table.this.rightArrowButtonClicked();
                    break;
                
                case 1:
                    Table.this.rightArrowButtonClicked((MouseEvent) args_[0]);
                    break;
            }
            
            return null;
        }
    };
    
    private void rightArrowButtonClicked() throws Exception
    {
        this.rightArrowButtonClicked(null);
    }
    
    /**
     * Moves the tab strip forward one and shows that tab.
     */
    private void rightArrowButtonClicked(MouseEvent event) throws Exception
    {
        this.tabs.showNext();
        
        this.showCurrentTabRecords();
    }
    
    public Function _function_helpButtonClicked = new Function(this)
    {
        public Object call(Object ... args_) throws Exception
        {
            Table.this.helpButtonClicked((MouseEvent) args_[0]);
            return null;
        }
    };
    
    /**
     * Hands off to the leaderboard's mastery-level view; this table's state is untouched.
     */
    private void helpButtonClicked(MouseEvent event) throws Exception
    {
        this.leaderboard.showMasteryLevels();
    }
    
    public Function _function_closeButtonClicked = new Function(this)
    {
        public Object call(Object ... args_) throws Exception
        {
            Table.this.closeButtonClicked((MouseEvent) args_[0]);
            return null;
        }
    };
    
    /**
     * Fires a LeaderboardEvent with code 7 on this table and does nothing else.
     */
    private void closeButtonClicked(MouseEvent event) throws Exception
    {
        EventListenerInfo.fireEvent(this, new LeaderboardEvent(7));
    }
    
    public Function _function_setScrollControl = new Function(this)
    {
        public Object call(Object ... args_) throws Exception
        {
            Table.this.setScrollControl();
            return null;
        }
    };
    
    /**
     * Attaches the three scroll inputs: scrollbar press, wheel on the whole table, and press on
     * the rows. It pairs with unsetScrollControl, which must pass the same targets, codes and
     * Function objects to detach them.
     */
    private void setScrollControl() throws Exception
    {
        EventListenerInfo.addEventListener(this.scrollbar, new bririvia.core.Class(MouseEvent.class), 1, this._function_onScrollbarMouseDown);
        this.scrollbar._set_mouseCursor( 3);
        
        EventListenerInfo.addEventListener(this, new bririvia.core.Class(MouseEvent.class), 13, this._function_onMouseScroll);
        
        EventListenerInfo.addEventListener(this.itemsHolder, new bririvia.core.Class(MouseEvent.class), 1, this._function_onItemMouseDown);
        this.itemsHolder._set_mouseCursor( 3);
    }
    
    public Function _function_unsetScrollControl = new Function(this)
    {
        public Object call(Object ... args_) throws Exception
        {
            Table.this.unsetScrollControl();
            return null;
        }
    };
    
    /**
     * Detaches the scroll inputs, restores cursor code 1 and stops any flick. Gesture starts call
     * it so that only one scroll source runs at a time.
     */
    private void unsetScrollControl() throws Exception
    {
        EventListenerInfo.removeEventListener(this.scrollbar, new bririvia.core.Class(MouseEvent.class), 1, this._function_onScrollbarMouseDown);
        this.scrollbar._set_mouseCursor( 1);
        
        EventListenerInfo.removeEventListener(this, new bririvia.core.Class(MouseEvent.class), 13, this._function_onMouseScroll);
        
        EventListenerInfo.removeEventListener(this.itemsHolder, new bririvia.core.Class(MouseEvent.class), 1, this._function_onItemMouseDown);
        this.itemsHolder._set_mouseCursor( 1);
        
        this.stopTimer(this.flickScrollTimerID);
    }
    
    public Function _function_onScrollbarMouseDown = new Function(this)
    {
        public Object call(Object ... args_) throws Exception
        {
            Table.this.onScrollbarMouseDown((MouseEvent) args_[0]);
            return null;
        }
    };
    
    /**
     * Begins a scrollbar drag. The drag rectangle has zero width, starts at scrollbar.minY and
     * spans maxY − minY, so the thumb moves vertically only and stays on its track. The move and
     * release listeners sit on the whole table, so the drag keeps tracking when the pointer leaves
     * the thumb.
     */
    private void onScrollbarMouseDown(MouseEvent event) throws Exception
    {
        this.unsetScrollControl();
        
        this.scrollbar.startDrag(
            null,
            new Rectangle(
                this.scrollbar._get_x(),
                this.scrollbar.minY,
                0.0,
                this.scrollbar.maxY - this.scrollbar.minY
            )
        );
        
        EventListenerInfo.addEventListener(this, new bririvia.core.Class(MouseEvent.class), 16, this._function_onScrollingMouseMove);
        EventListenerInfo.addEventListener(this, new bririvia.core.Class(MouseEvent.class), 2, this._function_onScrollingMouseUp);
        
        this._set_mouseCursor( 3);
    }
    
    public Function _function_onScrollingMouseMove = new Function(this)
    {
        public Object call(Object ... args_) throws Exception
        {
            Table.this.onScrollingMouseMove((MouseEvent) args_[0]);
            return null;
        }
    };
    
    /**
     * Maps the thumb ratio onto the holder's scroll range: ratio 0 gives the mask top and 1 gives
     * the lowest position. Example: mask y 100 and lowest −600 with ratio 0.5 gives 100 × 0.5 +
     * (−600) × 0.5 = −250. updateItemsHolderY still clamps.
     */
    private void onScrollingMouseMove(MouseEvent event) throws Exception
    {
        double scrollbarRatio = 0.0;
        RecordsInfo recordsInfo = null;
        double currentStartY = 0.0;
        
        scrollbarRatio = this.scrollbar.getRatioFromCurrentPosition();
        
        recordsInfo = this.tabInfos._get(this.tabs.tabInfoIndex).recordsInfo;
        
        // Same value as minY in updateItemsHolderY: the holder y that puts the last row at the
        // window bottom.
        currentStartY = this.itemsMask._get_y() + this.itemsMask._get_height() * this.itemsMask._get_scaleY() - recordsInfo.resultsTotal * Config.TABLE_ITEMHEIGHT;
        
        this.updateItemsHolderY(this.itemsMask._get_y() * (1 - scrollbarRatio) + currentStartY * scrollbarRatio);
        // Rows created by updateItems still need the current column widths.
        this.updateItemColumns();
        
        this.setScrollToPlayerButtonControl();
    }
    
    public Function _function_onScrollingMouseUp = new Function(this)
    {
        public Object call(Object ... args_) throws Exception
        {
            Table.this.onScrollingMouseUp((MouseEvent) args_[0]);
            return null;
        }
    };
    
    /**
     * Ends the scrollbar drag. Both drag listeners go, the cursor returns to code 1, and the
     * normal scroll inputs are reattached.
     */
    private void onScrollingMouseUp(MouseEvent event) throws Exception
    {
        EventListenerInfo.removeEventListener(this, new bririvia.core.Class(MouseEvent.class), 16, this._function_onScrollingMouseMove);
        EventListenerInfo.removeEventListener(this, new bririvia.core.Class(MouseEvent.class), 2, this._function_onScrollingMouseUp);
        
        this._set_mouseCursor( 1);
        
        this.scrollbar.stopDrag();
        
        this.setScrollControl();
    }
    
    public Function _function_onMouseScroll = new Function(this)
    {
        public Object call(Object ... args_) throws Exception
        {
            Table.this.onMouseScroll((MouseEvent) args_[0]);
            return null;
        }
    };
    
    /**
     * Scrolls by the event's scroll amount. Unset and set around it cancel any running flick
     * before moving.
     */
    private void onMouseScroll(MouseEvent event) throws Exception
    {
        this.unsetScrollControl();
        
        this.scrollItems(event.scroll);
        
        this.setScrollControl();
        
        this.setScrollToPlayerButtonControl();
    }
    
    public Function _function_scrollItems = new Function(this)
    {
        public Object call(Object ... args_) throws Exception
        {
            Table.this.scrollItems((Double) args_[0]);
            return null;
        }
    };
    
    /**
     * Scrolls by a delta: positive y moves the holder up and reveals higher row indices. Every
     * scroll path other than scrollbar dragging uses this, so the scrollbar thumb is
     * resynchronized here.
     */
    private void scrollItems(double y) throws Exception
    {
        this.updateItemsHolderY(this.itemsHolder._get_y() - y);
        
        this.updateItemColumns();
        
        this.updateScrollbarPosition();
    }
    
    public Function _function_updateScrollbarPosition = new Function(this)
    {
        public Object call(Object ... args_) throws Exception
        {
            Table.this.updateScrollbarPosition();
            return null;
        }
    };
    
    /**
     * Keeps the thumb in step after a scroll, using the same list span as scrollbar.initialize:
     * holder y to holder y + resultsTotal × row height.
     */
    private void updateScrollbarPosition() throws Exception
    {
        RecordsInfo recordsInfo = null;
        double currentStartY = 0.0;
        
        recordsInfo = this.tabInfos._get(this.tabs.tabInfoIndex).recordsInfo;
        
        currentStartY = this.itemsHolder._get_y();
        
        this.scrollbar.updateY(
            currentStartY,
            currentStartY + recordsInfo.resultsTotal * Config.TABLE_ITEMHEIGHT
        );
    }
    
    public Function _function_onItemMouseDown = new Function(this)
    {
        public Object call(Object ... args_) throws Exception
        {
            Table.this.onItemMouseDown((MouseEvent) args_[0]);
            return null;
        }
    };
    
    /**
     * Starts an item drag. Both pointer samples start equal, so a release without movement fails
     * the flick checks in onDragItemMouseUp.
     */
    private void onItemMouseDown(MouseEvent event) throws Exception
    {
        this.unsetScrollControl();
        
        this.lastItemDownMouseY2 = this._get_mouseY();
        this.lastItemDownTime2 = this.getTime();
        
        this.lastItemDownMouseY = this.lastItemDownMouseY2;
        this.lastItemDownTime = this.lastItemDownTime2;
        
        EventListenerInfo.addEventListener(this, new bririvia.core.Class(MouseEvent.class), 16, this._function_onDragItemMouseMove);
        EventListenerInfo.addEventListener(this, new bririvia.core.Class(MouseEvent.class), 2, this._function_onDragItemMouseUp);
        
        this._set_mouseCursor( 3);
    }
    
    public Function _function_onDragItemMouseMove = new Function(this)
    {
        public Object call(Object ... args_) throws Exception
        {
            Table.this.onDragItemMouseMove((MouseEvent) args_[0]);
            return null;
        }
    };
    
    /**
     * Drags the list with the pointer: moving up from y 300 to 280 calls scrollItems(20), lifting
     * the content 20. The samples then shift, so the previous pair always holds the move before
     * the latest.
     */
    private void onDragItemMouseMove(MouseEvent event) throws Exception
    {
        this.scrollItems(this.lastItemDownMouseY - this._get_mouseY());
        
        this.lastItemDownMouseY2 = this.lastItemDownMouseY;
        this.lastItemDownTime2 = this.lastItemDownTime;
        
        this.lastItemDownMouseY = this._get_mouseY();
        this.lastItemDownTime = this.getTime();
        
        this.setScrollToPlayerButtonControl();
    }
    
    public Function _function_onDragItemMouseUp = new Function(this)
    {
        public Object call(Object ... args_) throws Exception
        {
            Table.this.onDragItemMouseUp((MouseEvent) args_[0]);
            return null;
        }
    };
    
    /**
     * Ends the drag, restores scroll control and, if the pointer was moving, starts a flick.
     */
    private void onDragItemMouseUp(MouseEvent event) throws Exception
    {
        EventListenerInfo.removeEventListener(this, new bririvia.core.Class(MouseEvent.class), 16, this._function_onDragItemMouseMove);
        EventListenerInfo.removeEventListener(this, new bririvia.core.Class(MouseEvent.class), 2, this._function_onDragItemMouseUp);
        
        this._set_mouseCursor( 1);
        
        this.setScrollControl();
        
        // Only flick when the pointer was still moving at release
        if (this.lastItemDownTime != this.getTime())
            return;
        
        // Equal sample times would divide by zero in the speed formula.
        if (this.lastItemDownTime == this.lastItemDownTime2)
            return;
        
        // No distance between the last two samples means zero speed, so no flick starts.
        if (this.lastItemDownMouseY == this.lastItemDownMouseY2)
            return;
        
        // Speed from the last two samples: y 300 then 280 over 16 time units gives (300 − 280) /
        // 16 × 1000 = 1250, a positive speed that continues the upward drag.
        this.flickScrollSpeed = (this.lastItemDownMouseY2 - this.lastItemDownMouseY) / (this.lastItemDownTime - this.lastItemDownTime2) * 1000;
        this.flickScrollTimerID = this.startTimer(this._function_onFlickScrollTime, 1, 0, 0);
    }
    
    public Function _function_onFlickScrollTime = new Function(this)
    {
        public Object call(Object ... args_) throws Exception
        {
            Table.this.onFlickScrollTime((TimerEvent) args_[0]);
            return null;
        }
    };
    
    /**
     * Timer step of the flick. The speed moves toward zero by SCROLL_FLICKDECELERATION per
     * thousand time units without crossing it, then scrolls by speed × timeSinceLast / 1000.
     * Example: speed 1250, deceleration 2000 and 16 units elapsed give speed 1218 and a move of
     * about 19.5.
     */
    private void onFlickScrollTime(TimerEvent timerEvent) throws Exception
    {
        double previousItemsHolderY = 0.0;
        
        if (this.flickScrollSpeed < 0)
        {
            this.flickScrollSpeed = this.flickScrollSpeed + Config.SCROLL_FLICKDECELERATION * timerEvent.timeSinceLast / 1000;
            
            if (this.flickScrollSpeed > 0)
                this.flickScrollSpeed = 0;
        }
        else
        {
            this.flickScrollSpeed = this.flickScrollSpeed - Config.SCROLL_FLICKDECELERATION * timerEvent.timeSinceLast / 1000;
            
            if (this.flickScrollSpeed < 0)
                this.flickScrollSpeed = 0;
        }
        
        previousItemsHolderY = this.itemsHolder._get_y();
        
        this.scrollItems(this.flickScrollSpeed * timerEvent.timeSinceLast / 1000);
        
        // The flick also stops when the holder did not move, meaning the clamp in
        // updateItemsHolderY reached an end of the list.
        if (this.flickScrollSpeed == 0 || previousItemsHolderY == this.itemsHolder._get_y())
            this.stopTimer(this.flickScrollTimerID);
        
        this.setScrollToPlayerButtonControl();
    }
    
    public Function _function_setScrollToPlayerButtonControl = new Function(this)
    {
        public Object call(Object ... args_) throws Exception
        {
            Table.this.setScrollToPlayerButtonControl();
            return null;
        }
    };
    
    /**
     * Shows or hides the button from getShouldShowScrollToPlayerButton, and adds the press
     * listener each time the button is shown.
     */
    private void setScrollToPlayerButtonControl() throws Exception
    {
        if (!this.getShouldShowScrollToPlayerButton())
        {
            this.scrollToPlayerButton._set_visible( false);
        }
        else
        {
            this.scrollToPlayerButton._set_visible( true);
            
            EventListenerInfo.addEventListener(this.scrollToPlayerButton, new bririvia.core.Class(MouseEvent.class), 1, this._function_onScrollToPlayerButtonMouseDown);
        }
    }
    
    public Function _function_getShouldShowScrollToPlayerButton = new Function(this)
    {
        public Object call(Object ... args_) throws Exception
        {
            return Table.this.getShouldShowScrollToPlayerButton();
        }
    };
    
    /**
     * Decides whether the player's row needs a shortcut. With no rows it returns false. Without
     * player details it returns true, so the button can offer sign-in. When the highlight is
     * hidden it returns false. Otherwise it returns true only when the player's row lies wholly
     * outside the window: its top below the window bottom, or its bottom above the window top. A
     * partly visible row gives false.
     */
    private boolean getShouldShowScrollToPlayerButton() throws Exception
    {
        if (this.items == null || this.items._get_length() == 0)
        {
            return false;
        }
        else if (!this.leaderboard.getHasPlayerDetails())
        {
            return true;
        }
        else if (!this.itemHighlight._get_visible())
        {
            return false;
        }
        else if (this.itemHighlight._get_y() > this.itemsMask._get_y() + this.itemsMask._get_height() * this.itemsMask._get_scaleY())
        {
            return true;
        }
        else if (this.itemHighlight._get_y() + Config.TABLE_ITEMHEIGHT < this.itemsMask._get_y())
        {
            return true;
        }
        else
        {
            return false;
        }
    }
    
    public Function _function_onScrollToPlayerButtonMouseDown = new Function(this)
    {
        public Object call(Object ... args_) throws Exception
        {
            switch (args_.length)
            {
                case 0:
                    Table.this.onScrollToPlayerButtonMouseDown();
                    break;
                
                case 1:
                    Table.this.onScrollToPlayerButtonMouseDown((MouseEvent) args_[0]);
                    break;
            }
            
            return null;
        }
    };
    
    private void onScrollToPlayerButtonMouseDown() throws Exception
    {
        this.onScrollToPlayerButtonMouseDown(null);
    }
    
    /**
     * Without player details it opens sign-in; with details but not logged in it opens the
     * predefined sign-in, both reporting to signInFinished. Otherwise it animates the list so the
     * player's row is centered, with scroll input detached for the whole animation.
     */
    private void onScrollToPlayerButtonMouseDown(MouseEvent event) throws Exception
    {
        if (!this.leaderboard.getHasPlayerDetails())
        {
            this.leaderboard.showSignIn(this._function_signInFinished);
        }
        else if (!this.leaderboard.playerLoggedIn)
        {
            this.leaderboard.showPredefinedSignIn(this._function_signInFinished);
        }
        else
        {
            this.unsetScrollControl();
            
            this.scrollToPlayerButton._set_visible( false);
            
            this.scrollToPlayerFromY = this.itemsHolder._get_y();
            // Target holder y, which reduces to mask y + (window − row height) / 2 − the player
            // row's y, because the highlight's y is the holder y plus that row's y. Example: mask
            // 100, window 300, row 50, row y 500 gives −275, the same centering as showItems.
            this.scrollToPlayerToY = this.itemsHolder._get_y() + this.itemsMask._get_y() + (this.itemsMask._get_height() * this.itemsMask._get_scaleY() - Config.TABLE_ITEMHEIGHT) / 2 - this.itemHighlight._get_y();
            
            this.startTimer(this._function_onScrollToPlayerTime, 1, 0, Config.SCROLL_TOPLAYERTIME);
        }
    }
    
    public Function _function_onScrollToPlayerTime = new Function(this)
    {
        public Object call(Object ... args_) throws Exception
        {
            Table.this.onScrollToPlayerTime((TimerEvent) args_[0]);
            return null;
        }
    };
    
    /**
     * Moves the holder to from × (1 − progress) + to × progress by passing scrollItems the
     * difference to the current y. The clamp may stop it short of the target; scroll control
     * returns once progress reaches 1.
     */
    private void onScrollToPlayerTime(TimerEvent timerEvent) throws Exception
    {
        this.scrollItems(this.itemsHolder._get_y() - (this.scrollToPlayerFromY * (1 - timerEvent.progress) + this.scrollToPlayerToY * timerEvent.progress));
        
        if (timerEvent.progress >= 1.0)
            this.setScrollControl();
    }
    
    public Function _function_signInFinished = new Function(this)
    {
        public Object call(Object ... args_) throws Exception
        {
            Table.this.signInFinished();
            return null;
        }
    };
    
    /**
     * After sign-in, every tab's cache is dropped so that each tab refetches with the signed-in
     * player. The current tab is reloaded and a LeaderboardEvent with code 3 is fired on the
     * leaderboard.
     */
    private void signInFinished() throws Exception
    {
        int i = 0;
        
        for (i = 0; i < this.tabInfos._get_length(); i ++)
            this.tabInfos._get(i).recordsInfo = null;
        
        this.showCurrentTabRecords();
        
        EventListenerInfo.fireEvent(this.leaderboard, new LeaderboardEvent(3));
    }
    
    public Function _function_onScreenResized = new Function(this)
    {
        public Object call(Object ... args_) throws Exception
        {
            Table.this.onScreenResized((ScreenEvent) args_[0]);
            return null;
        }
    };
    
    /**
     * Re-fits everything after a resize: it rescales the mask to the new marker gap, re-clamps the
     * current scroll position, re-initializes the scrollbar and re-lays out the columns. With no
     * rows built there is nothing to adjust.
     */
    private void onScreenResized(ScreenEvent screenEvent) throws Exception
    {
        RecordsInfo recordsInfo = null;
        
        if (this.items == null || this.items._get_length() == 0)
            return;
        
        this.itemsMask._set_scaleY(
            (this.itemsMaskRightBottom._get_y() - this.itemsMaskLeftTop._get_y()) / this.itemsMask._get_height()
        );
        
        // Passing the current y only re-applies the limits, which move when the window height
        // changes.
        this.updateItemsHolderY(this.itemsHolder._get_y());
        
        recordsInfo = this.tabInfos._get(this.tabs.tabInfoIndex).recordsInfo;
        
        this.scrollbar.initialize(
            this.itemsMask._get_y(),
            this.itemsMask._get_y() + this.itemsMask._get_height() * this.itemsMask._get_scaleY(),
            this.itemsHolder._get_y(),
            this.itemsHolder._get_y() + recordsInfo.resultsTotal * Config.TABLE_ITEMHEIGHT
        );
        
        this.updateColumnWidths();
        this.updateItemColumns();
    }
    
    public Function _function_showRankUpAnimation = new Function(this)
    {
        public Object call(Object ... args_) throws Exception
        {
            Table.this.showRankUpAnimation();
            return null;
        }
    };
    
    /**
     * Animates the player's row climbing from its old rank to its current one. It needs a player
     * record and a nonzero playerPositionIncrease. Scroll input, the button, the highlight and the
     * row's rank stay hidden until the move finishes.
     */
    public void showRankUpAnimation() throws Exception
    {
        RecordsInfo recordsInfo = null;
        int i = 0;
        
        recordsInfo = this.tabInfos._get(this.tabs.tabInfoIndex).recordsInfo;
        
        if (recordsInfo.playerRecordIndex == -1)
            return;
        
        if (recordsInfo.playerPositionIncrease == 0)
            return;
        
        this.unsetScrollControl();
        
        this.scrollToPlayerButton._set_visible( false);
        
        this.itemHighlight._set_visible( false);
        
        this.playerItem.hideRank();
        
        // Start the player's row at its old rank and shift the rows it passes up by one
        this.playerItemEndY = this.playerItem._get_y();
        
        // Example: player at index 5 with increase 3 gives end y 5 × H and start y 8 × H, so the
        // row starts at its old slot.
        this.playerItem._addAssign_y(recordsInfo.playerPositionIncrease * Config.TABLE_ITEMHEIGHT);
        
        this.playerItemStartY = this.playerItem._get_y();
        
        // This shift is overwritten at once, because onMoveTime recomputes every non-player row's
        // y on its first frame.
        for (i = 0; i < this.items._get_length(); i ++)
        {
            if (this.items._get(i) != this.playerItem)
            {
                if (this.items._get(i).index <= this.playerItem.index + recordsInfo.playerPositionIncrease)
                    this.items._get(i)._subtractAssign_y(Config.TABLE_ITEMHEIGHT);
            }
        }
        
        // Draws the time 0 frame before the timer starts, so the first displayed frame already
        // shows the start layout.
        this.onMoveTime();
        
        this.startTimer(this._function_onMoveTime, 1, 0, Config.TABLE_MOVETIME);
    }
    
    /**
     * Timer calls arrive with one TimerEvent; the zero-argument branch maps to the time 0 frame.
     */
    public Function _function_onMoveTime = new Function(this)
    {
        public Object call(Object ... args_) throws Exception
        {
            switch (args_.length)
            {
                case 0:
                    Table.this.onMoveTime();
                    break;
                
                case 1:
                    Table.this.onMoveTime((TimerEvent) args_[0]);
                    break;
            }
            
            return null;
        }
    };
    
    private void onMoveTime() throws Exception
    {
        this.onMoveTime(null);
    }
    
    /**
     * One animation frame. It eases the player's row between its start and end y, keeps the view
     * centered on it, and puts each overtaken row back in its old slot until the player passes it.
     * A Mirror copies the row at the slot being passed. At full progress it plays the sound,
     * restores the highlight and rank, and starts the pulse.
     */
    private void onMoveTime(TimerEvent timerEvent) throws Exception
    {
        double time = 0.0;
        double progress = 0.0;
        int i = 0;
        TableItem item = null;
        int newRank = 0;
        
        if (timerEvent == null)
            time = 0;
        else
            time = timerEvent.progress;
        
        // Quadratic ease-in-out
        if (time < 0.5)
            progress = time * time * 2;
        else
            progress = 1 - (1 - time) * (1 - time) * 2;
        
        // Eased values, for example: time 0.25 gives progress 2 × 0.0625 = 0.125, and time 0.75
        // gives 1 − 2 × 0.0625 = 0.875.
        this.playerItem._set_y(this.playerItemStartY * (1 - progress) + this.playerItemEndY * progress);
        
        // Recentering every frame keeps the moving row in the middle of the window, using the same
        // formula as the scroll-to-player target.
        this.updateItemsHolderY(this.itemsMask._get_y() + (this.itemsMask._get_height() * this.itemsMask._get_scaleY() - Config.TABLE_ITEMHEIGHT) / 2 - this.playerItem._get_y());
        
        this.updateItemColumns();
        
        this.updateScrollbarPosition();
        
        // Slot the player currently overlaps, rounded down the list: y 6.4 × H gives rank 7.
        // Example with player index 5 and increase 3: rows 6 to 8 stay one slot higher while the
        // rank is at or above their index, then drop back as the player passes them.
        newRank = (int) Math.ceil(this.playerItem._get_y() / Config.TABLE_ITEMHEIGHT);
        
        for (i = 0; i < this.items._get_length(); i ++)
        {
            if (this.items._get(i).index == newRank)
                item = this.items._get(i);
            
            if (this.items._get(i) != this.playerItem)
            {
                if (this.items._get(i).index > this.playerItem.index && this.items._get(i).index <= newRank)
                    this.items._get(i)._set_y( (this.items._get(i).index - 1) * Config.TABLE_ITEMHEIGHT);
                else
                    this.items._get(i)._set_y( this.items._get(i).index * Config.TABLE_ITEMHEIGHT);
            }
        }
        
        // Created on the first frame only, with the player row's x. It is inserted at child index
        // noOfChildren − 2 of the holder.
        if (this.halfItem == null)
        {
            this.halfItem = new Mirror();
            this.halfItem._set_x( this.playerItem._get_x());
            
            this.itemsHolder.addChildAt(this.halfItem, this.itemsHolder._get_noOfChildren() - 2);
        }
        
        // item is the built row whose index equals newRank, or null when no built row has that
        // index.
        this.halfItem._set_source( item);
        this.halfItem._set_y( newRank * Config.TABLE_ITEMHEIGHT);
        
        // Exact equality works because the ease formula yields exactly 1 when time is 1.
        if (progress == 1)
        {
            this.leaderboard.soundRankUp.play();
            
            this.itemHighlight._set_visible( true);
            
            this.playerItem.showRank();
            
            this.startTimer(this._function_onMoveFinishTime, 1, 0, Config.TABLE_MOVEFINISHTIME);
        }
    }
    
    public Function _function_onMoveFinishTime = new Function(this)
    {
        public Object call(Object ... args_) throws Exception
        {
            Table.this.onMoveFinishTime((TimerEvent) args_[0]);
            return null;
        }
    };
    
    /**
     * Pulse after the rank-up. Example with TABLE_MOVEFINISHSCALE 1.2: progress 0.25 maps to −0.5
     * and gives scale 1 + 0.75 × 0.2 = 1.15; progress 0 and 1 give exactly 1, so the row ends
     * unscaled.
     */
    private void onMoveFinishTime(TimerEvent timerEvent) throws Exception
    {
        double scale = 0.0;
        double progress = 0.0;
        
        // Pulse: scale rises to TABLE_MOVEFINISHSCALE at mid-time and back to 1
        progress = 2 * timerEvent.progress - 1;
        
        // Mapping progress to the range −1 to 1 makes 1 − p² a parabola that is 0 at both ends and
        // 1 in the middle.
        scale = 1 + (1 - progress * progress) * (Config.TABLE_MOVEFINISHSCALE - 1);
        
        this.playerItem._set_scaleX( scale);
        this.playerItem._set_scaleY( scale);
        
        this.itemHighlight._set_scaleX( scale);
        this.itemHighlight._set_scaleY( scale);
        
        // The row moves up by half of (scale − 1) × its height, offsetting the growth relative to
        // playerItemEndY; the highlight is then re-anchored so it follows the scaled row.
        this.playerItem._set_y( this.playerItemEndY - (scale - 1) * this.playerItem._get_height() / 2);
        
        this.itemHighlight._set_y( this.itemsHolder._get_y() + this.playerItem._get_y());
        
        // Scroll input, removed in showRankUpAnimation, is restored only when the pulse ends.
        if (timerEvent.progress >= 1.0)
            this.setScrollControl();
    }
}
