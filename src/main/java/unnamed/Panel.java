package unnamed;

/**
 * 组件的父容器，子组件通过它请求重绘
 */
public interface Panel {

    /**
     * 请求重绘整个容器
     */
    void repaint();
}
