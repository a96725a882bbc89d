package unnamed;

public final class TextNormalizer
{
    // The key of modes 2 and 3: the display part after '$', up to the first comma, with '!' as
    // 'c', in lower case and trimmed. "facade$fa!ade" gives "facade".
    public static final String normalize(String s)
    {
        int i;
        if((i = s.indexOf('$')) != -1)
        {
            s = s.substring(i + 1);
        }
        if((i = s.indexOf(',')) != -1)
        {
            s = s.substring(0, i);
        }
        return s.replace('!', 'c').toLowerCase().trim();
    }
}
