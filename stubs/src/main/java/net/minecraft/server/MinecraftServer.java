// Stand-in for Minecraft 1.21.1: the integrated server with one level and its player list.
package net.minecraft.server;

import java.util.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel(this);
    private final PlayerList playerList = new PlayerList(this);
    private final Queue<TickTask> pendingTasks = new ArrayDeque<>();
    private int tickCount;

    public ServerLevel overworld() { return overworld; }
    public PlayerList getPlayerList() { return playerList; }
    public int getTickCount() { return tickCount; }

    /** Queues a task that runs after the current game tick. */
    public void tell(TickTask task) { pendingTasks.add(task); }

    /** One game tick of the level, then the tasks queued so far. */
    public void tickServer() {
        overworld.tick();
        tickCount++;
        for (TickTask task; (task = pendingTasks.poll()) != null; ) task.run();
    }
}
