// Stand-in for GeckoLib 4 (not the real library): runs its predicate each frame and keeps the animation it chose.
package software.bernie.geckolib.core.animation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

public class AnimationController<T extends GeoAnimatable> {
	private final String name;
	private final int transitionLength;
	private final AnimationStateHandler<T> stateHandler;
	private RawAnimation currentRawAnimation;
	private boolean needsAnimationReload;
	private State animationState = State.STOPPED;
	private boolean startedThisFrame;

	public AnimationController(T animatable, String name, int transitionTickTime, AnimationStateHandler<T> animationHandler) {
		this.name = name;
		this.transitionLength = transitionTickTime;
		this.stateHandler = animationHandler;
	}

	public String getName() {
		return name;
	}

	public State getAnimationState() {
		return animationState;
	}

	public RawAnimation getCurrentRawAnimation() {
		return currentRawAnimation;
	}

	/** Starts the animation unless it is the one already playing (and no reset was asked for). */
	public void setAnimation(RawAnimation animation) {
		if (animation == null || animation.getAnimationStages().isEmpty()) {
			stop();
			return;
		}
		if (needsAnimationReload || !animation.equals(currentRawAnimation)) {
			currentRawAnimation = animation;
			needsAnimationReload = false;
			animationState = transitionLength > 0 ? State.TRANSITIONING : State.RUNNING;
			startedThisFrame = true;
		}
	}

	public void forceAnimationReset() {
		needsAnimationReload = true;
	}

	public void stop() {
		animationState = State.STOPPED;
	}

	public boolean hasAnimationFinished() {
		return currentRawAnimation != null && animationState == State.STOPPED;
	}

	/**
	 * One frame: the predicate chooses. STOP stops the controller; going on, a stopped animation runs again and a
	 * transition begun in an earlier frame is over. Without animation files no length is known, so an animation
	 * played once ends only when the predicate stops it.
	 */
	public void process(AnimationState<T> state) {
		startedThisFrame = false;
		if (stateHandler.handle(state.withController(this)) == PlayState.STOP || currentRawAnimation == null)
			stop();
		else if (!startedThisFrame)
			animationState = State.RUNNING;
	}

	@FunctionalInterface
	public interface AnimationStateHandler<A extends GeoAnimatable> {
		PlayState handle(AnimationState<A> state);
	}

	public enum State {
		RUNNING, TRANSITIONING, STOPPED
	}
}
