/*
 * Hands the Image superclass the file surveyIcon.svg plus three paths built from path strings: an
 * outline, a slightly larger bitmap outline, and a copy of that bitmap outline run through a
 * matrix. The paths are static, so every instance shares them. The class initializer builds them
 * top to bottom before any constructor can run.
 */
package com.miritia.leaderboard.images;

import bririvia.display.Image;
import bririvia.io.File;
import bririvia.math.Matrix;
import bririvia.math.Path;

/**
  * Used to include an image asset into the project.
  */
public class SurveyIcon extends Image
{
	/**
	 * A circle about the origin with radius near 29.35, traced once closed and twice more in
	 * opposite directions. It also holds a circle of radius 6.75 centred at (13.55, 8.35),
	 * spanning x 6.8 to 20.3 and y 1.6 to 15.1, again traced twice.
	 */
	private static Path outline = new Path(
		"M0.0 -29.35Q-12.15 -29.35 -20.75 -20.75Q-29.3 -12.15 -29.3 0.0Q-29.3 12"+
		".15 -20.75 20.75Q-12.15 29.35 0.0 29.35Q12.2 29.35 20.75 20.75Q29.35 12"+
		".15 29.35 0.0Q29.35 -12.15 20.75 -20.75Q12.2 -29.35 0.0 -29.35ZM0.0 -29"+
		".35Q-12.15 -29.35 -20.75 -20.75Q-29.3 -12.15 -29.3 0.0Q-29.3 12.15 -20."+
		"75 20.75Q-12.15 29.35 0.0 29.35Q12.2 29.35 20.75 20.75Q29.35 12.15 29.35"+
		" 0.0Q29.35 -12.15 20.75 -20.75Q12.2 -29.35 0.0 -29.35M0.0 -29.35Q12.2 -"+
		"29.35 20.75 -20.75Q29.35 -12.15 29.35 0.0Q29.35 12.15 20.75 20.75Q12.2 2"+
		"9.35 0.0 29.35Q-12.15 29.35 -20.75 20.75Q-29.3 12.15 -29.3 0.0Q-29.3 -12"+
		".15 -20.75 -20.75Q-12.15 -29.35 0.0 -29.35M18.3 3.55Q16.35 1.6 13.55 1."+
		"6Q10.75 1.6 8.8 3.55Q6.8 5.55 6.8 8.35Q6.8 11.15 8.8 13.1Q10.75 15.1 13"+
		".55 15.1Q16.35 15.1 18.3 13.1Q20.3 11.15 20.3 8.35Q20.3 5.55 18.3 3.55M"+
		"18.3 3.55Q20.3 5.55 20.3 8.35Q20.3 11.15 18.3 13.1Q16.35 15.1 13.55 15.1"+
		"Q10.75 15.1 8.8 13.1Q6.8 11.15 6.8 8.35Q6.8 5.55 8.8 3.55Q10.75 1.6 13."+
		"55 1.6Q16.35 1.6 18.3 3.55"
	);
	
	/**
	 * Only the outer disc, out to radius 30.85, which is 1.5 beyond the outline's 29.35; the small
	 * inner circle is absent here.
	 */
	private static Path bitmapOutline = new Path(
		"M0.0 -30.850000381469727C-8.627046531962922E-4 -30.850000381469727 -0.0"+
		"017252389142534967 -30.849999653640488 -0.0025876022027841606 -30.84999"+
		"8198562393L-0.003021011645422156 -30.849998198562393Q-12.768790080504667"+
		" -30.840240189732036 -21.810659408569336 -21.810659408569336Q-30.7914409"+
		"63745117 -12.765096664428711 -30.799999237060547 0.0Q-30.791440963745117"+
		" 12.765096664428711 -21.81390953063965 21.807401657104492Q-12.76772022247"+
		"3145 30.84130859375 0.0 30.850000381469727Q12.820345878601074 30.8411750"+
		"79345703 21.81390953063965 21.807401657104492Q30.84130859375 12.767720222"+
		"473145 30.850000381469727 0.0Q30.84130859375 -12.767720222473145 21.8106"+
		"59408569336 -21.810659408569336Q12.821118791831745 -30.840398709865543 "+
		"0.002204347527579029 -30.849998797335278L0.0022043475284016486 -30.84999"+
		"8797335278C0.0014696889067163919 -30.849999853305317 7.34906277656051"+
		"7E-4 -30.850000381469727 0.0 -30.850000381469727Z"
	);
	
	/**
	 * Must stay below bitmapOutline, since static initializers run in textual order and a forward
	 * reference by simple name does not compile. The matrix has ones on its diagonal and zeros
	 * elsewhere.
	 */
	private static Path imageBitmapOutline = bitmapOutline.transform(
		new Matrix(
			1.0, 0.0,
			0.0, 1.0,
			-0.0, -0.0
		),
		true
	);
	
	/** <code>SurveyIcon</code> constructor. */
	public SurveyIcon() throws Exception
	{
		super(new File("surveyIcon.svg"),  0.0,  0.0,  1.0,  1.0,  outline,  bitmapOutline,  imageBitmapOutline);
	}
}
