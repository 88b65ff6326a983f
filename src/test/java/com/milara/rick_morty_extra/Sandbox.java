/*
 * Gives each test a new Launcher, which adds the player Dev itself, after emptying the shared Host
 * log and the thunder render manager so nothing from an earlier test leaks in. Tests send command
 * strings through run, find entities by class and check the log by substring.
 */
package com.milara.rick_morty_extra;

import com.milara.rick_morty_extra.client.render.thunder.ThunderRenderManager;

import java.util.List;

import host.Host;
import host.Launcher;
import net.minecraft.world.entity.Entity;

/**
 * A fresh level with the player Dev at 0 64 0, driven by launcher commands, as a person would.
 */
class Sandbox {
    final Launcher launcher = new Launcher();

    Sandbox() {
        Host.LOG.clear();
        ThunderRenderManager.getInstance().clear();
    }

    Sandbox run(String... commands) {
        for (String command : commands) {
            launcher.execute(command);
        }
        return this;
    }

    <T extends Entity> List<T> all(Class<T> type) {
        return launcher.level().getAllEntities().stream().filter(type::isInstance).map(type::cast).toList();
    }

    <T extends Entity> T one(Class<T> type) {
        List<T> found = all(type);
        // Zero or several matches fail the test, and the message names the entities that were
        // found.
        if (found.size() != 1) throw new AssertionError("expected one " + type.getSimpleName() + " but found " + found);
        return found.get(0);
    }

    static boolean logged(String fragment) {
        return Host.LOG.stream().anyMatch(line -> line.contains(fragment));
    }

    static long count(String fragment) {
        return Host.LOG.stream().filter(line -> line.contains(fragment)).count();
    }
}
