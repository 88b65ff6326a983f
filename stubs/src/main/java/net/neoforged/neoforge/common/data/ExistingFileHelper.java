// Stand-in for NeoForge 21.1: would check that referenced files exist; vanilla assets are not here, so it checks nothing.
package net.neoforged.neoforge.common.data;

public class ExistingFileHelper {
}
