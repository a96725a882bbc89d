/*
 * Checks the history list on the running MIDlet: the latest lookup comes first, selecting an older
 * one brings the list back to it, and a restart opens at the last lookup.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.List;

import org.junit.Test;

public class HistoryTest
    extends MidletTest
{
    @Test
    public void historyListsNewestFirstAndBringsTheOlderBack() throws InterruptedException
    {
        LookupTest.lookUp("book");
        LookupTest.lookUp("water");
        HistoryStore history = canvas().screen.historyStore;
        assertEquals("water", history.getString(0));
        assertEquals("book", history.getString(1));
        // Selecting row 1 picks "book", the older of the two lookups.
        history.setSelectedIndex(1, true);
        history.commandAction(List.SELECT_COMMAND, history);
        assertShown(canvas());
        assertSame(canvas().screen, canvas().activeOwner);
        assertEquals("book", selected().text);
    }

    @Test
    public void nextStartOpensAtTheLastLookup() throws InterruptedException
    {
        LookupTest.lookUp("river");
        // Clearing the query shows that the restart reads the saved record, not the field.
        canvas().screen.onTextEntered("");
        MainCanvas before = canvas();
        start();
        // start builds a new MainCanvas, so the state below comes from the record store.
        assertNotSame(before, canvas());
        assertEquals("river", canvas().searchField.text);
        assertEquals("river", selected().text);
    }
}
