/*
 * Classifies code points for text layout: direction, Arabic letters and marks, Devanagari marks
 * that attach before or after a base, characters used in numbers, and bracket pairs. The four
 * Arabic form predicates share one private lookup that binary-searches ARABICFORM_INFOS by
 * presentation-form code point, then compare the matched row's form column. A code with no row,
 * including every base Arabic letter, gets false from all four. Every method is static, and the
 * only shared data is the constant table.
 */
package bririvia.display.text;

/**
 * Character classification helpers used for text layout.
 * 
 */
public class Character {
    // direction
    public static final int DIRECTION_NONE = 0;
    /**
     * With DIRECTION_NONE these are the only codes getCharDirection returns; NONE covers ASCII
     * non-letters and code point 0xA9.
     */
    public static final int DIRECTION_LEFTTORIGHT = 1;
    public static final int DIRECTION_RIGHTTOLEFT = 2;

    // Arabic form
    public static final int ARABICFORM_ISOLATED = 1;
    /**
     * Form codes are stored in column 1 of ARABICFORM_INFOS and start at 1, so 0 never names a
     * form.
     */
    public static final int ARABICFORM_INITIAL = 2;
    public static final int ARABICFORM_MEDIAL = 3;
    public static final int ARABICFORM_FINAL = 4;
    /**
     * Rows must stay sorted ascending by column 0, because getArabicFormInfo binary-searches on it
     * and uses the first and last rows as its range bounds. Ligature rows have a fourth column and
     * all others have three, so reading index 3 needs a length check first. Letters with only
     * isolated and final rows, such as 0x0622, have no initial or medial entry here.
     */
    public static final int[][] ARABICFORM_INFOS = {
        // [0] presentation form char, [1] Arabic form, [2] base char (first char if ligature), [3] second char if ligature
        { 0xFE81, ARABICFORM_ISOLATED, 0x0622 }, { 0xFE82, ARABICFORM_FINAL, 0x0622 },
        { 0xFE83, ARABICFORM_ISOLATED, 0x0623 }, { 0xFE84, ARABICFORM_FINAL, 0x0623 },
        { 0xFE8F, ARABICFORM_ISOLATED, 0x0628 }, { 0xFE90, ARABICFORM_FINAL, 0x0628 },
            { 0xFE91, ARABICFORM_INITIAL, 0x0628 }, { 0xFE92, ARABICFORM_MEDIAL, 0x0628 },
        { 0xFE93, ARABICFORM_ISOLATED, 0x0629 }, { 0xFE94, ARABICFORM_FINAL, 0x0629 },
        { 0xFE95, ARABICFORM_ISOLATED, 0x062A }, { 0xFE96, ARABICFORM_FINAL, 0x062A },
            { 0xFE97, ARABICFORM_INITIAL, 0x062A }, { 0xFE98, ARABICFORM_MEDIAL, 0x062A },
        { 0xFE99, ARABICFORM_ISOLATED, 0x062B }, { 0xFE9A, ARABICFORM_FINAL, 0x062B },
            { 0xFE9B, ARABICFORM_INITIAL, 0x062B }, { 0xFE9C, ARABICFORM_MEDIAL, 0x062B },
        { 0xFE9D, ARABICFORM_ISOLATED, 0x062C }, { 0xFE9E, ARABICFORM_FINAL, 0x062C },
            { 0xFE9F, ARABICFORM_INITIAL, 0x062C }, { 0xFEA0, ARABICFORM_MEDIAL, 0x062C },
        { 0xFEA1, ARABICFORM_ISOLATED, 0x062D }, { 0xFEA2, ARABICFORM_FINAL, 0x062D },
            { 0xFEA3, ARABICFORM_INITIAL, 0x062D }, { 0xFEA4, ARABICFORM_MEDIAL, 0x062D },
        { 0xFEA5, ARABICFORM_ISOLATED, 0x062E }, { 0xFEA6, ARABICFORM_FINAL, 0x062E },
            { 0xFEA7, ARABICFORM_INITIAL, 0x062E }, { 0xFEA8, ARABICFORM_MEDIAL, 0x062E },
        { 0xFEA9, ARABICFORM_ISOLATED, 0x062F }, { 0xFEAA, ARABICFORM_FINAL, 0x062F },
        { 0xFEAB, ARABICFORM_ISOLATED, 0x0630 }, { 0xFEAC, ARABICFORM_FINAL, 0x0630 },
        { 0xFEAD, ARABICFORM_ISOLATED, 0x0631 }, { 0xFEAE, ARABICFORM_FINAL, 0x0631 },
        { 0xFEAF, ARABICFORM_ISOLATED, 0x0632 }, { 0xFEB0, ARABICFORM_FINAL, 0x0632 },
        { 0xFEB1, ARABICFORM_ISOLATED, 0x0633 }, { 0xFEB2, ARABICFORM_FINAL, 0x0633 },
            { 0xFEB3, ARABICFORM_INITIAL, 0x0633 }, { 0xFEB4, ARABICFORM_MEDIAL, 0x0633 },
        { 0xFEB5, ARABICFORM_ISOLATED, 0x0634 }, { 0xFEB6, ARABICFORM_FINAL, 0x0634 },
            { 0xFEB7, ARABICFORM_INITIAL, 0x0634 }, { 0xFEB8, ARABICFORM_MEDIAL, 0x0634 },
        { 0xFEB9, ARABICFORM_ISOLATED, 0x0635 }, { 0xFEBA, ARABICFORM_FINAL, 0x0635 },
            { 0xFEBB, ARABICFORM_INITIAL, 0x0635 }, { 0xFEBC, ARABICFORM_MEDIAL, 0x0635 },
        { 0xFEBD, ARABICFORM_ISOLATED, 0x0636 }, { 0xFEBE, ARABICFORM_FINAL, 0x0636 },
            { 0xFEBF, ARABICFORM_INITIAL, 0x0636 }, { 0xFEC0, ARABICFORM_MEDIAL, 0x0636 },
        { 0xFEC1, ARABICFORM_ISOLATED, 0x0637 }, { 0xFEC2, ARABICFORM_FINAL, 0x0637 },
            { 0xFEC3, ARABICFORM_INITIAL, 0x0637 }, { 0xFEC4, ARABICFORM_MEDIAL, 0x0637 },
        { 0xFEC5, ARABICFORM_ISOLATED, 0x0638 }, { 0xFEC6, ARABICFORM_FINAL, 0x0638 },
            { 0xFEC7, ARABICFORM_INITIAL, 0x0638 }, { 0xFEC8, ARABICFORM_MEDIAL, 0x0638 },
        { 0xFEC9, ARABICFORM_ISOLATED, 0x0639 }, { 0xFECA, ARABICFORM_FINAL, 0x0639 },
            { 0xFECB, ARABICFORM_INITIAL, 0x0639 }, { 0xFECC, ARABICFORM_MEDIAL, 0x0639 },
        { 0xFECD, ARABICFORM_ISOLATED, 0x063A }, { 0xFECE, ARABICFORM_FINAL, 0x063A },
            { 0xFECF, ARABICFORM_INITIAL, 0x063A }, { 0xFED0, ARABICFORM_MEDIAL, 0x063A },
        { 0xFED1, ARABICFORM_ISOLATED, 0x0641 }, { 0xFED2, ARABICFORM_FINAL, 0x0641 },
            { 0xFED3, ARABICFORM_INITIAL, 0x0641 }, { 0xFED4, ARABICFORM_MEDIAL, 0x0641 },
        { 0xFED5, ARABICFORM_ISOLATED, 0x0642 }, { 0xFED6, ARABICFORM_FINAL, 0x0642 },
            { 0xFED7, ARABICFORM_INITIAL, 0x0642 }, { 0xFED8, ARABICFORM_MEDIAL, 0x0642 },
        { 0xFED9, ARABICFORM_ISOLATED, 0x0643 }, { 0xFEDA, ARABICFORM_FINAL, 0x0643 },
            { 0xFEDB, ARABICFORM_INITIAL, 0x0643 }, { 0xFEDC, ARABICFORM_MEDIAL, 0x0643 },
        { 0xFEDD, ARABICFORM_ISOLATED, 0x0644 }, { 0xFEDE, ARABICFORM_FINAL, 0x0644 },
            { 0xFEDF, ARABICFORM_INITIAL, 0x0644 }, { 0xFEE0, ARABICFORM_MEDIAL, 0x0644 },
        { 0xFEE1, ARABICFORM_ISOLATED, 0x0645 }, { 0xFEE2, ARABICFORM_FINAL, 0x0645 },
            { 0xFEE3, ARABICFORM_INITIAL, 0x0645 }, { 0xFEE4, ARABICFORM_MEDIAL, 0x0645 },
        { 0xFEE5, ARABICFORM_ISOLATED, 0x0646 }, { 0xFEE6, ARABICFORM_FINAL, 0x0646 },
            { 0xFEE7, ARABICFORM_INITIAL, 0x0646 }, { 0xFEE8, ARABICFORM_MEDIAL, 0x0646 },
        { 0xFEE9, ARABICFORM_ISOLATED, 0x0647 }, { 0xFEEA, ARABICFORM_FINAL, 0x0647 },
            { 0xFEEB, ARABICFORM_INITIAL, 0x0647 }, { 0xFEEC, ARABICFORM_MEDIAL, 0x0647 },
        { 0xFEED, ARABICFORM_ISOLATED, 0x0648 }, { 0xFEEE, ARABICFORM_FINAL, 0x0648 },
        { 0xFEEF, ARABICFORM_ISOLATED, 0x0649 }, { 0xFEF0, ARABICFORM_FINAL, 0x0649 },
        { 0xFEF1, ARABICFORM_ISOLATED, 0x064A }, { 0xFEF2, ARABICFORM_FINAL, 0x064A },
            { 0xFEF3, ARABICFORM_INITIAL, 0x064A }, { 0xFEF4, ARABICFORM_MEDIAL, 0x064A },
        { 0xFEF5, ARABICFORM_ISOLATED, 0x0644, 0x0622 }, { 0xFEF6, ARABICFORM_FINAL, 0x0644, 0x0622 },
        { 0xFEF7, ARABICFORM_ISOLATED, 0x0644, 0x0623 }, { 0xFEF8, ARABICFORM_FINAL, 0x0644, 0x0623 },
        { 0xFEF9, ARABICFORM_ISOLATED, 0x0644, 0x0625 }, { 0xFEFA, ARABICFORM_FINAL, 0x0644, 0x0625 },
        { 0xFEFB, ARABICFORM_ISOLATED, 0x0644, 0x0627 }, { 0xFEFC, ARABICFORM_FINAL, 0x0644, 0x0627 },
    };
    
    /**
     * Returns the direction of the character.
     */
    public static int getCharDirection (int charCode) {
        // Order matters: ASCII letters are caught first as left-to-right, and any remaining ASCII
        // code falls to NONE. For example 0x41 gives LEFTTORIGHT, 0x31 gives NONE, 0x0627 gives
        // RIGHTTOLEFT through getCharIsArabic, and 0x00E9 or 0x0915 falls through to LEFTTORIGHT.
        if (charCode >= 0x61 && charCode <= 0x7A) return DIRECTION_LEFTTORIGHT;
        if (charCode >= 0x41 && charCode <= 0x5A) return DIRECTION_LEFTTORIGHT;
        if (charCode < 0x80                     ) return DIRECTION_NONE;
        // 0xA9 is the only code at or above 0x80 mapped to NONE; every other non-Arabic code there
        // is left-to-right.
        if (charCode == 0xA9                    ) return DIRECTION_NONE;
        if (getCharIsArabic(charCode)           ) return DIRECTION_RIGHTTOLEFT;
        return DIRECTION_LEFTTORIGHT;
    }
    
    /**
     * Returns true if the character is an Arabic language character.
     */
    public static boolean getCharIsArabic (int charCode) {
        // Five inclusive ranges are tested; the last, 0xFE70 to 0xFEFF, holds every code in
        // ARABICFORM_INFOS, so any code with a form row is also reported as Arabic. Codes between
        // the ranges, such as 0x0700, return false.
        if (charCode >= 0x0600 && charCode <= 0x06FF) return true;
        if (charCode >= 0x0750 && charCode <= 0x077F) return true;
        if (charCode >= 0x08A0 && charCode <= 0x08FF) return true;
        if (charCode >= 0xFB50 && charCode <= 0xFDFF) return true;
        if (charCode >= 0xFE70 && charCode <= 0xFEFF) return true;
        return false;
    }
    
    /**
     * Returns true if the given Arabic character is isolated; returns false for errors.
     */
    public static boolean getCharIsArabicIsolated (int charCode) {
        // False comes back both when the code has no row and when its row holds another form, and
        // callers cannot tell these apart. For 0xFE81 the row says ISOLATED, so the result is
        // true, while base letter 0x0622 has no row and gives false.
        int[] arabicFormInfo = getArabicFormInfo(charCode);
        if (arabicFormInfo == null                       ) return false;
        return arabicFormInfo[1] == ARABICFORM_ISOLATED;
    }
    
    /**
     * Returns true if the given Arabic character is initial; returns false for errors.
     */
    public static boolean getCharIsArabicInitial (int charCode) {
        // Example: 0xFE91 maps to INITIAL and returns true; 0xFE90 maps to FINAL and returns
        // false.
        int[] arabicFormInfo = getArabicFormInfo(charCode);
        if (arabicFormInfo == null                      ) return false;
        return arabicFormInfo[1] == ARABICFORM_INITIAL;
    }
    
    /**
     * Returns true if the given Arabic character is medial; returns false for errors.
     */
    public static boolean getCharIsArabicMedial (int charCode) {
        // Only letters with four rows in the table have a MEDIAL form, so 0xFE8E, which has no
        // row, and 0xFE82, a FINAL row, both give false.
        int[] arabicFormInfo = getArabicFormInfo(charCode);
        if (arabicFormInfo == null                     ) return false;
        return arabicFormInfo[1] == ARABICFORM_MEDIAL;
    }
    
    /**
     * Returns true if the given Arabic character is final; returns false for errors.
     */
    public static boolean getCharIsArabicFinal (int charCode) {
        // Ligature rows such as 0xFEF6 also carry FINAL, so this returns true for them as well as
        // for single letters like 0xFE82.
        int[] arabicFormInfo = getArabicFormInfo(charCode);
        if (arabicFormInfo == null                    ) return false;
        return arabicFormInfo[1] == ARABICFORM_FINAL;
    }
    
    /**
     * The above and below sets together cover 0x064B to 0x065F with no overlap, so each code in
     * that span is in exactly one set; codes outside it, such as 0x0670, are in neither.
     */
    public static boolean getCharIsArabicAboveModifier (int charCode) {
        if (charCode >= 0x064B && charCode <= 0x0654) return true;  // FATHATAN, DAMMATAN, KASRATAN, FATHA, DAMMA, KASRA, SHADDA, SUKUN, MADDAH ABOVE, HAMZA ABOVE
        if (charCode >= 0x0657 && charCode <= 0x065B) return true;  // INVERTED DAMMA, MARK NOON GHUNNA, ZWARAKAY, VOWEL SIGN SMALL V ABOVE, VOWEL SIGN INVERTED SMALL V ABOVE
        if (charCode >= 0x065D && charCode <= 0x065E) return true;  // REVERSED DAMMA, FATHA WITH TWO DOTS
        return false;
    }
    
    /**
     * Example: 0x0655 and 0x065C return true here and false from the above test, while 0x0654 is
     * the reverse.
     */
    public static boolean getCharIsArabicBelowModifier (int charCode) {
        if (charCode >= 0x0655 && charCode <= 0x0656) return true;  // HAMZA BELOW, SUBSCRIPT ALEF
        if (charCode == 0x065C                      ) return true;  // VOWEL SIGN DOT BELOW
        if (charCode == 0x065F                      ) return true;  // WAVY HAMZA BELOW
        return false;
    }

    /**
     * Returns true if the given character is a Devanagari begin modifier; false otherwise.
     */
    public static boolean getCharIsDevanagariBeginModifier (int charCode) {
        // Only 0x093F counts as a begin modifier, and the end set's ranges skip from 0x093E to
        // 0x0940, so no code is both.
        return charCode == 0x093F; // 2367 vowel i
    }

    /**
     * Returns true if the given character is a Devanagari end modifier; false otherwise.
     */
    public static boolean getCharIsDevanagariEndModifier (int charCode) {
        // Each range is inclusive at both ends; 0x0900 and 0x0904 fall just outside the first
        // range and return false.
        if (charCode >= 0x0901 && charCode <= 0x0903 ) return true; // modifiers
        if (charCode == 0x093C                       ) return true; // Nukta
        if (charCode == 0x093E                       ) return true; // vowel aa
        if (charCode >= 0x0940 && charCode <= 0x094D ) return true; // more vowel
        if (charCode >= 0x0953 && charCode <= 0x0954 ) return true; // accents
        if (charCode >= 0x0962 && charCode <= 0x0963 ) return true; // vowel L
        return false;
    }
    
    /**
     * Only ASCII digits, the dollar sign and the period qualify; a comma (0x2C), minus sign (0x2D)
     * or non-ASCII digit returns false.
     */
    public static boolean getCharIsUsedInNumber (int charCode) {
        if (charCode >= 0x30 && charCode <= 0x39) return true; // 0-9
        if (charCode == 0x24                    ) return true; // $
        if (charCode == 0x2E                    ) return true; // .
        return false;
    }
    
    /**
     * Returns the opposite character for usage in bi-directional line breaking calculation; -1 if none.
     */
    public static int getOppositeBracketCharCode (int charCode) {
        // The mapping is symmetric, so applying it twice returns the original bracket; any other
        // code, including 0x3C and 0x3E, returns -1.
        switch (charCode) {
            case 0x28: return 0x29; // ( and )
            case 0x29: return 0x28;
            case 0x5B: return 0x5D; // [ and ]
            case 0x5D: return 0x5B;
            case 0x7B: return 0x7D; // { and }
            case 0x7D: return 0x7B;
            default: return -1;     // none
        }
    }
    
    private static int[] getArabicFormInfo (int charCode) {
        // Codes below the first row or above the last return null without searching; the loop
        // would also end with null for them, so these checks only save work.
        if (charCode < ARABICFORM_INFOS[0][0]                        ) return null;
        if (charCode > ARABICFORM_INFOS[ARABICFORM_INFOS.length - 1][0]) return null;
        int n1 = 0;
        int n2 = ARABICFORM_INFOS.length;
        // Half-open binary search over rows n1 inclusive to n2 exclusive, ending when the span is
        // empty. Tracing 0xFE92 over the 114 rows: index 57 holds 0xFEC4, so n2 becomes 57; index
        // 28 holds 0xFEA7, so n2 becomes 28; index 14 holds 0xFE99, so n2 becomes 14; index 7
        // holds 0xFE92 and that row is returned.
        while (n2 > n1) {
            // The sum cannot overflow, since n2 is at most the table length.
            int n = (n1 + n2) / 2;
            if (ARABICFORM_INFOS[n][0] == charCode) {
                return ARABICFORM_INFOS[n];
            }
            if (ARABICFORM_INFOS[n][0] < charCode) {
                n1 = n + 1;
            } else {
                n2 = n;
            }
        }
        // Reached for codes inside the bounds that have no row, such as 0xFE85 through 0xFE8E.
        return null;
    }
}
