// Stand-in for Minecraft 1.21.1: what owns synced data.
package net.minecraft.network.syncher;

public interface SyncedDataHolder {
}
