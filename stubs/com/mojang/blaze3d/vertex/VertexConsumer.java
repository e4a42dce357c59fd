// Stand-in for Minecraft 1.20.1 (not the real game): takes the vertices of what is drawn.
package com.mojang.blaze3d.vertex;

public interface VertexConsumer {
	VertexConsumer vertex(double x, double y, double z);
}
