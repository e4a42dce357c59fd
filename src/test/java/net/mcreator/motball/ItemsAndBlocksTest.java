/*
 * Exercises items and blocks through helpers that act like a player's hand. use uses the held item
 * in the air and puts the returned stack back, useOn clicks a block so the block's own use runs
 * first, and place uses useOn and reads the state that ends up on the clicked face. The fartblast
 * and bullet counts come from scanning world entities and inventory slots, so the helpers compare
 * totals before and after an action rather than watching for events. Tests that set several blocks
 * or portals space them out along x so that one case does not reach the next.
 */
package net.mcreator.motball;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.mcreator.motball.entity.FartblastEntity;
import net.mcreator.motball.entity.MotballEntity;
import net.mcreator.motball.entity.SwordgastonEntity;
import net.mcreator.motball.init.MotballModBlocks;
import net.mcreator.motball.init.MotballModEntities;
import net.mcreator.motball.init.MotballModFluids;
import net.mcreator.motball.init.MotballModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DoorBlock;
import net.minecraft.world.level.block.FaceAttachedHorizontalDirectionalBlock;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.StairBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.RegistryObject;

/** The mod's items, blocks, fluids and portals used from the player's hand, as the console uses them. */
class ItemsAndBlocksTest {
	private static final InteractionHand HAND = InteractionHand.MAIN_HAND;
	private final TestWorld w = new TestWorld();

	@Test
	void fartblasterDrawnAndReleasedFiresAndUsesUpTheBullet() {
		hold(MotballModItems.FARTBLASTER, 1);
		w.player.m_150109_().add(new ItemStack(MotballModItems.FARTBULLET.get()));
		// A 20-tick draw with one bullet fires exactly one fartblast, uses the bullet up and costs
		// the blaster one point of damage. A second draw, with no bullet left, fires nothing.
		assertEquals(1, drawAndRelease(20));
		assertEquals(0, bullets());
		assertEquals(1, hand().getDamageValue());
		assertEquals(0, drawAndRelease(20));
	}

	@Test
	void glasscannonFiresOnEachUseAndBreaksWhenWornOut() {
		hold(MotballModItems.GLASSCANNON, 1);
		// Runs as many uses as the cannon's max damage. Before each use the cannon must still be
		// in hand. Each use fires one fartblast, and the last use breaks the cannon.
		int uses = hand().getMaxDamage();
		for (int i = 0; i < uses; i++) {
			assertFalse(hand().m_41619_(), "broke after " + i + " uses");
			use();
		}
		assertEquals(uses, fartblasts());
		assertTrue(hand().m_41619_());
	}

	@Test
	void cheeseAndMotfoodAreEatenAndFeedThePlayer() {
		// Starts at food level 10: one cheese brings it to 14 and one motfood to 20. The 32-tick
		// waits let each eating action finish.
		w.player.getFoodData().setFoodLevel(10);
		hold(MotballModItems.CHEESE, 2);
		use();
		w.tick(32);
		assertEquals(14, w.player.getFoodData().getFoodLevel());
		assertEquals(1, hand().m_41613_());
		hold(MotballModItems.MOTFOOD, 1);
		use();
		w.tick(32);
		assertEquals(20, w.player.getFoodData().getFoodLevel());
		assertTrue(hand().m_41619_());
	}

	@Test
	void cheeseSwordShieldAndArmourWork() {
		MotballEntity mot = w.summon(MotballModEntities.MOTBALL, 2, 64, 0);
		// bare is the damage an empty hand does. The 20-tick waits space out the two hits, and the
		// sword hit must add more than bare does.
		w.tick(20);
		w.player.m_5706_(mot);
		float bare = mot.m_21233_() - mot.m_21223_();
		w.tick(20);
		hold(MotballModItems.CHEESESOWRD, 1);
		w.player.m_5706_(mot);
		assertTrue(mot.m_21233_() - mot.m_21223_() - bare > bare, "bare hand " + bare + ", health now " + mot.m_21223_());

		SwordgastonEntity gaston = w.summon(MotballModEntities.SWORDGASTON, 0, 64, 2);
		// A 7 hit from a swordgaston taken on the raised shield leaves the player at full health
		// and wears down the shield.
		hitWhileBlocking(gaston);
		assertEquals(w.player.m_21233_(), w.player.m_21223_());
		assertTrue(hand().getDamageValue() > 0);

		// Each armour piece is used from the hand and must raise armour, ending in its own slot.
		// The four pieces give 2 + 6 + 5 + 2 = 15 in total.
		for (RegistryObject<Item> piece : List.of(MotballModItems.CHEESEARMOR_HELMET, MotballModItems.CHEESEARMOR_CHESTPLATE, MotballModItems.CHEESEARMOR_LEGGINGS,
				MotballModItems.CHEESEARMOR_BOOTS)) {
			int armor = w.player.getArmorValue();
			hold(piece, 1);
			use();
			assertTrue(w.player.getArmorValue() > armor, piece.getId().toString());
		}
		assertSame(MotballModItems.CHEESEARMOR_HELMET.get(), w.player.getItemBySlot(EquipmentSlot.HEAD).m_41720_());
		assertSame(MotballModItems.CHEESEARMOR_CHESTPLATE.get(), w.player.getItemBySlot(EquipmentSlot.CHEST).m_41720_());
		assertSame(MotballModItems.CHEESEARMOR_LEGGINGS.get(), w.player.getItemBySlot(EquipmentSlot.LEGS).m_41720_());
		assertSame(MotballModItems.CHEESEARMOR_BOOTS.get(), w.player.getItemBySlot(EquipmentSlot.FEET).m_41720_());
		assertEquals(2 + 6 + 5 + 2, w.player.getArmorValue());
	}

	@Test
	void bucketsPlaceTheirFluidWhichFlows() {
		// Each row holds the bucket, its source fluid and its flowing fluid, in that order.
		List<List<RegistryObject<?>>> buckets = List.of(List.of(MotballModItems.MOTWATER_BUCKET, MotballModFluids.MOTWATER, MotballModFluids.FLOWING_MOTWATER),
				List.of(MotballModItems.GASTONWATER_BUCKET, MotballModFluids.GASTONWATER, MotballModFluids.FLOWING_GASTONWATER),
				List.of(MotballModItems.BELLAWATER_BUCKET, MotballModFluids.BELLAWATER, MotballModFluids.FLOWING_BELLAWATER));
		int x = 0;
		for (List<RegistryObject<?>> bucket : buckets) {
			// The player stands at the bucket's column and looks straight down, so using the
			// bucket aims at the ground under their feet.
			w.player.m_6021_(x + 0.5, 64, 0.5);
			w.player.setXRot(90);
			w.player.setItemInHand(HAND, new ItemStack((Item) bucket.get(0).get()));
			use();
			// The source fluid lands at the player's feet and the hand gets Items.f_42446_ back.
			// After 10 ticks the flowing form must have reached the block at x + 1.
			assertSame(bucket.get(1).get(), w.level.getFluidState(new BlockPos(x, 64, 0)).getType());
			assertSame(Items.f_42446_, hand().m_41720_());
			w.tick(10);
			assertSame(bucket.get(2).get(), w.level.getFluidState(new BlockPos(x + 1, 64, 0)).getType());
			// Buckets are placed 20 blocks apart so that each fluid's flow cannot reach the next
			// one's spot.
			x += 20;
		}
	}

	@Test
	void blocksPlaceFromTheHandAsTheirsDo() {
		// Clicking the west face of stone at 2,64,0 puts the ore at 1,64,0 on the wall, facing
		// west. Clicking the top of the block at 0,63,3 gives a floor-attached ore.
		w.level.m_46597_(new BlockPos(2, 64, 0), Blocks.STONE.m_49966_());
		BlockState bellaore = place(MotballModItems.BELLAORE, 2, 64, 0, Direction.WEST);
		assertEquals(Direction.WEST, bellaore.m_61143_(HorizontalDirectionalBlock.f_54117_));
		assertEquals(AttachFace.WALL, bellaore.m_61143_(FaceAttachedHorizontalDirectionalBlock.f_53179_));
		assertEquals(AttachFace.FLOOR, place(MotballModItems.BELLAORE, 0, 63, 3, Direction.UP).m_61143_(FaceAttachedHorizontalDirectionalBlock.f_53179_));
		// Bellaore gives light 15. Standing in its block at 1.5,64,0.5 makes m_6147_ true, and
		// standing away from it makes it false.
		assertEquals(15, bellaore.getLightEmission());
		w.player.m_6034_(1.5, 64, 0.5);
		assertTrue(w.player.m_6147_());
		w.player.m_6034_(0, 64, 0);
		assertFalse(w.player.m_6147_());

		assertEquals(7, place(MotballModItems.PORTALORE, 0, 63, -2, Direction.UP).getLightEmission());
		assertSame(MotballModBlocks.GASTONORE.get(), place(MotballModItems.GASTONORE, 0, 63, -3, Direction.UP).getBlock());

		// The door placed on top of 0,63 ground at x -2 fills both 64 and 65. Using either half
		// opens or closes both halves together.
		BlockState door = place(MotballModItems.GASTONDOOR, -2, 63, 0, Direction.UP);
		assertSame(door.getBlock(), at(-2, 65, 0).getBlock());
		useOn(-2, 65, 0, Direction.EAST);
		assertTrue(at(-2, 64, 0).m_61143_(DoorBlock.OPEN) && at(-2, 65, 0).m_61143_(DoorBlock.OPEN));
		useOn(-2, 64, 0, Direction.EAST);
		assertFalse(at(-2, 64, 0).m_61143_(DoorBlock.OPEN) || at(-2, 65, 0).m_61143_(DoorBlock.OPEN));

		// A yaw of -90 faces the player east, so stairs placed next face east.
		w.player.m_146922_(-90);
		assertEquals(Direction.EAST, place(MotballModItems.MOTSTAIRS, 3, 63, 3, Direction.UP).m_61143_(StairBlock.FACING));
		// The plant and the leaf must be placed in exactly their default state.
		assertSame(MotballModBlocks.MOTFOODPLANT.get().m_49966_(), place(MotballModItems.MOTFOODPLANT, 3, 63, -3, Direction.UP));
		assertSame(MotballModBlocks.MOTLEAF.get().m_49966_(), place(MotballModItems.MOTLEAF, -3, 63, 3, Direction.UP));
	}

	@Test
	void poweringBellaoreOrPortaloreLightsTheMotlandsPortalAboveIt() {
		int x = 0;
		// A redstone block set beside each ore must light the motlands portal in the block above
		// it. The ores are placed 5 apart.
		for (RegistryObject<Block> ore : List.of(MotballModBlocks.BELLAORE, MotballModBlocks.PORTALORE)) {
			w.level.m_46597_(new BlockPos(x, 64, 3), ore.get().m_49966_());
			w.level.m_46597_(new BlockPos(x + 1, 64, 3), Blocks.REDSTONE_BLOCK.m_49966_());
			assertSame(MotballModBlocks.THEMOTLANDS_PORTAL.get(), at(x, 65, 3).getBlock(), ore.getId().toString());
			x += 5;
		}
	}

	@Test
	void eachIgniterLightsItsPortalWhichSendsThePlayerThereAndBack() {
		// Each row pairs an igniter item with the portal block it lights.
		List<List<RegistryObject<?>>> portals = List.of(List.of(MotballModItems.THEMOTLANDS, MotballModBlocks.THEMOTLANDS_PORTAL),
				List.of(MotballModItems.THEGASTONLANDS, MotballModBlocks.THEGASTONLANDS_PORTAL), List.of(MotballModItems.THEBELLALANDS, MotballModBlocks.THEBELLALANDS_PORTAL),
				List.of(MotballModItems.THELOSTLANDS, MotballModBlocks.THELOSTLANDS_PORTAL));
		int x = 0;
		for (List<RegistryObject<?>> portal : portals) {
			w.player.setItemInHand(HAND, new ItemStack((Item) portal.get(0).get()));
			// Igniting the top of the block at y 63 puts the portal in y 64. After 11 ticks the
			// player is moved into it, and one tick later they are in the motball dimension whose
			// path matches the igniter's id.
			assertEquals(InteractionResult.SUCCESS, useOn(x, 63, 4, Direction.UP));
			assertSame(portal.get(1).get(), at(x, 64, 4).getBlock());
			w.tick(11);
			w.player.m_6021_(x + 0.5, 64, 4.5);
			w.tick(1);
			assertEquals(new ResourceLocation("motball", portal.get(0).getId().m_135815_()), dimension());
			// In the new dimension, a portal lit at z 8 and entered the same way brings the player
			// back to Level.f_46428_.
			useOn(x, 63, 8, Direction.UP);
			w.tick(11);
			w.player.m_6021_(x + 0.5, 64, 8.5);
			w.tick(1);
			assertEquals(Level.f_46428_.location(), dimension());
			// Each igniter's portals are 4 blocks along x from the last ones.
			x += 4;
		}
	}

	@Test
	void fartblasterNeedsADrawAndABulletExceptInCreative() {
		hold(MotballModItems.FARTBLASTER, 1);
		// With f_35937_ set, a draw fires without any bullet and costs no damage. Once the flag is
		// cleared, a 1-tick draw fires nothing and the bullet stays.
		w.player.m_150110_().f_35937_ = true;
		assertEquals(1, drawAndRelease(20));
		assertEquals(0, hand().getDamageValue());
		w.player.m_150110_().f_35937_ = false;
		w.player.m_150109_().add(new ItemStack(MotballModItems.FARTBULLET.get()));
		assertEquals(0, drawAndRelease(1));
		assertEquals(1, bullets());
	}

	@Test
	void aFedPlayerOnlyEatsFoodThatIsAlwaysEdible() {
		hold(MotballModItems.CHEESE, 1);
		// A player who is already fed cannot start eating cheese: use returns PASS and the stack
		// still holds 1 after 32 ticks. Motfood is eaten anyway and raises saturation.
		assertEquals(InteractionResult.PASS, use());
		w.tick(32);
		assertEquals(1, hand().m_41613_());
		float saturation = w.player.getFoodData().getSaturationLevel();
		hold(MotballModItems.MOTFOOD, 1);
		use();
		w.tick(32);
		assertTrue(hand().m_41619_());
		assertTrue(w.player.getFoodData().getSaturationLevel() > saturation);
	}

	@Test
	void portaloreLightsOnlyWhenPoweredAndIntoAir() {
		// A portalore next to plain stone stays unlit. One powered by a redstone block but with
		// stone above it leaves that stone in place.
		w.level.m_46597_(new BlockPos(0, 64, 3), MotballModBlocks.PORTALORE.get().m_49966_());
		w.level.m_46597_(new BlockPos(1, 64, 3), Blocks.STONE.m_49966_());
		assertTrue(at(0, 65, 3).m_60795_());
		w.level.m_46597_(new BlockPos(5, 64, 3), MotballModBlocks.PORTALORE.get().m_49966_());
		w.level.m_46597_(new BlockPos(5, 65, 3), Blocks.STONE.m_49966_());
		w.level.m_46597_(new BlockPos(6, 64, 3), Blocks.REDSTONE_BLOCK.m_49966_());
		assertSame(Blocks.STONE, at(5, 65, 3).getBlock());
	}

	@Test
	void anIgniterNeedsAirAndAnArrivalInAPortalWaitsTillThePlayerStepsOut() {
		hold(MotballModItems.THEGASTONLANDS, 1);
		w.level.m_46597_(new BlockPos(0, 64, 4), Blocks.STONE.m_49966_());
		// With stone at y 64 the igniter cannot light the portal: use returns PASS and no damage
		// is taken.
		assertEquals(InteractionResult.PASS, useOn(0, 63, 4, Direction.UP));
		assertEquals(0, hand().getDamageValue());
		useOn(0, 64, 4, Direction.UP);
		w.player.m_6021_(0.5, 65, 4.5);
		w.tick(1);
		w.player.m_6021_(0.5, 64, 4.5);
		useOn(0, 63, 4, Direction.UP);
		// After 100 ticks standing in the portal the player is in the gastonlands and no further,
		// because arriving inside a portal does not send them on.
		w.tick(100);
		assertEquals(new ResourceLocation("motball:thegastonlands"), dimension());
		// Stepping out to z 8.5 for 11 ticks and then back into the portal returns the player to
		// Level.f_46428_.
		w.player.m_6021_(0.5, 64, 8.5);
		w.tick(11);
		w.player.m_6021_(0.5, 64, 4.5);
		w.tick(1);
		assertEquals(Level.f_46428_.location(), dimension());
	}

	private void hold(RegistryObject<Item> item, int count) {
		// Replaces the main hand with a new stack of the given count.
		w.player.setItemInHand(HAND, new ItemStack(item.get(), count));
	}

	private ItemStack hand() {
		return w.player.m_21120_(HAND);
	}

	// the held item used in the air, as the console's use does
	private InteractionResult use() {
		InteractionResultHolder<ItemStack> held = hand().use(w.player.m_9236_(), w.player, HAND);
		// The stack in the returned holder goes back into the hand, because use can return a
		// different stack from the one it was given.
		w.player.setItemInHand(HAND, held.getObject());
		return held.getResult();
	}

	// the clicked block's own use first, then the held item on that face
	private InteractionResult useOn(int x, int y, int z, Direction face) {
		BlockPos pos = new BlockPos(x, y, z);
		// The hit point is the block's centre moved half a block toward the clicked face, which
		// puts it on that face. For UP on 0,63,4 that is 0.5,64,4.5.
		BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(pos).m_82520_(face.getStepX() * 0.5, face.getStepY() * 0.5, face.getStepZ() * 0.5), face, pos, false);
		BlockState state = w.player.m_9236_().m_8055_(pos);
		InteractionResult result = state.getBlock().use(state, w.player.m_9236_(), pos, w.player, HAND, hit);
		// The held item's useOn runs only when the block's use did not consume the action. This is
		// why a click on a door toggles the door instead of placing something against it.
		return result.consumesAction() ? result : hand().useOn(new UseOnContext(w.player, HAND, hit));
	}

	private BlockState place(RegistryObject<Item> item, int x, int y, int z, Direction face) {
		hold(item, 1);
		assertTrue(useOn(x, y, z, face).consumesAction(), item.getId().toString());
		// The result is read from the neighbour on the clicked face: UP on 0,63,3 reads 0,64,3.
		return at(x + face.getStepX(), y + face.getStepY(), z + face.getStepZ());
	}

	private BlockState at(int x, int y, int z) {
		return w.player.m_9236_().m_8055_(new BlockPos(x, y, z));
	}

	private ResourceLocation dimension() {
		return w.player.m_9236_().m_46472_().location();
	}

	private void hitWhileBlocking(SwordgastonEntity gaston) {
		hold(MotballModItems.CHEESESHIELD, 1);
		// Yaw 0 turns the raised shield toward +z, where the shield test summons the gaston. Five
		// ticks pass before the 7 hit arrives.
		w.player.m_146922_(0);
		use();
		w.tick(5);
		w.player.m_6469_(w.level.m_269111_().m_269333_(gaston), 7);
	}

	// draws the held item for some ticks and releases it: how many fartblasts that fired
	private long drawAndRelease(int ticks) {
		use();
		w.tick(ticks);
		// The count is taken just before release, so only the shots fired by the release itself
		// are counted.
		long before = fartblasts();
		w.player.releaseUsingItem();
		return fartblasts() - before;
	}

	private long fartblasts() {
		// Counts every FartblastEntity in the level, including shots fired earlier that are still
		// in flight.
		return w.level.getAllEntities().stream().filter(e -> e instanceof FartblastEntity).count();
	}

	private int bullets() {
		// Adds up the stack sizes of every inventory slot that holds fartbullets.
		return w.player.m_150109_().items.stream().filter(s -> s.m_150930_(MotballModItems.FARTBULLET.get())).mapToInt(ItemStack::m_41613_).sum();
	}
}
