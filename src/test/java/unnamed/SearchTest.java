/*
 * Tests the search field and multi-tap input. Typed letters fill the field and move the list,
 * CLEAR deletes one character at a time, and MultiTapInput commits letters to an InputPanel on a
 * key change or after a pause.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import src.XDict;

public class SearchTest
    extends MidletTest
{
    @Test
    public void typingReadPutsItInTheFieldAndTheListOnIt() throws InterruptedException
    {
        // 777 gives r, 33 gives e, 2 gives a and 3 gives d; a new key commits the letter before
        // it, and the pause in type commits d.
        type('7', '7', '7', '3', '3', '2', '3');
        assertEquals("read", canvas().searchField.text);
        assertEquals("read", selected().text);
        // The marks around the entered text are removed before it reaches the field.
        canvas().screen.onTextEntered("\"rea\u201D");
        assertEquals("rea", canvas().searchField.text);
    }

    @Test
    public void clearDeletesTheLastCharAndAnEmptyFieldStaysEmpty()
    {
        canvas().screen.onTextEntered("read");
        press(canvas(), CLEAR);
        assertEquals("rea", canvas().searchField.text);
        // Three presses empty "rea" and the fourth does nothing; an empty query selects the first
        // entry, "a".
        press(canvas(), CLEAR, CLEAR, CLEAR, CLEAR);
        assertEquals("", canvas().searchField.text);
        assertEquals("a", selected().text);
    }

    // Records what the popup commits.
    static class Committed
        implements InputPanel
    {
        StringBuffer chars = new StringBuffer();

        public void appendChar(char c)
        {
            chars.append(c);
        }

        public void repaint()
        {
        }
    }

    @Test
    public void multiTapWrapsCommitsOnAnotherKeyAndOutlivesOtherKeys() throws InterruptedException
    {
        Committed panel = new Committed();
        MultiTapInput input = new MultiTapInput(0, 0, 10, 10, panel);
        // Eight presses wrap round the key's letters and land on b, which is committed by the
        // later key 3.
        for(int i = 0; i < 8; i++)
        {
            input.keyPressed(Canvas.KEY_NUM2);
        }
        input.keyPressed(Canvas.KEY_NUM3);
        assertEquals("b", panel.chars.toString());
        // These keys neither commit nor cancel the pending d, so the input stays active until the
        // pause commits it.
        input.keyPressed(XDict.softKeyLeft);
        input.keyPressed(XDict.clearKey);
        input.keyPressed(XDict.keySelect);
        input.keyPressed(Canvas.KEY_NUM0);
        assertTrue(input.active);
        Thread.sleep(1300);
        assertEquals("bd", panel.chars.toString());
    }
}
