// Stand-in for Minecraft 1.20.1 (not the real game): a hostile pathfinding mob.
package net.minecraft.world.entity.monster;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Monster extends PathfinderMob implements Enemy {
	protected Monster(EntityType<? extends Monster> type, Level level) {
		super(type, level);
		f_21364_ = 5;
	}

	public static AttributeSupplier.Builder m_33035_() {
		return Mob.m_21552_().add(Attributes.f_22281_);
	}

	// without a light engine: dark means a solid block somewhere above, shutting out the sky
	public static boolean m_219009_(ServerLevelAccessor level, BlockPos pos, RandomSource random) {
		for (int y = pos.m_123342_() + 1; y < level.getMaxBuildHeight(); y++)
			if (level.m_8055_(new BlockPos(pos.m_123341_(), y, pos.m_123343_())).m_280296_())
				return true;
		return false;
	}

	@Override
	public SoundSource getSoundSource() {
		return SoundSource.HOSTILE;
	}
}
