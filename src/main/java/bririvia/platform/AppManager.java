/*
 * A Swing panel that hosts the app in a frame or an applet and drives it. The constructor creates
 * the graphics, input and audio managers and publishes itself in a static field. initialize reads
 * the asset list from info.xml, draws the splash screen and listens for resizes. A one-shot timer
 * then preloads images and fonts, loads dictionaries, ends the splash, starts a repeating timer
 * that feeds the screen and CheatDetector, and calls the completion callable. On each resize or
 * full-screen switch the panel picks the configured screen size that fits the panel best and
 * resets the graphics manager.
 */
package bririvia.platform;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JApplet;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.Timer;

import bririvia.core.XML;
import bririvia.display.DisplayObject;
import bririvia.display.Screen;
import bririvia.display.font.FontInfo;
import bririvia.display.graphics.Buffer;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Rectangle;
import bririvia.platform.audio.AudioManager;
import bririvia.platform.graphics.Bitmap;
import bririvia.platform.graphics.GraphicsManager;
import bririvia.platform.input.InputManager;
import bririvia.platform.io.Asset;
import bririvia.platform.io.IOManager;
import bririvia.util.CheatDetector;
import bririvia.util.Dictionary;

public class AppManager extends JPanel {

  /**
   * Set by each constructor call to that instance; the resize listener reads this instance's state
   * through it.
   */
  public static AppManager appManager = null;

  public JFrame frame;
  public JApplet applet;

  public GraphicsManager graphicsManager;
  public InputManager inputManager;
  public AudioManager audioManager;

  /**
   * Parallel arrays indexed by screen size index; the constructor reads element 0, so they must
   * not be empty.
   */
  private int[] screenWidths;
  private int[] screenHeights;
  private boolean[] screenAspectRatioFixeds;
  private Color backgroundColor;
  private Color backgroundOutsideColor;
  private boolean fullScreenAvailable;
  private boolean nonFullScreenAvailable;
  private double screenResolution;

  /**
   * The chosen index and the four margins are written together by updateCurrentScreenSizeIndex.
   */
  private int currentScreenSizeIndex;
  private double screenExtraLeft;
  private double screenExtraRight;
  private double screenExtraTop;
  private double screenExtraBottom;
  /**
   * The last windowed panel size; it is kept while in full screen so that leaving full screen
   * restores it.
   */
  private int preferredWidth;
  private int preferredHeight;
  private Callable<Void> initializeFinishedCallable;

  public boolean showingSplashScreen;
  private boolean fullScreen;

  public Screen screen;

  public AppManager(int[] screenWidths, int[] screenHeights, boolean[] screenAspectRatioFixeds, int backgroundColor, int backgroundOutsideColor, boolean fullScreenAvailable, boolean nonFullScreenAvailable, boolean touchInputAvailable, boolean mouseWheelInputAvailable, boolean keyboardInputAvailable, boolean audioAvailable, double screenResolution) {
    // Assigned before the managers are built, since they are handed this panel.
    appManager = this;
    graphicsManager = new GraphicsManager(this, screenWidths[0], screenHeights[0], screenAspectRatioFixeds[0], backgroundColor, backgroundOutsideColor, screenResolution);
    inputManager = new InputManager(this, touchInputAvailable, mouseWheelInputAvailable, keyboardInputAvailable);
    audioManager = new AudioManager(this, audioAvailable);
    this.screenWidths = screenWidths;
    this.screenHeights = screenHeights;
    this.screenAspectRatioFixeds = screenAspectRatioFixeds;
    // The second argument makes the top byte of the int the alpha channel.
    this.backgroundColor = new Color(backgroundColor, true);
    this.backgroundOutsideColor = new Color(backgroundOutsideColor, true);
    this.fullScreenAvailable = fullScreenAvailable;
    this.nonFullScreenAvailable = nonFullScreenAvailable;
    this.screenResolution = screenResolution;
    currentScreenSizeIndex = 0;
    screenExtraLeft = 0;
    screenExtraRight = 0;
    screenExtraTop = 0;
    screenExtraBottom = 0;
    preferredWidth = screenWidths[0];
    preferredHeight = screenHeights[0];
    fullScreen = false;
    setBackground(this.backgroundColor);
    // Turns off focus traversal, so keys such as Tab arrive as key events instead of moving focus.
    setFocusTraversalKeysEnabled(false);
    screen = new Screen();
    showingSplashScreen = true;
  }

  public void initialize(JFrame frame, Callable<Void> initializeFinishedCallable) {
    this.frame = frame;
    this.initializeFinishedCallable = initializeFinishedCallable;
    initialize();
  }

  public void initialize(JApplet applet, Callable<Void> initializeFinishedCallable) {
    this.applet = applet;
    this.initializeFinishedCallable = initializeFinishedCallable;
    initialize();
  }

  private void initialize() {
    // A failure reading info.xml or the splash image is printed and startup goes on; the map then
    // holds only the info.xml entry.
    try {
      parseAssetsInfo();
      showSplashScreen();
    }
    catch (Exception e) {
      e.printStackTrace();
    }

    addComponentListener(new ComponentAdapter() {
      public void componentResized(ComponentEvent e) {
        // Resizes are ignored in full screen, so the windowed size stays remembered.
        if (fullScreen) return;
        appManager.preferredWidth = appManager.getWidth();
        appManager.preferredHeight = appManager.getHeight();
        appManager.updateCurrentScreenSizeIndex(appManager.preferredWidth, appManager.preferredHeight);
        graphicsManager.reset(appManager.screenWidths[appManager.currentScreenSizeIndex], appManager.screenHeights[appManager.currentScreenSizeIndex], appManager.screenAspectRatioFixeds[appManager.currentScreenSizeIndex], appManager.preferredWidth, appManager.preferredHeight);
        try {
          screen._sendScreenResizedEvents();
        }
        catch (Exception ex) {
        }
        try {
          // Redraws the splash after a resize, centred for the newly chosen screen size, until
          // loading ends.
          if (showingSplashScreen) showSplashScreen();
        }
        catch (Exception ex) {
        }
      }
    });

    // A Swing timer fires on the event thread; stopping it on the first tick makes the loading
    // work run once, after initialize has returned.
    new Timer(1, new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        ((Timer)e.getSource()).stop();
        preloadAssets();
        loadDictionary();
        // Cleared before the loop starts, so later resizes no longer redraw the splash.
        showingSplashScreen = false;
        startLoop();
        try {
          initializeFinishedCallable.call();
        }
        catch (Exception ex) {
          ex.printStackTrace();
        }
      }
    }).start();
  }

  /**
   * For each size, scaled is the larger of the two fit ratios divided by the smaller, which is the
   * factor the logical screen must grow along one axis to fill the panel. The smallest factor
   * wins, and ties keep the earlier index. Example: a 1000x600 panel gives 1.25 for 800x600 and
   * 1.2 for 1000x500, so index 1 is chosen, and if its aspect is not fixed the top and bottom
   * margins are (1.2-1)*500/2 = 50. A zero width or height yields NaN or infinity, so the previous
   * choice stays.
   */
  private void updateCurrentScreenSizeIndex(int width, int height) {
    double minScaled = Double.POSITIVE_INFINITY;
    for (int i = 0; i < screenWidths.length; i++) {
      double scaledWidth = (double)width / screenWidths[i];
      double scaledHeight = (double)height / screenHeights[i];
      double scaled;
      if (scaledWidth < scaledHeight) {
        scaled = (double)height / (screenHeights[i] * scaledWidth);
      }
      else {
        scaled = (double)width / (screenWidths[i] * scaledHeight);
      }
      if (scaled < minScaled) {
        currentScreenSizeIndex = i;
        if (screenAspectRatioFixeds[i]) {
          screenExtraLeft = 0;
          screenExtraRight = 0;
          screenExtraTop = 0;
          screenExtraBottom = 0;
        }
        else {
          // The margins are in logical screen units and split evenly between the two sides of the
          // axis that grows.
          if (scaledWidth < scaledHeight) {
            screenExtraLeft = 0;
            screenExtraRight = 0;
            screenExtraTop = (scaled - 1) * screenHeights[i] / 2;
            screenExtraBottom = screenExtraTop;
          }
          else {
            screenExtraLeft = (scaled - 1) * screenWidths[i] / 2;
            screenExtraRight = screenExtraLeft;
            screenExtraTop = 0;
            screenExtraBottom = 0;
          }
        }
        minScaled = scaled;
      }
    }
  }

  // asset types: 1 image, 2 font, 3 sound, 4 dictionary, 5 splash screen, 7 info file
  private void parseAssetsInfo() throws Exception {
    // Replaces the asset map and registers info.xml itself. Each child becomes an entry if it is a
    // dictionaryFile, a splashScreen, or an asset whose type is image, font or sound; other
    // children are skipped. Entries are keyed by path, so a repeated path keeps only the last
    // entry.
    IOManager.assets = new HashMap<String, Asset>();
    String assetPath = "info.xml";
    IOManager.assets.put(assetPath, new Asset(7, assetPath));
    XML rootNode = new File("info.xml").readAsXML(true);
    for (XML assetNode = rootNode._get_firstChild(); assetNode != null; assetNode = assetNode._get_nextSibling()) {
      String name = assetNode._get_name();
      int assetType;
      if ("dictionaryFile".equals(name)) {
        assetType = 4;
      }
      else if ("splashScreen".equals(name)) {
        assetType = 5;
      }
      else if ("asset".equals(name)) {
        String assetTypeInfo = (String)assetNode._get_attributes()._get("type");
        if ("image".equals(assetTypeInfo)) {
          assetType = 1;
        }
        else if ("font".equals(assetTypeInfo)) {
          assetType = 2;
        }
        else if ("sound".equals(assetTypeInfo)) {
          assetType = 3;
        }
        else continue;
      }
      else continue;
      assetPath = (String)assetNode._get_attributes()._get("path");
      IOManager.assets.put(assetPath, new Asset(assetType, assetPath));
    }
  }

  private void showSplashScreen() throws Exception {
    // HashMap iteration order is unspecified, so with several splash entries it is not fixed which
    // one is shown.
    Collection<Asset> assets = IOManager.assets.values();
    Asset splashScreenAsset = null;
    for (Asset asset : assets) {
      if (asset.type == 5) {
        splashScreenAsset = asset;
        break;
      }
    }
    // Without a splash asset nothing is drawn and the flag is left as it was.
    if (splashScreenAsset == null) return;
    String assetPath = splashScreenAsset.path;
    bririvia.platform.graphics.Bitmap splashScreen = IOManager.readFileAsBitmap(new File(assetPath));
    graphicsManager.screenBuffer.beginUpdate();
    graphicsManager.screenBuffer.save();
    // Starts from the base transform, then centres the image within the current logical screen
    // size.
    graphicsManager.screenBuffer.transform(graphicsManager.screenBuffer.baseTransform);
    graphicsManager.screenBuffer.translate((screenWidths[currentScreenSizeIndex] - splashScreen.getWidth()) / 2, (screenHeights[currentScreenSizeIndex] - splashScreen.getHeight()) / 2);
    graphicsManager.screenBuffer.drawBitmap(splashScreen);
    graphicsManager.screenBuffer.restore();
    graphicsManager.screenBuffer.endUpdate();
    showingSplashScreen = true;
    // Asks Swing to repaint; paintComponent then shows the updated screen buffer.
    repaint();
  }

  /**
   * Only images and fonts are loaded ahead of time; sounds and other types are not touched here.
   */
  private void preloadAssets() {
    for (Asset asset : IOManager.assets.values()) {
      if (asset.type == 1) {
        preloadImageFile(asset.path);
      }
      else if (asset.type == 2) {
        preloadFont(asset.path);
      }
    }
  }

  /**
   * The extension test ignores case; the read results are discarded, and a failure is ignored so
   * one bad image does not stop the rest.
   */
  private void preloadImageFile(String path) {
    int extPos = path.lastIndexOf('.');
    try {
      if (extPos != -1 && path.substring(extPos).equalsIgnoreCase(".svg")) {
        IOManager.readFileAsSVG(new File(path));
      }
      else {
        IOManager.readFileAsBitmap(new File(path));
      }
    }
    catch (Exception e) {
    }
  }

  private void preloadFont(String path) {
    FontInfo.getFontInfo(0, new File(path));
  }

  /**
   * Each dictionary file is read on its own, so one that fails is printed and the others still
   * load.
   */
  private void loadDictionary() {
    for (Asset asset : IOManager.assets.values()) {
      if (asset.type != 4) continue;
      String assetPath = asset.path;
      File file = new File(assetPath);
      try {
        Dictionary.addEntriesFromXML(file.readAsXML());
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Input listeners are attached only here, so the panel gets no input until loading has finished.
   */
  private void startLoop() {
    addMouseListener(inputManager);
    addMouseMotionListener(inputManager);
    addMouseWheelListener(inputManager);
    addKeyListener(inputManager);
    requestFocusInWindow();
    // Repeats every millisecond; an exception in a tick is dropped so the loop keeps running.
    new Timer(1, new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        try {
          onTime();
        }
        catch (Exception ex) {
        }
      }
    }).start();
  }

  public boolean getFullScreenAvailable() {
    return fullScreenAvailable;
  }

  public boolean getNonFullScreenAvailable() {
    return nonFullScreenAvailable;
  }

  /**
   * Returns false without a frame, as in an applet, and true at once if already in the requested
   * state. The frame is disposed first because AWT allows setUndecorated only on a frame that is
   * not displayable. pack then sizes the frame from getPreferredSize, which returns the whole
   * screen size in full screen.
   */
  public boolean setFullScreen(boolean fullScreen) {
    if (frame == null) return false;
    if (fullScreen == this.fullScreen) return true;
    this.fullScreen = fullScreen;
    frame.dispose();
    frame.setUndecorated(fullScreen);
    if (fullScreen) {
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      updateCurrentScreenSizeIndex(screenSize.width, screenSize.height);
      graphicsManager.reset(screenWidths[currentScreenSizeIndex], screenHeights[currentScreenSizeIndex], screenAspectRatioFixeds[currentScreenSizeIndex], screenSize.width, screenSize.height);
      frame.setBounds(0, 0, 0, 0);
    }
    else {
      updateCurrentScreenSizeIndex(preferredWidth, preferredHeight);
      graphicsManager.reset(screenWidths[currentScreenSizeIndex], screenHeights[currentScreenSizeIndex], screenAspectRatioFixeds[currentScreenSizeIndex], preferredWidth, preferredHeight);
    }
    frame.pack();
    frame.pack();
    frame.setVisible(true);
    try {
      // Screens are told about the resize only after the frame is visible again.
      screen._sendScreenResizedEvents();
    }
    catch (Exception e) {
    }
    return true;
  }

  public boolean getFullScreen() {
    return fullScreen;
  }

  public int getScreenWidth() {
    return screenWidths[currentScreenSizeIndex];
  }

  public int getScreenHeight() {
    return screenHeights[currentScreenSizeIndex];
  }

  public double getScreenExtraLeft() {
    return screenExtraLeft;
  }

  public double getScreenExtraRight() {
    return screenExtraRight;
  }

  public double getScreenExtraTop() {
    return screenExtraTop;
  }

  public double getScreenExtraBottom() {
    return screenExtraBottom;
  }

  public int addHtmlOverlay(String html, DisplayObject displayObject) {
    return 0;
  }

  public void removeHtmlOverlay(int overlayId) {
  }

  public Object getHtmlOverlayNativeReference(int overlayId) {
    return null;
  }

  /**
   * The page size is the largest right and bottom edge over all pages; pages with null bounds are
   * skipped. Each page is scaled uniformly by the smaller axis ratio to fit the printable area.
   * Example: largest 800x600 and printable 400x400 give 0.5 and 0.667, so 0.5 is used. A cancelled
   * dialog prints nothing.
   */
  public void print(final List<DisplayObject> pages) {
    int maxWidth = 0;
    int maxHeight = 0;
    for (DisplayObject page : pages) {
      Rectangle bounds = page.getBounds();
      if (bounds == null) continue;
      if (bounds._get_right() > maxWidth) maxWidth = (int)Math.ceil(bounds._get_right());
      if (bounds._get_bottom() > maxHeight) maxHeight = (int)Math.ceil(bounds._get_bottom());
    }
    final int finalMaxWidth = maxWidth;
    final int finalMaxHeight = maxHeight;
    PrinterJob printJob = PrinterJob.getPrinterJob();
    printJob.setPrintable(new Printable() {
      public int print(Graphics graphics, PageFormat pageFormat, int pageIndex) throws PrinterException {
        if (pageIndex >= pages.size()) return NO_SUCH_PAGE;
        // When no page had usable bounds, each page is reported as existing but left blank.
        if (finalMaxWidth <= 0 || finalMaxHeight <= 0) return PAGE_EXISTS;
        DisplayObject page = pages.get(pageIndex);
        double scaleX = pageFormat.getImageableWidth() / finalMaxWidth;
        double scaleY = pageFormat.getImageableHeight() / finalMaxHeight;
        double scale;
        if (scaleX < scaleY) scale = scaleX;
        else scale = scaleY;
        Graphics2D graphics2D = (Graphics2D)graphics;
        graphics2D.translate(pageFormat.getImageableX(), pageFormat.getImageableY());
        graphics2D.scale(scale, scale);
        page._paint(new Buffer(new bririvia.platform.graphics.Bitmap(graphics2D), new Matrix(), null, scale));
        return PAGE_EXISTS;
      }
    });
    if (!printJob.printDialog()) return;
    try {
      printJob.print();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Returns null when not running in an applet.
   */
  public String getParameter(String key) {
    if (applet == null) return null;
    return applet.getParameter(key);
  }

  public void exit(int status) {
    System.exit(status);
  }

  /**
   * Focus is requested on every tick to keep key input coming. real comes from the monotonic
   * nanosecond clock in milliseconds and absolute from the wall clock, and CheatDetector receives
   * both.
   */
  private void onTime() throws Exception {
    requestFocusInWindow();
    long absolute = System.currentTimeMillis();
    long real = System.nanoTime() / 1000000;
    screen._onTime(real);
    CheatDetector._onTimeStatic(real, absolute);
  }

  /**
   * pack uses this: the whole screen size in full screen, otherwise the remembered windowed size.
   */
  public Dimension getPreferredSize() {  
    if (fullScreen) {
      return Toolkit.getDefaultToolkit().getScreenSize();
    }
    else {
      return new Dimension(preferredWidth, preferredHeight);
    }
  }

  public void paintComponent(Graphics graphics) {
    // The superclass paints the background colour first, and the graphics manager then draws the
    // screen over it.
    super.paintComponent(graphics);
    graphicsManager.showScreen(graphics);
  }

}
