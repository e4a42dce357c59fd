// Stand-in for GeckoLib 4 (not the real library): whether a controller goes on playing after its predicate.
package software.bernie.geckolib.core.object;

public enum PlayState {
	CONTINUE, STOP
}
