// Stand-in for Minecraft 1.20.1 (not the real game): turns a mob toward its wanted position and sets its walking speed.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;

public class MoveControl {
	protected final Mob mob;
	protected double wantedX, wantedY, wantedZ, speedModifier;
	protected boolean moving;

	public MoveControl(Mob mob) {
		this.mob = mob;
	}

	public void m_6849_(double x, double y, double z, double speed) {
		wantedX = x;
		wantedY = y;
		wantedZ = z;
		speedModifier = speed;
		moving = true;
	}

	/**
	 * Only walking toward a point is modelled; the game's control also has strafe and jump states.
	 */
	public void tick() {
		if (!moving) {
			mob.zza = 0;
			return;
		}
		moving = false;
		double dx = wantedX - mob.m_20185_(), dy = wantedY - mob.m_20186_(), dz = wantedZ - mob.m_20189_();
		if (dx * dx + dy * dy + dz * dz < 2.5E-7) {
			mob.zza = 0;
			return;
		}
		float yaw = (float) Math.toDegrees(Math.atan2(dz, dx)) - 90;
		mob.m_146922_(mob.m_146908_() + Mth.m_14036_(Mth.m_14177_(yaw - mob.m_146908_()), -90, 90));
		mob.setSpeed((float) (speedModifier * mob.getAttributeValue(Attributes.f_22279_)));
		if (dy > 0.6 && dx * dx + dz * dz < Math.max(1, mob.m_20205_()))
			mob.getJumpControl().jump();
	}
}
