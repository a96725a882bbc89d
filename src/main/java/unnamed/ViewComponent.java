/*
 * Base for rectangular screen parts: it stores the bounds and the owning InputOwner, and gives
 * subclasses a paint method plus pointer hooks that do nothing unless overridden.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public abstract class ViewComponent
{
    /**
     * Both edges count, so a point on right or bottom is inside.
     */
    public final boolean contains(int i, int j)
    {
        return left <= i && top <= j && right >= i && bottom >= j;
    }

    public ViewComponent(int i, int j, int k, int l, InputOwner inputOwner)
    {
        left = i;
        top = j;
        right = k;
        bottom = l;
        owner = inputOwner;
    }

    public abstract void paint(Graphics g);

    public void onPointerPressed(int i, int j)
    {
    }

    public void onPointerDragged(int i, int j)
    {
    }

    public void onPointerReleased(int i, int j)
    {
    }

    public int left;
    public int top;
    public int right;
    public int bottom;
    public InputOwner owner;
}
