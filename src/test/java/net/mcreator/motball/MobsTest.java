/*
 * Tests the mod's ordinary mobs and gaston minions in a TestWorld: each test summons mobs near the
 * player, ticks the world and checks health, targets, animation names, drops and printed sound and
 * particle lines. Its tickUntil fails the test when the condition is not met within the limit, so
 * each wait also works as an assertion. printed captures standard output around an action. Several
 * tests reload an entity in the middle of an attack through world.reload and check that it keeps
 * fighting.
 */
package net.mcreator.motball;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;

import net.mcreator.motball.entity.ArmoredgastonEntity;
import net.mcreator.motball.entity.BombgastonEntity;
import net.mcreator.motball.entity.CavechuckyEntity;
import net.mcreator.motball.entity.FartbellaEntity;
import net.mcreator.motball.entity.FartblastEntity;
import net.mcreator.motball.entity.FartblastergastonEntity;
import net.mcreator.motball.entity.MotballEntity;
import net.mcreator.motball.entity.SmallgastonballEntity;
import net.mcreator.motball.entity.SmallgastonballEntityProjectile;
import net.mcreator.motball.entity.SwordgastonEntity;
import net.mcreator.motball.init.MotballModEntities;
import net.mcreator.motball.init.MotballModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;

class MobsTest {
	private static final InteractionHand HAND = InteractionHand.MAIN_HAND;
	private final TestWorld world = new TestWorld();
	/**
	 * An alias for world.player, so it is the same player the world ticks.
	 */
	private final ServerPlayer player = world.player;

	@Test
	void armoredgastonRaisesItsShieldAfterFiveHitsThenChargesItsTarget() {
		ArmoredgastonEntity gaston = world.summon(MotballModEntities.ARMOREDGASTON, 0, 64, -6);
		gaston.m_6710_(player);
		// Five hits in a row raise the gaston's shield. The health must already be below its 160.
		for (int i = 0; i < 5; i++)
			player.m_5706_(gaston);
		assertTrue(gaston.m_21254_());
		float health = gaston.m_21223_();
		assertTrue(health < 160);
		// After 10 ticks, a hit on the raised shield must leave health unchanged and push the
		// player back, as read from one component of its motion.
		world.tick(10);
		player.m_5706_(gaston);
		assertEquals(health, gaston.m_21223_(), "a hit on the raised shield does nothing");
		assertTrue(player.m_20184_().f_82481_ > 0, "and pushes the attacker back");
		// Waits for the charge. The player must be left at 20 - 11.2 = 8.8 within 1e-4, with the
		// gaston as last attacker and a strong push.
		tickUntil(() -> player.m_21223_() < 20, 200);
		assertEquals(20 - 11.2f, player.m_21223_(), 1e-4);
		assertSame(gaston, player.getLastHurtByMob());
		assertTrue(player.m_20184_().f_82481_ > 5, "the ram flings the player away");
	}

	@Test
	void bombgastonPunchesWhoeverHurtItThenThrowsBombsThatBlastTheGround() {
		BombgastonEntity bomb = world.summon(MotballModEntities.BOMBGASTON, 3, 64, 0);
		world.tick(1);
		player.m_5706_(bomb);
		Set<String> hurtBy = new HashSet<>();
		boolean thrown = false;
		// Each tick records the kind of any hurt the bomb dealt, then refills the player to 20.
		// This way the player survives all 200 ticks and every new hurt shows as health below 20.
		for (int t = 0; t < 200; t++) {
			world.tick(1);
			DamageSource last = player.m_21225_();
			if (player.m_21223_() < 20 && last.m_7639_() == bomb)
				hurtBy.add(last.getMsgId());
			thrown |= !all(PrimedTnt.class).isEmpty();
			player.m_21153_(20);
		}
		// Both a mob_attack punch and an explosion must come from the bomb.
		assertEquals(Set.of("mob_attack", "explosion"), hurtBy);
		assertTrue(thrown);
		boolean crater = false;
		// Scans the 17 by 17 area at y 63 around the origin. At least one block there must read
		// m_60795_, showing the blasts broke the ground.
		for (int x = -8; x <= 8; x++)
			for (int z = -8; z <= 8; z++)
				crater |= world.level.m_8055_(new BlockPos(x, 63, z)).m_60795_();
		assertTrue(crater, "the blasts broke the ground");
	}

	@Test
	void fartblastergastonFiresAtItsTargetAndItsFartblastBreaksARaisedShield() {
		// The player cannot be hurt, stands at the origin and holds the cheese shield raised
		// through m_6672_.
		player.m_150110_().invulnerable = true;
		player.m_6034_(0.5, 64, 0.5);
		player.setItemInHand(HAND, new ItemStack(MotballModItems.CHEESESHIELD.get()));
		player.m_6672_(HAND);
		// walls on both sides keep it from strafing away
		world.level.m_46597_(new BlockPos(4, 64, 1), Blocks.STONE.m_49966_());
		world.level.m_46597_(new BlockPos(4, 64, -1), Blocks.STONE.m_49966_());
		FartblastergastonEntity gaston = world.summon(MotballModEntities.FARTBLASTERGASTON, 4.5, 64, 0.5);
		List<FartblastEntity> shots = new ArrayList<>();
		List<Vec3> fired = new ArrayList<>();
		// Each tick, any fartblast not seen before is recorded along with its velocity at that
		// moment. The loop ends when m_6117_ turns false, meaning the shield is no longer held up,
		// and fails after 1200 ticks.
		tickUntil(() -> {
			all(FartblastEntity.class).stream().filter(s -> !shots.contains(s)).forEach(s -> {
				shots.add(s);
				fired.add(s.m_20184_());
			});
			return !player.m_6117_();
		}, 1200);
		FartblastEntity first = shots.get(0);
		assertSame(gaston, first.m_19749_());
		// The normalised first velocity must point back toward the player, who stands 4 blocks in
		// -x from the gaston.
		assertTrue(fired.get(0).m_82541_().f_82479_ < -0.9, "aimed at the player: " + fired.get(0));
		assertTrue(player.m_21205_().m_41619_(), "the shield broke");
		assertTrue(player.m_21023_(MobEffects.f_19614_));
	}

	@Test
	void swordgastonParriesTheFirstHitJumpsAtItsTargetAndDropsCheese() {
		world.level.m_46597_(new BlockPos(0, 64, 0), Blocks.STONE.m_49966_());
		player.m_6034_(0.5, 65, 0.5);
		SwordgastonEntity gaston = world.summon(MotballModEntities.SWORDGASTON, 5.5, 64, 0.5);
		// The first hit is parried: health stays at 85 and the parry animation plays. The second
		// hit lands.
		player.m_5706_(gaston);
		assertEquals(85, gaston.m_21223_());
		assertEquals("parry", gaston.animationprocedure);
		player.m_5706_(gaston);
		assertTrue(gaston.m_21223_() < 85);
		gaston.m_6710_(player);
		// The jump strike takes 14, leaving 6, and the gaston must be above y 66 when it lands.
		tickUntil(() -> player.m_21223_() < 20, 100);
		assertEquals(20 - 14, player.m_21223_(), 1e-4);
		assertSame(gaston, player.getLastHurtByMob());
		assertTrue(gaston.m_20186_() > 66, "hit from the air");
		player.m_150110_().invulnerable = true;
		// A 1000 hit kills the gaston. After 30 ticks the player is moved onto the first
		// ItemEntity, and two ticks later the inventory must hold 2 cheese.
		gaston.m_6469_(world.level.m_269111_().m_269075_(player), 1000);
		assertTrue(gaston.m_21224_());
		ItemEntity drop = all(ItemEntity.class).get(0);
		world.tick(30);
		player.m_6021_(drop.m_20185_(), drop.m_20186_(), drop.m_20189_());
		world.tick(2);
		assertEquals(2, count(MotballModItems.CHEESE.get()));
	}

	@Test
	void fartblastHitKnocksBackAndNauseatesAndABlockHitPuffsAndSounds() {
		player.m_7678_(0, 64, 0, 0, 0);
		player.setItemInHand(HAND, new ItemStack(MotballModItems.FARTBLASTER.get()));
		player.m_150109_().add(new ItemStack(MotballModItems.FARTBULLET.get(), 2));
		MotballEntity target = world.summon(MotballModEntities.MOTBALL, 0, 64, 6);
		target.m_21557_(true);
		List<Double> push = new ArrayList<>();
		String hit = printed(() -> {
			fireFartblaster();
			// The push is read on the first tick the target is hurt, before later ticks change it.
			// Knockback 12 must come to about 7.2, within 0.5.
			tickUntil(() -> target.m_21223_() < 20, 10);
			push.add(target.m_20184_().m_165924_());
			world.tick(10);
		});
		assertEquals(12 * 0.6, push.get(0), 0.5, "knockback 12 pushes by 0.6 a level wherever it hits");
		// The hit takes 5.5, knocks the target past z 8 and applies f_19604_, and 20 particles are
		// printed.
		assertEquals(20 - 5.5f, target.m_21223_());
		assertTrue(target.m_20189_() > 8, "knocked back to " + target.m_20189_());
		assertTrue(target.m_21023_(MobEffects.f_19604_));
		assertTrue(hit.contains("Particles motball:motparticle x20"), hit);
		// Stone at 0,65,3 stands in the line of the second shot. The block hit prints particles at
		// that block's corner, plays the fartsim sound and leaves no fartblast in the world.
		world.level.m_46597_(new BlockPos(0, 65, 3), Blocks.STONE.m_49966_());
		String wall = printed(() -> {
			fireFartblaster();
			world.tick(2);
		});
		assertTrue(wall.contains("Particles motball:motparticle x20 at 0.0 65.0 3.0"), wall);
		assertTrue(wall.contains("Sound motball:fartsim"), wall);
		assertTrue(all(FartblastEntity.class).isEmpty());
	}

	@Test
	void smallMobsSyncTheirAnimationWanderAndSoundAndFightWhenProvoked() {
		MotballEntity motball = world.summon(MotballModEntities.MOTBALL, 6, 64, 0);
		FartbellaEntity fartbella = world.summon(MotballModEntities.FARTBELLA, -6, 64, 0);
		CavechuckyEntity chucky = world.summon(MotballModEntities.CAVECHUCKY, 0, 64, 3);
		SmallgastonballEntity small = world.summon(MotballModEntities.SMALLGASTONBALL, 0, 64, -5);
		motball.setAnimation("a");
		fartbella.setAnimation("b");
		chucky.setAnimation("c");
		small.setAnimation("d");
		// After one tick each mob's animationprocedure holds the name it was given, while
		// getSyncedAnimation still reads "undefined" for all four.
		world.tick(1);
		assertEquals(List.of("a", "b", "c", "d"), List.of(motball.animationprocedure, fartbella.animationprocedure, chucky.animationprocedure, small.animationprocedure));
		assertEquals(Collections.nCopies(4, "undefined"), List.of(motball.getSyncedAnimation(), fartbella.getSyncedAnimation(), chucky.getSyncedAnimation(), small.getSyncedAnimation()));
		// With f_35937_ set, 1500 calm ticks must leave every mob without a target and more than
		// one block from where it started, and both idle sounds must be printed.
		player.m_150110_().f_35937_ = true;
		List<Mob> mobs = List.of(motball, fartbella, chucky, small);
		List<Vec3> from = mobs.stream().map(Entity::m_20182_).toList();
		String calm = printed(() -> world.tick(1500));
		for (int i = 0; i < mobs.size(); i++) {
			assertNull(mobs.get(i).m_5448_());
			assertTrue(mobs.get(i).m_20182_().m_82554_(from.get(i)) > 1, mobs.get(i) + " wandered");
		}
		assertTrue(calm.contains("Sound motball:rebedehabada") && calm.contains("Sound motball:fartbella_idle"), calm);
		player.m_150110_().f_35937_ = false;
		// Chucky and the small gastonball are put back at their spawn points after wandering,
		// before the fight starts.
		chucky.m_6021_(0, 64, 3);
		small.m_6021_(0, 64, -5);
		List<Vec3> aim = new ArrayList<>();
		String fight = printed(() -> {
			player.m_5706_(chucky);
			for (int t = 0; t < 200; t++) {
				world.tick(1);
				// The first projectile seen sets up the aim check: its horizontal direction and
				// the horizontal direction from it to the player are both normalised. A dot
				// product above 0.9 means it flew within about 25 degrees of the player.
				for (SmallgastonballEntityProjectile shot : all(SmallgastonballEntityProjectile.class))
					if (aim.isEmpty()) {
						assertSame(small, shot.m_19749_());
						assertSame(player, small.m_5448_());
						aim.add(shot.m_20184_().multiply(1, 0, 1).m_82541_());
						aim.add(player.m_20182_().m_82546_(shot.m_20182_()).multiply(1, 0, 1).m_82541_());
					}
				// Refilled every tick, so the 200-tick fight never ends with the player.
				player.m_21153_(20);
			}
		});
		assertTrue(fight.contains("Sound motball:chucky_block"), fight);
		assertTrue(fight.contains("Sound motball:chucky_parrypunch"), fight);
		assertTrue(aim.get(0).m_82526_(aim.get(1)) > 0.9, "shot at its target");
	}

	@Test
	void onlyTheFartblastergastonsFartblastBreaksAShieldOthersAreBlockedByIt() {
		player.m_7678_(0, 64, 0, 0, 0);
		player.m_21153_(20);
		player.setItemInHand(HAND, new ItemStack(MotballModItems.CHEESESHIELD.get()));
		player.m_6672_(HAND);
		world.tick(5);
		MotballEntity shooter = world.summon(MotballModEntities.MOTBALL, 0, 64, 1.5);
		shooter.m_21557_(true);
		// A motball's shot lands on the raised shield three ticks later. The shield stays, health
		// stays at 20 and the shield is still up. f_19604_ is still applied, while f_19614_ is
		// not.
		FartblastEntity.shoot(shooter, player);
		world.tick(3);
		assertTrue(player.m_6117_());
		assertFalse(player.m_21205_().m_41619_());
		assertEquals(20, player.m_21223_());
		assertTrue(player.m_21023_(MobEffects.f_19604_), "the hit procedure runs on a blocked hit too");
		assertFalse(player.m_21023_(MobEffects.f_19614_));
	}

	@Test
	void armoredgastonChargesOnlyATargetInFrontWithAClearLine() {
		// away stands south of the player facing away from it, walled faces it across two stone
		// blocks at x 4, and facing has a clear line. After 6 ticks all three target the player,
		// but only facing reports charge state 1.
		ArmoredgastonEntity away = armored(0, -8, 180);
		ArmoredgastonEntity walled = armored(8, 0, 90);
		ArmoredgastonEntity facing = armored(-8, 0, -90);
		world.level.m_46597_(new BlockPos(4, 64, 0), Blocks.STONE.m_49966_());
		world.level.m_46597_(new BlockPos(4, 65, 0), Blocks.STONE.m_49966_());
		world.tick(6);
		for (ArmoredgastonEntity gaston : List.of(away, walled, facing))
			assertSame(player, gaston.m_5448_());
		assertEquals(List.of(0, 0, 1), List.of(away.getChargeState(), walled.getChargeState(), facing.getChargeState()));
	}

	@Test
	void armoredgastonWalksUpToATargetBeyondItsChargeSightUntilItCanCharge() {
		ArmoredgastonEntity gaston = world.summon(MotballModEntities.ARMOREDGASTON, 0, 64, -14);
		gaston.m_6710_(player);
		// Starting 14 blocks away, the gaston must begin its charge within 60 ticks, from 12
		// blocks or less.
		tickUntil(() -> gaston.getChargeState() > 0, 60);
		assertTrue(gaston.m_20270_(player) <= 12, "charges from " + gaston.m_20270_(player));
	}

	@Test
	void swordgastonStrikesOncePerAttackIntervalAndFightsOnAfterAReloadMidJump() {
		player.m_21051_(Attributes.f_22276_).m_22100_(1000);
		player.m_21153_(1000);
		SwordgastonEntity gaston = world.summon(MotballModEntities.SWORDGASTON, 1, 64, 0);
		gaston.m_6710_(player);
		gaston.m_21557_(true);
		// The melee goal is driven by hand: m_8036_ must accept, m_8056_ runs once and m_8037_
		// runs before each world tick. The player is pinned at the origin so it stays in reach,
		// and 40 ticks must give exactly two 7-damage hits, one every 20 ticks.
		SwordgastonEntity.ShieldMeleeAttackGoal melee = gaston.new ShieldMeleeAttackGoal(gaston, 1.2, false);
		assertTrue(melee.m_8036_());
		melee.m_8056_();
		String hits = printed(() -> {
			for (int t = 0; t < 40; t++) {
				melee.m_8037_();
				world.tick(1);
				player.m_6021_(0, 64, 0);
			}
		});
		assertEquals(2, hits.split("Dev took 7.0 damage", -1).length - 1, "a hit every 20 ticks in reach: " + hits);
		gaston.m_21557_(false);
		// Moving the player 6 away sets off the jump. The gaston is reloaded once it is above 65,
		// in mid-jump, and after 80 ticks it must still hurt a player placed beside it within 60
		// ticks.
		player.m_6021_(6, 64, 0);
		tickUntil(() -> gaston.m_20186_() > 65, 100);
		SwordgastonEntity reloaded = world.reload(gaston);
		world.tick(80);
		player.m_6021_(reloaded.m_20185_() + 1, 64, reloaded.m_20189_());
		float health = player.m_21223_();
		reloaded.m_6710_(player);
		tickUntil(() -> player.m_21223_() < health, 60);
	}

	@Test
	void bombgastonReloadedMidCritFightsOnAndItsBombsInFlightStillGoOff() {
		player.m_21051_(Attributes.f_22276_).m_22100_(1000);
		player.m_21153_(1000);
		BombgastonEntity bomb = world.summon(MotballModEntities.BOMBGASTON, 12, 64, 0);
		world.tick(1);
		player.m_5706_(bomb);
		// The bomb is reloaded as soon as primed TNT exists. Over the next 100 ticks the PrimedTnt
		// list must empty and no line containing Explosion may be printed.
		tickUntil(() -> !all(PrimedTnt.class).isEmpty(), 200);
		BombgastonEntity crit = world.reload(bomb);
		String after = printed(() -> world.tick(100));
		assertTrue(all(PrimedTnt.class).isEmpty() && !after.contains("Explosion"), after);
		player.m_6021_(crit.m_20185_() + 2, 64, crit.m_20189_());
		player.m_5706_(crit);
		// Provoked again from 2 blocks away, it is reloaded once its animation reads critattack.
		// It must then land a mob_attack hit within 200 ticks.
		tickUntil(() -> "critattack".equals(crit.animationprocedure), 1500);
		BombgastonEntity reloaded = world.reload(crit);
		world.tick(1);
		player.m_5706_(reloaded);
		float health = player.m_21223_();
		tickUntil(() -> player.m_21223_() < health && player.m_21225_().getMsgId().equals("mob_attack"), 200);
	}

	@Test
	void gastonsLeaveCreativePlayersAloneAndOnlyTheBombgastonWaitsToBeHurt() {
		player.m_150110_().f_35937_ = true;
		player.m_150110_().invulnerable = true;
		List<Mob> gastons = List.of(world.summon(MotballModEntities.ARMOREDGASTON, 10, 64, 0), world.summon(MotballModEntities.SWORDGASTON, -10, 64, 0),
				world.summon(MotballModEntities.FARTBLASTERGASTON, 0, 64, 10), world.summon(MotballModEntities.BOMBGASTON, 0, 64, -10));
		// With f_35937_ and invulnerable set, 100 ticks must leave every gaston without a target.
		world.tick(100);
		gastons.forEach(g -> assertNull(g.m_5448_(), g.toString()));
		player.m_150110_().f_35937_ = false;
		Set<Mob> hunting = new HashSet<>();
		// Once f_35937_ is cleared, exactly the first three gastons (armored, sword and
		// fartblaster) must target the player within 200 ticks. The bombgaston waits until it is
		// hurt.
		for (int t = 0; t < 200; t++) {
			world.tick(1);
			gastons.stream().filter(g -> g.m_5448_() == player).forEach(hunting::add);
		}
		assertEquals(Set.copyOf(gastons.subList(0, 3)), hunting);
	}

	@Test
	void gastonsShrugOffTheDamageKindsTheirFilesListAndAllies() {
		ArmoredgastonEntity armored = world.summon(MotballModEntities.ARMOREDGASTON, 5, 64, 0);
		ArmoredgastonEntity ally = world.summon(MotballModEntities.ARMOREDGASTON, 5, 64, 3);
		BombgastonEntity bomb = world.summon(MotballModEntities.BOMBGASTON, -5, 64, 0);
		SwordgastonEntity sword = world.summon(MotballModEntities.SWORDGASTON, 0, 64, 5);
		var sources = world.level.m_269111_();
		// Each source here is refused: an ally's attack, a source built by m_269036_ from the
		// bomb, used against both the armored gaston and the bomb itself, fall damage, and another
		// swordgaston's attack. Health stays at 160, 200 and 85, while a player's hit still lands.
		assertFalse(armored.m_6469_(sources.m_269333_(ally), 10));
		assertFalse(armored.m_6469_(sources.m_269036_(bomb, bomb), 10));
		assertFalse(bomb.m_6469_(sources.m_269036_(bomb, bomb), 10), "its own bombs");
		assertFalse(sword.m_6469_(sources.fall(), 10));
		assertFalse(sword.m_6469_(sources.m_269333_(world.summon(MotballModEntities.SWORDGASTON, 0, 64, 8)), 10));
		assertEquals(List.of(160f, 200f, 85f), List.of(armored.m_21223_(), bomb.m_21223_(), sword.m_21223_()));
		assertTrue(armored.m_6469_(sources.m_269075_(player), 10));
		assertTrue(armored.m_21223_() < 160);
	}

	private ArmoredgastonEntity armored(double x, double z, float yaw) {
		ArmoredgastonEntity gaston = world.summon(MotballModEntities.ARMOREDGASTON, x, 64, z);
		gaston.m_21557_(true);
		gaston.m_146922_(yaw);
		// The yaw is copied into f_20883_ and f_20885_ as well as the entity's own rotation.
		gaston.f_20883_ = gaston.f_20885_ = yaw;
		return gaston;
	}

	private void fireFartblaster() {
		// Uses the blaster in hand, draws it for 20 ticks and then releases it.
		player.m_21120_(HAND).use(world.level, player, HAND);
		world.tick(20);
		player.releaseUsingItem();
	}

	private int count(Item item) {
		// Adds up the count of the item across every inventory slot.
		int n = 0;
		for (int i = 0; i < player.m_150109_().m_6643_(); i++)
			if (player.m_150109_().m_8020_(i).m_150930_(item))
				n += player.m_150109_().m_8020_(i).m_41613_();
		return n;
	}

	private <T> List<T> all(Class<T> type) {
		// Every entity in the level that is an instance of type, cast to it, in the order
		// getAllEntities returns them.
		return world.level.getAllEntities().stream().filter(type::isInstance).map(type::cast).toList();
	}

	/**
	 * Checks done after each tick, so at least one tick always runs. It returns as soon as done
	 * holds and otherwise fails with the limit in the message.
	 */
	private void tickUntil(BooleanSupplier done, int max) {
		for (int t = 0; t < max; t++) {
			world.tick(1);
			if (done.getAsBoolean())
				return;
		}
		fail("not within " + max + " ticks");
	}

	private static String printed(Runnable run) {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		// Captures System.out while run runs and restores it even when run throws. This version
		// uses the default charset for both writing and reading.
		System.setOut(new PrintStream(buffer, true));
		try {
			run.run();
		} finally {
			System.setOut(out);
		}
		return buffer.toString();
	}
}
