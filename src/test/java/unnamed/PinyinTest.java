/*
 * Tests pinyin entry on the main screen and the Converter table behind it: keys build a syllable,
 * CLEAR deletes a letter, and a chosen candidate goes into the search field and the list.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class PinyinTest
    extends MidletTest
{
    @Test
    public void secondCandidateGoesToTheQueryAndTheChineseList() throws InterruptedException
    {
        press(canvas(), Canvas.KEY_POUND);
        // Multi-tap gives 7777 to s, 44 to h and 88 to u, and the pause commits the final u.
        type('7', '7', '7', '7', '4', '4', '8', '8');
        assertEquals("shu", canvas().textEntry.getText());
        press(canvas(), CLEAR);
        assertEquals("sh", canvas().textEntry.getText());
        type('8', '8');
        // RIGHT moves to the second candidate and FIRE commits it; it equals the second character
        // that convert("shu") returns.
        press(canvas(), RIGHT, FIRE);
        assertEquals("\u6A39", canvas().searchField.text);
        assertEquals("\u6A39", selected().text);
        assertEquals("", canvas().textEntry.getText());
    }

    @Test
    public void converterKnowsItsTableOnly()
    {
        assertEquals("\u66F8\u6A39", new Converter().convert("shu"));
        // A syllable missing from the table gives an empty string rather than null.
        assertEquals("", new Converter().convert("xyz"));
    }
}
