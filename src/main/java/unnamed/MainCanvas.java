package unnamed;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import src.XDict;

/**
 * The main screen: the search field over the entry list. Keys go to the active owner, which is
 * this canvas while the field has input focus, or the DictionaryScreen while the list has it.
 * With input focus, letter keys type through the multi-tap popup, '#' switches between English
 * and pinyin input, and the other keys go on to the DictionaryScreen.
 */
public final class MainCanvas
    extends Canvas
    implements InputOwner, InputPanel
{
    public SearchField searchField;
    public DictionaryScreen screen;
    public InputOwner activeOwner;
    private MultiTapInput multiTap;
    public TextEntry textEntry;
    public boolean pinyin;
    private int candidate;
    private int fieldHeight;

    public MainCanvas()
    {
        int i = getWidth();
        int j = getHeight();
        fieldHeight = Resources.font.getHeight() + 4;
        searchField = new SearchField();
        screen = new DictionaryScreen(0, fieldHeight, i - 1, j - 1, searchField, this);
        screen.initComponents();
        // The popup's width follows the key's letters when it opens.
        multiTap = new MultiTapInput(2, fieldHeight, 0, fieldHeight + 4, this);
        // The candidates form the last line, with the pinyin and the labels in the two above it.
        textEntry = new TextEntry(0, j - fieldHeight + 2, i, fieldHeight, this);
        activeOwner = this;
        // A few paints a second let a long selected row scroll sideways.
        (new Timer()).schedule(new TimerTask() {

            public void run()
            {
                if(isShown())
                {
                    repaint();
                }
            }

        }, 300L, 300L);
    }

    protected final void paint(Graphics g)
    {
        int i = getWidth();
        int j = getHeight();
        g.setClip(0, 0, i, j);
        g.setColor(0xffffff);
        g.fillRect(0, 0, i, j);
        g.setColor(activeOwner == this ? Colors.highlightBackground : 0x808080);
        g.drawRect(0, 0, i - 1, fieldHeight - 2);
        g.setColor(Colors.normalText);
        g.drawString(pinyin ? "拼" : "En", i - 3, 2, 24);
        g.drawString(searchField.text, 3, 2, 20);
        screen.paint(g);
        g.setClip(0, 0, i, j);
        multiTap.paint(g);
        if(pinyin && textEntry.getText().length() > 0)
        {
            int k = j - fieldHeight * 3;
            g.setColor(0xffffc0);
            g.fillRect(0, k, i, j - k);
            g.setColor(Colors.normalText);
            g.drawLine(0, k, i, k);
            g.drawString(textEntry.getText(), 2, k + 1, 20);
            // Ten candidates show at a time, the chosen one among them, numbered by their labels.
            String s = textEntry.convert(textEntry.getText());
            int l = (candidate / 10) * 10;
            s = s.substring(l, Math.min(l + 10, s.length()));
            for(int i1 = 0; i1 < s.length(); i1++)
            {
                g.drawString(textEntry.getLabel(i1), g.getFont().stringWidth(s.substring(0, i1)) + 2, k + fieldHeight, 20);
            }
            textEntry.drawHighlighted(g, s, candidate - l);
        }
    }

    protected final void keyPressed(int i)
    {
        activeOwner.onKeyPressed(i);
        repaint();
    }

    protected final void pointerPressed(int i, int j)
    {
        screen.onPointerPressed(i, j);
        repaint();
    }

    protected final void pointerDragged(int i, int j)
    {
        screen.onPointerDragged(i, j);
        repaint();
    }

    protected final void pointerReleased(int i, int j)
    {
        screen.onPointerReleased(i, j);
        repaint();
    }

    // The keys while the search field has input focus
    public final void onKeyPressed(int i)
    {
        if(i == KEY_POUND)
        {
            pinyin = !pinyin;
            textEntry.clear();
            candidate = 0;
            return;
        }
        if(i == KEY_STAR || i >= KEY_NUM2 && i <= KEY_NUM9)
        {
            multiTap.keyPressed(i);
            return;
        }
        String s = textEntry.getText();
        if(pinyin && s.length() > 0)
        {
            s = textEntry.convert(s);
            if(i == XDict.clearKey)
            {
                textEntry.deleteChar();
                candidate = 0;
                return;
            }
            switch(getGameAction(i))
            {
            case LEFT:
                if(candidate > 0)
                {
                    candidate--;
                }
                return;

            case RIGHT:
                if(candidate < s.length() - 1)
                {
                    candidate++;
                }
                return;

            case FIRE:
                textEntry.clear();
                if(s.length() > 0)
                {
                    screen.onTextEntered(searchField.text + s.charAt(candidate));
                }
                candidate = 0;
                return;
            }
        }
        screen.onKeyPressed(i);
    }

    // A letter committed by the popup goes to the pinyin, or else to the end of the query.
    public final void appendChar(char c)
    {
        if(pinyin)
        {
            textEntry.appendChar(c);
            candidate = 0;
        } else
        {
            screen.onTextEntered(searchField.text + c);
        }
        repaint();
    }

    public final void onTextEntered(String s)
    {
        screen.onTextEntered(s);
    }

    public final DictEntry nextEntry(TextPosition textposition)
    {
        return screen.nextEntry(textposition);
    }

    public final DictEntry previousEntry(TextPosition textposition)
    {
        return screen.previousEntry(textposition);
    }

    public final void lookupEntry(TextPosition textposition)
    {
        screen.lookupEntry(textposition);
    }

    public final void onShow()
    {
        repaint();
    }
}
