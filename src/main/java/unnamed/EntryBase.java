package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * 条目基类，定义文本输入相关的抽象方法
 */
public abstract class EntryBase extends Widget {

    /**
     * 构造条目基类实例
     * @param x 左边界坐标
     * @param y 上边界坐标
     * @param width 宽度
     * @param height 高度
     * @param parent 父组件
     */
    public EntryBase(int x, int y, int width, int height, Panel parent) {
        // Bounds and parent pass unchanged to Widget, and this class adds no state of its own.
        super(x, y, width, height, parent);
    }

    /**
     * 添加字符到条目
     * @param c 要添加的字符
     */
    public abstract void appendChar(char c);

    /**
     * 删除条目末尾的字符
     */
    public abstract void deleteChar();

    /**
     * 逐字绘制文本并高亮选中的字符
     * @param g 图形上下文对象
     * @param text 要绘制的文本
     * @param selectedIndex 选中字符的索引
     */
    public abstract void drawHighlighted(Graphics g, String text, int selectedIndex);

    /**
     * 转换文本
     * @param text 输入文本
     * @return 转换后的文本
     */
    public abstract String convert(String text);

    /**
     * 获取条目文本
     * @return 条目当前的文本内容
     */
    public abstract String getText();

    /**
     * 获取指定索引的标签文本
     * @param index 标签索引
     * @return 对应的标签文本
     */
    public abstract String getLabel(int index);

    /**
     * 清空条目内容
     */
    public abstract void clear();
}
