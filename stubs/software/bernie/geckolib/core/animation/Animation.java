// Stand-in for GeckoLib 4 (not the real library): an animation of an animation file; here only how it loops.
package software.bernie.geckolib.core.animation;

public final class Animation {
	public enum LoopType {
		/** As the animation file says. */
		DEFAULT, PLAY_ONCE, LOOP
	}
}
