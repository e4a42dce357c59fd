// Stand-in for Minecraft 1.20.1 (not the real game): the keys of the vanilla damage types.
package net.minecraft.world.damagesource;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface DamageTypes {
	ResourceKey<DamageType> f_268631_ = key("in_fire");
	ResourceKey<DamageType> f_268468_ = key("on_fire");
	ResourceKey<DamageType> f_268546_ = key("lava");
	ResourceKey<DamageType> f_268434_ = key("hot_floor");
	ResourceKey<DamageType> f_268585_ = key("cactus");
	ResourceKey<DamageType> f_268722_ = key("drown");
	ResourceKey<DamageType> f_268671_ = key("fall");
	ResourceKey<DamageType> f_268444_ = key("freeze");
	ResourceKey<DamageType> f_268724_ = key("out_of_world");
	ResourceKey<DamageType> f_286979_ = key("generic_kill");
	ResourceKey<DamageType> GENERIC = key("generic");
	ResourceKey<DamageType> MAGIC = key("magic");
	ResourceKey<DamageType> f_268493_ = key("wither");
	ResourceKey<DamageType> f_268526_ = key("falling_anvil");
	ResourceKey<DamageType> f_268482_ = key("dragon_breath");
	ResourceKey<DamageType> MOB_ATTACK = key("mob_attack");
	ResourceKey<DamageType> PLAYER_ATTACK = key("player");
	ResourceKey<DamageType> ARROW = key("arrow");
	ResourceKey<DamageType> f_268565_ = key("explosion");
	ResourceKey<DamageType> PLAYER_EXPLOSION = key("player_explosion");
	ResourceKey<DamageType> f_268641_ = key("wither_skull");

	private static ResourceKey<DamageType> key(String name) {
		return ResourceKey.m_135785_(Registries.DAMAGE_TYPE, new ResourceLocation(name));
	}
}
