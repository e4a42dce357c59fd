// Stand-in for Minecraft 1.20.1 (not the real game): a point with double coordinates.
package net.minecraft.core;

public interface Position {
	double x();

	double y();

	double z();
}
