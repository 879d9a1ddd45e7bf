package com.miritia.spgames.lightning;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import bririvia.display.DisplayObject;
import bririvia.display.DisplayObjectContainer;
import bririvia.display.Text;
import bririvia.display.font.FontInfo;
import bririvia.io.File;
import bririvia.platform.AppManager;
import bririvia.platform.audio.SoundFileInfo;
import bririvia.platform.io.Asset;
import bririvia.platform.io.IOManager;

/**
 * The asset load of the real start: an AppManager set up as _MainStandalone sets it up, run until
 * it has read info.xml, preloaded the assets and loaded the dictionary.
 */
public class AssetsTest {


	@BeforeClass
	public static void start() throws Exception {
		StandaloneScreen.start();
	}

	@AfterClass
	public static void stop() throws Exception {
		StandaloneScreen.stop();
	}

	/**
	 * The names are the .svg and .mp3 strings in the game's compiled classes, so an image, font
	 * or sound class whose file is missing from the assets or from info.xml fails here.
	 */
	@Test
	public void everyFileTheCodeNamesIsReadable() throws Exception {
		Set<String> names = new TreeSet<String>();
		Pattern pattern = Pattern.compile("[A-Za-z0-9_]+\\.(svg|mp3)");
		Path classes = Paths.get(getClass().getClassLoader().getResource("com/miritia").toURI());
		try (Stream<Path> files = Files.walk(classes)) {
			for (Path classFile : (Iterable<Path>)files.filter(p -> p.toString().endsWith(".class"))::iterator) {
				Matcher matcher = pattern.matcher(new String(Files.readAllBytes(classFile), "ISO-8859-1"));
				while (matcher.find()) names.add(matcher.group());
			}
		}
		assertTrue(names.contains("titleBackground.svg"));
		for (String name : names) {
			File file = new File(name);
			Asset asset = IOManager.assets.get(name);
			assertNotNull(name + " is not in info.xml", asset);
			if (asset.type == Asset.TYPE_IMAGE) assertNotNull(name, IOManager.readFileAsSVG(file));
			else if (asset.type == Asset.TYPE_FONT) assertNotNull(name, FontInfo.getFontInfo(0, file));
			else assertNotNull(name, new SoundFileInfo(file).targetAudioFormat);
		}
	}

	@Test
	public void titleHoldsItsTextsFromTheDictionary() throws Exception {
		List<String> texts = new ArrayList<String>();
		collectTexts(new Title(), texts);
		assertTrue(texts.toString(), texts.contains("Lightning"));
		assertTrue(texts.toString(), texts.contains("Start"));
		assertTrue(texts.toString(), texts.contains("High Scores"));
		assertFalse(texts.contains(null));
	}

	private static void collectTexts(DisplayObject object, List<String> texts) throws Exception {
		if (object instanceof Text) texts.add(((Text)object)._get_text());
		if (!(object instanceof DisplayObjectContainer)) return;
		DisplayObjectContainer container = (DisplayObjectContainer)object;
		for (int i = 0; i < container._get_noOfChildren(); i++) collectTexts(container.getChildAt(i), texts);
	}
}
