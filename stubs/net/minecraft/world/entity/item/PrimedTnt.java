// Stand-in for Minecraft 1.20.1 (not the real game): lit TNT: falls, counts down its fuse, then explodes.
package net.minecraft.world.entity.item;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.Level;

public class PrimedTnt extends Entity {
	private static final EntityDataAccessor<Integer> DATA_FUSE = SynchedEntityData.m_135353_(PrimedTnt.class, EntityDataSerializers.f_135028_);

	public PrimedTnt(EntityType<? extends PrimedTnt> type, Level level) {
		super(type, level);
	}

	@Override
	protected void m_8097_() {
		f_19804_.m_135372_(DATA_FUSE, 80);
	}

	public void m_32085_(int fuse) {
		f_19804_.m_135381_(DATA_FUSE, fuse);
	}

	public int m_32100_() {
		return f_19804_.m_135370_(DATA_FUSE);
	}

	@Override
	public void m_8119_() {
		super.m_8119_();
		if (!isNoGravity())
			m_20256_(m_20184_().m_82520_(0, -0.04, 0));
		m_6478_(MoverType.SELF, m_20184_());
		m_20256_(m_20184_().m_82490_(0.98));
		if (m_20096_())
			m_20256_(m_20184_().multiply(0.7, -0.5, 0.7));
		// Unlike vanilla, a fuse above zero brings no water pushing or smoke particles.
		int fuse = m_32100_() - 1;
		m_32085_(fuse);
		if (fuse <= 0) {
			m_146870_();
			if (!m_9236_().m_5776_())
				m_9236_().m_255391_(this, m_20185_(), m_20186_() + m_20206_() / 16, m_20189_(), 4, false, Level.ExplosionInteraction.TNT);
		}
	}

	@Override
	protected void m_7380_(CompoundTag tag) {
		// Vanilla saves the fuse as a short; this stub saves an int.
		tag.m_128405_("Fuse", m_32100_());
	}

	@Override
	protected void m_7378_(CompoundTag tag) {
		m_32085_(tag.m_128451_("Fuse"));
	}
}
