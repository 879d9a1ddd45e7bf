/*
 * Lays out a flat sequence of Word objects into lines and writes each word's x, y and scale in
 * place, returning the lines as lists that share those same Word objects. positionWords drives a
 * fixed pipeline: break into lines by accumulated width, stack line baselines, optionally shrink
 * or rewrap to fit a box, then apply per-paragraph alignment, whole-block horizontal and vertical
 * alignment, right-to-left reordering, and each word's matrix update. Each stage reads the x and y
 * written by the stage before it, so the order of calls matters. Word type codes steer the logic:
 * type 1 words are the measured text, a type 4 word ends its line, and only type 1 or type 5 words
 * can trigger an automatic wrap.
 */
package bririvia.display.text;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WordsPositioner {
    /**
     * Before the alignment passes, the top of the first line sits at y = 0 with y growing
     * downward, each word.y is its line's baseline, and each line starts at x = 0; horizontalAlign
     * and verticalAlign then shift the whole block relative to that origin.
     */
    public static List<List<Word>> positionWords(List<Word> words, double maxWidth, double maxHeight, int horizontalAlign, int verticalAlign, boolean wrap, boolean noWrap, boolean shrinkOverflow, boolean fitWidth, boolean rightToLeft){
        // 按行分割文本
        List<List<Word>> lines = WordsPositioner.putWordsIntoLines(words, noWrap, wrap, maxWidth);
        
        // 更新每行每个词的位置
        WordsPositioner.updateLinesWordsPositions(lines);
        
        // 溢出时缩放
        if(WordsPositioner.updateLinesForOverflowShrink(words, lines, shrinkOverflow, noWrap, wrap, maxWidth, maxHeight, fitWidth) == false){
            // The width-minimising rewrap runs only when the overflow pass did not adopt new
            // lines; that pass returns false both when it did nothing and when it only rescaled.
            WordsPositioner.updateLinesForShrinkWidth(words, lines, fitWidth, noWrap, wrap, maxWidth);
        }
        
        // 更新每行每个词的位置（设置了段落对齐）
        WordsPositioner.updateWordsPositionsForTextFormatAlign(lines, maxWidth, fitWidth, rightToLeft);
        
        // 更新每行每个词的位置（设置了文本对齐）
        WordsPositioner.updateWordsPositionsForAlign(lines, horizontalAlign, maxWidth, fitWidth, rightToLeft);
        
        // 根据纵向对齐设置更新每行每个词的位置
        WordsPositioner.updateWordsPositionsForValign(lines, verticalAlign);
        
        // 从右到左时调整位置
        WordsPositioner.updateWordsPositionsForRightToLeft(lines, rightToLeft);
        
        // 更新变换矩阵
        WordsPositioner.updateWordsMatrix(words);
        
        // 返回
        return lines;
    }
    
    ///////////////////////////////////
    // 分割文本
    ///////////////////////////////////
    private static List<List<Word>> putWordsIntoLines(List<Word> words, boolean noWrap, boolean wrap, double maxWidth){
        List<List<Word>> lines = new ArrayList<List<Word>>();
        List<Word> curLine = new ArrayList<Word>();
        double curLineWidth = 0;
        
        for(Word word : words){
            // 判断是否自动换行
            if(WordsPositioner.getShouldWrapToNewLine(curLine, word, curLineWidth + word.width, noWrap, wrap, maxWidth) == true){
                lines.add(curLine);
                curLine = new ArrayList<Word>();
                curLineWidth = 0;
            }
            
            // 放入当前行
            curLine.add(word);
            word.x = curLineWidth;
            curLineWidth += word.width;
            
            // 换行
            if(word.type == 4){
                lines.add(curLine);
                curLine = new ArrayList<Word>();
                curLineWidth = 0;
            }
        }
        
        // 清算最后一行
        if(curLine.size() > 0){
            lines.add(curLine);
        }
        
        // 返回
        return lines;
    }
    
    /**
     * A wrap happens before a word only when every check passes; e.g. with maxWidth 100 and 90
     * already on the line, a type 1 word of width 15 gives 105 and starts a new line, while a word
     * wider than 100 at the start of a line never wraps because the first check returns false.
     */
    private static boolean getShouldWrapToNewLine(List<Word> line, Word word, double newWidth, boolean noWrap, boolean wrap, double maxWidth){
        // 从行首
        if(line.size() == 0){
            return false;
        }
        // 不是文本或空格
        if(word.type != 1 && word.type != 5){
            return false;
        }
        // 指定了不自动换行
        if(noWrap == true){
            return false;
        }
        // 文本框未设置自动换行
        if(wrap == false){
            return false;
        }
        // 未指定最大宽度
        if(maxWidth <= 0){
            return false;
        }
        // 加入后未超过最大宽度
        if(newWidth <= maxWidth){
            return false;
        }
        // 返回 yes
        return true;
    }
    
    ///////////////////////////////////
    // 更新每行每个词的位置
    ///////////////////////////////////
    private static void updateLinesWordsPositions(List<List<Word>> lines){
        // Baselines stack downward and the first baseline sits at its line's ascent, so the first
        // line's top is at 0. Descents are zero or negative, so subtracting the previous descent
        // adds the depth below its baseline; e.g. line one with ascent 10, descent -3 and spacing
        // 2, then line two with ascent 10, gives baselines 10 and 25.
        double curLineY = 0;
        double lastLineDescent = 0;
        double lastLineSpacing = 0;
        
        for(List<Word> line : lines){
            double lineAscent = getLineAscent(line);
            double lineDescent = getLineDescent(line);
            double lineLineSpacing = getLineLineSpacing(line);
            
            // 新 line 的 y 位置是当前位置，加上上一行的底部间距和行间距，再加当前行的上沿高度
            curLineY += -lastLineDescent + lastLineSpacing + lineAscent;
            
            // 设置该行所有词的 y 位置
            for(Word word : line){
                word.y = curLineY;
            }
            
            // 下一行
            lastLineDescent = lineDescent;
            lastLineSpacing = lineLineSpacing;
        }
    }
    
    // 获取该行的上沿高度
    public static double getLineAscent(List<Word> line){
        // Largest scaled ascent in the line, never below 0.
        double lineAscent = 0;
        for(Word word : line){
            double wordAscent = word.ascent * word.scale;
            if(wordAscent > lineAscent){
                lineAscent = wordAscent;
            }
        }
        return lineAscent;
    }
    
    // 获取该行的底部间距
    public static double getLineDescent(List<Word> line){
        // Keeps the most negative scaled descent starting from 0, so the result is never positive
        // and a line whose descents are all positive reports 0.
        double lineDescent = 0;
        for(Word word : line){
            double wordDescent = word.descent * word.scale;
            if(wordDescent < lineDescent){
                lineDescent = wordDescent;
            }
        }
        return lineDescent;
    }
    
    // 获取该行的行间距
    private static double getLineLineSpacing(List<Word> line){
        // Starting at negative infinity lets a line whose spacings are all negative keep its
        // largest value instead of being clamped to 0.
        double lineLineSpacing = Double.NEGATIVE_INFINITY;
        for(Word word : line){
            double wordLineSpacing = word.lineSpacing * word.scale;
            if(wordLineSpacing > lineLineSpacing){
                lineLineSpacing = wordLineSpacing;
            }
        }
        return lineLineSpacing;
    }
    
    // 溢出时缩放
    private static boolean updateLinesForOverflowShrink(List<Word> words, List<List<Word>> lines, boolean shrinkOverflow, boolean noWrap, boolean wrap, double maxWidth, double maxHeight, boolean fitWidth){
        // 未设置缩放 或 未指定最大宽高 或 宽高均未溢出
        if(shrinkOverflow == false || maxWidth <= 0 || maxHeight <= 0 || (WordsPositioner.getTotalWidth(lines) <= maxWidth && WordsPositioner.getTotalHeight(lines) <= maxHeight)){
            return false;
        }
        
        boolean updated = false;
        
        // 没有可输出的文本
        double totalWidth = WordsPositioner.getTotalWidth(lines);
        double totalHeight = WordsPositioner.getTotalHeight(lines);
        double scale;
        if(totalWidth == 0){
            scale = maxHeight / totalHeight;
        }
        else{
            scale = Math.min(maxWidth / totalWidth, maxHeight / totalHeight);
            
            // 尝试折返寻找可能的最佳缩放
            if(noWrap == false && wrap == true){
                List<Double> allPossibleWidths = WordsPositioner.getAllPossibleWidths(words);
                double lastTestWidth = Double.NaN;
                double lastBestWidth = Double.NaN;
                for(int i = allPossibleWidths.size() - 1; i >= 0; i--){
                    double testWidth = allPossibleWidths.get(i);
                    // Widths below the widest type 1 word are filtered out, so a 0 candidate
                    // appears only when that widest width is itself 0.
                    if(testWidth == 0){
                        break; // no char
                    }
                    if(testWidth == lastTestWidth || maxWidth / testWidth < scale){
                        continue;
                    }
                    
                    // 尝试更小的宽度
                    List<List<Word>> testLines = WordsPositioner.putWordsIntoLines(words, false, true, testWidth);
                    WordsPositioner.updateLinesWordsPositions(testLines);
                    // The candidate width stands in for the layout width instead of the measured
                    // widest line.
                    double testTotalWidth = testWidth;
                    double testTotalHeight = WordsPositioner.getTotalHeight(testLines);
                    
                    double testScale = Math.min(maxWidth / testTotalWidth, maxHeight / testTotalHeight);
                    
                    // 更优的选择
                    if(testScale > scale || (testScale == scale && fitWidth)){
                        // The caller's list is cleared and refilled rather than replaced, so the
                        // reference held by positionWords sees the new lines.
                        lines.clear();
                        for(List<Word> testLine : testLines){
                            lines.add(testLine);
                        }
                        scale = testScale;
                        updated = true;
                    }
                    
                    // 无需继续尝试
                    if(testScale < lastBestWidth){
                        break;
                    }
                    
                    lastTestWidth = testWidth;
                    lastBestWidth = testScale;
                }
            }
        }
        
        // 应用新的比例
        updateLinesWordScales(lines, scale);
        
        // 返回是否重新分行
        return updated;
    }
    
    // 取得最宽宽度
    public static double getTotalWidth(List<List<Word>> lines){
        // Widest line as measured by getLineWidth; 0 when no line holds a type 1 word.
        double totalWidth = 0;
        for(List<Word> line : lines){
            double lineWidth = getLineWidth(line);
            if(lineWidth > totalWidth){
                totalWidth = lineWidth;
            }
        }
        return totalWidth;
    }
    /**
     * Width runs from the first word's x to the scaled right edge of the last type 1 word, so
     * trailing non-type-1 words are not counted; e.g. text at x=0 width 20, a type 5 word at 20
     * width 5, text at 25 width 30 and a trailing type 5 word give 55. A line without type 1 words
     * gives 0.
     */
    private static double getLineWidth(List<Word> line){
        double lineWidth = 0;
        Word word = line.get(0);
        for(int i = line.size() - 1; i >= 0; i--){
            Word curWord = line.get(i);
            if(curWord.type == 1){
                lineWidth = curWord.x + curWord.width * curWord.scale - word.x;
                break;
            }
        }
        return lineWidth;
    }
    
    // 取得总高度
    public static double getTotalHeight(List<List<Word>> lines){
        // Spans from the first line's top (baseline minus ascent) to the last line's bottom
        // (baseline minus its non-positive descent); it reads the first word of both lines, so at
        // least one non-empty line is required.
        List<Word> firstLine = lines.get(0);
        List<Word> lastLine = lines.get(lines.size() - 1);
        return lastLine.get(0).y - getLineDescent(lastLine) - (firstLine.get(0).y - getLineAscent(firstLine));
    }
    
    // 应用新的比例
    private static void updateLinesWordScales(List<List<Word>> lines, double scale){
        // Rebuilds every position from zero at the given scale: x is the running sum of scaled
        // widths and baselines stack as in updateLinesWordsPositions with each metric multiplied
        // by scale. Each line's metrics are read before the inner loop overwrites word.scale.
        double lineY = 0;
        for(List<Word> line : lines){
            double lineAscent = WordsPositioner.getLineAscent(line) * scale;
            double lineDescent = WordsPositioner.getLineDescent(line) * scale;
            double lineLineSpacing = WordsPositioner.getLineLineSpacing(line) * scale;
            lineY += lineAscent;
            double lineX = 0;
            for(Word word : line){
                word.x = lineX;
                word.y = lineY;
                word.scale = scale;
                lineX += word.width * scale;
            }
            lineY += -lineDescent + lineLineSpacing;
        }
    }
    
    // 取得全部可能的宽度（不自动换行时）
    private static List<Double> getAllPossibleWidths(List<Word> words){
        // Lays words out without automatic wrapping, so lines break only at type 4 words, then
        // gathers every span that could become a wrapped line's width. Spans narrower than the
        // widest single type 1 word are dropped because no wrap can make a line narrower than that
        // word. The result is sorted ascending with duplicates kept.
        List<Double> widths = new ArrayList<Double>();
        List<List<Word>> lines = WordsPositioner.putWordsIntoLines(words, false, false, 0);

        double minWidth = WordsPositioner.getMaxWordWidth(words);
        for(List<Word> line : lines){
            // 所有可能的行宽
            widths.addAll(WordsPositioner.getAllPossibleWordBeginEndDistances(line, minWidth));
        }
        
        // 排序
        Collections.sort(widths);
        
        // 返回
        return widths;
    }

    /**
     * Unscaled width of the widest type 1 word, or 0 when there is none.
     */
    private static double getMaxWordWidth(List<Word> words){
        double maxWidth = 0;
        for(Word word : words){
            if(word.type == 1 && word.width > maxWidth){
                maxWidth = word.width;
            }
        }
        return maxWidth;
    }
    
    // 取得单行全部可能的起始位置距离
    private static List<Double> getAllPossibleWordBeginEndDistances(List<Word> line, double minWidth){
        // 所有起始位置
        List<Double> xs = new ArrayList<Double>();
        // xs holds left and right edges in pairs, so even indexes are left edges and odd indexes
        // right edges.
        for(Word word : line){
            if(word.type == 1){
                xs.add(word.x);
                xs.add(word.x + word.width);
            }
        }
        
        // 所有起始位置的可能距离
        List<Double> distances = new ArrayList<Double>();
        // Odd offsets pair a left edge at an even index with the right edge of the same or a later
        // word, covering every contiguous run of type 1 words; e.g. words spanning [0,10] and
        // [15,30] give xs = [0,10,15,30] and spans 10, 15 and 30, and with minWidth 15 only 15 and
        // 30 remain.
        for(int dis = 1; dis < xs.size(); dis = dis + 2){
            for(int i = 0; dis + i < xs.size(); i = i + 2){
                // 宽度太小
                double width = xs.get(dis + i) - xs.get(i);
                if(width < minWidth){
                    continue;
                }
                // 可以换行此宽度
                distances.add(width);
            }
        }
        
        // 返回
        return distances;
    }
    
    // 重新换行以缩小宽度
    private static void updateLinesForShrinkWidth(List<Word> words, List<List<Word>> lines, boolean fitWidth, boolean noWrap, boolean wrap, double maxWidth){
        // 没有设置最小化宽度 或 没有改变宽度
        if(fitWidth == false || noWrap == true || wrap == false){
            return;
        }
        
        // 所有可能的宽度
        double lastWidth = WordsPositioner.getTotalWidth(lines);
        double lastHeight = WordsPositioner.getTotalHeight(lines);
        List<Double> allPossibleWidths = WordsPositioner.getAllPossibleWidths(words);
        for(int i = allPossibleWidths.size() - 1; i >= 0; i--){
            // 需要换行的宽度
            double testWidth = allPossibleWidths.get(i);
            if(testWidth >= lastWidth){
                continue;
            }
            
            // 尝试更小的宽度
            List<List<Word>> testLines = WordsPositioner.putWordsIntoLines(words, false, true, testWidth);
            WordsPositioner.updateLinesWordsPositions(testLines);
            
            // 如果总高度增加，继续尝试更小宽度则更不可能
            if(WordsPositioner.getTotalHeight(testLines) > lastHeight){
                break;
            }
            
            lines.clear();
            for(List<Word> testLine : testLines){
                lines.add(testLine);
            }
            lastWidth = testWidth;
        }
        
        // 应用新的比例
        updateLinesWordScales(lines, 1);
    }
    
    ///////////////////////////////////
    // 更新每行每个词的位置（设置了段落对齐）
    ///////////////////////////////////
    private static void updateWordsPositionsForTextFormatAlign(List<List<Word>> lines, double maxWidth, boolean fitWidth, boolean rightToLeft){
        double totalWidth;
        // The reference width is the widest line when fitWidth is set or no maxWidth was given,
        // otherwise maxWidth; a zero or negative reference leaves every line in place.
        if(fitWidth == true || maxWidth <= 0){
            totalWidth = WordsPositioner.getTotalWidth(lines);
        }
        else{
            totalWidth = maxWidth;
        }
        if(totalWidth <= 0){
            return;
        }
        for(List<Word> line : lines){
            Word firstWord = line.get(0);
            // Alignment is read from the text format at the first word's beginIndex; lines whose
            // index lies past the format array keep their positions.
            if(firstWord.beginIndex >= firstWord.text._textFormats.length){
                continue;
            }
            int align = firstWord.text._textFormats[firstWord.beginIndex].align;
            // 从右到左时交换左右对齐
            if(rightToLeft){
                if(align == 1){ align = 2; }
                else if(align == 2){ align = 1; }
            }
            // Value 1 leaves the line in place, 2 pushes it to the right edge, 3 centres it and 4
            // justifies it; values outside 1 to 4 leave both offsets at 0.
            if(align == 1){
                continue;
            }
            double lineWidth = WordsPositioner.getLineWidth(line);
            
            double xOffset = 0;
            double justifyAddedLineWidthPerSpace = 0;
            switch(align)
            {
                case 2:
                    xOffset = totalWidth - lineWidth;
                    break;
                case 3:
                    xOffset = (totalWidth - lineWidth) / 2;
                    break;
                case 4:
                    if(WordsPositioner.getShouldJustifyLine(line, lines)){
                        justifyAddedLineWidthPerSpace = WordsPositioner.getExtraWidthPerSpacePixel(line, lineWidth, totalWidth);
                    }
                    else if(rightToLeft){
                        xOffset = totalWidth - lineWidth;
                    }
                    break;
            }
            for(Word word : line){
                word.x += xOffset;
                if(word.type != 1){
                    xOffset += word.width * word.scale * justifyAddedLineWidthPerSpace;
                }
            }
        }
    }
    
    // 是否两端对齐
    private static boolean getShouldJustifyLine(List<Word> line, List<List<Word>> lines){
        // 最后一行不对齐
        if(line == lines.get(lines.size() - 1)){
            // The line is compared by identity with the last element of lines.
            return false;
        }
        // 强制换行不对齐
        if(line.get(line.size() - 1).type == 4){
            return false;
        }
        // 对齐
        return true;
    }

    // 两端对齐：除了第一个文字的左侧和最后一个文字的右侧，所有间距都加上这个宽度
    private static double getExtraWidthPerSpacePixel(List<Word> line, double lineWidth, double totalWidth){
        double currentGaps = 0;
        
        // 最后一个文字的索引
        int i;
        // Finds the last type 1 word, then the next loop sums the scaled widths of every
        // non-type-1 word before it; the leftover width divided by that sum is the extra width per
        // gap unit. With no type 1 word the index is -1 and the sum stays 0.
        for(i = line.size() - 1; i >= 0; i--){
            if(line.get(i).type == 1){
                break;
            }
        }
        
        // 除了第一个文字的左侧和最后一个文字的右侧的间距加上这个值会铺满总宽度
        for(i = i - 1; i >= 0; i--){
            Word word = line.get(i);
            if(word.type != 1){
                currentGaps += word.width * word.scale;
            }
        }
        
        // 间距过小
        if(currentGaps == 0){
            return 0;
        }
        
        // 每个间距要加上的宽度
        return (totalWidth - lineWidth) / currentGaps;
    }
    
    ///////////////////////////////////
    // 更新每行每个词的位置（设置了文本对齐）
    ///////////////////////////////////
    private static void updateWordsPositionsForAlign(List<List<Word>> lines, int align, double maxWidth, boolean fitWidth, boolean rightToLeft){
        // 从右到左时交换左右对齐
        if(rightToLeft){
            if(align == 1)
                align = 2;
            else if(align == 2)
                align = 1;
        }
        // Value 2 shifts the block so the reference width ends at x = 0, 3 centres it on x = 0,
        // and other values leave x unchanged; the reference width is chosen as in the paragraph
        // pass.
        if(align == 1){
            return;
        }
        double totalWidth;
        if(fitWidth == true || maxWidth <= 0){
            totalWidth = WordsPositioner.getTotalWidth(lines);
        }
        else{
            totalWidth = maxWidth;
        }
        double xOffset = 0;
        switch(align)
        {
            case 2:
                xOffset = -totalWidth;
                break;
            case 3:
                xOffset = -totalWidth / 2;
                break;
        }
        for(List<Word> line : lines){
            for(Word word : line){
                word.x += xOffset;
            }
        }
    }
    
    ///////////////////////////////////
    // 根据 valign 更新 y 位置
    ///////////////////////////////////
    private static void updateWordsPositionsForValign(List<List<Word>> lines, int valign){
        // Content spans y from 0 to totalHeight here; 4 keeps the top at 0, 5 moves the bottom to
        // 0, 6 centres on 0, and other values add nothing.
        if(valign == 4){
            return;
        }
        
        double totalHeight = WordsPositioner.getTotalHeight(lines);
        double yOffset = 0;
        switch(valign)
        {
            case 5:
                yOffset = -totalHeight;
                break;
            case 6:
                yOffset = -totalHeight / 2;
                break;
        }
        for(List<Word> line : lines){
            for(Word word : line){
                word.y += yOffset;
            }
        }
    }
    
    ///////////////////////////////////
    // 根据行 rightToLeft 更新行每个字符位置
    ///////////////////////////////////
    private static void updateWordsPositionsForRightToLeft(List<List<Word>> lines, boolean rightToLeft){
        // Each line is first mirrored as a whole, putting its first word at the right; then every
        // run that starts at a word whose first directional character has direction 1 and ends at
        // the last such word before the next direction 2 word is mirrored back, so it reads left
        // to right. Only x changes; list order stays the same.
        if(rightToLeft == false){
            return;
        }
        for(List<Word> line : lines){
            if(line.size() <= 1){
                continue;
            }
            
            // 反转这行的顺序
            WordsPositioner.reverseWords(line, 0, line.size(), true);
            
            // 按照方向提取段落并反转各个段落
            int firstWordIndex = -1;
            int lastWordIndex = -1;
            int i;
            for(i = 0; i < line.size(); i++){
                Word word = line.get(i);
                int direction = word.getFirstDirectionalCharDirection();
                
                if(firstWordIndex == -1){
                    // 遇到第一个 LTR
                    if(direction == 1){
                        firstWordIndex = i;
                    }
                }
                else{
                    // 遇到第一个 RTL
                    if(direction == 2){
                        // Steps back from the direction 2 word to the last direction 1 word, so
                        // trailing neutral words stay outside the run; the outer loop then resumes
                        // just after the run.
                        for(i = i - 1; i >= firstWordIndex; i--){
                            if(line.get(i).getFirstDirectionalCharDirection() == 1){
                                break;
                            }
                        }
                        // 反转
                        WordsPositioner.reverseWords(line, firstWordIndex, i + 1, false);
                        // 下一段开始
                        firstWordIndex = -1;
                        lastWordIndex = -1;
                    }
                }
            }
            // 最后一段
            if(firstWordIndex != -1){
                // A run still open at the end of the line is closed the same way, scanning back
                // from the end.
                for(i = i - 1; i >= firstWordIndex; i--){
                    if(line.get(i).getFirstDirectionalCharDirection() == 1){
                        break;
                    }
                }
                // 反转
                WordsPositioner.reverseWords(line, firstWordIndex, i + 1, false);
            }
        }
    }
    
    private static void reverseWords(List<Word> line, int begin, int end, boolean unifyAllSpace){
        // Ranges of zero or one word keep their positions.
        if(end - begin <= 1){
            return;
        }
        // 取得开始结束位置
        double begX = Double.POSITIVE_INFINITY;
        double endX = Double.NEGATIVE_INFINITY;
        // spaces is indexed by absolute position in the line and is one shorter than the line, so
        // the line's last word never reads a gap.
        double[] spaces = new double[line.size() - 1];
        for(int i = begin; i < end; i++){
            Word word = line.get(i);
            if(word.type == 1){
                if(word.x < begX){
                    begX = word.x;
                }
                if(word.x + word.width * word.scale > endX){
                    endX = word.x + word.width * word.scale;
                }
            }
            if(i + 1 < end){
                Word nextWord = line.get(i + 1);
                // In whole-line mode gaps run left to right in list order; in run mode, after the
                // whole-line mirror, list order runs right to left, so the gap is measured from
                // the next word's right edge to this word's left edge.
                if(unifyAllSpace){
                    spaces[i] = nextWord.x - (word.x + word.width * word.scale);
                }
                else{
                    spaces[i] = word.x - (nextWord.x + nextWord.width * nextWord.scale);
                }
            }
        }
        
        // 反转
        double currentX = unifyAllSpace ? endX : begX;
        for(int i = begin; i < end; i++){
            Word word = line.get(i);
            if(unifyAllSpace){
                word.x = currentX - word.width * word.scale;
                if(i < spaces.length){
                    currentX -= word.width * word.scale + spaces[i];
                }
            }
            else{
                word.x = currentX;
                if(i < spaces.length){
                    currentX += word.width * word.scale + spaces[i];
                }
            }
        }
    }
    
    ///////////////////////////////////
    // 更新变换矩阵
    ///////////////////////////////////
    private static void updateWordsMatrix(List<Word> words){
        // Runs last so each matrix reflects the final x, y and scale; it iterates the input list
        // rather than the lines.
        for(Word word : words){
            word.updateMatrix();
        }
    }
}
