package unnamed;

/**
 * 高亮和普通文字的颜色
 */
public final class Colors {

    /** 高亮背景，与列表的选中行同为蓝色 */
    public static final int highlightBackground = 0x0000ff;

    /** 高亮文字 */
    public static final int highlightText = 0xffffff;

    /** 普通文字 */
    public static final int normalText = 0x000000;
}
