package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * 组件基类，保存矩形边界和父容器
 */
public abstract class Widget {

    /** 边界坐标，right 和 bottom 是坐标而不是尺寸 */
    public int left, top, right, bottom;

    /** 父容器 */
    public Panel parent;

    /**
     * 构造组件
     * @param x 左边界坐标
     * @param y 上边界坐标
     * @param width 宽度
     * @param height 高度
     * @param parent 父容器
     */
    public Widget(int x, int y, int width, int height, Panel parent) {
        this.left = x;
        this.top = y;
        this.right = x + width;
        this.bottom = y + height;
        this.parent = parent;
    }

    /**
     * 绘制组件
     * @param g 图形上下文对象
     */
    public abstract void paint(Graphics g);
}
