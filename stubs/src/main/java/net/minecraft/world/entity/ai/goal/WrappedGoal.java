// Stand-in for Minecraft 1.21.1: a goal with its priority and running state.
package net.minecraft.world.entity.ai.goal;

public class WrappedGoal {
    private final Goal goal;
    private final int priority;
    private boolean running;

    public WrappedGoal(int priority, Goal goal) {
        this.priority = priority;
        this.goal = goal;
    }

    public Goal getGoal() { return goal; }
    public int getPriority() { return priority; }
    public boolean isRunning() { return running; }

    /**
     * Minecraft's WrappedGoal skips a goal already running; this stub starts it again on each
     * call.
     */
    void start() {
        running = true;
        goal.start();
    }

    public void stop() {
        if (!running) return;
        running = false;
        goal.stop();
    }
}
