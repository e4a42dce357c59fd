/*
 * On every living-entity tick, moves a pending synced animation name into the animationprocedure
 * field, for ten mod entity types. Each type runs the same step: read getSyncedAnimation() and
 * ignore the value "undefined". Otherwise it resets the synced value to "undefined" and copies the
 * name across.
 */
package net.mcreator.motball.init;

import net.mcreator.motball.entity.ArmoredgastonEntity;
import net.mcreator.motball.entity.BombgastonEntity;
import net.mcreator.motball.entity.CavechuckyEntity;
import net.mcreator.motball.entity.FartbellaEntity;
import net.mcreator.motball.entity.FartblastergastonEntity;
import net.mcreator.motball.entity.GastonballEntity;
import net.mcreator.motball.entity.MotballEntity;
import net.mcreator.motball.entity.PhasetwogastonEntity;
import net.mcreator.motball.entity.SmallgastonballEntity;
import net.mcreator.motball.entity.SwordgastonEntity;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Registers the static handler below with Forge's event bus. Without this annotation, onEntityTick
 * would never be called.
 */
@Mod.EventBusSubscriber
public class EntityAnimationFactory {
	/**
	 * Runs once per living entity per tick. Entities of other types fail every instanceof test and
	 * are left untouched.
	 */
	@SubscribeEvent
	public static void onEntityTick(LivingEvent.LivingTickEvent event) {
		// A null event is checked first because event.getEntity() would throw on it.
		if (event == null || event.getEntity() == null)
			return;
		// Each type has its own separate if rather than an else-if chain, so every test is
		// evaluated for every entity.
		if (event.getEntity() instanceof MotballEntity entityToSync) {
			String syncedAnimation = entityToSync.getSyncedAnimation();
			// The value "undefined" means no request is pending. getSyncedAnimation() must return
			// non-null, since equals is called on its result.
			if (!syncedAnimation.equals("undefined")) {
				// This reset runs before the copy, so that a later tick reading "undefined" leaves
				// animationprocedure alone instead of applying the same name again. This holds as
				// long as setAnimation stores what getSyncedAnimation returns.
				entityToSync.setAnimation("undefined");
				// For example, a synced "spin" sets animationprocedure to "spin" and the synced
				// value to "undefined". The next tick then skips this block.
				entityToSync.animationprocedure = syncedAnimation;
			}
		}
		if (event.getEntity() instanceof FartbellaEntity entityToSync) {
			String syncedAnimation = entityToSync.getSyncedAnimation();
			if (!syncedAnimation.equals("undefined")) {
				entityToSync.setAnimation("undefined");
				entityToSync.animationprocedure = syncedAnimation;
			}
		}
		// PhasetwogastonEntity uses the same consume-then-copy step as the blocks above.
		if (event.getEntity() instanceof PhasetwogastonEntity entityToSync) {
			String syncedAnimation = entityToSync.getSyncedAnimation();
			if (!syncedAnimation.equals("undefined")) {
				entityToSync.setAnimation("undefined");
				entityToSync.animationprocedure = syncedAnimation;
			}
		}
		if (event.getEntity() instanceof ArmoredgastonEntity entityToSync) {
			String syncedAnimation = entityToSync.getSyncedAnimation();
			if (!syncedAnimation.equals("undefined")) {
				entityToSync.setAnimation("undefined");
				entityToSync.animationprocedure = syncedAnimation;
			}
		}
		if (event.getEntity() instanceof FartblastergastonEntity entityToSync) {
			String syncedAnimation = entityToSync.getSyncedAnimation();
			if (!syncedAnimation.equals("undefined")) {
				entityToSync.setAnimation("undefined");
				entityToSync.animationprocedure = syncedAnimation;
			}
		}
		if (event.getEntity() instanceof GastonballEntity entityToSync) {
			String syncedAnimation = entityToSync.getSyncedAnimation();
			if (!syncedAnimation.equals("undefined")) {
				entityToSync.setAnimation("undefined");
				entityToSync.animationprocedure = syncedAnimation;
			}
		}
		if (event.getEntity() instanceof SwordgastonEntity entityToSync) {
			String syncedAnimation = entityToSync.getSyncedAnimation();
			if (!syncedAnimation.equals("undefined")) {
				entityToSync.setAnimation("undefined");
				entityToSync.animationprocedure = syncedAnimation;
			}
		}
		// SmallgastonballEntity gets its own block too; its check is independent of the
		// GastonballEntity test above.
		if (event.getEntity() instanceof SmallgastonballEntity entityToSync) {
			String syncedAnimation = entityToSync.getSyncedAnimation();
			if (!syncedAnimation.equals("undefined")) {
				entityToSync.setAnimation("undefined");
				entityToSync.animationprocedure = syncedAnimation;
			}
		}
		if (event.getEntity() instanceof BombgastonEntity entityToSync) {
			String syncedAnimation = entityToSync.getSyncedAnimation();
			if (!syncedAnimation.equals("undefined")) {
				entityToSync.setAnimation("undefined");
				entityToSync.animationprocedure = syncedAnimation;
			}
		}
		// This is the last of the ten identical blocks. Any further entity type needs its own copy
		// of this block for its synced animation to be applied.
		if (event.getEntity() instanceof CavechuckyEntity entityToSync) {
			String syncedAnimation = entityToSync.getSyncedAnimation();
			if (!syncedAnimation.equals("undefined")) {
				entityToSync.setAnimation("undefined");
				entityToSync.animationprocedure = syncedAnimation;
			}
		}
	}
}
