package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import src.XDict;

/**
 * The entries looked up, newest first. Selecting one brings the list back to it.
 */
public final class HistoryStore
    extends List
    implements CommandListener
{
    public DictionaryScreen screen;
    private Vector entries;

    public HistoryStore(DictionaryScreen dictionaryscreen)
    {
        super("历史", IMPLICIT);
        screen = dictionaryscreen;
        entries = new Vector();
        addCommand(new Command("返回", Command.BACK, 1));
        setCommandListener(this);
    }

    // The entry at offset j is the one before offset j + 1, which never leaves block i.
    public final void add(int i, int j)
    {
        DictEntry dictentry = screen.previousEntry(new TextPosition(i, j + 1));
        entries.insertElementAt(dictentry, 0);
        insert(0, dictentry.text, null);
    }

    public final void commandAction(Command command, Displayable displayable)
    {
        if(command == SELECT_COMMAND)
        {
            DictEntry dictentry = (DictEntry)entries.elementAt(getSelectedIndex());
            screen.showEntryAndRefresh(dictentry.block, dictentry.offset, dictentry.text);
        } else
        {
            XDict.display.setCurrent(XDict.canvas);
        }
    }
}
