/*
 * Describes one laid-out row: its words in order, its y position with top and bottom extents, and
 * the index of its first character. The end index is the last word's endIndex, so a line with no
 * words spans zero characters from charIndex, and getLastWord and getLastTextFormat return null.
 */
package bririvia.display.text;

import java.util.List;

import bririvia.display.TextFormat;

/**
 * A line represents a single row of a text block.
 * 
 */
public class Line {
    public List<Word> words;
    public double y;
    public double topY;
    public double bottomY;
    public int charIndex;
    
    public Line (List<Word> words, int charIndex, double y, double topY, double bottomY) {
        this.words = words;
        this.charIndex = charIndex;
        this.y = y;
        this.topY = topY;
        this.bottomY = bottomY;
    }
    
    public Word getLastWord () {
        if (words.size() == 0) return null;
        return words.get(words.size() - 1);
    }
    
    public TextFormat getLastTextFormat () {
        Word lastWord = getLastWord();
        if (lastWord == null) return null;
        // Indexes _textFormats at endIndex - 1, treating endIndex as one past the word's last
        // character.
        return lastWord.text._textFormats[lastWord.endIndex - 1];
    }
    
    public int getBeginIndex () {
        return charIndex;
    }
    
    public int getEndIndex () {
        if (words.size() == 0) return charIndex;
        return words.get(words.size() - 1).endIndex;
    }
}
