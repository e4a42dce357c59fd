// Stand-in for Minecraft 1.20.1 (not the real game): asks a mob to jump on its next step.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class JumpControl {
	private final Mob mob;
	private boolean jump;

	public JumpControl(Mob mob) {
		this.mob = mob;
	}

	public void jump() {
		jump = true;
	}

	public void tick() {
		mob.setJumping(jump);
		jump = false;
	}
}
