package unnamed;

/**
 * 接收输入字符的容器
 */
public interface InputPanel extends Panel {

    /**
     * 接收一个已提交的字符
     * @param c 提交的字符
     */
    void appendChar(char c);
}
