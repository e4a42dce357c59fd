/*
 * Drives the mod's bosses through a TestWorld one tick at a time and checks their fights by what
 * the world prints, together with their health, absorption, targets and texture. Most tests summon
 * a boss beside the player and advance the world with tickUntil, which captures standard output so
 * that sound, boss bar and damage lines can be matched afterwards. A test sets the healPlayer flag
 * before ticking when the player must outlast a long fight, and sturdyPlayer raises the player's
 * attribute and value to 1024 for the same reason. Several tests reload a boss with world.reload
 * and repeat a check, so that state kept in the entity is seen to survive saving.
 */
package net.mcreator.motball;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;

import net.mcreator.motball.entity.ArmoredgastonEntity;
import net.mcreator.motball.entity.FartblastergastonEntity;
import net.mcreator.motball.entity.GastonballEntity;
import net.mcreator.motball.entity.MotballEntity;
import net.mcreator.motball.entity.PhasetwogastonEntity;
import net.mcreator.motball.entity.SwordgastonEntity;
import net.mcreator.motball.init.MotballModBlocks;
import net.mcreator.motball.init.MotballModEntities;
import net.mcreator.motball.init.MotballModGameRules;
import net.mcreator.motball.init.MotballModItems;
import net.minecraft.advancements.Advancement;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;

class BossesTest {
	private final TestWorld world = new TestWorld();
	/**
	 * When true, tickUntil refills the player to the m_21233_ value after every tick. Set it
	 * before the first tickUntil call of the test that needs it.
	 */
	private boolean healPlayer;

	/** What the world prints while the action runs. */
	private static String printed(Runnable action) {
		// The console stream is swapped for a buffer and put back in finally, so the console is
		// restored even when the action throws or an assertion inside it fails. The buffer is
		// written and then read back as UTF-8, so both sides use the same charset.
		PrintStream console = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		try {
			action.run();
		} finally {
			System.setOut(console);
		}
		return out.toString(StandardCharsets.UTF_8);
	}

	/**
	 * Checks done before each tick and ticks at most limit times, so a condition that is already
	 * true runs no ticks at all. It returns the captured output whether or not done became true,
	 * which leaves the caller to assert. When done always returns false, as several tests pass,
	 * the call is a plain timed run that also collects the log.
	 */
	private String tickUntil(int limit, BooleanSupplier done) {
		return printed(() -> {
			for (int i = 0; i < limit && !done.getAsBoolean(); i++) {
				world.tick(1);
				// Refilling after the tick means damage taken during that tick is already printed,
				// yet it never builds up across ticks.
				if (healPlayer)
					world.player.m_21153_(world.player.m_21233_());
			}
		});
	}

	private void sturdyPlayer() {
		world.player.m_21051_(Attributes.f_22276_).m_22100_(1024);
		world.player.m_21153_(1024);
	}

	private <T extends Entity> List<T> near(Class<T> type) {
		// Entities of the given type within 100 blocks in every direction of the player's bounding
		// box.
		return world.level.m_45976_(type, world.player.m_20191_().m_82400_(100));
	}

	private static int count(String text, String regex) {
		// The split limit of -1 keeps trailing empty pieces, so n matches always give n + 1
		// pieces. For example, "aXbX" split on X gives a, b and "", so the count is 2. The
		// argument is a regex, which is why the slam pattern escapes its dots and parentheses.
		return text.split(regex, -1).length - 1;
	}

	@Test
	void gastonballHuntsThePlayerPunchesThenSlamsThenSummonsItsMinions() {
		sturdyPlayer();
		world.player.m_7911_(100000); // its jump slam hits a player for six times the health
		GastonballEntity boss = world.summon(MotballModEntities.GASTONBALL, 5, 64, 0);
		// Waits up to 100 ticks for the boss to pick a target.
		String log = tickUntil(100, () -> boss.m_5448_() != null);
		assertSame(world.player, boss.m_5448_());
		// Lets the fight run until a swordgaston minion appears near the player, for at most 2000
		// ticks.
		log += tickUntil(2000, () -> !near(SwordgastonEntity.class).isEmpty());
		assertTrue(log.contains("Boss bar 'entity.motball.gastonball' shown to Dev"), log);
		assertTrue(log.contains("Dev took 5.0 damage (mob_attack by motball:gastonball"), log);
		// slam is a regex for one exact slam line, with volume 1.0 and pitch 1.00 at any position.
		// jumpSlam is a plain prefix that contains no regex characters.
		String slam = "Sound motball:gastonball_slam \\(hostile\\) at [^,]*, volume 1\\.0, pitch 1\\.00", jumpSlam = "Sound motball:gastonball_jumpslammid";
		// Only the log before the first clap sound is examined. If no clap was printed, indexOf
		// gives -1 and substring throws, which fails the test.
		String beforeClap = log.substring(0, log.indexOf("Sound motball:gastonball_clap"));
		// Counts the punches in the text before the first slam line: there must be at least seven.
		assertTrue(count(beforeClap.split(slam)[0], "Sound motball:gastonball_punch") >= 7, log);
		// Before the clap, slams and jump slams together must come to exactly four.
		assertEquals(4, count(beforeClap, slam) + count(beforeClap, jumpSlam), log);
		assertFalse(near(ArmoredgastonEntity.class).isEmpty());
		assertFalse(near(FartblastergastonEntity.class).isEmpty());
		// A player hit of 10 must be refused while the minions live. The check is repeated on the
		// reloaded copy after one tick.
		assertFalse(boss.m_6469_(world.level.m_269111_().m_269075_(world.player), 10), "invulnerable while its minions live");
		GastonballEntity reloaded = world.reload(boss);
		world.tick(1);
		assertFalse(reloaded.m_6469_(world.level.m_269111_().m_269075_(world.player), 10), "and after a reload");
	}

	@Test
	void gastonballEnragesBelowNinetyPercentHealthNotAbsorptionAndDropsTheLostlandsIgniter() {
		world.player.m_150110_().f_35937_ = true;
		GastonballEntity boss = world.summon(MotballModEntities.GASTONBALL, 10, 64, 0);
		DamageSource hit = world.level.m_269111_().m_269075_(world.player);
		// Six idle ticks pass before the first hit.
		tickUntil(6, () -> false);
		// The 1000 hit is accepted, but absorption soaks it up: after 12 ticks the health is still
		// 1024 and only the absorption has fallen below 3100.
		assertTrue(boss.m_6469_(hit, 1000));
		tickUntil(12, () -> false);
		assertEquals(1024, boss.m_21223_());
		assertTrue(boss.m_6103_() < 3100);
		// Health has not dropped, so the texture stays on the calm gastonbone.
		assertEquals("gastonbone", boss.getTexture());
		// The absorption left after the hit is remembered so that it can be compared after the
		// reload.
		float absorption = boss.m_6103_();
		boss = world.reload(boss);
		tickUntil(12, () -> false);
		assertEquals(absorption, boss.m_6103_(), "the absorption it lost stays lost after a reload");
		// A further 7000 uses up the absorption and brings health below 921.6, which is 90% of
		// 1024, so the boss enrages and its texture changes.
		assertTrue(boss.m_6469_(hit, 7000));
		tickUntil(12, () -> false);
		assertTrue(boss.m_21223_() > 0 && boss.m_21223_() < 921.6F);
		assertEquals("gastonboneenraged", boss.getTexture());
		// A second 7000 hit during the enrage is refused.
		assertFalse(boss.m_6469_(hit, 7000), "invulnerable while enraging");
		// Twenty ticks let the enrage finish before the reload. The reloaded boss then accepts the
		// 7000 hit, which it would not do if it started enraging again.
		tickUntil(20, () -> false);
		GastonballEntity enraged = world.reload(boss);
		tickUntil(2, () -> false);
		assertTrue(enraged.m_6469_(hit, 7000), "it does not enrage again after a reload");
		// Waits up to 60 ticks for the boss to report m_213877_ after that last hit.
		tickUntil(60, enraged::m_213877_);
		assertTrue(enraged.m_213877_());
		// The kill must have granted the player the motball:rulerofsomething advancement.
		Advancement ruler = world.server.m_129889_().m_136041_(new ResourceLocation("motball", "rulerofsomething"));
		assertTrue(world.player.m_8960_().m_135996_(ruler).m_8193_());
		// The first ItemEntity near the player is taken as the drop. The player is moved onto it
		// and ticks run until the main hand is no longer empty, and that item must be the
		// lost-lands igniter.
		ItemEntity drop = near(ItemEntity.class).get(0);
		world.player.m_6021_(drop.m_20185_(), drop.m_20186_(), drop.m_20189_());
		tickUntil(20, () -> !world.player.m_21205_().m_41619_());
		assertSame(MotballModItems.THELOSTLANDS.get(), world.player.m_21205_().m_41720_());
	}

	@Test
	void gastonballEndsItsSpawnIntroThenYanksAPlayerOutOfAWalledHole() {
		world.player.m_150110_().f_35937_ = true;
		GastonballEntity boss = world.summon(MotballModEntities.GASTONBALL, 14, 64, 0);
		// Eighty ticks are enough for the spawn intro to end, after which animationprocedure reads
		// "empty".
		tickUntil(80, () -> false);
		assertEquals("empty", boss.animationprocedure, "the spawn intro is over");
		// Builds a one-block hole: the block at y 63 under the spot is set to Blocks.f_50016_ and
		// stone at y 65 roofs it over. The boss is moved 8 blocks away and the player is dropped
		// in at y 63.
		boss.m_6021_(8, 64, 0);
		world.level.m_46597_(new BlockPos(0, 63, 0), Blocks.f_50016_.m_49966_());
		world.level.m_46597_(new BlockPos(0, 65, 0), Blocks.STONE.m_49966_());
		world.player.m_6021_(0.5, 63, 0.5);
		// Waits until the player has been lifted above 64. The block sound at the hole's centre,
		// at volume 1.5 and pitch 1.20, marks the yank.
		String log = tickUntil(60, () -> world.player.m_20186_() > 64);
		assertTrue(log.contains("Sound motball:gastonball_block (hostile) at 0.5 63.5 0.5, volume 1.5, pitch 1.20"), "yanked: " + log);
	}

	@Test
	void gastonballPlaysItsMusicOnlyWhileTheRuleIsTrue() {
		world.player.m_150110_().f_35937_ = true;
		// The rule is set through deserialize with a string. Every change is followed by ticks so
		// the boss can react: false prints no music, true starts it in the records category, and
		// false again prints a StopSound.
		world.server.m_129900_().getRule(MotballModGameRules.GASTONBALLMUSIC).deserialize("false");
		world.summon(MotballModEntities.GASTONBALL, 10, 64, 0);
		assertFalse(tickUntil(20, () -> false).contains("Sound motball:gaston_bossmusic"));
		world.server.m_129900_().getRule(MotballModGameRules.GASTONBALLMUSIC).deserialize("true");
		assertTrue(tickUntil(2, () -> false).contains("Sound motball:gaston_bossmusic (records)"));
		world.server.m_129900_().getRule(MotballModGameRules.GASTONBALLMUSIC).deserialize("false");
		assertTrue(tickUntil(2, () -> false).contains("StopSound motball:gaston_bossmusic in records"));
	}

	@Test
	void gastonballThatKilledThePlayerPlacesAnAhhblockAndLeaves() {
		GastonballEntity boss = world.summon(MotballModEntities.GASTONBALL, 30, 64, 0);
		world.tick(1);
		// A 100-point hit whose source is the boss. No sturdyPlayer call comes before it, so this
		// is the blow that kills the player.
		world.player.m_6469_(world.level.m_269111_().m_269333_(boss), 100);
		tickUntil(12, boss::m_213877_);
		assertTrue(boss.m_213877_());
		// The ahhblock must sit in the block above the boss's last position.
		assertSame(MotballModBlocks.AHHBLOCK.get(), world.level.m_8055_(boss.m_20183_().m_7494_()).getBlock());
	}

	@Test
	void ahhKingBarragesSlamsAndFiresFartblastsAtThePlayer() {
		sturdyPlayer();
		healPlayer = true;
		world.tick(1);
		world.summon(MotballModEntities.AHHKING, 5, 64, 0);
		// One 400-tick capture has to contain the boss bar, the music, the barrage, a mob attack,
		// a slam and a fartblast's nausea effect.
		String log = tickUntil(400, () -> false);
		assertTrue(log.contains("Boss bar 'Ahh King' shown to Dev"), log);
		assertTrue(log.contains("Sound motball:phasetwo (music) to Dev"), log);
		assertTrue(log.contains("Sound motball:gastonball_ragebarrage"), log);
		assertTrue(log.contains("(mob_attack by motball:ahhking"), log);
		assertTrue(log.contains("Sound motball:gastonball_slam"), log);
		assertTrue(log.contains("Dev gets effect minecraft:nausea"), "hit by a fartblast: " + log);
		// A further 300 ticks, with no other mob present, must show another slam.
		String later = tickUntil(300, () -> false);
		assertTrue(later.contains("Sound motball:gastonball_slam"), "with no mob to repiece it starts its combo over: " + later);
	}

	@Test
	void ahhKingRepiecesAMobEvenUnderACeiling() {
		sturdyPlayer();
		healPlayer = true;
		// A stone ceiling at y 72, 97 by 97 blocks centred on the origin, covers the whole area
		// where the fight takes place.
		for (int x = -48; x <= 48; x++)
			for (int z = -48; z <= 48; z++)
				world.level.m_46597_(new BlockPos(x, 72, z), Blocks.STONE.m_49966_());
		world.tick(1);
		world.summon(MotballModEntities.AHHKING, 5, 64, 0);
		MotballEntity mob = world.summon(MotballModEntities.MOTBALL, -5, 64, 0);
		mob.m_21557_(true);
		mob.m_21051_(Attributes.f_22276_).m_22100_(100000); // only the repiece's kill ends it
		mob.m_21153_(100000);
		// Up to 600 ticks for the mob, which has 100000 health, to stop being alive.
		tickUntil(600, () -> !mob.m_6084_());
		assertFalse(mob.m_6084_(), "grabbed, lifted to the ceiling and killed");
	}

	@Test
	void ahhKingIsHurtOnlyByKillOrVoidDamageHealsAndStopsItsMusicWhenKilled() {
		world.player.m_150110_().f_35937_ = true;
		PhasetwogastonEntity boss = world.summon(MotballModEntities.AHHKING, 10, 64, 0);
		world.tick(1);
		// The player's attack is refused, while fellOutOfWorld damage of 50 is taken in full and
		// leaves 974.
		assertFalse(boss.m_6469_(world.level.m_269111_().m_269075_(world.player), 50));
		assertTrue(boss.m_6469_(world.level.m_269111_().fellOutOfWorld(), 50));
		assertEquals(974, boss.m_21223_());
		// One tick later the boss has healed by 0.5.
		world.tick(1);
		assertEquals(974.5F, boss.m_21223_());
		world.tick(11);
		// A 5000 hit of DamageTypes.f_286979_ with no entities behind it kills the boss. The
		// output printed during that single call must stop the phasetwo music.
		String log = printed(() -> boss.m_6469_(new DamageSource(DamageTypes.f_286979_, null, null), 5000));
		assertTrue(log.contains("StopSound motball:phasetwo in music"), log);
		// Then up to 30 ticks for the body to report m_213877_.
		tickUntil(30, boss::m_213877_);
		assertTrue(boss.m_213877_());
	}

	@Test
	void gastonballTakesAFifthLessFromEveryWeaponButTheCheeseSword() {
		// lost[0] is what a 10 hit takes with the cheese sword in hand, and lost[1] is what the
		// same hit takes with a fartbullet held. Each loss is counted as health plus absorption,
		// so absorption cannot hide it.
		float[] lost = new float[2];
		for (int i = 0; i < 2; i++) {
			// A fresh boss is used for each weapon, first at x 5 and then at x 15.
			GastonballEntity boss = world.summon(MotballModEntities.GASTONBALL, 5 + 10 * i, 64, 0);
			world.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(i == 0 ? MotballModItems.CHEESESOWRD.get() : MotballModItems.FARTBULLET.get()));
			float before = boss.m_21223_() + boss.m_6103_();
			boss.m_6469_(world.level.m_269111_().m_269075_(world.player), 10);
			lost[i] = before - boss.m_21223_() - boss.m_6103_();
		}
		// Only checks that the second loss is positive and smaller than the first, not that it is
		// exactly a fifth smaller.
		assertTrue(lost[1] > 0 && lost[1] < lost[0], lost[0] + " then " + lost[1]);
	}
}
