package unnamed;

/**
 * Where findEntry stopped: the block and the position inside it.
 */
public final class TextLocation
{
    public int block;
    public TextPosition position;

    public TextLocation(int i, int j)
    {
        block = i;
        position = new TextPosition(i, j);
    }
}
