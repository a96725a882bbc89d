package unnamed;

/**
 * One row of the list: the entry's text and its place in the blocks.
 */
public final class DictEntry
{
    public boolean filled;
    public String text;
    public int block;
    public int offset;
}
