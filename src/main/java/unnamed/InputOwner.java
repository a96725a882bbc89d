package unnamed;

/**
 * Receives the main screen's keys while it is active, and supplies the entries around a position.
 */
public interface InputOwner
{
    public abstract DictEntry nextEntry(TextPosition textposition);

    public abstract DictEntry previousEntry(TextPosition textposition);

    public abstract void lookupEntry(TextPosition textposition);

    public abstract void onKeyPressed(int i);

    public abstract void onTextEntered(String s);

    public abstract void onShow();
}
