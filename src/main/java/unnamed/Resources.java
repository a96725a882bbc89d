package unnamed;

import javax.microedition.lcdui.Font;

/**
 * 共享资源：字体和候选字编号
 */
public final class Resources {

    /** 绘制输入内容所用的字体 */
    public static final Font font = Font.getDefaultFont();

    /** 候选字标签，索引 0-9 */
    public static final String[] labels = {
        "1", "2", "3", "4", "5", "6", "7", "8", "9", "0"
    };
}
