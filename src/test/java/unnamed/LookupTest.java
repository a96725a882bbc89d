/*
 * Tests looking words up from the main screen: lookUp enters a query and presses FIRE, and
 * definition waits for a new DefinitionCanvas. The tests then check which sections the result
 * holds, how FIRE and the highlight act on that screen, and how TextNormalizer trims query text.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;

import org.junit.Test;

public class LookupTest
    extends MidletTest
{
    /**
     * The screen shown before FIRE is kept so that definition waits for a different
     * DefinitionCanvas, which also works when the lookup starts from another definition screen.
     */
    static DefinitionCanvas lookUp(String text) throws InterruptedException
    {
        Displayable before = current();
        canvas().screen.onTextEntered(text);
        press(canvas(), FIRE);
        return definition(before);
    }

    static boolean[] sections(DefinitionCanvas definition)
    {
        // Each item's flags value picks one of three slots, so a value outside 0 to 2 throws an
        // index exception; repeated flags just set the same slot again.
        boolean sections[] = new boolean[3];
        for(int i = 0; i < definition.items.length; i++)
        {
            sections[definition.items[i].flags] = true;
        }
        return sections;
    }

    @Test
    public void lookupShowsTheDefinitionPhrasesAndExamples() throws InterruptedException
    {
        // "read" fills all three slots, while "sky" fills only slot 0.
        assertArrayEquals(new boolean[] {true, true, true}, sections(lookUp("read")));
        assertArrayEquals(new boolean[] {true, false, false}, sections(lookUp("sky")));
        // A homograph's digit is dropped before its phrases are looked for.
        assertArrayEquals(new boolean[] {true, true, false}, sections(lookUp("bow2")));
    }

    @Test
    public void fireOnAChineseItemLooksItUp() throws InterruptedException
    {
        DefinitionCanvas definition = lookUp("read");
        // Pound moves the highlight to the next valid item, and FIRE looks it up; the first item
        // of the new screen is "read" again.
        press(definition, Canvas.KEY_POUND, FIRE);
        DefinitionCanvas chinese = definition(definition);
        assertEquals("\u8B80", canvas().searchField.text);
        assertEquals("read", chinese.items[0].text);
    }

    @Test
    public void fireWithoutHighlightReturnsToTheList() throws InterruptedException
    {
        // With nothing highlighted, FIRE goes back to the main canvas and gives ownership back to
        // its screen.
        press(lookUp("read"), FIRE);
        assertShown(canvas());
        assertSame(canvas().screen, canvas().activeOwner);
    }

    @Test
    public void highlightSkipsInvalidItems() throws InterruptedException
    {
        // Item 0 of "catch-22" is invalid, so star from index 1 stays at 1; set also works out
        // validity again from the new text.
        DefinitionCanvas definition = lookUp("catch-22");
        assertFalse(definition.items[0].valid);
        press(definition, Canvas.KEY_POUND);
        assertEquals(1, definition.selectedIndex);
        press(definition, Canvas.KEY_STAR);
        assertEquals(1, definition.selectedIndex);
        TextItem item = definition.items[1];
        item.set(item.left, item.top, item.right, item.bottom, "(read)", item.type, item.flags);
        assertFalse(item.valid);
    }

    @Test
    public void normalizeKeepsTheDisplayWordBeforeTheComma()
    {
        // Text after '$' or a comma is dropped, and spaces and case are removed, so " Bow1" keeps
        // its digit as "bow1".
        assertEquals("facade", TextNormalizer.normalize("facade$Fa!ade"));
        assertEquals("bass", TextNormalizer.normalize("bass, basses "));
        assertEquals("bow1", TextNormalizer.normalize(" Bow1"));
    }
}
