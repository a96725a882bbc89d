package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;

import src.XDict;

/**
 * Lays the definition, the phrases and the examples out in TextItems and shows them. Each text is
 * split at ';' and each starts on a new line. A piece that fits the line may be looked up (type 1);
 * a longer one is wrapped into parts of type 0. flags holds the section.
 */
public final class LookupThread
    extends Thread
{
    private HistoryStore historyStore;
    private String texts[];

    public LookupThread(HistoryStore historystore, String s, String s1, String s2)
    {
        historyStore = historystore;
        texts = new String[] {
            s, s1, s2
        };
    }

    public final void run()
    {
        DefinitionCanvas definitioncanvas = new DefinitionCanvas(historyStore);
        Font font = Resources.font;
        int i = definitioncanvas.getWidth() - 4;
        int j = font.getHeight() + 1;
        int k = font.charWidth(' ') * 2;
        Vector vector = new Vector();
        int l = 0;
        for(int i1 = 0; i1 < 3; i1++)
        {
            int j1 = 0;
            String s = texts[i1];
            while(s.length() > 0)
            {
                int k1 = s.indexOf(';');
                if(k1 == -1)
                {
                    k1 = s.length();
                }
                String s1 = s.substring(0, k1).trim();
                s = k1 < s.length() ? s.substring(k1 + 1) : "";
                if(s1.length() == 0)
                {
                    continue;
                }
                int l1 = font.stringWidth(s1);
                if(j1 > 0 && j1 + l1 > i)
                {
                    j1 = 0;
                    l += j;
                }
                if(l1 <= i)
                {
                    vector.addElement(newItem(j1, l, l1, j, s1, 1, i1));
                    j1 += l1 + k;
                    continue;
                }
                // Each part takes the most chars that fit, ending after a space where it can.
                while(s1.length() > 0)
                {
                    int i2 = s1.length();
                    while(i2 > 1 && font.stringWidth(s1.substring(0, i2)) > i)
                    {
                        i2--;
                    }
                    if(i2 < s1.length() && s1.lastIndexOf(' ', i2) > 0)
                    {
                        i2 = s1.lastIndexOf(' ', i2) + 1;
                    }
                    vector.addElement(newItem(0, l, font.stringWidth(s1.substring(0, i2)), j, s1.substring(0, i2), 0, i1));
                    s1 = s1.substring(i2);
                    l += j;
                }
            }
            if(j1 > 0)
            {
                l += j;
            }
        }
        definitioncanvas.items = new TextItem[vector.size()];
        vector.copyInto(definitioncanvas.items);
        XDict.display.setCurrent(definitioncanvas);
    }

    private static TextItem newItem(int i, int j, int k, int l, String s, int i1, int j1)
    {
        TextItem textitem = new TextItem();
        textitem.set((short)(i + 2), (short)j, (short)(i + 2 + k), (short)(j + l), s, (byte)i1, (byte)j1);
        return textitem;
    }
}
