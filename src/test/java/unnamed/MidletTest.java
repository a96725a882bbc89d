package unnamed;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import static org.junit.Assert.assertSame;

import org.junit.Before;
import org.junit.BeforeClass;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.Headless;

import src.XDict;

/**
 * Boots the MIDlet once in MicroEmulator's headless mode and drives its screens.
 */
public abstract class MidletTest
{
    static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, CLEAR = -8;
    static String startField;
    static String startFirstRow;

    @BeforeClass
    public static void boot()
    {
        if(XDict.canvas == null)
        {
            start();
            startField = XDict.canvas.searchField.text;
            startFirstRow = list().entries[0].text;
        }
    }

    // The first start boots the emulator, later ones start the MIDlet again in it.
    static void start()
    {
        if(MIDletBridge.getMicroEmulator() == null)
        {
            Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "src.XDict"});
        } else
        {
            ((Common)MIDletBridge.getMicroEmulator()).initMIDlet(true);
        }
    }

    // Each test starts on the main screen with an empty query and input focus.
    @Before
    public void reset()
    {
        canvas().pinyin = false;
        canvas().textEntry.clear();
        canvas().screen.onTextEntered("");
    }

    static MainCanvas canvas()
    {
        return XDict.canvas;
    }

    static Displayable current()
    {
        return Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
    }

    static EntryListView list()
    {
        try
        {
            Field field = DictionaryScreen.class.getDeclaredField("entryList");
            field.setAccessible(true);
            return (EntryListView)field.get(canvas().screen);
        }
        catch(Exception exception)
        {
            throw new AssertionError(exception);
        }
    }

    static DictEntry selected()
    {
        return list().entries[list().selectedIndex];
    }

    static void press(Canvas canvas, int... keys)
    {
        for(int key : keys)
        {
            if(canvas instanceof MainCanvas)
            {
                ((MainCanvas)canvas).keyPressed(key);
            } else
            {
                ((DefinitionCanvas)canvas).keyPressed(key);
            }
        }
    }

    // Presses the keys on the main screen and waits for the last letter's commit.
    static void type(int... keys) throws InterruptedException
    {
        press(canvas(), keys);
        Thread.sleep(1300);
    }

    // Waits for a definition screen other than the one shown before.
    static DefinitionCanvas definition(Displayable before) throws InterruptedException
    {
        for(int i = 0; i < 100 && (current() == before || !(current() instanceof DefinitionCanvas)); i++)
        {
            Thread.sleep(20);
        }
        return (DefinitionCanvas)current();
    }

    static void assertShown(Displayable displayable) throws InterruptedException
    {
        for(int i = 0; i < 100 && current() != displayable; i++)
        {
            Thread.sleep(20);
        }
        assertSame(displayable, current());
    }
}
