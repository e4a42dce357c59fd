/*
 * Client-only particle built the same way as BruhparticleParticle: provider(SpriteSet) makes a
 * factory whose m_6966_ creates one particle per call. The constructor sets m_107250_ to 0.4 by
 * 0.4, f_107225_ to 15, f_107226_ to 0.1 and f_107219_ to true before passing the SpriteSet to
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
public class GastonparticleParticle extends TextureSheetParticle {
	public static GastonparticleParticleProvider provider(SpriteSet spriteSet) {
		return new GastonparticleParticleProvider(spriteSet);
	}

	public static class GastonparticleParticleProvider implements ParticleProvider<SimpleParticleType> {
		/**
		 * Shared by all particles made through this provider.
		 */
		private final SpriteSet spriteSet;

		public GastonparticleParticleProvider(SpriteSet spriteSet) {
			this.spriteSet = spriteSet;
		}

		/**
		 * The particle type argument is ignored.
		 */
		public Particle m_6966_(SimpleParticleType typeIn, ClientLevel worldIn, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			return new GastonparticleParticle(worldIn, x, y, z, xSpeed, ySpeed, zSpeed, this.spriteSet);
		}
	}

	protected GastonparticleParticle(ClientLevel world, double x, double y, double z, double vx, double vy, double vz, SpriteSet spriteSet) {
		super(world, x, y, z);
		this.m_107250_(0.4f, 0.4f);
		this.f_107225_ = 15;
		this.f_107226_ = 0.1f;
		this.f_107219_ = true;
		// A factor of 1 keeps the velocity arguments as given, so 0.2 stays 0.2, unlike the 0.3
		// scaling in BruhparticleParticle.
		this.f_107215_ = vx * 1;
		this.f_107216_ = vy * 1;
		this.f_107217_ = vz * 1;
		this.m_108335_(spriteSet);
	}

	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107431_;
	}
}
