package unnamed;

/**
 * 文本项类，封装单个文本元素及其布局信息
 */
public final class TextItem {

    // ========== 成员变量 ==========
    
    /** 文本项的矩形边界坐标 */
    public short top, left, right, bottom;
    
    /** 文本内容字符串 */
    public String text;
    
    /** 文本类型标识 */
    public byte type;
    
    /** 文本格式标志位 */
    public byte flags;
    
    /** 文本项是否有效 */
    public boolean valid = false;

    /**
     * 验证文本项的有效性
     * <p>仅类型为1的文本可能有效，并按首字符和长度进行过滤</p>
     */
    private void validate() {
        valid = false;
        // 非类型1的文本保持无效
        if (type != 1) {
            return;
        }

        // Only type 1 text reaches this point, and it must be non-empty, or charAt throws
        // StringIndexOutOfBoundsException.
        char firstChar = text.charAt(0);
        
        // 括号或等号开头的文本无效
        if (firstChar == '(' || firstChar == '=') return;

        // The split is at U+00A0, not 0x80, so chars U+0080 to U+009F take the under-25 length
        // branch.
        if (firstChar >= '\u00a0') {
            // 非ASCII字符：长度不超过12，且不包含「【」（U+3010）
            if (text.length() > 12)
                return;

            int bracketPos = text.indexOf('\u3010');
            if (bracketPos != -1) return;
        } else {
            // ASCII字符：长度小于25
            if (text.length() >= 25)
                return;
        }

        valid = true;
    }

    /**
     * 设置文本项的所有属性
     * @param left 左边界坐标
     * @param top 上边界坐标
     * @param right 右边界坐标
     * @param bottom 下边界坐标
     * @param text 文本内容
     * @param type 文本类型
     * @param flags 格式标志
     */
    public final void set(short left, short top, short right, short bottom, String text, byte type, byte flags) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.text = text;
        this.type = type;
        this.flags = flags;
        // Validation runs last so that it sees the new type and text.
        validate();
    }

}
