/*
 * Text entry with a StringBuffer that holds the raw typed characters and a Converter that belongs
 * to this instance. appendChar, deleteChar and clear edit the buffer, and getText returns what it
 * currently holds. convert passes non-empty text to the Converter, getLabel reads the shared
 * Resources labels, and drawHighlighted draws a string one character at a time with a single index
 * highlighted.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * 文本输入器类，实现文本输入和字符处理功能
 * <p>管理文本输入过程中的字符转换、缓冲和显示</p>
 */
public final class TextEntry extends EntryBase {

    // ========== 静态常量 ==========

    /** 输入区域标签数组（0-9对应的数字标签） */
    private static final String[] labels = Resources.labels;

    // ========== 成员变量 ==========

    /** 输入缓冲区 */
    private StringBuffer buffer = new StringBuffer();

    /** 文本转换器 */
    private Converter converter;

    // ========== 构造方法 ==========

    /**
     * 构造文本输入器实例
     * @param x 左边界坐标
     * @param y 上边界坐标
     * @param width 宽度
     * @param height 高度
     * @param parent 父组件
     */
    public TextEntry(int x, int y, int width, int height, Panel parent) {
        // One Converter is created per entry and reused by both appendChar and convert.
        super(x, y, width, height, parent);
        converter = new Converter();
    }

    // ========== 文本操作方法 ==========

    /**
     * 添加字符到缓冲区
     * @param c 要添加的字符
     */
    public final void appendChar(char c) {
        buffer.append(c);
        // After each append, the whole buffer is run through the converter.
        String converted = converter.convert(buffer.toString());
        if (converted.length() > 0 && buffer.length() < 6) {
            buffer.toString();
        }
    }

    /**
     * 删除缓冲区末尾的一个字符
     */
    public final void deleteChar() {
        int len = buffer.length();
        // On an empty buffer this does nothing and throws nothing.
        if (len > 0) {
            buffer.setLength(len - 1);
        }
    }

    // ========== 绘制方法 ==========

    /**
     * 绘制时通知父组件
     * @param g 图形上下文对象
     */
    public final void paint(Graphics g) {
        parent.repaint();
    }

    /**
     * Each character's x is the clip's left edge plus the width of the text before it plus 2, and
     * y is two pixels above top; for "ab" with index 1, 'b' lands at clipX + width("a") + 2 in the
     * highlight colours.
     */
    public final void drawHighlighted(Graphics g, String text, int selectedIndex) {
        int length = text.length();
        // Empty text returns before any graphics state is read or changed.
        if (length == 0) {
            return;
        }

        // 保存原始绘图状态
        int originalClipX = g.getClipX();
        int originalClipY = g.getClipY();
        int originalClipWidth = g.getClipWidth();
        int originalClipHeight = g.getClipHeight();
        int originalColor = g.getColor();

        // 获取字体
        Font font = g.getFont();

        // 逐个字符绘制
        for (int i = 0; i < length; i++) {
            char currentChar = text.charAt(i);
            int charX = originalClipX + font.stringWidth(text.substring(0, i)) + 2;
            int charY = top - 2;

            // A selectedIndex outside 0..length-1, such as -1, draws every character in the normal
            // colour.
            if (selectedIndex == i) {
                // 绘制选中状态的字符
                // 绘制选中背景
                g.setColor(Colors.highlightBackground);
                int charWidth = font.stringWidth(text.substring(i, i + 1));
                // The background is as wide as this one glyph and a fixed 16 pixels tall.
                g.fillRect(charX, charY, charWidth, 16); // 16为字符高度

                // 绘制选中字符
                g.setColor(Colors.highlightText);
                g.drawChar(currentChar, charX, charY, Graphics.TOP | Graphics.LEFT);
            } else {
                // 绘制普通字符
                g.setColor(Colors.normalText);
                g.drawChar(currentChar, charX, charY, Graphics.TOP | Graphics.LEFT);
            }

        }

        // 恢复原始绘图状态
        g.setClip(originalClipX, originalClipY, originalClipWidth, originalClipHeight);
        g.setColor(originalColor);
    }
    
    // ========== 公共访问方法 ==========

    /**
     * 转换文本
     * @param text 输入文本
     * @return 转换后的文本，输入为空时返回空字符串
     */
    public final String convert(String text) {
        // Null and empty input both give "" without calling the converter.
        if (text == null) return "";
        if (text.length() == 0) return "";
        return converter.convert(text);
    }

    /**
     * 获取输入缓冲区内容
     * @return 当前输入的文本字符串
     */
    public final String getText() {
        return buffer.toString();
    }

    /**
     * 获取指定索引的标签文本
     * @param index 标签索引（0-9）
     * @return 对应的标签文本，索引无效时返回空字符串
     */
    public final String getLabel(int index) {
        // Indices outside 0–9 return "" instead of indexing the labels array.
        if (index >= 0 && index <= 9) {
            return labels[index];
        }
        return "";
    }

    /**
     * 清空输入缓冲区
     */
    public final void clear() {
        // setLength(0) empties the buffer in place, so it keeps its allocated capacity.
        buffer.setLength(0);
    }
}
