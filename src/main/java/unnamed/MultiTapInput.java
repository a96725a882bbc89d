/*
 * Multi-tap text entry: keyPressed on a star or 2–9 key opens a popup listing that key's
 * characters, and each further press of the same key moves charIndex to the next one. Every press
 * restarts a 1000 ms java.util.Timer running a CommitTask built with this instance. Pressing a
 * different key while active commits the current character at once through commit, which passes it
 * to the owning panel cast to InputPanel. The fields currentKey, charIndex and active hold the
 * cycle state that keyPressed, commit and paint all read, and paint draws nothing unless active is
 * set.
 */
package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import src.XDict;

/**
 * 多击输入处理器，实现传统的手机多击输入法功能
 * <p>通过连续按同一按键来循环选择不同字符的输入方式</p>
 */
public final class MultiTapInput extends Widget {

    // ========== 成员变量 ==========
    
    /** 计时器，用于管理输入提交的延迟 */
    private Timer timer;
    
    /** 字符间距，用于计算字符显示位置 */
    private static int charSpacing = 7;
    
    /** 当前激活的按键值 */
    private int currentKey;
    
    /** 绘制原点X坐标 */
    private int originX;
    
    /** 绘制原点Y坐标 */
    private int originY;
    
    /** 当前字符循环索引 */
    private int charIndex;
    
    /** 输入激活状态标志 */
    public boolean active;
    
    /** 输入拥有者引用，用于字符输入回调 */
    private Panel boss;
    
    /** 当前待处理的提交任务 */
    public CommitTask task;

    // ========== 构造方法 ==========
    
    /**
     * 构造多击输入处理器
     * @param x 组件左边界X坐标
     * @param y 组件上边界Y坐标
     * @param width 组件宽度
     * @param height 组件高度
     * @param boss 输入拥有者引用
     */
    public MultiTapInput(int x, int y, int width, int height, Panel boss) {
        // The owner is kept as boss in addition to Widget's parent because commit casts it to
        // InputPanel to append the chosen character.
        super(x, y, width, height, boss);
        this.boss = boss;
        // The drawing origin sits one pixel inside the top-left corner so the glyphs clear the
        // border that paint draws.
        this.originX = x + 1;
        this.originY = y + 1;
        this.active = false;
    }

    // ========== 工具方法 ==========
    
    /**
     * 计算当前字符集的显示宽度
     * @return 字符集的总显示宽度
     */
    private int getWidth() {
        Font font = Font.getDefaultFont();
        String charSet = getCharSet();
        // The width is the glyph widths plus one spacing gap before each character and one after
        // the last, measured with the default font; for "abcABC" the gaps add 7 × 7 = 49 pixels.
        return font.stringWidth(charSet) + charSpacing * (charSet.length() + 1);
    }

    // ========== 输入处理 ==========
    
    /**
     * 提交当前选中的字符到输入目标
     */
    public final void commit() {
        // Pending timer work is cancelled first so a scheduled commit does not fire again for the
        // character committed here.
        cancelTimer();
        active = false;
        // Active is cleared before the repaint so paint skips the popup.
        parent.repaint();

        String charSet = getCharSet();
        // charIndex is in range here because activation resets it to 0 and onRepeatKey wraps it.
        char selectedChar = charSet.charAt(charIndex);

        ((InputPanel)boss).appendChar(selectedChar);
        active = false;
    }

    // ========== 绘制方法 ==========
    
    /**
     * 绘制多击输入处理器的显示内容
     * @param g 图形上下文对象
     */
    public final void paint(Graphics g) {
        if (!active) {
            return;
        }

        // 绘制背景
        g.setColor(0xffffc0);
        // The box spans left to right, where right was set from getWidth when the key was
        // activated.
        g.fillRect(left, top, right - left, bottom - top);
        g.setColor(0x000000);
        g.drawRect(left, top, right - left, bottom - top);

        String charSet = getCharSet();

        // 绘制字符集
        g.setColor(0xa0a0a0);
        // Each glyph is drawn at a running x that starts one gap in and then advances by the
        // glyph's width plus one gap.
        int drawX = originX + charSpacing;
        for (int i = 0; i < charSet.length(); ++i) {
            g.drawChar(charSet.charAt(i), drawX, originY + 4, Graphics.TOP | Graphics.LEFT);
            drawX += Resources.font.charWidth(charSet.charAt(i)) + charSpacing;
        }

        // 绘制当前选中字符（高亮显示）
        g.setColor(0xffff00);
        // The highlight starts half a gap before the selected glyph's slot; for index 2 of
        // "abcABC" it is originX + width("ab") + 3 + 14, which is 4 pixels left of where the grey
        // glyph was drawn.
        int currentX = originX + Resources.font.substringWidth(charSet, 0, charIndex) + charSpacing / 2 + charSpacing * charIndex;
        // The highlight is the glyph width plus one full gap wide, and it runs from two pixels
        // below the top to one pixel above the bottom.
        g.fillRect(currentX, top + 2, Resources.font.charWidth(charSet.charAt(charIndex)) + charSpacing, bottom - top - 3);

        g.setColor(0x07a957);
        g.drawChar(charSet.charAt(charIndex), currentX + 3, originY + 4, Graphics.TOP | Graphics.LEFT);
    }

    // ========== 按键处理 ==========
    
    /**
     * 判断是否为允许的输入按键
     * @param key 按键值
     * @return true表示按键有效，false表示按键无效
     */
    private boolean isInputKey(int key) {
        // Soft keys, clear and select are rejected before the switch, so they neither start nor
        // advance a cycle and do not touch the timer.
        if (key == XDict.softKeyLeft) return false;
        if (key == XDict.softKeyRight) return false;
        if (key == XDict.clearKey) return false;
        if (key == XDict.keySelect) return false;
        return true;
    }

    /**
     * 切换到下一个字符（循环选择）
     */
    private void onRepeatKey() {
        String charSet = getCharSet();
        ++charIndex;
        // Wraps around, so in a six-character set index 5 goes back to 0.
        if (charIndex >= charSet.length()) charIndex = 0;
    }

    /**
     * 获取当前激活按键对应的字符集
     * @return 对应按键的字符集字符串
     */
    private String getCharSet() {
        // Each letter key gives its lowercase letters followed by the uppercase ones, and star
        // gives a space and punctuation; keyPressed only ever stores keys that appear in this
        // switch.
        switch (currentKey) {
            case Canvas.KEY_NUM2: return "abcABC";
            case Canvas.KEY_NUM3: return "defDEF";
            case Canvas.KEY_NUM4: return "ghiGHI";
            case Canvas.KEY_NUM5: return "jklJKL";
            case Canvas.KEY_NUM6: return "mnoMNO";
            case Canvas.KEY_NUM7: return "pqrsPQRS";
            case Canvas.KEY_NUM8: return "tuvTUV";
            case Canvas.KEY_NUM9: return "wxyzWXYZ";
            case Canvas.KEY_STAR: return " ',-_";
        }

        return null;
    }

    // ========== 定时提交 ==========
    
    /**
     * 安排延迟提交任务
     * @param delay 延迟时间（毫秒）
     */
    public final void scheduleCommit(int delay) {
        // Cancelling before scheduling keeps at most one pending commit, and each schedule uses a
        // fresh Timer because a cancelled Timer cannot take new tasks.
        cancelTimer();
        task = new CommitTask(this);
        timer = new Timer();
        timer.schedule(task, delay);
    }

    /**
     * 取消待处理的定时任务
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    /**
     * 处理按键按下事件
     * @param key 按下的按键值
     */
    public final void keyPressed(int key) {
        // 检查按键是否允许
        if (!isInputKey(key)) return;

        // Pound, 0 and 1 return before cancelTimer, so a pending cycle keeps its running timer.
        switch (key) {
            // 无效按键，直接返回
            case Canvas.KEY_POUND:
            case Canvas.KEY_NUM0:
            case Canvas.KEY_NUM1:
                return;

            // 字符按键处理
            case Canvas.KEY_STAR:
            case Canvas.KEY_NUM2:
            case Canvas.KEY_NUM3:
            case Canvas.KEY_NUM4:
            case Canvas.KEY_NUM5:
            case Canvas.KEY_NUM6:
            case Canvas.KEY_NUM7:
            case Canvas.KEY_NUM8:
            case Canvas.KEY_NUM9:
                // Stops the pending auto-commit so it cannot fire while this press is being
                // handled.
                cancelTimer();
                // 切换到新按键时先提交当前输入
                if (key != currentKey && active) {
                    commit();
                }

                if (!active) {
                    // 首次激活
                    this.active = true;
                    currentKey = key;
                    this.charIndex = 0;
                    // Resizes the popup to fit the new key's character set.
                    right = left + getWidth();
                } else if (key == currentKey) {
                    // 连续按同一按键，切换到下一个字符
                    onRepeatKey();
                }
                // Each press restarts the 1000 ms window, so another press of the same key within
                // it cycles, and otherwise the selected character is committed.
                scheduleCommit(1000);
                break;

            default:
                break;
        }
    }
}
