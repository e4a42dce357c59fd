// Stand-in for Minecraft 1.20.1 (not the real game): how much a box grows on every side, in pixels.
package net.minecraft.client.model.geom.builders;

public record CubeDeformation(float grow) {
	public static final CubeDeformation f_171458_ = new CubeDeformation(0);
}
