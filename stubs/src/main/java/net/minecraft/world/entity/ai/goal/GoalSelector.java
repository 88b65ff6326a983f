// Stand-in for Minecraft 1.21.1: plain priority and flag scheduling of goals.
package net.minecraft.world.entity.ai.goal;

import java.util.*;

public class GoalSelector {
    private final Set<WrappedGoal> availableGoals = new LinkedHashSet<>();
    private final Map<Goal.Flag, WrappedGoal> lockedFlags = new EnumMap<>(Goal.Flag.class);

    public void addGoal(int priority, Goal goal) {
        availableGoals.add(new WrappedGoal(priority, goal));
    }

    public Set<WrappedGoal> getAvailableGoals() { return availableGoals; }

    /**
     * Stops goals that cannot go on, starts usable goals whose flags are free or held by a
     * lower-priority interruptible goal, then ticks the running ones. Goals may change the set
     * while it runs, so each pass works on a copy.
     */
    public void tick() {
        List<WrappedGoal> goals = new ArrayList<>(availableGoals);
        goals.sort(Comparator.comparingInt(WrappedGoal::getPriority));
        for (WrappedGoal goal : goals) {
            if (goal.isRunning() && !goal.getGoal().canContinueToUse()) goal.stop();
        }
        lockedFlags.values().removeIf(holder -> !holder.isRunning() || !availableGoals.contains(holder));
        for (WrappedGoal goal : goals) {
            if (goal.isRunning() || !availableGoals.contains(goal) || !flagsFree(goal) || !goal.getGoal().canUse()) continue;
            for (Goal.Flag flag : goal.getGoal().getFlags()) {
                WrappedGoal holder = lockedFlags.put(flag, goal);
                if (holder != null && holder.isRunning()) holder.stop();
            }
            goal.start();
        }
        for (WrappedGoal goal : goals) {
            if (goal.isRunning() && availableGoals.contains(goal)) goal.getGoal().tick();
        }
    }

    private boolean flagsFree(WrappedGoal goal) {
        for (Goal.Flag flag : goal.getGoal().getFlags()) {
            WrappedGoal holder = lockedFlags.get(flag);
            if (holder != null && holder.isRunning()
                    && (!holder.getGoal().isInterruptable() || holder.getPriority() <= goal.getPriority())) {
                return false;
            }
        }
        return true;
    }
}
