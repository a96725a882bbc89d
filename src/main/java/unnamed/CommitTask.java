/*
 * A timer task that, when run, commits the multi-tap input's current character on the timer
 * thread.
 */
package unnamed;

import java.util.TimerTask;

/**
 * 延迟提交任务，到时后提交多击输入的当前字符
 */
public final class CommitTask extends TimerTask {

    /** 要提交的多击输入处理器 */
    private MultiTapInput input;

    public CommitTask(MultiTapInput input) {
        this.input = input;
    }

    public final void run() {
        input.commit();
    }
}
