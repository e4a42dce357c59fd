// Stand-in for GeckoLib 4 (not the real library): an entity animated by GeckoLib.
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

/**
 * Unlike GeckoLib's, this stub has no default getTick.
 */
public interface GeoEntity extends GeoAnimatable {
}
