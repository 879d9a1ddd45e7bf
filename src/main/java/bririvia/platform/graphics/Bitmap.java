/*
 * Wraps a Java2D drawing surface, either an ARGB BufferedImage or an external Graphics2D. It
 * translates the program's paths, paints, strokes, matrices and colour effects into Graphics2D
 * calls. Between beginUpdate and endUpdate, a single Graphics2D is kept, along with a stack of
 * saved states. Each setter flags its change on the newest saved state, which restore pops and
 * restores. Outside that window, each drawing call creates its own Graphics2D and disposes of it
 * afterwards. colorEffect is concatenated over time and applied to colours, paints and drawn
 * bitmaps.
 */
package bririvia.platform.graphics;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.MultipleGradientPaint;
import java.awt.RenderingHints;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import bririvia.core.Bytes;
import bririvia.display.ColorEffect;
import bririvia.display.graphics.LinearGradientPaint;
import bririvia.display.graphics.Paint;
import bririvia.display.graphics.RadialGradientPaint;
import bririvia.display.graphics.SolidPaint;
import bririvia.display.graphics.Stroke;
import bririvia.display.graphics.TexturePaint;
import bririvia.math.Matrix;
import bririvia.math.Path;
import bririvia.net.HttpResponse;
import bririvia.platform.Util;
import bririvia.platform.graphics.svg.SVG;

public class Bitmap {
    public BufferedImage bufferedImage;
    public Graphics2D bufferedImageGraphics;
    public ColorEffect colorEffect;
    private List<BitmapState> saveStates;
    private BitmapState lastSaveState;

    public Bitmap(int width, int height) {
        this(new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB));
    }

    public Bitmap(BufferedImage bufferedImage) {
        this.bufferedImage = bufferedImage;
        this.bufferedImageGraphics = null;
        this.colorEffect = new ColorEffect();
        this.saveStates = null;
        this.lastSaveState = null;
    }

    /**
     * Decodes the response body as an image via ImageIO. Image formats are detected from the
     * bytes.
     */
    public Bitmap(HttpResponse httpResponse) throws Exception {
        this.bufferedImage = ImageIO.read(new ByteArrayInputStream(httpResponse._content._bytes));
        this.bufferedImageGraphics = null;
        this.colorEffect = new ColorEffect();
        this.saveStates = null;
        this.lastSaveState = null;
    }

    /**
     * Draws onto a Graphics2D owned elsewhere, with no backing image. The size reads as 0×0, pixel
     * reads give 0, and save/restore work at once because the state list already exists.
     */
    public Bitmap(Graphics2D graphics) {
        this.bufferedImage = null;
        this.bufferedImageGraphics = graphics;
        this.colorEffect = new ColorEffect();
        this.saveStates = new ArrayList<BitmapState>();
        this.lastSaveState = null;
    }

    public int getWidth() {
        return this.bufferedImage == null ? 0 : this.bufferedImage.getWidth();
    }

    public int getHeight() {
        return this.bufferedImage == null ? 0 : this.bufferedImage.getHeight();
    }

    public int getPixelColour(int x, int y) {
        if (this.bufferedImage == null) return 0;
        return this.bufferedImage.getRGB(x, y);
    }

    public void setPixelColour(int x, int y, int colour) {
        if (this.bufferedImage == null) return;
        this.bufferedImage.setRGB(x, y, colour);
    }

    /**
     * Fills the 4-connected region of pixels matching the start colour, using a list as a stack. A
     * pixel may be pushed more than once, but each pop only recolours it again. The equal-colour
     * check first is needed because a filled pixel would otherwise still match and be queued
     * forever.
     */
    public void floodFill(int x, int y, int fillColor) {
        if (this.bufferedImage == null) return;
        if (x < 0 || x >= this.bufferedImage.getWidth()) return;
        if (y < 0 || y >= this.bufferedImage.getHeight()) return;

        int initialColor = this.bufferedImage.getRGB(x, y);
        if (initialColor == fillColor) return;

        List<int[]> nodeQueue = new ArrayList<int[]>();
        nodeQueue.add(new int[] { x, y });

        while (nodeQueue.size() > 0) {
            int node[] = nodeQueue.remove(nodeQueue.size() - 1);
            int nodeX = node[0];
            int nodeY = node[1];

            this.bufferedImage.setRGB(nodeX, nodeY, fillColor);
            if (nodeX > 0 && this.bufferedImage.getRGB(nodeX - 1, nodeY) == initialColor) {
                nodeQueue.add(new int[] { nodeX - 1, nodeY });
            }
            if (nodeX < this.bufferedImage.getWidth() - 1 && this.bufferedImage.getRGB(nodeX + 1, nodeY) == initialColor) {
                nodeQueue.add(new int[] { nodeX + 1, nodeY });
            }
            if (nodeY > 0 && this.bufferedImage.getRGB(nodeX, nodeY - 1) == initialColor) {
                nodeQueue.add(new int[] { nodeX, nodeY - 1 });
            }
            if (nodeY < this.bufferedImage.getHeight() - 1 && this.bufferedImage.getRGB(nodeX, nodeY + 1) == initialColor) {
                nodeQueue.add(new int[] { nodeX, nodeY + 1 });
            }
        }
    }

    /**
     * Must be called before save/restore take effect and before transforms or clips persist across
     * calls. This is because getGraphics returns this stored Graphics2D only while it is set.
     */
    public void beginUpdate() {
        this.bufferedImageGraphics = this.bufferedImage.createGraphics();
        this.bufferedImageGraphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        this.bufferedImageGraphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        this.saveStates = new ArrayList<BitmapState>();
        this.lastSaveState = null;
    }

    public void endUpdate() {
        this.bufferedImageGraphics.dispose();
        this.bufferedImageGraphics = null;
        this.saveStates = null;
        this.lastSaveState = null;
    }

    public void save() {
        if (this.saveStates == null) return;
        BitmapState bitmapState = new BitmapState(this);
        this.saveStates.add(bitmapState);
        this.lastSaveState = bitmapState;
    }

    /**
     * Pops the newest state, restores it, and makes the next one down the target of later change
     * flags. Does nothing when nothing is saved.
     */
    public void restore() {
        if (this.saveStates == null) return;
        if (this.saveStates.size() == 0) return;

        BitmapState bitmapState = this.saveStates.remove(this.saveStates.size() - 1);
        bitmapState.restore();

        this.lastSaveState = this.saveStates.size() > 0 ? this.saveStates.get(this.saveStates.size() - 1) : null;
    }

    public void transform(Matrix transform) {
        this.getGraphics().transform(Util.matrixToAffineTransform(transform));
        if (this.lastSaveState != null) this.lastSaveState.transformChanged = true;
    }

    public void translate(double tx, double ty) {
        this.getGraphics().translate(tx, ty);
        if (this.lastSaveState != null) this.lastSaveState.transformChanged = true;
    }

    public void scale(double sx, double sy) {
        this.getGraphics().scale(sx, sy);
        if (this.lastSaveState != null) this.lastSaveState.transformChanged = true;
    }

    public Matrix getCurrentTransform() {
        return Util.affineTransformToMatrix(this.getGraphics().getTransform());
    }

    public void concatenateColorEffect(ColorEffect colorEffect) {
        this.colorEffect.concatenate(colorEffect);
        if (this.lastSaveState != null) this.lastSaveState.colorEffectChanged = true;
    }

    public void clip(Path path) {
        this.getGraphics().clip(Util.pathToPath2D(path));
        if (this.lastSaveState != null) this.lastSaveState.clipChanged = true;
    }

    public void clipRect(int x, int y, int width, int height) {
        this.getGraphics().clipRect(x, y, width, height);
        if (this.lastSaveState != null) this.lastSaveState.clipChanged = true;
    }

    public void setFillColour(int colour) {
        this.getGraphics().setPaint(new Color(this.colorEffect._apply(colour), true));
        if (this.lastSaveState != null) this.lastSaveState.paintChanged = true;
    }

    /**
     * The paint passes through colorEffect before conversion. Types 1 to 4 map to a solid Color, a
     * Java2D linear gradient, a radial gradient, or a texture.
     */
    public void setFillPaint(Paint paint) {
        java.awt.Paint paint2 = null;
        Graphics2D graphics = this.getGraphics();

        paint = this.colorEffect._apply(paint);
        switch (paint.type) {
            case 1: // solid
                SolidPaint solidPaint = (SolidPaint)paint;
                paint2 = new Color(solidPaint.colour, true);
                break;
            case 2: // linear gradient
                LinearGradientPaint linearGradientPaint = (LinearGradientPaint)paint;
                paint2 = new java.awt.LinearGradientPaint(
                    new Point2D.Double(linearGradientPaint.startX, linearGradientPaint.startY),
                    new Point2D.Double(linearGradientPaint.endX, linearGradientPaint.endY),
                    this.getFloatFractions(linearGradientPaint.fractions),
                    this.getColors(linearGradientPaint.colours),
                    MultipleGradientPaint.CycleMethod.NO_CYCLE,
                    MultipleGradientPaint.ColorSpaceType.SRGB,
                    Util.matrixToAffineTransform(linearGradientPaint.transform)
                );
                break;
            case 3: // radial gradient
                RadialGradientPaint radialGradientPaint = (RadialGradientPaint)paint;
                paint2 = new java.awt.RadialGradientPaint(
                    new Point2D.Double(radialGradientPaint.center.x, radialGradientPaint.center.y),
                    (float)radialGradientPaint.radius,
                    new Point2D.Double(radialGradientPaint.focus.x, radialGradientPaint.focus.y),
                    this.getFloatFractions(radialGradientPaint.fractions),
                    this.getColors(radialGradientPaint.colours),
                    MultipleGradientPaint.CycleMethod.NO_CYCLE,
                    MultipleGradientPaint.ColorSpaceType.SRGB,
                    Util.matrixToAffineTransform(radialGradientPaint.transform)
                );
                break;
            case 4: // texture
                TexturePaint texturePaint = (TexturePaint)paint;
                // The texture tile is anchored at (tx, ty) and sized by the bitmap's size times a
                // and d. For example, a 32×16 bitmap with a=2, d=0.5 at (10,5) tiles a 64×8 cell.
                // The b and c terms are not used here.
                Rectangle2D.Double anchorBounds = new Rectangle2D.Double(
                    texturePaint.transform._get_tx(), texturePaint.transform._get_ty(),
                    texturePaint.bitmap.getWidth() * texturePaint.transform._get_a(), texturePaint.bitmap.getHeight() * texturePaint.transform._get_d()
                );
                paint2 = new java.awt.TexturePaint(texturePaint.bitmap.bufferedImage, anchorBounds);
                break;
        }
        graphics.setPaint(paint2);
        if (this.lastSaveState != null) this.lastSaveState.paintChanged = true;
    }

    /**
     * The paint is set first because Graphics2D strokes outlines with its current paint. Cap and
     * join codes other than 1 to 3 keep the butt and miter defaults. A null dash array gives a
     * solid line.
     */
    public void setStroke(Stroke stroke, Paint paint) {
        Graphics2D graphics = this.getGraphics();
        this.setFillPaint(paint);
        int strokeCap = BasicStroke.CAP_BUTT;
        switch (stroke.cap) {
            case 1:
                strokeCap = BasicStroke.CAP_BUTT;
                break;
            case 2:
                strokeCap = BasicStroke.CAP_ROUND;
                break;
            case 3:
                strokeCap = BasicStroke.CAP_SQUARE;
                break;
        }
        int strokeJoin = BasicStroke.JOIN_MITER;
        switch (stroke.join) {
            case 1:
                strokeJoin = BasicStroke.JOIN_MITER;
                break;
            case 2:
                strokeJoin = BasicStroke.JOIN_ROUND;
                break;
            case 3:
                strokeJoin = BasicStroke.JOIN_BEVEL;
                break;
        }
        graphics.setStroke(new BasicStroke(
            (float)stroke.thickness,
            strokeCap,
            strokeJoin,
            (float)stroke.miterLimit,
            this.doubleArrayToFloatArray(stroke.dash),
            (float)stroke.dashPhase
        ));
        if (this.lastSaveState != null) this.lastSaveState.strokeChanged = true;
    }

    public void fill(Path path) {
        Graphics2D graphics = this.getGraphics();
        graphics.fill(Util.pathToPath2D(path));
        this.releaseGraphics(graphics);
    }

    public void draw(Path path) {
        Graphics2D graphics = this.getGraphics();
        graphics.draw(Util.pathToPath2D(path));
        this.releaseGraphics(graphics);
    }

    public void fillText(GenericFont font, double thickness, char c) {
    }

    public void fillRect(int x, int y, int width, int height, int color) {
        Graphics2D graphics = this.getGraphics();
        graphics.setPaint(new Color(color, true));
        if (this.lastSaveState != null) this.lastSaveState.paintChanged = true;
        graphics.fillRect(x, y, width, height);
        this.releaseGraphics(graphics);
    }

    public void clearRect(int x, int y, int width, int height) {
        Graphics2D graphics = this.getGraphics();
        Composite composite = graphics.getComposite();
        // The Clear composite makes every covered pixel fully transparent whatever the paint. The
        // previous composite is put back afterwards.
        graphics.setComposite(AlphaComposite.Clear);
        graphics.fillRect(x, y, width, height);
        graphics.setComposite(composite);
        this.releaseGraphics(graphics);
    }

    public void drawBitmap(Bitmap bitmap) {
        this.drawBitmap(bitmap, 0, 0, 0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    public void drawBitmap(Bitmap bitmap, int x, int y) {
        this.drawBitmap(bitmap, x, y, 0, 0, bitmap.getWidth(), bitmap.getHeight());
    }

    /**
     * Copies a width×height block from (x2, y2) in the source to (x, y) here with no scaling. A
     * colour effect with zero alpha draws nothing.
     */
    public void drawBitmap(Bitmap bitmap, int x, int y, int x2, int y2, int width, int height) {
        if (width == 0 || height == 0) return;

        if (this.colorEffect._isZeroAlpha()) return;
        Graphics2D graphics = this.getGraphics();
        if (this.colorEffect._isIdentity()) {
            graphics.drawImage(bitmap.bufferedImage, x, y, x + width, y + height, x2, y2, x2 + width, y2 + height, null);
        } else if (this.colorEffect._isAlphaRatioOnly()) {
            // Alpha-only effects become a SRC_OVER composite with alpha clamped to 0..1, for
            // example 1.5 becomes 1 and -0.2 becomes 0. save/restore bracket this so the composite
            // reverts when states are being kept.
            this.save();
                graphics.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, (float)(colorEffect.alphaRatio < 0 ? 0 : (colorEffect.alphaRatio > 1 ? 1 : colorEffect.alphaRatio))));
                if (this.lastSaveState != null) this.lastSaveState.compositeChanged = true;
                graphics.drawImage(bitmap.bufferedImage, x, y, x + width, y + height, x2, y2, x2 + width, y2 + height, null);
            this.restore();
        } else {
            // Any other effect draws a recoloured copy of the source bitmap made by the colour
            // effect.
            graphics.drawImage(this.colorEffect._apply(bitmap).bufferedImage, x, y, x + width, y + height, x2, y2, x2 + width, y2 + height, null);
        }
        this.releaseGraphics(graphics);
    }

    public void drawSVG(SVG svg, Path path) {
    }

    /**
     * Builds a new (right-left)×(bottom-top) image with the old one drawn at (-left, -top). For
     * example, a 100×100 image with left=-10, top=-5, right=110, bottom=105 becomes 120×110 with
     * the old content at (10, 5).
     */
    public void expand(int left, int top, int right, int bottom) {
        BufferedImage newImage = new BufferedImage(right - left, bottom - top, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = newImage.createGraphics();
        g.drawImage(this.bufferedImage, null, -left, -top);
        g.dispose();
        this.bufferedImage.flush();
        this.bufferedImage = newImage;
    }

    /**
     * Returns null when PNG encoding fails.
     */
    public Bytes getPNGBytes() {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        try {
            ImageIO.write(this.bufferedImage, "PNG", baos);
        } catch (Exception e) {
            return null;
        }

        return new Bytes(baos.toByteArray());
    }

    /**
     * Copies only the pixels into a new ARGB bitmap. The copy gets a fresh ColorEffect and no
     * graphics or saved states.
     */
    @Override
    public Bitmap clone() {
        Bitmap bitmap = new Bitmap(this.getWidth(), this.getHeight());
        Graphics2D graphics = bitmap.bufferedImage.createGraphics();
        graphics.drawImage(this.bufferedImage, 0, 0, null);
        graphics.dispose();
        return bitmap;
    }

    private Graphics2D getGraphics() {
        if (this.bufferedImageGraphics != null) return this.bufferedImageGraphics;
        return this.bufferedImage.createGraphics();
    }

    /**
     * Disposes only a temporary Graphics2D. The one kept by beginUpdate, or passed to the
     * constructor, stays open.
     */
    private void releaseGraphics(Graphics2D graphics) {
        if (graphics != this.bufferedImageGraphics) graphics.dispose();
    }

    private Color[] getColors(int[] colors) {
        Color[] assembledColors = new Color[colors.length];
        for (int i = 0; i < colors.length; ++i) {
            assembledColors[i] = new Color(colors[i], true);
        }
        return assembledColors;
    }

    private float[] doubleArrayToFloatArray(double[] doubles) {
        if (doubles == null) return null;
        float[] floats = new float[doubles.length];
        for (int i = 0; i < doubles.length; ++i) {
            floats[i] = (float)doubles[i];
        }
        return floats;
    }

    /**
     * Java2D gradients need strictly increasing fractions no greater than 1. The forward pass
     * lifts each non-increasing value just above its predecessor, then the last value is capped at
     * 1. The backward pass pushes earlier values just below their successor. For example, [0, 1,
     * 1] becomes [0, 1, 1+ulp], then [0, 1, 1], then [0, 0.99999994, 1].
     */
    private float[] getFloatFractions(double[] doubles) {
        float[] floats = new float[doubles.length];
        for (int i = 0; i < doubles.length; ++i) {
            floats[i] = (float)doubles[i];
        }

        // Make sure floats are always ascending
        int i; // Declared outside the loop so the last index can be used after it
        for (i = 1; i < floats.length; ++i) {
            if (floats[i] <= floats[i - 1]) {
                floats[i] = Math.nextAfter(floats[i - 1], floats[i - 1] + 1);
            }
        }
        // And never over 1
        if (floats[i - 1] > 1) floats[i - 1] = 1;
        for (i = floats.length - 2; i >= 0; --i) {
            if (floats[i] >= floats[i + 1]) {
                floats[i] = Math.nextAfter(floats[i + 1], floats[i + 1] - 1);
            }
        }
        return floats;
    }
}
