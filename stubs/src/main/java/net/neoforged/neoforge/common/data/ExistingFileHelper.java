// Stand-in for NeoForge 21.1: would check that referenced files exist.
package net.neoforged.neoforge.common.data;

public class ExistingFileHelper {
}
