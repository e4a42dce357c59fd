/*
 * Client-only particle: provider(SpriteSet) wraps a sprite set in a factory, and each m_6966_ call
 * on that factory builds one new particle at the given position. The constructor sets fields such
 * as f_107225_ and f_107226_, scales the given speeds and passes the shared SpriteSet to
 * m_108335_.
 */
package net.mcreator.motball.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class BruhparticleParticle extends TextureSheetParticle {
	public static BruhparticleParticleProvider provider(SpriteSet spriteSet) {
		return new BruhparticleParticleProvider(spriteSet);
	}

	public static class BruhparticleParticleProvider implements ParticleProvider<SimpleParticleType> {
		/**
		 * One set shared by every particle this provider makes.
		 */
		private final SpriteSet spriteSet;

		public BruhparticleParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		/**
		 * typeIn is not used; every call returns a fresh particle.
		 */
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new BruhparticleParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}
	}

	protected BruhparticleParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.m_107250_(0.5f, 0.5f);
		this.f_107225_ = 30;
		// Negative here, where GastonparticleParticle uses 0.1f.
		this.f_107226_ = -0.02f;
		this.f_107219_ = false;
		// The velocity arguments are cut to 30%: an x value of 1.0 becomes 0.3, and likewise for y
		// and z.
		this.f_107215_ = vx * 0.3;
		this.f_107216_ = vy * 0.3;
		this.f_107217_ = vz * 0.3;
		this.m_108335_(spriteSet);
	}

	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107431_;
	}
}
