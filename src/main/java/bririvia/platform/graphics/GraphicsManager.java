/*
 * Owns the screen buffer that the app draws into and copies it to the window. The constructor and
 * reset size the buffer; when the aspect ratio is fixed, they letterbox the logical screen inside
 * it with a uniform scale and a centring offset. invalidateScreen asks the app manager to repaint
 * the dirty rectangle, and showScreen then repaints that rectangle from the screen object and
 * blits the whole buffer. The buffer's invalidArea is the shared state: non-null means a repaint
 * is pending, and showScreen clears it.
 */
package bririvia.platform.graphics;

import java.awt.Graphics;
import java.awt.Toolkit;

import bririvia.display.graphics.Buffer;
import bririvia.math.Matrix;
import bririvia.math.Point;
import bririvia.math.Rectangle;
import bririvia.platform.AppManager;

public class GraphicsManager {
	
	public static final int PAINTTYPE_BITMAP = 1;
	public static final int PAINTTYPE_OBJECT = 2;
	
	private AppManager appManager;
	
	private int screenWidth;
	private int screenHeight;
	private boolean screenAspectRatioFixed;
	
	private int screenBufferWidth;
	private int screenBufferHeight;
	
	private int backgroundColor;
	private int backgroundOutsideColor;
	
	private double resolution;
	
	public Buffer screenBuffer;
	
	///////////////////////////////////////////////////////////////////////////
	
	public GraphicsManager(AppManager appManager, int screenWidth, int screenHeight, boolean screenAspectRatioFixed, int backgroundColor, int backgroundOutsideColor, double resolution) {
		
		this.appManager = appManager;
		
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		this.screenAspectRatioFixed = screenAspectRatioFixed;
		
		this.screenBufferWidth = screenWidth;
		this.screenBufferHeight = screenHeight;
		
		this.backgroundColor = backgroundColor;
		this.backgroundOutsideColor = backgroundOutsideColor;
		
		this.resolution = resolution;
		
		// At start the buffer matches the screen under an identity matrix, so the fixed-ratio
		// paint area is simply 0, 0, screenWidth, screenHeight.
		this.screenBuffer = new Buffer(screenWidth, screenHeight, new Matrix(), screenAspectRatioFixed ? this.getScreenBufferedImagePaintArea(new Matrix()) : null);
		// Without a fixed ratio the whole buffer is marked dirty, so the first showScreen paints
		// everything.
		if (screenAspectRatioFixed == false) this.screenBuffer.invalidArea = new Rectangle(0, 0, screenWidth, screenHeight);
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	public void reset(int screenWidth, int screenHeight, boolean screenAspectRatioFixed, int screenBufferWidth, int screenBufferHeight) {
		
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		this.screenAspectRatioFixed = screenAspectRatioFixed;
		
		this.screenBufferWidth = screenBufferWidth;
		this.screenBufferHeight = screenBufferHeight;
		
		// The transform is computed from the buffer sizes just stored, so those assignments must
		// come first.
		Matrix baseMatrix = this.getScreenTransform();
		
		this.screenBuffer = new Buffer(screenBufferWidth, screenBufferHeight, baseMatrix, (screenAspectRatioFixed ? this.getScreenBufferedImagePaintArea(baseMatrix) : null), baseMatrix._get_a());
		
		// With a fixed ratio the whole buffer is pre-filled with the outside colour, so the
		// margins around the letterboxed screen show that colour.
		this.screenBuffer.fillRect(0, 0, screenBufferWidth, screenBufferHeight, (screenAspectRatioFixed ? this.backgroundOutsideColor : this.backgroundColor));
		
		if (screenAspectRatioFixed == false) this.screenBuffer.invalidArea = new Rectangle(0, 0, screenBufferWidth, screenBufferHeight);
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	public double getResolution() {
		
		// A positive configured resolution wins. Otherwise the system DPI is divided by the buffer
		// scale, so 96 DPI at scale 2 gives 48.
		if (this.resolution > 0) return this.resolution;
		
		return Toolkit.getDefaultToolkit().getScreenResolution() / this.screenBuffer.getScale();
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	public Point getScreenPoint(Point point) {
		
		return this.screenBuffer.getUntransformedPoint(point);
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	public void setScreenAsInvalid() {
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	public void invalidateScreen() {
		
		// Nothing is dirty, so no repaint is requested.
		if (this.screenBuffer.invalidArea == null) return;
		
		//repaint the update area
		this.appManager.repaint(new java.awt.Rectangle((int)this.screenBuffer.invalidArea._get_x(), (int)this.screenBuffer.invalidArea._get_y(), (int)this.screenBuffer.invalidArea._get_width(), (int)this.screenBuffer.invalidArea._get_height()));
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	public int getPaintType() {
		
		return GraphicsManager.PAINTTYPE_BITMAP;
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	public static boolean getPaintTypeIsObject() {
		
		// Both guards return false, and otherwise the answer is still false because getPaintType
		// returns PAINTTYPE_BITMAP.
		if (AppManager.appManager == null) return false;
		if (AppManager.appManager.graphicsManager == null) return false;
		
		return (AppManager.appManager.graphicsManager.getPaintType() == GraphicsManager.PAINTTYPE_OBJECT);
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	public static boolean getFiltersDisabled() {
		
		return false;
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	public void showScreen(Graphics screenGraphics) {
		
		// While the splash screen shows, nothing is repainted, but the existing buffer is still
		// copied to the window below.
		if (this.appManager.showingSplashScreen == false) {
			
			if (this.screenBuffer.invalidArea != null) {
				
				this.screenBuffer.beginUpdate();
				
				// Save and restore bracket the clip and transforms, so the next pass starts from
				// the buffer's untransformed state.
				this.screenBuffer.save();
				
				this.screenBuffer.clipInvalidArea();
				
				// The dirty rectangle is cleared to the background colour first, so earlier
				// content there cannot show through.
				this.screenBuffer.fillRect((int)this.screenBuffer.invalidArea._get_x(), (int)this.screenBuffer.invalidArea._get_y(), (int)this.screenBuffer.invalidArea._get_width(), (int)this.screenBuffer.invalidArea._get_height(), this.backgroundColor);
				
				// The base transform goes first and the screen's own matrix second, so screen
				// coordinates land inside the letterboxed area.
				this.screenBuffer.transform(this.screenBuffer.baseTransform);
				
				this.screenBuffer.transform(this.appManager.screen._get_matrix());
				
				this.appManager.screen._paint(this.screenBuffer, this.screenBuffer.invalidArea);
				
				this.screenBuffer.restore();
				
				this.screenBuffer.endUpdate();
				
				// Clearing marks the buffer clean; later calls only copy it until something is
				// invalidated again.
				this.screenBuffer.invalidArea = null;
				
			}
			
		}
		
		// The whole buffer is drawn at the window origin on every call, whether or not anything
		// was repainted.
		screenGraphics.drawImage(this.screenBuffer.bitmap.bufferedImage, 0, 0, null);
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	private Matrix getScreenTransform() {
		
		// Picks the smaller scale so the screen fits. A screen of 800x600 in a 1000x600 buffer
		// gives scaleX 1.25 and scaleY 1, so scale is 1 and translateX is (1000 - 800) / 2 = 100.
		double scaleX = (double)this.screenBufferWidth / (double)this.screenWidth;
		double scaleY = (double)this.screenBufferHeight / (double)this.screenHeight;
		double scale, translateX, translateY;
		
		if (scaleX < scaleY) {
			
			scale = scaleX;
			translateX = 0;
			translateY = (this.screenBufferHeight - (this.screenHeight * scale)) / 2d;
			
		} else {
			
			scale = scaleY;
			translateX = (this.screenBufferWidth - (this.screenWidth * scale)) / 2d;
			translateY = 0;
			
		}
		
		return new Matrix(scale, 0, 0, scale, translateX, translateY);
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
	private Rectangle getScreenBufferedImagePaintArea(Matrix screenTransform) {
		
		Point upperLeftPoint = screenTransform.transform(new Point(0, 0));
		// Floor on the top-left and ceil on the bottom-right round outward to whole pixels; the
		// example above gives 100, 0, 800, 600.
		int upperLeftX = (int)Math.floor(upperLeftPoint.x);
		int upperLeftY = (int)Math.floor(upperLeftPoint.y);
		
		Point lowerRightPoint = screenTransform.transform(new Point(this.screenWidth, this.screenHeight));
		int lowerRightX = (int)Math.ceil(lowerRightPoint.x);
		int lowerRightY = (int)Math.ceil(lowerRightPoint.y);
		
		int width = lowerRightX - upperLeftX;
		int height = lowerRightY - upperLeftY;
		
		return new Rectangle(upperLeftX, upperLeftY, width, height);
		
	}
	
	///////////////////////////////////////////////////////////////////////////
	
}
