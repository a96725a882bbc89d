package unnamed;

/**
 * An entry's block and its offset inside the block.
 */
public final class TextPosition
{
    public short block;
    public short offset;

    public TextPosition(int i, int j)
    {
        block = (short)i;
        offset = (short)j;
    }
}
