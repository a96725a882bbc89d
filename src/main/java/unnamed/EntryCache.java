package unnamed;

/**
 * The dictionary data of modes 0 to 3: 0 English headwords, 1 Chinese headwords, 2 phrases and
 * 3 examples. Each mode has an index, one line per block with its entry count and first entry, and
 * its blocks, one line per entry with the entry's text and its definition split by a tab. One block
 * per mode is kept loaded.
 */
public final class EntryCache
{
    private int counts[][];
    private String firstEntries[][];
    private int loadedBlocks[];
    private String texts[][];
    private String definitions[][];

    public EntryCache()
    {
        counts = new int[4][];
        firstEntries = new String[4][];
        loadedBlocks = new int[] {
            -1, -1, -1, -1
        };
        texts = new String[4][];
        definitions = new String[4][];
        for(int i = 0; i < 4; i++)
        {
            String as[] = ResourceReader.readLines("/res/dict/" + i + "/index.txt");
            counts[i] = new int[as.length];
            firstEntries[i] = new String[as.length];
            for(int j = 0; j < as.length; j++)
            {
                int k = as[j].indexOf('\t');
                counts[i][j] = Integer.parseInt(as[j].substring(0, k));
                firstEntries[i][j] = as[j].substring(k + 1);
            }
        }
    }

    public final int getBlockCount(int i)
    {
        return counts[i].length;
    }

    public final int getEntryCount(int i, int j)
    {
        return counts[i][j];
    }

    public final void loadBlock(int i, int j)
    {
        if(loadedBlocks[j] == i)
        {
            return;
        }
        String as[] = ResourceReader.readLines("/res/dict/" + j + "/" + i + ".txt");
        texts[j] = new String[as.length];
        definitions[j] = new String[as.length];
        for(int k = 0; k < as.length; k++)
        {
            int l = as[k].indexOf('\t');
            texts[j][k] = as[k].substring(0, l);
            definitions[j][k] = as[k].substring(l + 1);
        }
        loadedBlocks[j] = i;
    }

    public final String getEntryText(TextPosition textposition, boolean flag, int i)
    {
        if(flag)
        {
            loadBlock(textposition.block, i);
        }
        return texts[i][textposition.offset];
    }

    // A negative block is the place findEntry gives for a missing key of modes 2 and 3
    public final char[] getDefinition(TextPosition textposition, int i)
    {
        if(textposition.block < 0)
        {
            return new char[0];
        }
        loadBlock(textposition.block, i);
        return definitions[i][textposition.offset].toCharArray();
    }

    /**
     * Finds the first entry whose key is not below s, both in lower case, or the last entry when
     * every key is below. Modes 2 and 3 want the exact key, and give block -1 without it.
     */
    public final TextLocation findEntry(String s, int i)
    {
        s = s.toLowerCase();
        int j = 0;
        while(j + 1 < counts[i].length && key(firstEntries[i][j + 1]).compareTo(s) <= 0)
        {
            j++;
        }
        loadBlock(j, i);
        int k = 0;
        while(k < texts[i].length && key(texts[i][k]).compareTo(s) < 0)
        {
            k++;
        }
        if(i >= 2)
        {
            if(k == texts[i].length || !key(texts[i][k]).equals(s))
            {
                return new TextLocation(-1, 0);
            }
        } else
        if(k == texts[i].length)
        {
            // Every key of block j is below s, so the next block's first entry is the one.
            if(j + 1 < counts[i].length)
            {
                return new TextLocation(j + 1, 0);
            }
            k--;
        }
        return new TextLocation(j, k);
    }

    // An entry's key is its text before '$', in lower case
    private static String key(String s)
    {
        int i;
        if((i = s.indexOf('$')) != -1)
        {
            s = s.substring(0, i);
        }
        return s.toLowerCase();
    }
}
