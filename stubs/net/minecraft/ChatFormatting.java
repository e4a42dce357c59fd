// Stand-in for Minecraft 1.20.1 (not the real game): text colours.
package net.minecraft;

public enum ChatFormatting {
	RED, WHITE;
}
