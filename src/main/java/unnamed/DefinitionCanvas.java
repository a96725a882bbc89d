package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

import src.XDict;

/**
 * Shows the items that LookupThread laid out. UP and DOWN page, '*' and '#' move the highlight to
 * the previous and next valid item, and FIRE looks the highlighted text up, or goes back to the
 * list when nothing is highlighted.
 */
public final class DefinitionCanvas
    extends Canvas
    implements CommandListener
{
    // Text colours of the definition, the phrases and the examples
    private static final int sectionColors[] = {
        Colors.normalText, 0x006000, 0x800000
    };
    public TextItem items[];
    public int selectedIndex;
    private int scrollY;
    private HistoryStore historyStore;

    public DefinitionCanvas(HistoryStore historystore)
    {
        historyStore = historystore;
        selectedIndex = -1;
        addCommand(new Command("返回", Command.BACK, 1));
        setCommandListener(this);
    }

    protected final void paint(Graphics g)
    {
        g.setColor(0xffffff);
        g.fillRect(0, 0, getWidth(), getHeight());
        for(int i = 0; i < items.length; i++)
        {
            TextItem textitem = items[i];
            g.setColor(sectionColors[textitem.flags]);
            if(i == selectedIndex)
            {
                g.setColor(Colors.highlightBackground);
                g.fillRect(textitem.left, textitem.top - scrollY, textitem.right - textitem.left, textitem.bottom - textitem.top);
                g.setColor(Colors.highlightText);
            }
            g.drawString(textitem.text, textitem.left, textitem.top - scrollY, 20);
        }
    }

    protected final void keyPressed(int i)
    {
        int j = getHeight() - Resources.font.getHeight();
        if(i == KEY_STAR)
        {
            moveHighlight(-1);
        } else
        if(i == KEY_POUND)
        {
            moveHighlight(1);
        } else
        {
            switch(getGameAction(i))
            {
            case UP:
                scrollY = Math.max(0, scrollY - j);
                break;

            case DOWN:
                // A page moves only while the last item ends below the screen.
                if(items.length > 0 && items[items.length - 1].bottom > scrollY + getHeight())
                {
                    scrollY += j;
                }
                break;

            case FIRE:
                if(selectedIndex < 0)
                {
                    XDict.activate(historyStore.screen);
                    return;
                }
                historyStore.screen.onTextEntered(items[selectedIndex].text);
                historyStore.screen.lookupEntry(null);
                return;
            }
        }
        repaint();
    }

    // Moves the highlight to the nearest valid item in direction i, paging to it when it is off
    // the screen. Without one the highlight stays.
    private void moveHighlight(int i)
    {
        for(int j = selectedIndex + i; j >= 0 && j < items.length; j += i)
        {
            if(items[j].valid)
            {
                selectedIndex = j;
                if(items[j].top < scrollY || items[j].bottom > scrollY + getHeight())
                {
                    scrollY = items[j].top;
                }
                return;
            }
        }
    }

    public final void commandAction(Command command, Displayable displayable)
    {
        XDict.activate(historyStore.screen);
    }
}
