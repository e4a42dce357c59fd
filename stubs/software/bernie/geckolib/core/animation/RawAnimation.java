// Stand-in for GeckoLib 4 (not the real library): a sequence of named animations to play, each with its loop type.
package software.bernie.geckolib.core.animation;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Builds an ordered, mutable list of stages and compares by that list's content. Unlike
 * GeckoLib's, it has no wait or repeat stages, and a stage carries no extra ticks.
 */
public final class RawAnimation {
	private final List<Stage> animationList = new ArrayList<>();

	private RawAnimation() {
	}

	public static RawAnimation begin() {
		return new RawAnimation();
	}

	public RawAnimation thenPlay(String animationName) {
		return then(animationName, Animation.LoopType.DEFAULT);
	}

	public RawAnimation thenLoop(String animationName) {
		return then(animationName, Animation.LoopType.LOOP);
	}

	public RawAnimation then(String animationName, Animation.LoopType loopType) {
		animationList.add(new Stage(animationName, loopType));
		return this;
	}

	public List<Stage> getAnimationStages() {
		return animationList;
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof RawAnimation raw && raw.animationList.equals(animationList);
	}

	@Override
	public int hashCode() {
		return animationList.hashCode();
	}

	@Override
	public String toString() {
		return animationList.stream().map(stage -> stage.animationName() + " (" + stage.loopType().name().toLowerCase() + ")").collect(Collectors.joining(", then "));
	}

	public record Stage(String animationName, Animation.LoopType loopType) {
	}
}
