/*
 * Builds a fixed image object by passing a file name, four constant numbers and three outline
 * paths in SVG path syntax to the Image superclass. The paths are static, so every instance shares
 * them, and the third is derived from the second when the class loads.
 */
package com.miritia.leaderboard.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

public class InputPasswordIcon extends Image {

    /**
     * The second subpath is a rounded rectangle from x -7.8 to 7.85 and y -5.15 to 10.5 under an
     * arch rising to y -10.5; the first is the arch's inner edge, and the last two trace the same
     * arch band once in each direction.
     */
    private static Path outline = new Path("M0.1 -8.95Q1.7 -8.95 2.85 -7.85Q3.9332910318764007 -6.7667089681235995 3.9497461912584044 -5.15L-3.799746191258404 -5.15Q-3.7832910318764004 -6.7667089681235995 -2.7 -7.85Q-1.55 -8.95 0.05 -8.95ZM0.05 -10.5Q-2.15 -10.5 -3.7 -8.85Q-5.232356695597705 -7.317643304402295 -5.24979917019985 -5.15L-6.8 -5.15Q-7.8 -5.15 -7.8 -4.15L-7.8 9.5Q-7.8 10.5 -6.8 10.5L6.9 10.5Q7.85 10.5 7.85 9.5L7.85 -4.15Q7.85 -5.15 6.9 -5.15L5.44979917019985 -5.15Q5.432356695597705 -7.317643304402295 3.9 -8.85Q2.3 -10.5 0.1 -10.5ZM0.1 -10.5Q2.3 -10.5 3.9 -8.85Q5.45 -7.3 5.45 -5.1L5.45 -3.9Q5.45 -3.6 5.25 -3.35Q5.0 -3.15 4.7 -3.15Q4.4 -3.15 4.15 -3.35Q3.95 -3.6 3.95 -3.9L3.95 -5.1Q3.95 -6.75 2.85 -7.85Q1.7 -8.95 0.1 -8.95L0.05 -8.95Q-1.55 -8.95 -2.7 -7.85Q-3.8 -6.75 -3.8 -5.1L-3.8 -3.9Q-3.8 -3.6 -4.0 -3.35Q-4.25 -3.15 -4.55 -3.15Q-4.85 -3.15 -5.05 -3.35Q-5.25 -3.6 -5.25 -3.9L-5.25 -5.1Q-5.25 -7.3 -3.7 -8.85Q-2.15 -10.5 0.05 -10.5L0.1 -10.5M0.1 -10.5L0.05 -10.5Q-2.15 -10.5 -3.7 -8.85Q-5.25 -7.3 -5.25 -5.1L-5.25 -3.9Q-5.25 -3.6 -5.05 -3.35Q-4.85 -3.15 -4.55 -3.15Q-4.25 -3.15 -4.0 -3.35Q-3.8 -3.6 -3.8 -3.9L-3.8 -5.1Q-3.8 -6.75 -2.7 -7.85Q-1.55 -8.95 0.05 -8.95L0.1 -8.95Q1.7 -8.95 2.85 -7.85Q3.95 -6.75 3.95 -5.1L3.95 -3.9Q3.95 -3.6 4.15 -3.35Q4.4 -3.15 4.7 -3.15Q5.0 -3.15 5.25 -3.35Q5.45 -3.6 5.45 -3.9L5.45 -5.1Q5.45 -7.3 3.9 -8.85Q2.3 -10.5 0.1 -10.5");

    /**
     * Same rectangle as outline, but the arch top sits at y -11.025, 0.525 higher, and its ends
     * widen to about x -5.77 and 5.97 instead of -5.25 and 5.45.
     */
    private static Path bitmapOutline = new Path("M0.04203746373873992 -8.425008002253973Q0.04601708385753476 -8.425008002253973 0.05000000074505806 -8.425000190734863L0.10000000149011612 -8.425000190734863Q0.10348688534328286 -8.425006219832815 0.10697128957945629 -8.425006219832815Q1.4935078881118464 -8.425006219832815 2.487408399581909 -7.470325946807861Q3.4115911613084364 -6.550176949566132 3.424817948033297 -5.15L-3.2748152347740858 -5.15Q-3.261440830151856 -6.550323753361928 -2.3287689685821533 -7.478768825531006Q-1.3430408529794615 -8.425008002253973 0.04203746373873992 -8.425008002253973ZM0.05000000074505806 -11.024999618530273Q-2.3754286766052246 -11.021461486816406 -4.082443714141846 -9.20966911315918Q-5.754449615357352 -7.53375166811759 -5.774755933370969 -5.15L-6.8 -5.15Q-7.8 -5.15 -7.8 -4.15L-7.8 9.5Q-7.8 10.5 -6.8 10.5L6.9 10.5Q7.85 10.5 7.85 9.5L7.85 -4.15Q7.85 -5.15 6.9 -5.15L5.97475454918301 -5.15Q5.954333670555394 -7.533871048073449 4.271231174468994 -9.221231460571289Q2.5214036648314466 -11.021101409699792 0.10165547348552872 -11.024997163511346L0.10162337531815414 -11.024997163511346C0.10108244316154918 -11.024998799800482 0.10054131816205572 -11.024999618530273 0.10000000149011612 -11.024999618530273Z");

    /**
     * Static fields initialise in textual order, so bitmapOutline must be declared first; placed
     * above it, transform would run on null and loading the class would fail.
     */
    private static Path imageBitmapOutline = bitmapOutline.transform(new Matrix(1.0, 0.0, 0.0, 1.0, -0.0, -0.0), true);

    /**
     * Callers must catch or rethrow the declared Exception.
     */
    public InputPasswordIcon() throws Exception {
        super(new File("inputPasswordIcon.svg"), 0.0, 0.0, 1.0, 1.0, outline, bitmapOutline, imageBitmapOutline);
    }
}
