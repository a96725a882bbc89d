/*
 * Draws a column of dictionary entries, one per line of the default font, and moves a selection
 * through them. paint fills each row white with black text, or blue with white text for the
 * selected row, and replaces certain digit and '!' markers with glyphs cut from an image strip.
 * The owner forwards up and down as scrollByKey calls. When the selection would leave the window,
 * the owner's previousEntry or nextEntry supplies the next row, and releasing the pointer on a row
 * calls the owner's lookupEntry. scrollTick, advanced once per paint, drives horizontal scrolling
 * of a long selected entry.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class EntryListView
    extends ViewComponent
{
    /**
     * If these two lines were swapped, both fields would hold the normal image, because loadIcons
     * fills whichever field it finds null first.
     */
    private static Image phoneticIcon = loadIcons();
    private static Image phoneticIconWhite = loadIcons();
    // Horizontal offsets of the glyphs inside the phonetic image strip
    private static final short[] glyphOffsets = {
        0, 5, 8, 12, 16, 20, 24, 28, 32, 36, 40, 50
    };
    private static int backColor = 0xffffff;
    /**
     * 255 as an RGB int is pure blue, the fill of the selected row, whose text and glyphs are then
     * drawn white.
     */
    private static int highlightColor = 255;
    public int height;
    public int width;
    public int lineHeight;
    /**
     * Keeps the row count computed in the constructor; setEntries later changes rowCount but not
     * this.
     */
    public int visibleRows;
    public int rowCount;
    public int lastIndex;
    public DictEntry[] entries;
    public int selectedIndex;
    private int scrollTick;

    /**
     * The arguments are left, top, right and bottom. With a height of 100 pixels and a 15-pixel
     * font, lineHeight is 16 and rowCount is (100 + 1) / 16 = 6.
     */
    public EntryListView(int j, int k, int l, int i1, InputOwner inputOwner)
        throws EntryException, IllegalArgumentException
    {
        super(j, k, l, i1, inputOwner);
        width = l - j;
        height = i1 - k;
        lineHeight = Font.getDefaultFont().getHeight() + 1;
        rowCount = (i1 - k + 1) / lineHeight;
        visibleRows = rowCount;
        scrollTick = 0;
    }

    // First call loads the normal icon, second call the white one
    private static Image loadIcons()
    {
        try
        {
            if(phoneticIcon == null)
            {
                phoneticIcon = Image.createImage("/res/others/09.png");
                return phoneticIcon;
            }
            if(phoneticIconWhite == null)
            {
                phoneticIconWhite = Image.createImage("/res/others/09W.png");
                return phoneticIconWhite;
            }
        }
        catch(IOException exception)
        {
            // After a failed load the message is printed and phoneticIcon is returned, which may
            // still be null.
            System.out.println("Error: can not read phonetic.png");
        }
        catch(OutOfMemoryError exception1)
        {
            System.out.println(exception1.getMessage());
        }
        return phoneticIcon;
    }

    public final void paint(Graphics g)
    {
        // With no rows, nothing is drawn and scrollTick does not advance.
        if(entries == null || entries.length == 0)
        {
            return;
        }
        scrollTick++;
        g.setClip(left, top, width, height);
        g.setColor(backColor);
        g.fillRect(left, top, width, height);
        for(int i = 0; i < entries.length; i++)
        {
            // Null or unfilled rows show only the background filled above.
            if(entries[i] == null || !entries[i].filled)
            {
                continue;
            }
            String s;
            // The selected row uses backColor text on highlightColor with phoneticIconWhite; the
            // unselected branch below repeats the same cases with black text and phoneticIcon.
            if(i == selectedIndex)
            {
                g.setColor(highlightColor);
                g.fillRect(left, top + lineHeight * i, width, lineHeight);
                g.setColor(backColor);
                char c1 = (s = entries[i].text).charAt(s.length() - 1);
                boolean flag = false;
                int i1;
                if((i1 = s.indexOf('$')) != -1)
                {
                    flag = true;
                }
                boolean flag1 = false;
                int j1;
                if((j1 = s.indexOf(",")) != -1 && Character.isDigit(s.charAt(j1 - 1)))
                {
                    flag1 = true;
                }
                // The first matching case decides the layout. A '$' entry shows only the text
                // after '$', with any '!' drawn as a glyph. A digit just before the first comma
                // becomes a glyph, and text containing "-22" is drawn as it is. A trailing digit
                // not preceded by '-' becomes a glyph; anything else is drawn plain.
                if(flag)
                {
                    String s1;
                    Font font;
                    // A glyph's index is the marker's position in "0123456789!". Digit d uses
                    // strip pixels glyphOffsets[d] to glyphOffsets[d + 1], so '2' spans 8 to 12,
                    // and '!' at index 10 spans 40 to 50.
                    if((s1 = s.substring(i1 + 1)).indexOf("0123456789!".charAt(10)) != -1)
                    {
                        int j2 = s1.indexOf("0123456789!".charAt(10));
                        g.drawString(s1.substring(0, j2), left + 2, top + lineHeight * i, 20);
                        int j3 = (font = Font.getDefaultFont()).stringWidth(s1.substring(0, j2));
                        int k3 = font.stringWidth(s1.substring(j2 + 1));
                        // The clip is narrowed to the glyph's width at the end of the text, and
                        // the whole strip is drawn shifted left by the glyph's offset, so only
                        // that glyph shows. The rest of the text is then drawn after it, under a
                        // clip as wide as that text.
                        g.setClip(j3 + 2 + left, top + lineHeight * i, glyphOffsets[11] - glyphOffsets[10], lineHeight);
                        g.drawImage(phoneticIconWhite, (j3 + 2 + left) - glyphOffsets[10], top + lineHeight * i, 20);
                        g.setClip((j3 + 2 + left) - glyphOffsets[10] + glyphOffsets[11], top + lineHeight * i, k3, lineHeight);
                        g.drawString(s1.substring(j2 + 1), (j3 + 2 + left) - glyphOffsets[10] + glyphOffsets[11], top + lineHeight * i, 20);
                    } else
                    {
                        g.drawString(s1, left + 2, top + lineHeight * i, 20);
                    }
                } else
                if(flag1)
                {
                    Font font;
                    int k2 = j1 - 1;
                    int j4 = "0123456789!".indexOf(s.charAt(k2));
                    g.drawString(s.substring(0, k2), left + 2, top + lineHeight * i, 20);
                    int k4 = (font = Font.getDefaultFont()).stringWidth(s.substring(0, k2));
                    int l4 = font.stringWidth(s.substring(k2 + 1));
                    g.setClip(k4 + 2 + left, top + lineHeight * i, glyphOffsets[j4 + 1] - glyphOffsets[j4], lineHeight);
                    g.drawImage(phoneticIconWhite, (k4 + 2 + left) - glyphOffsets[j4], top + lineHeight * i, 20);
                    g.setClip((k4 + 2 + left) - glyphOffsets[j4] + glyphOffsets[j4 + 1], top + lineHeight * i, l4, lineHeight);
                    g.drawString(s.substring(k2 + 1), (k4 + 2 + left) - glyphOffsets[j4] + glyphOffsets[j4 + 1], top + lineHeight * i, 20);
                } else
                if(s.indexOf("-22") != -1)
                {
                    // Entries containing "-22" are drawn unchanged, so their digits stay as text.
                    g.drawString(s, left + 2, top + lineHeight * i, 20);
                } else
                if(Character.isDigit(c1) && s.length() > 1 && s.charAt(s.length() - 2) != '-')
                {
                    // For "abc2" only "abc" is drawn as text, and the 2 becomes the glyph right
                    // after it.
                    String s2 = s.substring(0, s.length() - 1);
                    int l2 = "0123456789!".indexOf(c1);
                    Font font1;
                    int l3 = (font1 = Font.getDefaultFont()).stringWidth(s2);
                    g.drawString(s2, left + 2, top + lineHeight * i, 20);
                    g.setClip(l3 + 2 + left, top + lineHeight * i, glyphOffsets[l2 + 1] - glyphOffsets[l2], lineHeight);
                    g.drawImage(phoneticIconWhite, (l3 + 2 + left) - glyphOffsets[l2], top + lineHeight * i, 20);
                } else
                 {
                    // Long selected text scrolls horizontally over time
                    Font font;
                    int l1;
                    // Scrolling starts after 5 paints. The start character is (scrollTick - 5)
                    // modulo the text length, and the text shifts left by the width of the
                    // characters before it. With 12 characters and scrollTick 10, the first 5
                    // characters are pushed off the left.
                    if(scrollTick > 5)
                    {
                        l1 = (scrollTick - 5) % entries[i].text.length();
                    } else
                    {
                        l1 = 0;
                    }
                    int i3 = 0;
                    // Text that fits within width - 5 pixels never shifts, though the counter
                    // still runs.
                    if((font = Font.getDefaultFont()).stringWidth(entries[i].text) > width - 5)
                    {
                        i3 = -font.stringWidth(entries[i].text.substring(0, l1));
                    }
                    g.drawString(entries[i].text, left + 2 + i3, top + lineHeight * i, 20);
                    // Reaching the last character resets scrollTick, so the text returns to its
                    // start and waits 5 paints again.
                    if(l1 == entries[i].text.length() - 1)
                    {
                        scrollTick = 0;
                    }
                }
                // Restores the full list clip after the glyph clips so the next row draws in full.
                g.setClip(left, top, width, height);
            } else
            {
                g.setColor(backColor);
                g.fillRect(left, top + lineHeight * i, width, lineHeight);
                g.setColor(0);
                char c = (s = entries[i].text).charAt(s.length() - 1);
                boolean flag2 = false;
                int k1;
                if((k1 = s.indexOf('$')) != -1)
                {
                    flag2 = true;
                }
                boolean flag3 = false;
                int i2;
                if((i2 = s.indexOf(",")) != -1 && Character.isDigit(s.charAt(i2 - 1)))
                {
                    flag3 = true;
                }
                if(flag2)
                {
                    String s3;
                    Font font2;
                    if((s3 = s.substring(k1 + 1)).indexOf("0123456789!".charAt(10)) != -1)
                    {
                        int i4 = s3.indexOf("0123456789!".charAt(10));
                        g.drawString(s3.substring(0, i4), left + 2, top + lineHeight * i, 20);
                        int i5 = (font2 = Font.getDefaultFont()).stringWidth(s3.substring(0, i4));
                        int j5 = font2.stringWidth(s3.substring(i4 + 1));
                        g.setClip(i5 + 2 + left, top + lineHeight * i, glyphOffsets[11] - glyphOffsets[10], lineHeight);
                        g.drawImage(phoneticIcon, (i5 + 2 + left) - glyphOffsets[10], top + lineHeight * i, 20);
                        g.setClip((i5 + 2 + left) - glyphOffsets[10] + glyphOffsets[11], top + lineHeight * i, j5, lineHeight);
                        g.drawString(s3.substring(i4 + 1), (i5 + 2 + left) - glyphOffsets[10] + glyphOffsets[11], top + lineHeight * i, 20);
                    } else
                    {
                        g.drawString(s3, left + 2, top + lineHeight * i, 20);
                    }
                } else
                if(flag3)
                {
                    Font font2;
                    int j2 = i2 - 1;
                    int k4 = "0123456789!".indexOf(s.charAt(j2));
                    g.drawString(s.substring(0, j2), left + 2, top + lineHeight * i, 20);
                    int l4 = (font2 = Font.getDefaultFont()).stringWidth(s.substring(0, j2));
                    int k5 = font2.stringWidth(s.substring(j2 + 1));
                    g.setClip(l4 + 2 + left, top + lineHeight * i, glyphOffsets[k4 + 1] - glyphOffsets[k4], lineHeight);
                    g.drawImage(phoneticIcon, (l4 + 2 + left) - glyphOffsets[k4], top + lineHeight * i, 20);
                    g.setClip((l4 + 2 + left) - glyphOffsets[k4] + glyphOffsets[k4 + 1], top + lineHeight * i, k5, lineHeight);
                    g.drawString(s.substring(j2 + 1), (l4 + 2 + left) - glyphOffsets[k4] + glyphOffsets[k4 + 1], top + lineHeight * i, 20);
                } else
                if(s.indexOf("-22") != -1)
                {
                    g.drawString(s, left + 2, top + lineHeight * i, 20);
                } else
                if(Character.isDigit(c) && s.length() > 1 && s.charAt(s.length() - 2) != '-')
                {
                    String s4 = s.substring(0, s.length() - 1);
                    int l3 = "0123456789!".indexOf(c);
                    Font font3;
                    int k3 = (font3 = Font.getDefaultFont()).stringWidth(s4);
                    g.drawString(s4, left + 2, top + lineHeight * i, 20);
                    g.setClip(k3 + 2 + left, top + lineHeight * i, glyphOffsets[l3 + 1] - glyphOffsets[l3], lineHeight);
                    g.drawImage(phoneticIcon, (k3 + 2 + left) - glyphOffsets[l3], top + lineHeight * i, 20);
                } else
                {
                    g.drawString(entries[i].text, left + 2, top + lineHeight * i, 20);
                }
                g.setClip(left, top, width, height);
            }
        }

    }

    /**
     * KEY_STAR moves up and KEY_POUND moves down. Inside the window only selectedIndex changes. At
     * an edge the window shifts by one entry fetched from the owner, and selection stays on the edge
     * row. A null from the owner means the list end, and nothing changes.
     */
    public final void scrollByKey(int i)
    {
        // Any key scroll restarts the horizontal scroll of the selected text.
        scrollTick = 0;
        switch(i)
        {
        case Canvas.KEY_STAR:
            if(selectedIndex > 0)
            {
                selectedIndex--;
                return;
            }
            TextPosition textposition = new TextPosition(entries[0].block, entries[0].offset);
            DictEntry dictentry;
            if((dictentry = owner.previousEntry(textposition)) == null)
            {
                return;
            }
            // Rows shift down one place, dropping the last, and the fetched entry becomes row 0.
            for(int k = rowCount - 1; k > 0; k--)
            {
                entries[k] = entries[k - 1];
            }

            entries[0] = dictentry;
            return;

        case Canvas.KEY_POUND:
            if(selectedIndex < rowCount - 1)
            {
                selectedIndex++;
                return;
            }
            TextPosition textposition1 = new TextPosition(entries[rowCount - 1].block, entries[rowCount - 1].offset);
            DictEntry dictentry1;
            if((dictentry1 = owner.nextEntry(textposition1)) == null)
            {
                if(selectedIndex < rowCount - 1)
                {
                    selectedIndex++;
                    return;
                }
                break;
            }
            // Rows shift up one place, dropping the first, and the fetched entry becomes the last
            // row.
            entries[0] = null;
            for(int i1 = 0; i1 < rowCount - 1; i1++)
            {
                entries[i1] = entries[i1 + 1];
            }

            entries[rowCount - 1] = dictentry1;
            return;
        }
    }

    /**
     * Maps y to a row as (y - top) / lineHeight: with top 20 and lineHeight 16, y 55 selects row
     * 2. Points below the last row are ignored, and scrollTick is not reset here.
     */
    public final void onPointerPressed(int i, int j)
    {
        if(contains(i, j))
        {
            if((j -= top) / lineHeight >= rowCount)
            {
                return;
            }
            if(selectedIndex == j / lineHeight)
            {
                return;
            }
            selectedIndex = j / lineHeight;
        }
    }

    /**
     * Dragging reuses the press logic, so the selection follows the pointer.
     */
    public final void onPointerDragged(int i, int j)
    {
        onPointerPressed(i, j);
    }

    /**
     * A release inside the list selects the row under the pointer and asks the owner to look it
     * up. scrollTick restarts only when the row changes.
     */
    public final void onPointerReleased(int i, int j)
    {
        if(!contains(i, j))
        {
            return;
        }
        if((j -= top) / lineHeight >= rowCount)
        {
            return;
        }
        if(selectedIndex != j / lineHeight)
        {
            scrollTick = 0;
        }
        selectedIndex = j / lineHeight;
        TextPosition textposition = new TextPosition(entries[selectedIndex].block, entries[selectedIndex].offset);
        owner.lookupEntry(textposition);
    }

    /**
     * Accepts -2 up to rowCount - 1; anything else throws before any state changes.
     */
    public final void setSelectedIndex(int i)
        throws IndexOutOfBoundsException
    {
        if(i < -2 || i >= rowCount)
        {
            throw new IndexOutOfBoundsException("out of boundry");
        } else
        {
            scrollTick = 0;
            selectedIndex = i;
            return;
        }
    }

    /**
     * rowCount follows the new array's length and replaces the count from the constructor, so
     * painting and scrolling walk exactly these rows.
     */
    public final void setEntries(DictEntry newEntries[])
    {
        entries = newEntries;
        rowCount = entries.length;
    }
}
