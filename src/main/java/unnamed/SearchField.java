package unnamed;

/**
 * The query shown at the top of the main screen.
 */
public final class SearchField
{
    public String text = "";

    public final void setText(String s)
    {
        text = s;
    }
}
