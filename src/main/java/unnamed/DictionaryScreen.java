/*
 * Keeps a window of dictionary headwords in an EntryListView in step with a SearchField. Typed
 * text and cleared characters pass through extractKeyword and EntryCache.findEntry to a block and
 * offset, while showEntry receives a block and offset directly. layoutEntries then fills the rows
 * from there, and commitText writes the field and hands input back to inputOwner. The list view
 * calls previousEntry and nextEntry when it scrolls past an edge, and lookupEntry on a tap; a tap
 * or the fire key gathers definitions for the selected row. initComponents must run first, as only
 * it creates the cache, history store and list view.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import src.XDict;

/**
 * Owner of the entry list. It supplies the previous and next entries across blocks, and
 * it drives the search field and lookups.
 */
public final class DictionaryScreen
    extends ViewComponent
    implements InputOwner
{
    public HistoryStore historyStore;
    private EntryCache entryCache;
    private EntryListView entryList;
    private SearchField searchField;
    private boolean pending;
    private int listLeft;
    private int listTop;
    private int listRight;
    private int listBottom;
    private InputOwner inputOwner;
    /**
     * Set to 0 or 1 by whether the first character of the current query is 128 or more. Every list
     * fetch and the first definition in startLookup read EntryCache in this mode.
     */
    private int charsetMode;

    /**
     * Stores only the bounds and collaborators; the cache, history store and list view stay null
     * until initComponents runs.
     */
    public DictionaryScreen(int i, int j, int k, int l, SearchField searchfield, InputOwner inputOwner)
    {
        super(i, j, k, l, inputOwner);
        pending = false;
        listLeft = i;
        listTop = j;
        listRight = k;
        listBottom = l;
        this.inputOwner = inputOwner;
        searchField = searchfield;
    }

    /**
     * Shows the list from block i, offset j and puts headword s in the search field. s must be
     * non-empty after the '$' prefix is cut, since its first and last characters are read.
     */
    public final void showEntry(int i, int j, String s)
    {
        // Only the text after the first '$' is kept, so "x$word" becomes "word".
        if(s.indexOf('$') != -1)
        {
            s = s.substring(s.indexOf('$') + 1);
        }
        if(s.indexOf('!') != -1)
        {
            s = s.replace('!', 'c');
        }
        charsetMode = 0;
        if(s.charAt(0) >= 128)
        {
            charsetMode = 1;
        }
        layoutEntries(i, j);
        // A trailing digit is dropped unless it follows '-' or stands alone. "read2" commits
        // "read", while "x-2" stays whole.
        if(Character.isDigit(s.charAt(s.length() - 1)))
        {
            if(s.length() < 2 || s.charAt(s.length() - 2) == '-')
            {
                commitText(s);
            } else
            {
                commitText(s.substring(0, s.length() - 1));
            }
        } else
        {
            commitText(s);
        }
    }

    public final void onTextEntered(String s)
    {
        updateQuery(s);
    }

    /**
     * Advances textposition by one entry, writing the new block and offset back into it, and
     * returns the entry there. It returns null when textposition already points at the last entry
     * of the last block.
     */
    public final DictEntry nextEntry(TextPosition textposition)
    {
        short block = textposition.block;
        short offset = textposition.offset;
        int i = entryCache.getEntryCount(charsetMode, block);
        if(block == entryCache.getBlockCount(charsetMode) - 1 && i == offset + 1)
        {
            return null;
        }
        // Stepping past a block's last entry moves to offset 0 of the next block, which is loaded
        // before its text is read. With 40 entries in block 2, offset 39 becomes block 3, offset
        // 0.
        if(++offset >= i)
        {
            offset = 0;
            entryCache.loadBlock(++block, charsetMode);
        }
        textposition.block = block;
        textposition.offset = offset;
        DictEntry dictentry = new DictEntry();
        dictentry.filled = true;
        dictentry.text = entryCache.getEntryText(textposition, true, charsetMode);
        dictentry.block = block;
        dictentry.offset = offset;
        return dictentry;
    }

    /**
     * Mirrors nextEntry one step back, and returns null only at block 0, offset 0.
     */
    public final DictEntry previousEntry(TextPosition textposition)
    {
        short block = textposition.block;
        short offset = textposition.offset;
        if(block == 0 && offset == 0)
        {
            return null;
        }
        // Offset 0 of block 3 becomes the last offset of block 2, taken from that block's entry
        // count before the block is loaded.
        if(--offset < 0)
        {
            block--;
            offset = (short)(entryCache.getEntryCount(charsetMode, block) - 1);
            entryCache.loadBlock(block, charsetMode);
        }
        textposition.block = block;
        textposition.offset = offset;
        DictEntry dictentry = new DictEntry();
        dictentry.filled = true;
        dictentry.text = entryCache.getEntryText(textposition, true, charsetMode);
        dictentry.block = block;
        dictentry.offset = offset;
        return dictentry;
    }

    /**
     * Runs the same steps as showEntry, then hands input to this screen instead of inputOwner.
     */
    public final void showEntryAndRefresh(int i, int j, String s)
    {
        if(s.indexOf('$') != -1)
        {
            s = s.substring(s.indexOf('$') + 1);
        }
        if(s.indexOf('!') != -1)
        {
            s = s.replace('!', 'c');
        }
        charsetMode = 0;
        if(s.charAt(0) >= 128)
        {
            charsetMode = 1;
        }
        layoutEntries(i, j);
        if(Character.isDigit(s.charAt(s.length() - 1)))
        {
            if(s.length() < 2 || s.charAt(s.length() - 2) == '-')
            {
                commitText(s);
            } else
            {
                commitText(s.substring(0, s.length() - 1));
            }
        } else
        {
            commitText(s);
        }
        // This call must follow commitText, which activates inputOwner. Otherwise inputOwner would
        // stay active.
        XDict.activate(this);
    }

    /**
     * The argument is ignored; the lookup uses the list's current selection, which
     * EntryListView.onPointerReleased sets just before calling here.
     */
    public final void lookupEntry(TextPosition textposition)
    {
        startLookup();
    }

    /**
     * Repositions the list from the search field's text. The keyword from extractKeyword is
     * located with findEntry, layoutEntries fills the rows from that point, and the keyword
     * replaces the field's text.
     */
    public final void refreshEntries()
    {
        int i = entryList.rowCount;
        String sSearch = searchField.text;
        boolean flag = false;
        if(entryList.entries == null)
        {
            DictEntry newEntries[] = new DictEntry[i];
            for(int k = 0; k < i; k++)
            {
                newEntries[k] = new DictEntry();
            }

            entryList.setEntries(newEntries);
        }
        String s;
        TextLocation textlocation;
        // An empty keyword positions the list at "A" but commits an empty string, so the field
        // stays blank instead of showing "A".
        if((s = extractKeyword(sSearch)).length() == 0)
        {
            flag = true;
            s = "A";
        }
        charsetMode = 0;
        if(s.charAt(0) >= 128)
        {
            charsetMode = 1;
        }
        textlocation = entryCache.findEntry(s, charsetMode);
        layoutEntries(textlocation.block, textlocation.position.offset);
        if(flag)
        {
            commitText("");
        }
        else
        {
            commitText(s);
        }
    }

    public final void paint(Graphics g)
    {
        g.setClip(listLeft, listTop, listRight, listBottom);
        entryList.paint(g);
    }

    /**
     * Records the selected row when recording is on and adds it to historyStore. It then reads the
     * row's definition in charsetMode, looks the headword up again in modes 2 and 3, and starts a
     * LookupThread with all three definitions.
     */
    private void startLookup()
    {
        DictEntry rows[] = entryList.entries;
        int i = entryList.selectedIndex - entryList.lastIndex;
        int j = rows[i].offset;
        String s = rows[i].text;
        TextPosition textposition = new TextPosition(rows[i].block, j);
        if(!XDict.recordDisabled)
        {
            XDict.recorder.record(1, textposition, s);
        }
        historyStore.add(rows[i].block, j);
        String s1 = new String(entryCache.getDefinition(textposition, charsetMode));
        StringBuffer stringbuffer = new StringBuffer();
        // Digits are stripped before normalizing, so "read2" is searched as "read" in modes 2 and
        // 3.
        for(int j1 = 0; j1 < s.length(); j1++)
        {
            if(!Character.isDigit(s.charAt(j1)))
            {
                stringbuffer.append(s.charAt(j1));
            }
        }

        s = TextNormalizer.normalize(stringbuffer.toString());
        TextLocation textlocation = entryCache.findEntry(s, 2);
        TextPosition textposition1 = new TextPosition(textlocation.block, textlocation.position.offset);
        String s2 = new String(entryCache.getDefinition(textposition1, 2));
        TextLocation textlocation1 = entryCache.findEntry(s, 3);
        TextPosition textposition2 = new TextPosition(textlocation1.block, textlocation1.position.offset);
        String s3 = new String(entryCache.getDefinition(textposition2, 3));
        (new LookupThread(historyStore, s1, s2, s3)).start();
    }

    /**
     * The clear key deletes the last character and repositions the list. Digit, star and pound
     * keys only hand input back, and other keys are read as game actions: UP and DOWN move the
     * selection, and FIRE starts a lookup.
     */
    public final void onKeyPressed(int i)
    {
        if(i == XDict.clearKey)
        {
            String s;
            if((s = searchField.text).length() > 0)
            {
                s = s.substring(0, s.length() - 1);
            }
            commitText(s);
            refreshEntries();
            return;
        }
        switch(i)
        {
        case Canvas.KEY_POUND:
        case Canvas.KEY_STAR:
        case Canvas.KEY_NUM0:
        case Canvas.KEY_NUM1:
        case Canvas.KEY_NUM2:
        case Canvas.KEY_NUM3:
        case Canvas.KEY_NUM4:
        case Canvas.KEY_NUM5:
        case Canvas.KEY_NUM6:
        case Canvas.KEY_NUM7:
        case Canvas.KEY_NUM8:
        case Canvas.KEY_NUM9:
            // Digit keys, star and pound only reactivate inputOwner and leave the text unchanged.
            commitText(null);
            return;

        default:
            pending = true;
            // inputOwner must be a MainCanvas here, or the cast throws ClassCastException. UP and
            // DOWN pass the star and pound codes, which scrollByKey reads as up and down.
            switch(((MainCanvas)inputOwner).getGameAction(i))
            {
            case Canvas.UP:
                entryList.scrollByKey(Canvas.KEY_STAR);
                return;

            case Canvas.DOWN:
                if(pending)
                {
                    entryList.scrollByKey(Canvas.KEY_POUND);
                }
                pending = true;
                return;

            case Canvas.FIRE:
                startLookup();
                return;
            }
            return;
        }
    }

    /**
     * Creates the collaborators the constructor leaves null. It must run before painting, key
     * handling or any list method.
     */
    public final void initComponents()
    {
        historyStore = new HistoryStore(this);
        entryCache = new EntryCache();
        try
        {
            // If the list view constructor throws, the exception is swallowed and entryList stays
            // null.
            entryList = new EntryListView(listLeft, listTop, listRight, listBottom, this);
        }
        catch(Exception exception)
        {
        }
    }

    // Fills the list from the given block and offset, moving back when the last block runs short
    private void layoutEntries(int i, int j)
    {
        int k = entryList.rowCount;
        int l = j;
        int i1 = 0;
        int j1 = entryCache.getEntryCount(charsetMode, i);
        // If the start lies too close to the end of the last block, the window is pulled back to
        // end on the last entry, and the selection moves onto the requested one. With 10 entries,
        // 5 rows and offset 8, the rows show offsets 5 to 9 and row 3, offset 8, is selected.
        if(i == entryCache.getBlockCount(charsetMode) - 1 && j1 - l < k)
        {
            i1 = (l - j1) + k;
            l = j1 - k;
        }
        DictEntry rows[];
        if((rows = entryList.entries) == null)
        {
            rows = new DictEntry[k];
            for(int k1 = 0; k1 < k; k1++)
            {
                rows[k1] = new DictEntry();
            }

            entryList.setEntries(rows);
        }
        for(int l1 = 0; l1 < k; l1++)
        {
            TextPosition textposition = new TextPosition(i, l);
            rows[l1].filled = true;
            rows[l1].text = entryCache.getEntryText(textposition, true, charsetMode);
            rows[l1].block = i;
            rows[l1].offset = l;
            l++;
            // After a block's last entry, filling continues at offset 0 of the next block; in the
            // last block the loop stops there.
            if(l < j1)
            {
                continue;
            }
            if(i == entryCache.getBlockCount(charsetMode) - 1)
            {
                break;
            }
            l = 0;
            j1 = entryCache.getEntryCount(charsetMode, ++i);
        }

        // i1 stays 0 unless the window was pulled back, so the first row, the requested entry, is
        // normally selected.
        entryList.setSelectedIndex(i1);
    }

    public final void commitText(String s)
    {
        // Text longer than 25 characters is cut to its first 25; null leaves the field's text
        // unchanged.
        if(s != null && s.length() > 25)
        {
            s = s.substring(0, 25);
        }
        if(s != null)
        {
            searchField.setText(s);
        }
        pending = false;
        // This always activates inputOwner and clears pending.
        XDict.activate(inputOwner);
    }

    /**
     * Drops straight and curly double quotes, so “run” becomes run, then stores the text and
     * repositions the list.
     */
    private void updateQuery(String s)
    {
        StringBuffer stringbuffer = new StringBuffer();
        for(int i = 0; i < s.length(); i++)
        {
            char c;
            if(((c = s.charAt(i)) != '\u201C') && (c != '\u201D') && (c != '"'))
            {
                stringbuffer.append(c);
            }
        }

        s = stringbuffer.toString();
        searchField.setText(s);
        refreshEntries();
    }

    public final void onShow()
    {
    }

    public final void onPointerPressed(int i, int j)
    {
        entryList.onPointerPressed(i, j);
    }

    public final void onPointerDragged(int i, int j)
    {
        entryList.onPointerDragged(i, j);
    }

    public final void onPointerReleased(int i, int j)
    {
        entryList.onPointerReleased(i, j);
    }

    // Keeps letters and digits up to the first comma, drops leading punctuation
    // and returns the part after the first '>', '\u3011' or ')'
    public static final String extractKeyword(String s)
    {
        StringBuffer stringbuffer = new StringBuffer();
        int leading = 1;
        for(int i = 0; i < s.length(); i++)
        {
            // A comma ends the scan and returns at once, so the marker split below applies only to
            // text without a comma. "(1) >go, went" gives "1) >go".
            if(s.charAt(i) == ',')
            {
                return stringbuffer.toString();
            }
            if(s.charAt(i) <= 'z' && s.charAt(i) >= 'a')
            {
                leading = 0;
                stringbuffer.append(s.charAt(i));
                continue;
            }
            if(s.charAt(i) <= 'Z' && s.charAt(i) >= 'A')
            {
                leading = 0;
                stringbuffer.append(s.charAt(i));
                continue;
            }
            if(s.charAt(i) >= 161)
            {
                leading = 0;
                stringbuffer.append(s.charAt(i));
                continue;
            }
            if(s.charAt(i) <= '9' && s.charAt(i) >= '0')
            {
                leading = 0;
                stringbuffer.append(s.charAt(i));
                continue;
            }
            // Characters other than letters, digits and codes from 161 up are dropped only before
            // the first kept one. After that, spaces and punctuation are kept.
            if(leading != 0)
            {
                continue;
            }
            stringbuffer.append(s.charAt(i));
        }

        s = stringbuffer.toString();
        String s2 = ">\u3011)";
        // Without a comma, "2) run" becomes " run", leading space included. With no marker, the
        // whole kept text is returned.
        for(int j = 0; j < s.length(); j++)
        {
            if(s2.indexOf(s.charAt(j)) != -1)
            {
                return s.substring(j + 1);
            }
        }

        return stringbuffer.toString();
    }
}
