// Stand-in for Minecraft 1.21.1: a task queued on the server for a given tick.
package net.minecraft.server;

public class TickTask implements Runnable {
    private final Runnable runnable;

    /** The stand-in's server runs every task right after the tick it was queued in. */
    public TickTask(int tick, Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void run() { runnable.run(); }
}
