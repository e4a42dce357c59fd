// Stand-in for Minecraft 1.20.1 (not the real game): turns a mob's head (and pitch) toward a point, a little each tick.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class LookControl {
	protected final Mob mob;
	protected float yMaxRotSpeed, xMaxRotAngle;
	protected int lookAtCooldown;
	protected double wantedX, wantedY, wantedZ;

	public LookControl(Mob mob) {
		this.mob = mob;
	}

	public void m_24960_(Entity entity, float yMaxRotSpeed, float xMaxRotAngle) {
		setLookAt(entity.m_20185_(), entity.m_20188_(), entity.m_20189_(), yMaxRotSpeed, xMaxRotAngle);
	}

	public void setLookAt(double x, double y, double z, float yMaxRotSpeed, float xMaxRotAngle) {
		wantedX = x;
		wantedY = y;
		wantedZ = z;
		this.yMaxRotSpeed = yMaxRotSpeed;
		this.xMaxRotAngle = xMaxRotAngle;
		lookAtCooldown = 2;
	}

	public void setLookAt(double x, double y, double z) {
		// Fixed 10 and 40 here; the game uses the mob's own head turn speed and maximum pitch,
		// which some mobs change.
		setLookAt(x, y, z, 10, 40);
	}

	private static float turn(float from, float to, float max) {
		return from + Mth.m_14036_(Mth.m_14177_(to - from), -max, max);
	}

	public void tick() {
		if (lookAtCooldown > 0) {
			lookAtCooldown--;
			double dx = wantedX - mob.m_20185_(), dy = wantedY - mob.m_20188_(), dz = wantedZ - mob.m_20189_();
			mob.f_20885_ = turn(mob.f_20885_, (float) Math.toDegrees(Math.atan2(dz, dx)) - 90, yMaxRotSpeed);
			mob.setXRot(turn(mob.getXRot(), (float) -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))), xMaxRotAngle));
		} else
			mob.f_20885_ = turn(mob.f_20885_, mob.f_20883_, 10);
	}
}
