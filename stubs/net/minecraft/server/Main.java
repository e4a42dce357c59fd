// Stand-in for Minecraft 1.20.1 (not the real game): the console: loads the mods, makes the server and one player, then runs one command a line.
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameRules;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModLoader;

/**
 * Unlike the game's Main, which launches a dedicated server from its options, only --client is
 * read here; a command that throws a RuntimeException prints it, and the next line is read.
 */
public class Main {
	private static final InteractionHand HAND = InteractionHand.MAIN_HAND;
	private static boolean client;
	private static MinecraftServer server;
	private static ServerPlayer player;

	public static void main(String[] args) throws Exception {
		client = Arrays.asList(args).contains("--client");
		ModLoader.load(client);
		server = new MinecraftServer(ModLoader.dimensions());
		ServerLevel overworld = server.m_129783_();
		player = new ServerPlayer(server, overworld);
		player.m_6034_(0, 64, 0);
		overworld.m_7967_(player);
		System.out.println("Ready: " + (client ? "client and server" : "server") + ", levels " + levels() + ", player at 0 64 0");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			String[] a = line.trim().split("\\s+");
			if (a[0].isEmpty())
				continue;
			try {
				run(a);
			} catch (RuntimeException e) {
				System.out.println("Error: " + line.trim() + ": " + e);
			}
		}
	}

	private static void run(String[] a) {
		ServerLevel level = (ServerLevel) player.m_9236_();
		switch (a[0]) {
			case "summon" -> {
				EntityType<?> type = lookup(BuiltInRegistries.ENTITY_TYPE, a[1], "entity");
				Entity e = type.m_20615_(level);
				Vec3 at = a.length > 4 ? new Vec3(num(a[2]), num(a[3]), num(a[4])) : player.m_20182_();
				e.m_7678_(at.f_82479_, at.f_82480_, at.f_82481_, 0, 0);
				level.m_7967_(e);
				System.out.println("Summoned " + a[1] + " as #" + entities().indexOf(e));
			}
			case "setblock" -> {
				Block block = lookup(BuiltInRegistries.BLOCK, a[4], "block");
				level.m_46597_(pos(a, 1), block.m_49966_());
				System.out.println(describe(level, pos(a, 1)));
			}
			case "block" -> System.out.println(describe(level, pos(a, 1)));
			case "give" -> {
				Item item = lookup(BuiltInRegistries.f_257033_, a[1], "item");
				ItemStack before = player.m_21120_(HAND);
				// The game's give adds the stack to the inventory; here it replaces the held
				// stack, and the old one goes to the inventory.
				player.setItemInHand(HAND, new ItemStack(item, a.length > 2 ? Integer.parseInt(a[2]) : 1));
				player.m_150109_().add(before);
				System.out.println("In hand: " + player.m_21120_(HAND));
			}
			case "use" -> use(level, a);
			case "release" -> {
				player.releaseUsingItem();
				System.out.println("Released; in hand: " + player.m_21120_(HAND));
			}
			case "attack" -> {
				Entity target = entities().get(Integer.parseInt(a[1]));
				player.m_5706_(target);
				System.out.println("Attacked #" + a[1] + ": " + describe(target));
			}
			case "tp" -> {
				player.m_6021_(num(a[1]), num(a[2]), num(a[3]));
				System.out.println("Player at " + player.m_20182_());
			}
			case "tick" -> {
				int n = a.length > 1 ? Integer.parseInt(a[1]) : 1;
				for (int i = 0; i < n; i++)
					server.tickServer();
				System.out.println("Ticked " + n);
			}
			case "list" -> {
				List<Entity> all = entities();
				for (int i = 0; i < all.size(); i++)
					System.out.println("#" + i + " " + describe(all.get(i)));
			}
			case "gamerule" -> {
				GameRules.Value<?> rule = server.m_129900_().rules().entrySet().stream().filter(r -> r.getKey().getId().equals(a[1])).map(r -> r.getValue()).findFirst()
						.orElseThrow(() -> new IllegalArgumentException("unknown game rule " + a[1]));
				if (a.length > 2)
					rule.deserialize(a[2]);
				System.out.println("Game rule " + a[1] + " = " + rule);
			}
			case "tab" -> {
				CreativeModeTab tab = lookup(BuiltInRegistries.CREATIVE_MODE_TAB, a[1], "tab");
				System.out.println("Tab " + a[1] + " (" + tab.getDisplayName().getString() + "):");
				for (ItemStack stack : ModLoader.tabContents(ResourceKey.m_135785_(Registries.f_279569_, new ResourceLocation(a[1]))))
					System.out.println("  " + stack);
			}
			case "trades" -> ModLoader.trades().forEach(System.out::println);
			case "particle" -> {
				Vec3 at = a.length > 4 ? new Vec3(num(a[2]), num(a[3]), num(a[4])) : player.m_20182_();
				level.m_8767_((ParticleOptions) lookup(BuiltInRegistries.PARTICLE_TYPE, a[1], "particle"), at.f_82479_, at.f_82480_, at.f_82481_, 0, 0, 0, 0, 0);
			}
			case "render" -> {
				if (!client)
					throw new IllegalStateException("render needs --client");
				entities().forEach(e -> System.out.println(ModLoader.render(e)));
			}
			default -> throw new IllegalArgumentException("unknown command");
		}
	}

	// As the game does: the clicked block's own use first, then the held item on that face, then the held item in the air.
	private static void use(ServerLevel level, String[] a) {
		ItemStack stack = player.m_21120_(HAND);
		InteractionResult result = InteractionResult.PASS;
		if (a.length > 4) {
			BlockPos pos = pos(a, 1);
			Direction face = Direction.byName(a[4]);
			if (face == null)
				throw new IllegalArgumentException("unknown face " + a[4]);
			Vec3 at = Vec3.atCenterOf(pos).m_82520_(face.getStepX() * 0.5, face.getStepY() * 0.5, face.getStepZ() * 0.5);
			lookAt(at);
			BlockHitResult hit = new BlockHitResult(at, face, pos, false);
			BlockState state = level.m_8055_(pos);
			result = state.getBlock().use(state, level, pos, player, HAND, hit);
			if (!result.consumesAction() && !stack.m_41619_())
				result = stack.useOn(new UseOnContext(player, HAND, hit));
		}
		if (!result.consumesAction() && result != InteractionResult.FAIL && !stack.m_41619_()) {
			InteractionResultHolder<ItemStack> held = stack.use(level, player, HAND);
			result = held.getResult();
			player.setItemInHand(HAND, held.getObject());
		}
		System.out.println("Use: " + result + "; in hand: " + player.m_21120_(HAND) + (player.m_6117_() ? " (using)" : ""));
	}

	private static void lookAt(Vec3 target) {
		Vec3 d = target.m_82546_(new Vec3(player.m_20185_(), player.m_20188_(), player.m_20189_()));
		player.m_146922_((float) Math.toDegrees(Math.atan2(-d.f_82479_, d.f_82481_)));
		player.setXRot((float) Math.toDegrees(-Math.atan2(d.f_82480_, d.m_165924_())));
	}

	private static List<Entity> entities() {
		List<Entity> all = new ArrayList<>();
		server.m_129785_().forEach(l -> all.addAll(l.getAllEntities()));
		return all;
	}

	private static String describe(Entity e) {
		StringBuilder sb = new StringBuilder(BuiltInRegistries.ENTITY_TYPE.m_7981_(e.m_6095_()) + " in " + e.m_9236_().m_46472_().location().m_135815_());
		sb.append(String.format(" at %.1f %.1f %.1f", e.m_20185_(), e.m_20186_(), e.m_20189_()));
		if (e instanceof LivingEntity living)
			sb.append(String.format(", health %.1f/%.1f", living.m_21223_(), living.m_21233_())).append(living.getArmorValue() > 0 ? ", armor " + living.getArmorValue() : "");
		if (e instanceof Mob mob && mob.m_5448_() != null)
			sb.append(", target #").append(entities().indexOf(mob.m_5448_()));
		try {
			Object animation = e.getClass().getField("animationprocedure").get(e);
			sb.append(", animation ").append(animation);
		} catch (ReflectiveOperationException ignored) {
			// not an animated mob
		}
		return sb.toString();
	}

	// the state, and what it gives: light, fluid, beacon colour
	private static String describe(ServerLevel level, BlockPos pos) {
		BlockState state = level.m_8055_(pos);
		StringBuilder sb = new StringBuilder("Block at " + pos + ": " + state);
		if (state.getLightEmission() > 0)
			sb.append(", light ").append(state.getLightEmission());
		if (!state.m_60819_().m_76178_())
			sb.append(", fluid ").append(state.m_60819_());
		float[] beacon = state.getBlock().getBeaconColorMultiplier(state, level, pos, pos);
		if (beacon != null)
			sb.append(", beacon colour ").append(Arrays.toString(beacon));
		return sb.toString();
	}

	private static <T> T lookup(net.minecraft.core.Registry<T> registry, String id, String what) {
		T value = registry.m_7745_(new ResourceLocation(id));
		if (value == null)
			throw new IllegalArgumentException("unknown " + what + " " + id);
		return value;
	}

	private static BlockPos pos(String[] a, int i) {
		return new BlockPos(Integer.parseInt(a[i]), Integer.parseInt(a[i + 1]), Integer.parseInt(a[i + 2]));
	}

	private static double num(String s) {
		return Double.parseDouble(s);
	}

	private static String levels() {
		List<String> names = new ArrayList<>();
		server.m_129785_().forEach(l -> names.add(l.m_46472_().location().toString()));
		return String.join(", ", names);
	}
}
