/*
 * Tests the entry list on the running MIDlet and EntryCache directly: the start state, browsing
 * across block boundaries and at both ends by key and touch, the layout near the end of the data,
 * findEntry's choice of entry, and the text decoder.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class ListTest
    extends MidletTest
{
    @Test
    public void startShowsAnEmptyFieldAndTheFirstEntries()
    {
        assertEquals("", startField);
        assertEquals("a", startFirstRow);
        // Painting on a 176 by 176 image only checks that paint completes without an exception.
        canvas().paint(Image.createImage(176, 176).getGraphics());
    }

    @Test
    public void browsingCrossesBlocksBothWays()
    {
        // Twelve steps from "a" reach "book", the first entry of block 1, since the entry before
        // it, "bird", is in block 0.
        for(int i = 0; i < 12; i++)
        {
            press(canvas(), DOWN);
        }
        assertEquals("book", selected().text);
        assertEquals(1, selected().block);
        // Entering "book" puts it on the top row, so the UP below must load the previous block.
        canvas().screen.onTextEntered("book");
        assertEquals(0, list().selectedIndex);
        press(canvas(), UP);
        assertEquals("bird", selected().text);
        assertEquals(0, selected().block);
    }

    @Test
    public void nothingMovesAtTheFirstOrTheLastEntry()
    {
        press(canvas(), UP);
        assertEquals(0, list().selectedIndex);
        assertEquals("a", selected().text);
        canvas().screen.onTextEntered("zoo");
        int row = list().selectedIndex;
        press(canvas(), DOWN);
        assertEquals(row, list().selectedIndex);
        assertEquals("zoo", selected().text);
    }

    @Test
    public void touchMovesTheHighlightAndReleaseLooksUp() throws InterruptedException
    {
        // y falls just inside row 2, and dragging one line down moves the highlight to row 3.
        int y = list().top + list().lineHeight * 2 + 1;
        canvas().pointerPressed(10, y);
        canvas().pointerDragged(10, y + list().lineHeight);
        assertEquals(3, list().selectedIndex);
        Displayable before = current();
        canvas().pointerReleased(10, y);
        assertEquals("about", selected().text);
        // The first TextItem holds the first ';' piece of the definition.
        assertEquals("\u95DC\u65BC", definition(before).items[0].text);
    }

    // Near the end of the last block the rows move back so that all are filled.
    @Test
    public void layoutNearTheEndKeepsTheSelectionOnTheEntry()
    {
        EntryCache cache = new EntryCache();
        int last = cache.getBlockCount(0) - 1;
        // Two entries before the end of the last English block, there are too few later entries to
        // fill the page below it.
        int offset = cache.getEntryCount(0, last) - 2;
        String text = cache.getEntryText(new TextPosition(last, offset), true, 0);
        canvas().screen.showEntry(last, offset, text);
        assertEquals(text, selected().text);
        assertTrue(list().entries[list().rowCount - 1].offset > offset);
    }

    @Test
    public void findEntryTakesTheFirstKeyNotBelow()
    {
        EntryCache cache = new EntryCache();
        // "Cab" is lowercased, and "catch" is the first key not below "cab".
        TextLocation between = cache.findEntry("Cab", 0);
        assertEquals("catch", cache.getEntryText(between.position, true, 0));
        // "0" sorts below every key, so the first entry is chosen.
        assertEquals(0, cache.findEntry("0", 0).position.offset);
        // Every key is below "zzz", so findEntry falls back to the last entry.
        TextLocation past = cache.findEntry("zzz", 0);
        assertEquals("zoo", cache.getEntryText(past.position, true, 0));
        // Mode 2 wants an exact key, so "rea" gives block -1, whose definition is empty.
        assertEquals(0, cache.getDefinition(cache.findEntry("rea", 2).position, 2).length);
    }

    @Test
    public void decoderReadsAsciiSymbolsCharactersAndTheSeparator()
    {
        byte data[] = {'A', (byte)0xA1, 0x40, (byte)0xA4, 0x40, (byte)0xFE, 0x01};
        char chars[] = new char[data.length];
        // decode returns the number of chars it wrote, which the assertion expects to be four from
        // seven bytes.
        int n = new GbkDecoder().decode(data, data.length, chars, 0);
        assertEquals("A\u3000\u4E00;", new String(chars, 0, n));
    }
}
