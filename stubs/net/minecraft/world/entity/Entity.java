// Stand-in for Minecraft 1.20.1 (not the real game): a thing in a level with position, motion, box, synched data and NBT.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Nameable;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.util.ITeleporter;
import net.minecraftforge.network.NetworkHooks;

public abstract class Entity implements Nameable {
	private static final EntityDataAccessor<Byte> DATA_FLAGS = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.BYTE);
	private static final EntityDataAccessor<Integer> DATA_AIR = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.f_135028_);
	private static final EntityDataAccessor<Boolean> DATA_SILENT = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.f_135035_);
	private static final EntityDataAccessor<Boolean> DATA_NO_GRAVITY = SynchedEntityData.m_135353_(Entity.class, EntityDataSerializers.f_135035_);
	private static final int FLAG_SPRINTING = 8;
	private static int nextId;

	private final EntityType<?> type;
	private Level level;
	private final int id = ++nextId;
	private UUID uuid = UUID.randomUUID();
	protected final RandomSource f_19796_ = RandomSource.m_216327_();
	protected final SynchedEntityData f_19804_;
	private double x, y, z;
	public double xo, zo;
	private Vec3 deltaMovement = Vec3.f_82478_;
	private float yRot, xRot;
	private EntityDimensions dimensions;
	private boolean onGround;
	public boolean f_19862_, f_19863_, f_19864_, f_19812_, f_19794_;
	public float f_19789_;
	public int f_19797_, f_19802_;
	private float maxUpStep, walkDist, nextStep = 1;
	private int remainingFireTicks, portalCooldown;
	private RemovalReason removalReason;
	private Entity vehicle;
	private final List<Entity> passengers = new ArrayList<>();
	private CompoundTag persistentData = new CompoundTag();
	private Component customName;

	public Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
		this.dimensions = type.getDimensions();
		this.f_19804_ = new SynchedEntityData(this);
		f_19804_.m_135372_(DATA_FLAGS, (byte) 0);
		f_19804_.m_135372_(DATA_AIR, 300);
		f_19804_.m_135372_(DATA_SILENT, false);
		f_19804_.m_135372_(DATA_NO_GRAVITY, false);
		m_8097_();
		m_6034_(0, 0, 0);
	}

	protected abstract void m_8097_();

	protected abstract void m_7378_(CompoundTag tag);

	protected abstract void m_7380_(CompoundTag tag);

	public EntityType<?> m_6095_() {
		return type;
	}

	public Level m_9236_() {
		return level;
	}

	protected void setLevel(Level level) {
		this.level = level;
	}

	public int getId() {
		return id;
	}

	public UUID m_20148_() {
		return uuid;
	}

	public RandomSource m_217043_() {
		return f_19796_;
	}

	public MinecraftServer m_20194_() {
		return level.m_7654_();
	}

	public DamageSources m_269291_() {
		return level.m_269111_();
	}

	public Packet<ClientGamePacketListener> m_5654_() {
		return NetworkHooks.getEntitySpawningPacket(this);
	}

	public CompoundTag getPersistentData() {
		return persistentData;
	}

	// position, rotation, motion

	public double m_20185_() {
		return x;
	}

	public double m_20186_() {
		return y;
	}

	public double m_20189_() {
		return z;
	}

	public Vec3 m_20182_() {
		return new Vec3(x, y, z);
	}

	public BlockPos m_20183_() {
		return new BlockPos(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z));
	}

	public void m_6034_(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public void m_7678_(double x, double y, double z, float yRot, float xRot) {
		m_6034_(x, y, z);
		xo = x;
		zo = z;
		m_146922_(yRot);
		setXRot(xRot);
	}

	public void moveTo(double x, double y, double z) {
		m_7678_(x, y, z, yRot, xRot);
	}

	public void m_6021_(double x, double y, double z) {
		moveTo(x, y, z);
		for (Entity p : passengers)
			p.positionRider();
	}

	public float m_146908_() {
		return yRot;
	}

	public void m_146922_(float yRot) {
		this.yRot = yRot;
	}

	public float getXRot() {
		return xRot;
	}

	public void setXRot(float xRot) {
		this.xRot = xRot;
	}

	protected float getViewYRot() {
		return yRot;
	}

	public Vec3 m_20252_(float partial) {
		double yaw = Math.toRadians(-getViewYRot()), pitch = Math.toRadians(xRot);
		return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
	}

	public Vec3 m_20154_() {
		return m_20252_(1);
	}

	public Vec3 m_20184_() {
		return deltaMovement;
	}

	public void m_20256_(Vec3 motion) {
		this.deltaMovement = motion;
	}

	public void m_20334_(double dx, double dy, double dz) {
		m_20256_(new Vec3(dx, dy, dz));
	}

	public void m_5997_(double dx, double dy, double dz) {
		m_20256_(deltaMovement.m_82520_(dx, dy, dz));
		f_19812_ = true;
	}

	public void m_7334_(Entity other) {
		if (m_20365_(other) || other.vehicle == this || other.f_19794_ || f_19794_)
			return;
		double dx = other.x - x, dz = other.z - z, d = Math.max(Math.abs(dx), Math.abs(dz));
		if (d >= 0.01) {
			d = Math.sqrt(d);
			double f = Math.min(1, 1 / d) * 0.05 / d;
			// Here an entity is pushed even while it carries passengers, while the game pushes
			// only a pushable side that has no riders.
			if (m_6094_())
				m_5997_(-dx * f, 0, -dz * f);
			if (other.m_6094_())
				other.m_5997_(dx * f, 0, dz * f);
		}
	}

	public boolean m_6094_() {
		return false;
	}

	/**
	 * This stub always returns true, while the game's base entity is not pickable and only
	 * subclasses such as living entities turn it on.
	 */
	public boolean m_6063_() {
		return true;
	}

	public float m_20270_(Entity other) {
		return (float) Math.sqrt(m_20280_(other));
	}

	public double m_20280_(Entity other) {
		double dx = x - other.x, dy = y - other.y, dz = z - other.z;
		return dx * dx + dy * dy + dz * dz;
	}

	// size and box

	public EntityDimensions m_6972_(Pose pose) {
		return type.getDimensions();
	}

	public void m_6210_() {
		dimensions = m_6972_(Pose.STANDING);
	}

	public float m_20205_() {
		return dimensions.width;
	}

	public float m_20206_() {
		return dimensions.height;
	}

	public AABB m_20191_() {
		return dimensions.makeBoundingBox(x, y, z);
	}

	public float m_20192_() {
		return getEyeHeight(Pose.STANDING, dimensions);
	}

	protected float getEyeHeight(Pose pose, EntityDimensions size) {
		return size.height * 0.85F;
	}

	public double m_20188_() {
		return y + m_20192_();
	}

	public boolean m_20096_() {
		return onGround;
	}

	public void m_274367_(float height) {
		this.maxUpStep = height;
	}

	// flags and synched values

	private boolean getFlag(int flag) {
		return (f_19804_.m_135370_(DATA_FLAGS) & flag) != 0;
	}

	private void setFlag(int flag, boolean on) {
		byte b = f_19804_.m_135370_(DATA_FLAGS);
		f_19804_.m_135381_(DATA_FLAGS, (byte) (on ? b | flag : b & ~flag));
	}

	public boolean m_20142_() {
		return getFlag(FLAG_SPRINTING);
	}

	public void m_6858_(boolean sprinting) {
		setFlag(FLAG_SPRINTING, sprinting);
	}

	public int m_20146_() {
		return f_19804_.m_135370_(DATA_AIR);
	}

	public boolean isSilent() {
		return f_19804_.m_135370_(DATA_SILENT);
	}

	public void m_20225_(boolean silent) {
		f_19804_.m_135381_(DATA_SILENT, silent);
	}

	public boolean isNoGravity() {
		return f_19804_.m_135370_(DATA_NO_GRAVITY);
	}

	public void m_20242_(boolean noGravity) {
		f_19804_.m_135381_(DATA_NO_GRAVITY, noGravity);
	}

	public boolean m_5825_() {
		return type.fireImmune();
	}

	public void m_20254_(int seconds) {
		// The game first lowers a living entity's ticks by its Fire Protection, while this stub
		// uses seconds * 20 unchanged.
		if (seconds * 20 > remainingFireTicks)
			m_7311_(seconds * 20);
	}

	public void m_7311_(int ticks) {
		remainingFireTicks = ticks;
	}

	public boolean m_6060_() {
		return !m_5825_() && remainingFireTicks > 0;
	}

	public boolean m_5833_() {
		return false;
	}

	// names and sounds

	public Component m_7755_() {
		return customName != null ? customName : Component.m_237115_(type.getDescriptionId());
	}

	public Component m_5446_() {
		// This stub returns the bare name, while the game adds team formatting and a hover event.
		return m_7755_();
	}

	public boolean m_8077_() {
		return customName != null;
	}

	public SoundSource getSoundSource() {
		return SoundSource.NEUTRAL;
	}

	public void m_5496_(SoundEvent sound, float volume, float pitch) {
		if (!isSilent())
			level.m_6263_(null, x, y, z, sound, getSoundSource(), volume, pitch);
	}

	protected void m_7355_(BlockPos pos, BlockState state) {
		m_5496_(state.getSoundType().getStepSound(), state.getSoundType().getVolume() * 0.15F, state.getSoundType().getPitch());
	}

	// ticking and movement

	public void m_8119_() {
		m_6075_();
	}

	public void m_6075_() {
		xo = x;
		zo = z;
		f_19797_++;
		if (portalCooldown > 0)
			portalCooldown--;
		if (f_19802_ > 0)
			f_19802_--;
		// Here a fire-immune entity loses one tick each tick, while the game takes off four, and
		// on the client the game clears fire instead of counting.
		if (remainingFireTicks > 0) {
			if (!m_5825_() && remainingFireTicks % 20 == 0)
				m_6469_(m_269291_().onFire(), 1);
			m_7311_(remainingFireTicks - 1);
		}
		// Here every entity takes 4 damage, while the game discards a plain entity below the world
		// and only living entities are hurt.
		if (y < level.m_141937_() - 64)
			m_6469_(m_269291_().fellOutOfWorld(), 4);
	}

	public void m_6478_(MoverType mover, Vec3 motion) {
		double mx = motion.f_82479_, my = motion.f_82480_, mz = motion.f_82481_;
		if (f_19794_) {
			m_6034_(x + mx, y + my, z + mz);
			return;
		}
		// Blocks count only as whole cubes, when m_280296_ is true, and entities never block,
		// while the game collides with each block's own shape and with collidable entity boxes.
		double ox = x, oy = y, oz = z, w = m_20205_() / 2.0, h = m_20206_();
		double dy = clip(1, my, w, h);
		y += dy;
		double dx = clip(0, mx, w, h);
		x += dx;
		double dz = clip(2, mz, w, h);
		z += dz;
		boolean landed = dy != my && my < 0;
		if ((dx != mx || dz != mz) && maxUpStep > 0 && (onGround || landed)) {
			// try again from the start, lifted by the step height, then settle back down
			double px = x, py = y, pz = z;
			x = ox;
			z = oz;
			y = oy;
			double up = clip(1, maxUpStep, w, h);
			y += up;
			double sx = clip(0, mx, w, h);
			x += sx;
			double sz = clip(2, mz, w, h);
			z += sz;
			double settle = clip(1, -up, w, h);
			y += settle;
			if (sx * sx + sz * sz > dx * dx + dz * dz) {
				dx = sx;
				dz = sz;
				dy = up + settle;
				landed = settle != -up;
			} else {
				x = px;
				y = py;
				z = pz;
			}
		}
		f_19862_ = dx != mx || dz != mz;
		f_19863_ = dy != my;
		boolean wasOnGround = onGround;
		onGround = landed;
		if (onGround) {
			if (!wasOnGround && f_19789_ > 0)
				m_142535_(f_19789_, 1, m_269291_().fall());
			f_19789_ = 0;
		} else if (dy < 0)
			f_19789_ -= (float) dy;
		Vec3 v = deltaMovement;
		m_20334_(dx != mx ? 0 : v.f_82479_, f_19863_ ? 0 : v.f_82480_, dz != mz ? 0 : v.f_82481_);
		if (onGround && mover == MoverType.SELF) {
			walkDist += (float) Math.sqrt(dx * dx + dz * dz) * 0.6F;
			if (walkDist > nextStep) {
				nextStep = walkDist + 1;
				BlockPos below = new BlockPos(Mth.m_14107_(x), Mth.m_14107_(y - 0.2), Mth.m_14107_(z));
				m_7355_(below, level.m_8055_(below));
			}
		}
		checkInsideBlocks();
	}

	// how far the box may move along one axis (0 x, 1 y, 2 z) before it meets a solid block
	private double clip(int axis, double d, double w, double h) {
		if (d == 0)
			return 0;
		double[] lo = {x - w, y, z - w}, hi = {x + w, y + h, z + w};
		if (d > 0)
			hi[axis] += d;
		else
			lo[axis] += d;
		for (int bx = Mth.m_14107_(lo[0]); bx < Mth.m_14165_(hi[0]); bx++)
			for (int by = Mth.m_14107_(lo[1]); by < Mth.m_14165_(hi[1]); by++)
				for (int bz = Mth.m_14107_(lo[2]); bz < Mth.m_14165_(hi[2]); bz++) {
					if (!level.m_8055_(new BlockPos(bx, by, bz)).m_280296_())
						continue;
					int cell = axis == 0 ? bx : axis == 1 ? by : bz;
					double min = axis == 0 ? x - w : axis == 1 ? y : z - w, max = min + (axis == 1 ? h : 2 * w);
					if (d > 0 && cell >= max - 1.0E-7)
						d = Math.min(d, cell - max);
					else if (d < 0 && cell + 1 <= min + 1.0E-7)
						d = Math.max(d, cell + 1 - min);
				}
		return d;
	}

	protected void checkInsideBlocks() {
		AABB box = m_20191_();
		for (BlockPos pos : BlockPos.m_121940_(BlockPos.m_274561_(box.minX + 1.0E-7, box.minY + 1.0E-7, box.minZ + 1.0E-7),
				BlockPos.m_274561_(box.maxX - 1.0E-7, box.maxY - 1.0E-7, box.maxZ - 1.0E-7))) {
			BlockState state = level.m_8055_(pos);
			state.getBlock().m_7892_(state, level, pos.immutable(), this);
			if (m_213877_())
				return;
		}
	}

	public boolean m_142535_(float distance, float multiplier, DamageSource source) {
		return false;
	}

	public boolean m_6469_(DamageSource source, float amount) {
		if (isInvulnerableTo(source))
			return false;
		m_5834_();
		return false;
	}

	public boolean isInvulnerableTo(DamageSource source) {
		// This stub has no Invulnerable flag and judges fire by three keys, while the game checks
		// that flag and the is_fire damage tag.
		return m_213877_() || m_5825_() && (source.m_276093_(DamageTypes.f_268631_) || source.m_276093_(DamageTypes.f_268468_) || source.m_276093_(DamageTypes.f_268546_));
	}

	public void m_5834_() {
		f_19864_ = true;
	}

	public void m_7822_(byte id) {
	}

	/**
	 * This stub does nothing, while the game applies post-damage enchantment effects such as
	 * Thorns.
	 */
	public void m_19970_(LivingEntity attacker, Entity target) {
	}

	public ItemEntity m_19983_(ItemStack stack) {
		if (stack.m_41619_() || level.m_5776_())
			return null;
		// The drop gets no pickup delay here, while the game gives it the default delay.
		ItemEntity item = new ItemEntity(level, x, y, z, stack);
		level.m_7967_(item);
		return item;
	}

	public void m_6043_() {
	}

	public void playerTouch(Player player) {
	}

	public boolean isInLiquid() {
		return !level.m_8055_(m_20183_()).m_60819_().m_76178_();
	}

	// removal

	public void m_142687_(RemovalReason reason) {
		if (removalReason == null)
			removalReason = reason;
		// This stub stops riding for every reason, while the game keeps the vehicle link when the
		// reason is a dimension change.
		m_8127_();
		for (Entity p : new ArrayList<>(passengers))
			p.m_8127_();
	}

	public void m_146870_() {
		m_142687_(RemovalReason.DISCARDED);
	}

	public void m_6074_() {
		m_142687_(RemovalReason.KILLED);
	}

	public boolean m_213877_() {
		return removalReason != null;
	}

	protected void unsetRemoved() {
		removalReason = null;
	}

	public boolean m_6084_() {
		return !m_213877_();
	}

	public enum RemovalReason {
		KILLED, DISCARDED, CHANGED_DIMENSION
	}

	// riding

	public boolean m_7998_(Entity vehicle, boolean force) {
		// The force flag is ignored and only one-step loops are refused, while the game walks the
		// whole vehicle chain and, unless forced, asks canRide and canAddPassenger.
		if (vehicle == this || vehicle.vehicle == this)
			return false;
		m_8127_();
		this.vehicle = vehicle;
		vehicle.passengers.add(this);
		positionRider();
		return true;
	}

	public void m_8127_() {
		if (vehicle != null) {
			vehicle.passengers.remove(this);
			vehicle = null;
		}
	}

	protected void positionRider() {
		if (vehicle != null)
			m_6034_(vehicle.x, vehicle.y + vehicle.m_20206_() * 0.75, vehicle.z);
	}

	public boolean m_20159_() {
		return vehicle != null;
	}

	public boolean m_20160_() {
		return !passengers.isEmpty();
	}

	public Entity getVehicle() {
		return vehicle;
	}

	public boolean m_20365_(Entity other) {
		return vehicle != null && (vehicle == other || vehicle == other.vehicle);
	}

	public void rideTick() {
		m_20256_(Vec3.f_82478_);
		m_8119_();
		positionRider();
	}

	// players seeing it, portals, dimensions

	public void m_6457_(ServerPlayer player) {
	}

	public void m_6452_(ServerPlayer player) {
	}

	public boolean m_20092_() {
		return portalCooldown > 0;
	}

	public void m_20091_() {
		portalCooldown = getDimensionChangingDelay();
	}

	protected int getDimensionChangingDelay() {
		return 300;
	}

	public boolean m_6072_() {
		return !m_20159_() && !m_20160_();
	}

	/** As the game: its own entry points serve only travel to or from the Nether or the End, which this host lacks, so nothing moves. */
	public Entity m_5489_(ServerLevel destination) {
		return null;
	}

	/** Forge's dimension change with a mod's teleporter, which keeps the entity's position. */
	public Entity changeDimension(ServerLevel destination, ITeleporter teleporter) {
		if (!(level instanceof ServerLevel) || m_213877_())
			return null;
		// This stub never asks the teleporter for placement, while Forge fires a travel event and
		// takes portal info and placement from the teleporter.
		Entity copy = type.m_20615_(destination);
		copy.restoreFrom(this);
		m_142687_(RemovalReason.CHANGED_DIMENSION);
		destination.m_7967_(copy);
		System.out.println(type + " went from " + level.m_46472_().location() + " to " + destination.m_46472_().location());
		return copy;
	}

	protected void restoreFrom(Entity old) {
		CompoundTag tag = old.saveWithoutId(new CompoundTag());
		load(tag);
		portalCooldown = old.portalCooldown;
	}

	// saving

	public CompoundTag saveWithoutId(CompoundTag tag) {
		// The game stores the UUID as an int array and position as lists, and it also saves the
		// custom name and passengers, which this stub does not.
		tag.m_128359_("UUID", uuid.toString());
		tag.putDouble("X", x);
		tag.putDouble("Y", y);
		tag.putDouble("Z", z);
		tag.putDouble("MotionX", deltaMovement.f_82479_);
		tag.putDouble("MotionY", deltaMovement.f_82480_);
		tag.putDouble("MotionZ", deltaMovement.f_82481_);
		tag.m_128350_("YRot", yRot);
		tag.m_128350_("XRot", xRot);
		tag.m_128350_("FallDistance", f_19789_);
		tag.m_128405_("Fire", remainingFireTicks);
		tag.m_128405_("Air", m_20146_());
		tag.m_128379_("OnGround", onGround);
		tag.m_128379_("Silent", isSilent());
		tag.m_128379_("NoGravity", isNoGravity());
		tag.put("ForgeData", persistentData.copy());
		m_7380_(tag);
		return tag;
	}

	public void load(CompoundTag tag) {
		uuid = UUID.fromString(tag.m_128461_("UUID"));
		moveTo(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"));
		m_20334_(tag.getDouble("MotionX"), tag.getDouble("MotionY"), tag.getDouble("MotionZ"));
		m_146922_(tag.m_128457_("YRot"));
		setXRot(tag.m_128457_("XRot"));
		f_19789_ = tag.m_128457_("FallDistance");
		m_7311_(tag.m_128451_("Fire"));
		f_19804_.m_135381_(DATA_AIR, tag.m_128451_("Air"));
		onGround = tag.m_128471_("OnGround");
		m_20225_(tag.m_128471_("Silent"));
		m_20242_(tag.m_128471_("NoGravity"));
		persistentData = tag.getCompound("ForgeData");
		m_7378_(tag);
	}

	@Override
	public String toString() {
		return type + "#" + id;
	}
}
