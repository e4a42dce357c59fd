// Stand-in for Minecraft 1.20.1 (not the real game): a true/false block-state property.
package net.minecraft.world.level.block.state.properties;

import java.util.Collection;
import java.util.List;

public class BooleanProperty extends Property<Boolean> {
	private BooleanProperty(String name) {
		super(name, Boolean.class);
	}

	public static BooleanProperty create(String name) {
		return new BooleanProperty(name);
	}

	public Collection<Boolean> getPossibleValues() {
		return List.of(false, true);
	}
}
