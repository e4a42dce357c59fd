// Stand-in for Forge 47 (not the real library): what a dimension change hands on to place the entity; this stand-in's keeps its position.
package net.minecraftforge.common.util;

/**
 * No methods here; Forge's ITeleporter has placeEntity and other defaults.
 */
public interface ITeleporter {
}
